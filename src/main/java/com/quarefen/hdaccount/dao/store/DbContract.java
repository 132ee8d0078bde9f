package com.quarefen.hdaccount.dao.store;

import com.google.common.base.Function;

/**
 * The database the app gives the stores (SqlDatabaseWrapper / SqlCursorWrapper). They are the
 * store's DbDatabase / DbCursor too.
 */
public interface DbContract {

    interface DbDatabase extends com.quarefen.hdaccount.db.store.database.DbDatabase {

        /**
         * Calls each for every row of the query.
         */
        void queryAll(String sql, String[] args, Function<DbCursor, Void> each);

        /**
         * Calls each for the first row of the query, if there is one.
         */
        void queryFirst(String sql, String[] args, Function<DbCursor, Void> each);
    }

    interface DbCursor extends com.quarefen.hdaccount.db.store.database.DbCursor {

        boolean moveToNext();

        void close();
    }
}
