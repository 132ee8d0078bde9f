/*
 * Opens tx.db at schema version 11 and builds tables for HD addresses, wallets, EOS accounts, HD
 * address versions, lightning wallet, address and setting data, and ONT accounts. A new file runs
 * onCreate, which builds the current schema in one pass. An existing file runs onUpgrade, whose
 * cases fall through, so each stored version replays every later step in order. Wallet columns are
 * added only when hasColumn finds them missing. Per-wallet EOS and VEX rows are copied into
 * eos_account from the wallet ids already stored.
 */
package wallet.gem.com.gem.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class TxDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "tx.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a new file runs
	 * onCreate, and a lower stored version runs onUpgrade with both numbers.
	 */
	public static final int DB_VERSION = 11;
	String noname;

	public TxDatabaseHelper(Context context) {

		super(context, DB_NAME, null, DB_VERSION);
		// Localized text from the string_no_name resource, read once when the helper is built.
		noname = context.getResources().getString(R.string.string_no_name);
	}

	/**
	 * Builds the whole version 11 schema directly. The wallet table created here already has every
	 * column that onUpgrade adds one at a time, and onUpgrade is not called after onCreate.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//钱包账户
		createHDAccountAddress(db);
		//钱包管理
		createWalletTable(db);

		//EOS钱包账户表
		createEosAccountTable(db);

		// HD账户的版本地址
		db.execSQL("create table if not exists hd_address_version( "
				//钱包id
				+ "wallet_id TEXT not null , "
				//币种
				+ "coin_type TEXT not null , "
				//地址版本
				+ "address_version integer not null, "
				//是否创建新的地址
				+ " is_new_address integer not null );");

		// 闪电网络
		db.execSQL("create table hd_ln_wallet( wallet_id TEXT, wallet_name TEXT, entropy TEXT, seed TEXT, mnemonic_seed TEXT, current TEXT, backup TEXT, encrypt_wallet_id TEXT, is_new TEXT, words_type TEXT, remarks TEXT, coin_type TEXT, encrypted_password TEXT, biometrics TEXT);");
		db.execSQL("create table hd_ln_address( wallet_id TEXT, coin_type TEXT, path TEXT, idx TEXT, address TEXT, public TEXT, issued TEXT, synced TEXT, remarks TEXT, is_segwit TEXT, host_addr TEXT);");
		db.execSQL("create table hd_ln_setting( wallet_id TEXT, btc_unit TEXT);");

		// 本体ONT/ONG 数据存储
		db.execSQL("create table hd_account_ont("
			+ "address TEXT not null , "
				//钱包id
			+ "wallet_id TEXT not null , "
				//key的密文
			+ "key TEXT , "
			+ "enc_alg TEXT not null , "
			+ "salt TEXT , "
			+ "hash TEXT not null , "
			+ "public_key TEXT not null , "
			+ "coin_name TEXT not null , "
			+ "signature_scheme TEXT not null , "
			+ "primary key (address, coin_name, wallet_id)" +
			");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// No case ends in break, so control runs from the stored version's case through every case
		// below it; for example, oldVersion 8 runs the steps under 8, 9 and 10. SQLiteOpenHelper
		// wraps this call and the version update in one transaction, so a thrown error rolls both
		// back.
		switch (oldVersion) {
			case 1:
				//钱包管理
				createWalletTable(db);
				// The column is added empty, and the following update sets it on every row.
				db.execSQL("ALTER TABLE hd_account_addresses ADD COLUMN wallet_id text");
				ContentValues values = new ContentValues();
				values.put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
				// A null where clause updates every row, so all existing addresses get the id that
				// ManagerWalletDBHelper reports as the current wallet.
				db.update("hd_account_addresses", values, null, null);
			// Each wallet ALTER is guarded by hasColumn because SQLite has no ADD COLUMN IF NOT
			// EXISTS and adding an existing column throws; rows that were already there read null
			// in each new column.
			case 2:
				//钱包管理
				if (!hasColumn(db, "wallet", "assets")) db.execSQL("ALTER TABLE wallet ADD COLUMN assets text");
				if (!hasColumn(db, "wallet", "eos_account")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_account text");
				if (!hasColumn(db, "wallet", "eos_default_account")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_default_account text");
				if (!hasColumn(db, "wallet", "eos_seed")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_seed text");
				if (!hasColumn(db, "wallet", "eos_ower_pub")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_ower_pub");
				if (!hasColumn(db, "wallet", "eos_active_pub")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_active_pub");
				if (!hasColumn(db, "wallet", "eos_other")) db.execSQL("ALTER TABLE wallet ADD COLUMN eos_other");
			// Creates eos_account and fills it from the wallet table, so this step relies on the
			// wallet table that case 1 or an older install provides.
			case 3:
				//EOS钱包账户表
				createEosAccountTable(db);
				//插入老版本的EOS账户数据
				insertOldEosDB(db);
			case 5:
				//增加助记词语言字段
				if (!hasColumn(db, "wallet", "mnemonic_language")) db.execSQL("ALTER TABLE wallet ADD COLUMN mnemonic_language text");
			case 6:
				//钱包管理表增加导入币种字段
				if (!hasColumn(db, "wallet", "single_wallet")) db.execSQL("ALTER TABLE wallet ADD COLUMN single_wallet text");
				if (!hasColumn(db, "wallet", "single_coin")) db.execSQL("ALTER TABLE wallet ADD COLUMN single_coin text");
				if (!hasColumn(db, "wallet", "single_key")) db.execSQL("ALTER TABLE wallet ADD COLUMN single_key text");
			case 7:
				//HD地址存储表增加地址类型
				db.execSQL("ALTER TABLE hd_account_addresses ADD COLUMN address_type integer");
				if (!hasColumn(db, "wallet", "current_address_type")) db.execSQL("ALTER TABLE wallet ADD COLUMN current_address_type integer");
			// Adds the HD address version table and the three lightning tables with the same
			// columns that onCreate uses.
			case 8:
				// HD账户的版本地址
				db.execSQL("create table if not exists hd_address_version( "
						//钱包id
						+ "wallet_id TEXT not null , "
						//币种
						+ "coin_type TEXT not null , "
						//地址版本
						+ "address_version integer not null, "
						//是否创建新的地址
						+ " is_new_address integer not null );");
				//闪电网络
				db.execSQL("create table hd_ln_wallet( " +
						//钱包id
						"wallet_id TEXT, " +
						//钱包名
						"wallet_name TEXT, " +
						"entropy TEXT, " +
						"seed TEXT, " +
						"mnemonic_seed TEXT, " +
						"current TEXT, " +
						"backup TEXT, " +
						"encrypt_wallet_id TEXT, " +
						"is_new TEXT, " +
						"words_type TEXT, " +
						"remarks TEXT, " +
						"coin_type TEXT, " +
						"encrypted_password TEXT, " +
						"biometrics TEXT" +
						");");
				db.execSQL("create table hd_ln_address( " +
						//钱包id
						"wallet_id TEXT, " +
						//币种
						"coin_type TEXT, " +
						"path TEXT, " +
						"idx TEXT, " +
						"address TEXT, " +
						"public TEXT, " +
						"issued TEXT, " +
						"synced TEXT, " +
						"remarks TEXT, " +
						"is_segwit TEXT, " +
						"host_addr TEXT" +
						");");
				db.execSQL("create table hd_ln_setting( " +
						//钱包Id
						"wallet_id TEXT, " +
						//btc 单位
						"btc_unit TEXT" +
						");");
			// Adds coin_type before insertOldVexDB writes rows for VEX. If eos_account came from
			// createEosAccountTable in case 3, the column already exists and the ALTER is skipped.
			case 9:
				//EOS钱包表增加币种字段
				insertEosAccountCoinType(db);
				//插入老版本的魔石账户数据
				insertOldVexDB(db);
			// Creates hd_address and hd_account_ont with the same columns and primary keys as
			// onCreate, then adds the last two wallet columns.
			case 10:
				// 钱包账户表
				db.execSQL("create table if not exists hd_address ("
						//父地址
						+ "hd_account_id integer not null, "
						// 子币种
						+ "coin_name text , "
						// 路径
						+ "path_type integer not null, "
						// 地址索引
						+ "address_index integer not null, "
						//是否发行过
						+ "is_issued integer not null, "
						//地址
						+ "address text not null, "
						//公钥
						+ "pub text not null, "
						//是否更新过交易
						+ "is_synced integer not null, "
						// 钱包id
						+ "wallet_id text not null, "
						//地址类型
						+ "address_type integer not null , "
						//主键
						+ "primary key (address, coin_name, wallet_id));");
				// ont ong 数据存储
				db.execSQL("create table hd_account_ont("
						//地址
						+ "address TEXT not null , "
						//钱包id
						+ "wallet_id TEXT not null , "
						//密钥
						+ "key TEXT , "
						//加密算法
						+ "enc_alg TEXT not null , "
						//盐
						+ "salt TEXT , "
						+ "hash TEXT not null , "
						+ "public_key TEXT not null , "
						+ "coin_name TEXT not null , "
						+ "signature_scheme TEXT not null , "
						+ "primary key (address, coin_name, wallet_id)" +
						");");

				// 钱包管理表
				if (!hasColumn(db, "wallet", "hd_address_version")) db.execSQL("ALTER TABLE wallet ADD COLUMN hd_address_version integer");
				//推荐币种列表
				if (!hasColumn(db, "wallet", "recommend_coin_list")) db.execSQL("ALTER TABLE wallet ADD COLUMN recommend_coin_list text");
		}
	}

	/**
	 * 创建钱包账户表
	 */
	private void createHDAccountAddress(SQLiteDatabase db) {

		// The composite primary key makes an insert fail when a row with the same address,
		// coin_name and wallet_id already exists.
		db.execSQL("create table if not exists hd_address ("
				//父地址
				+ "hd_account_id integer not null, "
				// 子币种
				+ "coin_name text , "
				// 路径
				+ "path_type integer not null, "
				// 地址索引
				+ "address_index integer not null, "
				//是否发行过
				+ "is_issued integer not null, "
				//地址
				+ "address text not null, "
				//公钥
				+ "pub text not null, "
				//是否更新过交易
				+ "is_synced integer not null, "
				// 钱包id
				+ "wallet_id text not null, "
				//地址类型
				+ "address_type integer not null , "
				+ "primary key (address, coin_name, wallet_id));");


	}


	private void createWalletTable(SQLiteDatabase db) {

		// All 23 columns are NOT NULL with no default, so every insert has to supply each of them.
		db.execSQL("create table wallet ("
						+ "wallet_id TEXT not null , "
						+ "wallet_name TEXT not null , "
						+ "wallet_random_seed TEXT not null , "
						+ "wallet_seed TEXT not null , "
						+ "wallet_password_seed TEXT not null , "
						+ "wallet_phone TEXT not null , "
						+ "wallet_mnemonic_saved TEXT not null , "
						+ "wallet_coin_index TEXT not null , "
						+ "isDefaultWallet integer not null , "
						+ "assets TEXT not null , "
						+ "eos_account TEXT not null , "
						+ "eos_default_account TEXT not null , "
						+ "eos_seed TEXT not null , "
						+ "eos_ower_pub TEXT not null , "
						+ "eos_active_pub TEXT not null , "
						+ "mnemonic_language TEXT not null , "
						+ "single_wallet TEXT not null , "
						+ "single_coin TEXT not null , "
						+ "single_key TEXT not null , "
						+ "current_address_type integer not null , "
						+ "recommend_coin_list TEXT not null , "
						+ "hd_address_version integer not null , "
						+ "eos_other TEXT not null "
						+ ");"
		);

	}

	/**
	 * 创建EOS钱包管理表
	 */
	private void createEosAccountTable(SQLiteDatabase db) {

		// Only coin_type may be null, and it defaults to 'EOS'; the other twelve columns are NOT
		// NULL with no default.
		db.execSQL("create table eos_account( "
				+ "wallet_id TEXT not null , "
				+ "balance TEXT not null , "
				+ "eos_account_list TEXT not null , "
				+ "eos_main_account TEXT not null , "
				+ "eos_ower_pub TEXT not null , "
				+ "eos_active_pub TEXT not null , "
				+ "eos_ower_priv_encry TEXT not null , "
				+ "eos_active_priv_encry TEXT not null , "
				+ "eos_eth_priv_encry TEXT not null , "
				+ "eos_account_state TEXT not null , "
				+ "eos_registered_wallet TEXT not null , "
				+ "eos_other TEXT not null , "
				+ " coin_type TEXT default 'EOS' null"
				+ ");"
		);

	}

	/**
	 * EOS钱包表添加币种字段
	 */
	private void insertEosAccountCoinType(SQLiteDatabase db) {

		// Because of DEFAULT 'EOS', rows already in eos_account read coin_type 'EOS' once the
		// column is added.
		if (!hasColumn(db, "eos_account", "coin_type")) {
			db.execSQL("Alter table eos_account add column coin_type TEXT default " +
					"'EOS'");
		}

	}

	private boolean hasColumn(SQLiteDatabase db, String table, String column) {
		// LIMIT 0 returns no rows, but the cursor still lists the table's columns, so
		// getColumnIndex either finds the name or gives -1; the finally block closes the cursor on
		// both paths.
		Cursor cursor = db.rawQuery("select * from " + table + " limit 0", null);
		try {
			return cursor.getColumnIndex(column) != -1;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 将老版本的eos账户插入到新版本的eos账户表
	 */
	public void insertOldEosDB(SQLiteDatabase db) {
		List<String> ids = new ArrayList<>();
		// All wallet ids are read and the cursor is closed before any insert, so reading and
		// writing never share a cursor.
		Cursor cursor = db.rawQuery("select wallet_id from wallet", null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(cursor.getColumnIndex("wallet_id")));
		}
		cursor.close();
		for (String id : ids) {
			// TextUtils.isEmpty skips null and empty ids. Every other id gets one eos_account row,
			// built by EosAccountDBHelper for coin type EOS; eos_account has no key, so a repeated
			// id gives a repeated row.
			if (!TextUtils.isEmpty(id)) {
				//插入上一个版本EOS账户
				db.insert("eos_account", null, EosAccountDBHelper.getInstance().insertOldEosDB(id, "EOS"));
			}
		}

	}


	/**
	 * 将老版本的魔石账户插入到新版本的eos账户表
	 */
	public void insertOldVexDB(SQLiteDatabase db) {
		List<String> ids = new ArrayList<>();
		Cursor cursor = db.rawQuery("select wallet_id from wallet", null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(cursor.getColumnIndex("wallet_id")));
		}
		cursor.close();
		for (String id : ids) {
			// Same steps as insertOldEosDB, but EosAccountDBHelper is asked for rows with coin
			// type VEX; this runs after insertEosAccountCoinType, so the coin_type column exists.
			if (!TextUtils.isEmpty(id)) {
				//插入上一个版本魔石账户
				db.insert("eos_account", null, EosAccountDBHelper.getInstance().insertOldEosDB(id, "VEX"));
			}
		}

	}

}
