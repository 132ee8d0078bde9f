/*
 * Adapts an Android SQLiteDatabase to the library's DbDatabase interface. It covers plain
 * statements, callback-driven queries whose rows are read through SqlCursorWrapper, and
 * transactions.
 */
package wallet.gem.com.gem.db;

import android.database.sqlite.SQLiteDatabase;

import com.quarefen.hdaccount.dao.store.DbContract;
import com.google.common.base.Function;

public class SqlDatabaseWrapper implements DbContract.DbDatabase {

    private SQLiteDatabase database;

    public SqlDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSql(String sql, String[] objects) {
        // Android's execSQL with bind arguments rejects a null array, so null is turned into an
        // empty one.
        if (objects == null) {
            objects = new String[0];
        }
        getDatabase().execSQL(sql, objects);
    }

    @Override
    public void queryAll(String sql, String[] objects, Function<DbContract.DbCursor, Void> each) {
        // The callback runs once per row, with the cursor already on that row; its return value is
        // ignored, and the cursor is closed after the last row.
        DbContract.DbCursor cursor = new SqlCursorWrapper(getDatabase().rawQuery(sql, objects));
        while (cursor.moveToNext()) {
            each.apply(cursor);
        }
        cursor.close();

    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        // The transaction is marked successful first, so ending it commits the work done since
        // beginTransaction instead of rolling it back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public void queryFirst(String sql, String[] objects, Function<DbContract.DbCursor, Void> each) {
        DbContract.DbCursor cursor = new SqlCursorWrapper(getDatabase().rawQuery(sql, objects));
        // Only the first row reaches the callback, and an empty result never calls it.
        if (cursor.moveToNext()) {
            each.apply(cursor);
        }
        cursor.close();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
