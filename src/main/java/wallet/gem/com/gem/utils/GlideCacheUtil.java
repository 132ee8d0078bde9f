/*
 * Clears Glide's image caches. Disk clearing is moved off the main thread, and memory clearing
 * runs only on it. clearAllCache runs both, then deletes the image_manager_disk_cache folder under
 * the external cache directory. Every failure is logged through Logger and swallowed.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;

public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (null == instance) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除磁盘缓存，主线程调用时在子线程中执行
     */
    public void clearDiskCache(final Context context) {
        try {
            // Glide's disk clear must run off the main thread, so a main-thread call starts a
            // thread and returns before clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception err) {
            Logger.d("GlideCacheUtil" + err.getMessage(), err.getMessage());
        }
    }

    /**
     * 清除内存缓存，仅在主线程执行
     */
    public void clearMemoryCache(Context context) {
        try {
            // Glide's memory clear needs the main thread; a call from any other thread does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        } catch (Exception err) {
            Logger.d("GlideCacheUtil" + err.getMessage(), err.getMessage());
        }
    }

    public void clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        // The disk clear may still be running on its own thread when this deletion starts.
        deleteFilesRecursively(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
    }

    private void deleteFilesRecursively(String filePath, boolean deleteSelf) {
        if (TextUtils.isEmpty(filePath))
            return;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File file1 : files) {
                    deleteFilesRecursively(file1.getAbsolutePath(), true);
                }
            }
            // Children are deleted first, so a directory is removed only if it is empty
            // afterwards; a listing that returns null throws and is logged.
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception err) {
            Logger.d("GlideCacheUtil" + err.getMessage(), err.getMessage());
        }
    }
}
