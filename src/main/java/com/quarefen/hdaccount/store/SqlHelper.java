package com.quarefen.hdaccount.store;

import com.quarefen.hdaccount.dao.store.DbContract;
import com.quarefen.hdaccount.db.store.database.DbCursor;
import com.quarefen.hdaccount.db.store.database.DbDatabase;
import com.google.common.base.Function;

/**
 * A store over the database its subclass opens.
 */
public abstract class SqlHelper {

    public abstract DbContract.DbDatabase readableDatabase();

    public abstract DbContract.DbDatabase writableDatabase();

    public DbContract.DbDatabase getWritableDatabase() {
        return writableDatabase();
    }

    /**
     * Runs a select on the readable database; each gets every row.
     */
    public void query(String sql, String[] args, final Function<DbCursor, Void> each) {
        readableDatabase().queryAll(sql, args, new Function<DbContract.DbCursor, Void>() {
            @Override
            public Void apply(DbContract.DbCursor cursor) {
                return each.apply(cursor);
            }
        });
    }

    /**
     * As query, on the writable database, so that a statement given here (a delete) runs too.
     */
    public void rawQuery(String sql, String[] args, final Function<DbCursor, Void> each) {
        writableDatabase().queryAll(sql, args, new Function<DbContract.DbCursor, Void>() {
            @Override
            public Void apply(DbContract.DbCursor cursor) {
                return each.apply(cursor);
            }
        });
    }

    public void execute(DbDatabase db, String sql, String[] args) {
        db.execSql(sql, args);
    }
}
