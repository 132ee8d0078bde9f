/*
 * Concrete Room database over two tables, address_book and dapp_search_history. When Room opens
 * the database it calls createOpenHelper. The RoomOpenHelper delegate then creates the tables and
 * the master row on first creation, checks the schema on disk against the expected columns, and on
 * open stores the database and starts the invalidation tracker. Each DAO getter builds its
 * instance lazily under a lock on this object. clearAllTables wipes both tables in one transaction
 * and then compacts the file.
 */
package wallet.gem.com.gem.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import wallet.gem.com.gem.addressbook.AddressBookDao;
import wallet.gem.com.gem.addressbook.AddressBookDaoImpl;
import wallet.gem.com.gem.dapp.dao.DappHistoryDao;
import wallet.gem.com.gem.dapp.dao.DappHistoryDao_Impl;

public final class ATokenDataBase_Impl extends ATokenDataBase {
    /**
     * Volatile, so the unlocked null check in the getter sees a DAO fully built by another thread.
     */
    private volatile AddressBookDao addressBookDao;

    private volatile DappHistoryDao dappHistoryDao;

    @Override
    public AddressBookDao getAddressBookDao() {
        // Fast path without a lock; after the first call this branch returns the cached DAO.
        if (addressBookDao != null) {
            return addressBookDao;
        } else {
            synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a DAO.
                if(addressBookDao == null) {
                    addressBookDao = new AddressBookDaoImpl(this);
                }
                return addressBookDao;
            }
        }
    }

    @Override
    public DappHistoryDao getDappHistoryDao() {
        if (dappHistoryDao != null) {
            return dappHistoryDao;
        } else {
            synchronized(this) {
                // Same double-checked pattern as the address book DAO, so each database object has
                // at most one history DAO.
                if(dappHistoryDao == null) {
                    dappHistoryDao = new DappHistoryDao_Impl(this);
                }
                return dappHistoryDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so both maps are empty; the tracker watches only the two
        // named tables and tells observers when either one changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address_book","dapp_search_history");
    }

    /**
     * Empties both tables in one transaction (room-runtime 2.6.1 declares it abstract).
     */
    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs commit together or not at all; if either throws, endTransaction in
            // finally rolls both back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `address_book`");
            _db.execSQL("DELETE FROM `dapp_search_history`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM come after endTransaction because neither can do its work
            // inside the open transaction.
            super.endTransaction();
            // The checkpoint copies the deletions from the write-ahead log into the main file; the
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open; otherwise it rebuilds
            // the file to free the deleted pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 3 is the schema version; Room compares it with the stored version to decide whether the
        // migrations run.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // address_book is keyed by uuid; address, coin_type, both times and type_int are
                // required, and the other columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `address_book` (`uuid` TEXT NOT NULL, `owner_phone` TEXT, `address` TEXT NOT NULL, `note` TEXT, `guest_phone` TEXT, `email` TEXT, `coin_type` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `coin_url` TEXT, `daddy` TEXT, `type_int` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // dapp_search_history has url as its primary key, so a URL can appear only once;
                // every column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dapp_search_history` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `desc` TEXT NOT NULL, `coinType` TEXT NOT NULL, `hasOpen` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                // The master table stores the schema identity hash, which Room checks on later
                // opens to find a database whose schema differs from this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '232e5ecde4fa851eff759dbeee546e2a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration: both tables are dropped, then each registered
                // callback gets onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `address_book`");
                _db.execSQL("DROP TABLE IF EXISTS `dapp_search_history`");
                // mCallbacks is null when no callback was added to the builder, so each loop is
                // guarded.
                if (ATokenDataBase_Impl.this.mCallbacks != null) {
                    int _size = ATokenDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ATokenDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables.
                if (ATokenDataBase_Impl.this.mCallbacks != null) {
                    int _size = ATokenDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ATokenDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before user callbacks run, so
                // callbacks that query at open time find both ready.
                ATokenDataBase_Impl.this.mDatabase = _db;
                ATokenDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (ATokenDataBase_Impl.this.mCallbacks != null) {
                    int _size = ATokenDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ATokenDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns for address_book. Each Column gives the name, type, whether it
                // is not null, and its primary-key position: 1 for uuid, the only key column, and
                // 0 for every other column. No defaults are declared.
                final HashMap<String, TableInfo.Column> _columnsAddressBook = new HashMap<String, TableInfo.Column>(12);
                _columnsAddressBook.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsAddressBook.put("owner_phone", new TableInfo.Column("owner_phone", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsAddressBook.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("guest_phone", new TableInfo.Column("guest_phone", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("coin_type", new TableInfo.Column("coin_type", "TEXT", true, 0, null, 1));
                _columnsAddressBook.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                _columnsAddressBook.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                _columnsAddressBook.put("coin_url", new TableInfo.Column("coin_url", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("daddy", new TableInfo.Column("daddy", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("type_int", new TableInfo.Column("type_int", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index added on the device would
                // also fail the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddressBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddressBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddressBook = new TableInfo("address_book", _columnsAddressBook, _foreignKeysAddressBook, _indicesAddressBook);
                // Reads the table as it exists on disk; any difference in columns, keys or indices
                // fails validation.
                final TableInfo _existingAddressBook = TableInfo.read(_db, "address_book");
                // A mismatch returns an invalid result whose message shows the expected and found
                // forms, and Room then reports the error instead of opening the database.
                if (! _infoAddressBook.equals(_existingAddressBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "address_book(wallet.gem.com.gem.addressbook.AddressBookBean).\n"
                            + " Expected:\n" + _infoAddressBook + "\n"
                            + " Found:\n" + _existingAddressBook);
                }
                // Expected columns for dapp_search_history, checked only once address_book has
                // passed.
                final HashMap<String, TableInfo.Column> _columnsDappSearchHistory = new HashMap<String, TableInfo.Column>(8);
                _columnsDappSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsDappSearchHistory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsDappSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // url has key position 1, which matches PRIMARY KEY(`url`) in the CREATE
                // statement; id is an ordinary required column.
                _columnsDappSearchHistory.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsDappSearchHistory.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
                _columnsDappSearchHistory.put("coinType", new TableInfo.Column("coinType", "TEXT", true, 0, null, 1));
                _columnsDappSearchHistory.put("hasOpen", new TableInfo.Column("hasOpen", "INTEGER", true, 0, null, 1));
                _columnsDappSearchHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDappSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDappSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDappSearchHistory = new TableInfo("dapp_search_history", _columnsDappSearchHistory, _foreignKeysDappSearchHistory, _indicesDappSearchHistory);
                final TableInfo _existingDappSearchHistory = TableInfo.read(_db, "dapp_search_history");
                if (! _infoDappSearchHistory.equals(_existingDappSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "dapp_search_history(wallet.gem.com.gem.dapp.bean.DappSearchEntity).\n"
                            + " Expected:\n" + _infoDappSearchHistory + "\n"
                            + " Found:\n" + _existingDappSearchHistory);
                }
                // Reached only when both tables match what this code expects.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "232e5ecde4fa851eff759dbeee546e2a", "ad08f5beb0bea28c6d4c7ec2b395aa21");
        // The SQLite helper is built with Room's database name and this callback, through the
        // factory in the configuration.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
