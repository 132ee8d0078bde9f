/*
 * Gives the hdaccount library's address store its database through a singleton built at class load
 * around the application's address helper. Each call hands out a new SqlDatabaseWrapper over the
 * helper's readable or writable SQLiteDatabase.
 */
package wallet.gem.com.gem.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.quarefen.hdaccount.dao.store.AddressStore;
import com.quarefen.hdaccount.dao.store.DbContract;

import wallet.gem.com.gem.basekt.GEMApplication;

public class HdAddressDao extends AddressStore {

    private static HdAddressDao instance = new HdAddressDao(GEMApplication.Companion.getAddressDbHelper());

    private SQLiteOpenHelper openHelper;

    public HdAddressDao(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static HdAddressDao getInstance() {
        return instance;
    }

    @Override
    public DbContract.DbDatabase readableDatabase() {
        // SQLiteOpenHelper opens the database once and keeps returning that connection, so every
        // wrapper made here shares it.
        return new SqlDatabaseWrapper(openHelper.getReadableDatabase());
    }

    @Override
    public DbContract.DbDatabase writableDatabase() {
        return new SqlDatabaseWrapper(openHelper.getWritableDatabase());
    }

}
