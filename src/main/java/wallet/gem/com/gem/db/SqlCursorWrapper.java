/*
 * Adapts an Android Cursor to the hdaccount library's DbCursor interface by passing each call
 * straight through, so the library can read query rows without Android types.
 */
package wallet.gem.com.gem.db;

import android.database.Cursor;

import com.quarefen.hdaccount.dao.store.DbContract;

public class SqlCursorWrapper implements DbContract.DbCursor {

    private Cursor cursor;

    public SqlCursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    /**
     * A new cursor sits before the first row, so the first call moves to row one; the call returns
     * false once it passes the last row.
     */
    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }
}
