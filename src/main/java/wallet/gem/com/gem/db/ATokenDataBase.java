/*
 * Room database that provides the address book and DApp history DAOs from the file atoken.db, with
 * one instance per process. getInstance builds it lazily with double-checked locking on the class.
 * The build uses the application context, allows main-thread queries and adds the migrations from
 * AppDatabaseMigrations.
 */
package wallet.gem.com.gem.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import wallet.gem.com.gem.addressbook.AddressBookDao;
import wallet.gem.com.gem.dapp.dao.DappHistoryDao;

public abstract class ATokenDataBase extends RoomDatabase {

    private static String DB_FILE_NAME = "atoken.db";

    private static ATokenDataBase instance;


    private static ATokenDataBase buildDatabase(Context context) {
        Builder<ATokenDataBase> builder = Room.databaseBuilder(context, ATokenDataBase.class, DB_FILE_NAME);
        builder.allowMainThreadQueries();
        // These migrations let an older schema move up to the current version without losing data.
        builder.addMigrations(AppDatabaseMigrations.getInstance().getMigrations());
        return builder.build();
    }

    public static ATokenDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (ATokenDataBase.class) {
                if (instance == null) {
                    // Using the application context keeps the singleton from holding on to an
                    // Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public abstract AddressBookDao getAddressBookDao();

    public abstract DappHistoryDao getDappHistoryDao();
}
