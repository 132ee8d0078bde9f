/*
 * Keeps Serializable values on disk with Java serialization, one file named by the key in a
 * cache_manager folder under the app's files directory. A single lazily made instance holds that
 * folder, and put and get are synchronized on it so reads and writes within the process do not
 * interleave. The other static and instance methods are aliases of getInstance, put and get.
 */
package com.quarefen.hdaccount.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept as files under the app's files dir, one file per key.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "cache_manager");
        dir.mkdirs();
    }

    /**
     * The first call's context fixes the folder and later contexts are ignored; only the files
     * directory is kept, not the context passed in.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static CacheManager getCache(Context context) {
        return getInstance(context);
    }

    public synchronized void put(Serializable value, String key) {
        // Overwrites any earlier file for the key. Failures, including an object graph that is not
        // serializable, are only printed, so callers get no signal.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveObject(Serializable value, String key) {
        put(value, key);
    }

    /**
     * The object stored under the key, or null.
     */
    public synchronized Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        // Any read error, such as a changed class or a truncated file, returns null, the same as a
        // missing key.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public Object getObject(String key) {
        return get(key);
    }

    public Object getAsObject(String key) {
        return get(key);
    }
}
