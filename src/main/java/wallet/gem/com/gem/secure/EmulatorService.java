/*
 * A one-shot started service. onStartCommand runs the emulator check on the main thread, writes
 * the boolean to shared preferences under KEY_IS_EMULATOR and then stops itself with its own start
 * id.
 */
package wallet.gem.com.gem.secure;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import wallet.gem.com.gem.utils.SpUtils;

/**
 * Started once by the splash screen: looks at the build properties for the marks an Android
 * emulator leaves, stores the answer under KEY_IS_EMULATOR and stops.
 */
public class EmulatorService extends Service {
    public static final String KEY_IS_EMULATOR = "is_emulator";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SpUtils.putBoolean(KEY_IS_EMULATOR, isEmulator());
        stopSelf(startId);
        // With START_NOT_STICKY the system does not recreate the service if the process is killed;
        // the answer is already stored, or is written at the next explicit start.
        return START_NOT_STICKY;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || Build.PRODUCT.startsWith("sdk");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound, so returning null refuses any bind.
        return null;
    }
}
