/*
 * Supplies Room migrations that move an app database from schema version 1 to 2 and from 2 to 3,
 * handed out as an array through a lazily created singleton. Both steps alter address_book, and
 * the second also creates the dapp_search_history table.
 */
package wallet.gem.com.gem.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AppDatabaseMigrations {

    private static AppDatabaseMigrations instance;
    private List<Migration> migrations;

    private AppDatabaseMigrations() {
        new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS dapp_search_history(`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT PRIMARY KEY NOT NULL, `coinType` TEXT NOT NULL, `desc` TEXT NOT NULL, `hasOpen` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
            }
        };
        migrations = new ArrayList<>();
    }

    /**
     * The instance is created on the first call; the second null check inside the class lock stops
     * two threads that both passed the first check from each building one.
     */
    public static AppDatabaseMigrations getInstance() {
        if (instance == null) {
            synchronized (AppDatabaseMigrations.class) {
                if (instance == null) {
                    instance = new AppDatabaseMigrations();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the two migration fields and copies the list into an array; Room chains them by
     * their start and end versions, so a database at version 1 runs 1 to 2 and then 2 to 3.
     */
    public Migration[] getMigrations() {
        migrations.add(migration1To2);
        migrations.add(migration2To3);
        return migrations.toArray(new Migration[0]);
    }

    private Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE address_book  ADD COLUMN daddy TEXT");
        }
    };

    private Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL with DEFAULT -1 lets the column be added to a table that already has rows,
            // and those rows read -1.
            database.execSQL("ALTER TABLE address_book  ADD COLUMN type_int INTEGER NOT NULL DEFAULT -1");
            database.execSQL("CREATE TABLE IF NOT EXISTS dapp_search_history(`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT PRIMARY KEY NOT NULL, `coinType` TEXT NOT NULL, `desc` TEXT NOT NULL, `hasOpen` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        }
    };
}
