/*
 * Every call opens the same private file, gem_preferences, through the application context, so
 * reads and writes from any screen share one store. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background, so a read right after a put already sees the
 * new value.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import wallet.gem.com.gem.basekt.GEMApplication;

/**
 * The app's preference store.
 */
public class SpUtils {
    private static final String FILE_NAME = "gem_preferences";

    private SpUtils() {
    }

    private static SharedPreferences preferences() {
        return GEMApplication.Companion.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as "", not null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /** Stores the value under the type it has; a type the store has none for is kept as text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double 1.5, is stored as the string "1.5"; a null value
            // goes through putString(key, null), which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads the value with the type of the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = preferences();
        Object value;
        // The default's type decides which getter runs, so a key stored with another type makes
        // that getter throw ClassCastException, for example get(k, 0) on a stored Long.
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // Any other default is read as a string, matching how put stores other types as text.
            value = sp.getString(key, defValue == null ? null : String.valueOf(defValue));
        }
        return (T) value;
    }
}
