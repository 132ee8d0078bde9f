package wallet.gem.com.gem.account.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small strings across launches, in a preference file of its own.
 */
public class CacheStore {
    private static final String FILE_NAME = "cache_store";
    private static volatile CacheStore instance;

    private final SharedPreferences preferences;

    private CacheStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static CacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored string, or "" when none was put. */
    public String get(String key) {
        return preferences.getString(key, "");
    }
}
