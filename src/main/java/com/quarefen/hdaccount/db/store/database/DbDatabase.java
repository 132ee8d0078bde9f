package com.quarefen.hdaccount.db.store.database;

/**
 * The part of a database the wallet store writes through; DbContract.DbDatabase, which the app
 * implements, adds the queries.
 */
public interface DbDatabase {

    void execSql(String sql, String[] args);

    void beginTransaction();

    /**
     * Ends the transaction, committing what was done in it.
     */
    void endTransaction();
}
