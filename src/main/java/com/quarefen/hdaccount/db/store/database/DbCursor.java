package com.quarefen.hdaccount.db.store.database;

/**
 * The row reads of a cursor; DbContract.DbCursor, which the app implements, adds the rest.
 */
public interface DbCursor {

    int getColumnIndex(String columnName);

    int getInt(int columnIndex);

    String getString(int columnIndex);
}
