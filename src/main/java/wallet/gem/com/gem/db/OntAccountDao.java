/*
 * Backs the hdaccount library's HD wallet store with the wallet database whose helper the
 * application supplies. Each opened SQLiteDatabase is wrapped in SqlDatabaseWrapper, so the
 * library works through its DbContract interface. The insert hook writes one ONT account row
 * directly into hd_account_ont through the unwrapped Android database. getInstance and both
 * database accessors take the same class lock.
 */
package wallet.gem.com.gem.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarefen.hdaccount.dao.store.DbContract;
import com.quarefen.hdaccount.store.HdWalletStore;

import wallet.gem.com.gem.basekt.GEMApplication;

public class OntAccountDao extends HdWalletStore {

    /**
     * Built once when the class loads, so the application's wallet helper has to be available by
     * the first use of this class.
     */
    private static OntAccountDao instance = new OntAccountDao(GEMApplication.Companion.getWalletDbHelper());

    private SQLiteOpenHelper openHelper;

    public OntAccountDao(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static OntAccountDao getInstance() {
        synchronized (OntAccountDao.class) {
            return instance;
        }
    }

    @Override
    protected int insertOntAccountRow(com.quarefen.hdaccount.db.store.database.DbDatabase mOpenHelper, String address, String walletId, String key, String encAlg, String salt, String hash, String publicKey, String signatureScheme, String coinName) {
        // The passed database must be a SqlDatabaseWrapper, as readableDatabase and
        // writableDatabase return; any other type throws ClassCastException here.
        SQLiteDatabase writableDatabase = ((SqlDatabaseWrapper) mOpenHelper).getDatabase();
        //创建实例
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("wallet_id", walletId);
        values.put("key", key);
        values.put("enc_alg", encAlg);
        values.put("salt", salt);
        values.put("hash", hash);
        values.put("public_key", publicKey);
        values.put("signature_scheme", signatureScheme);
        values.put("coin_name", coinName);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, for example when the
        // (address, coin_name, wallet_id) primary key is already taken.
        return (int) writableDatabase.insert("hd_account_ont", null, values);
    }

    @Override
    public DbContract.DbDatabase readableDatabase() {
        synchronized (OntAccountDao.class) {
            return new SqlDatabaseWrapper(openHelper.getReadableDatabase());
        }
    }

    @Override
    public DbContract.DbDatabase writableDatabase() {
        synchronized (OntAccountDao.class) {
            return new SqlDatabaseWrapper(openHelper.getWritableDatabase());
        }
    }

}
