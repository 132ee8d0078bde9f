/*
 * SQLite helper for the ont.db file at version 1. On first creation it makes the hd_account_ont
 * table. Rows in that table are keyed by address, coin_name and wallet_id together, so one address
 * can appear under several coins or wallets. The constructor also reads the localized no-name
 * string into a field.
 */
package wallet.gem.com.gem.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import wallet.gem.com.atoken.R;

public class OntDatabaseHelper extends SQLiteOpenHelper {


    private static final String DB_NAME = "ont.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database opens.
     */
    public static final int DB_VERSION = 1;
    String noname = null;

    public OntDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        noname = context.getResources().getString(R.string.string_no_name);
    }

    private void createOntTable(SQLiteDatabase db) {
        // key and salt are the only nullable columns; every other column must be set on insert.
        db.execSQL("" +
                "create table hd_account_ont(" +
                "address TEXT not null , " +
                "wallet_id TEXT not null , " +
                "key TEXT , " +
                "enc_alg TEXT not null , " +
                "salt TEXT , " +
                "hash TEXT not null , " +
                "public_key TEXT not null , " +
                "coin_name TEXT not null , " +
                "signature_scheme TEXT not null , " +
                "primary key (address, coin_name, wallet_id));");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not exist yet, so later opens never recreate the table.
        createOntTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
