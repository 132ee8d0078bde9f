package wallet.gem.com.gem.lock;

import android.app.Activity;
import android.content.Intent;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import wallet.gem.com.gem.account.ui.FingerprintUnlockActivity;
import wallet.gem.com.gem.account.ui.GesturePasswordUnlockActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.utils.SpUtils;

/**
 * The lock asked for when the app opens. Lock types: 0 none, 1 fingerprint, 2 gesture. The type,
 * the gesture and the count of wrong unlock tries are kept in SpUtils, so they outlive the
 * process.
 */
public class AppLockManager {
    public static final int LOCK_NONE = 0;
    public static final int LOCK_FINGERPRINT = 1;
    public static final int LOCK_GESTURE = 2;

    private static final String KEY_LOCK_TYPE = "app_lock_type";
    private static final String KEY_GESTURE_ID = "app_lock_gesture_id";
    private static final String KEY_UNLOCK_WRONG_COUNT = "app_unlock_wrong_count";

    public static int getLockType() {
        return SpUtils.getInt(KEY_LOCK_TYPE, LOCK_NONE);
    }

    public static boolean isLocked() {
        return getLockType() != LOCK_NONE;
    }

    public static String getGestureId() {
        return SpUtils.getString(KEY_GESTURE_ID, "");
    }

    public static void setGestureLock(String gestureId) {
        SpUtils.putString(KEY_GESTURE_ID, gestureId);
        SpUtils.putInt(KEY_LOCK_TYPE, LOCK_GESTURE);
    }

    public static void setFingerprintLock() {
        SpUtils.putString(KEY_GESTURE_ID, "");
        SpUtils.putInt(KEY_LOCK_TYPE, LOCK_FINGERPRINT);
    }

    public static void unsetLock() {
        SpUtils.putString(KEY_GESTURE_ID, "");
        SpUtils.putInt(KEY_LOCK_TYPE, LOCK_NONE);
    }

    public static int getUnlockWrongCount() {
        return SpUtils.getInt(KEY_UNLOCK_WRONG_COUNT, 0);
    }

    public static void increaseUnlockWrongCount() {
        SpUtils.putInt(KEY_UNLOCK_WRONG_COUNT, getUnlockWrongCount() + 1);
    }

    public static void resetUnlockWrongCount() {
        SpUtils.putInt(KEY_UNLOCK_WRONG_COUNT, 0);
    }

    public static FingerprintIdentify getFingerprintIdentify() {
        return new FingerprintIdentify(GEMApplication.Companion.getAppContext());
    }

    /**
     * Opens the unlock screen of the stored lock type; after a right unlock it goes on to the
     * Lightning home when isLn is set, else to the main screen.
     */
    public static void startUnlockActivity(Activity activity, boolean isLn) {
        Class<?> unlockActivity = getLockType() == LOCK_FINGERPRINT
                ? FingerprintUnlockActivity.class : GesturePasswordUnlockActivity.class;
        Intent intent = new Intent(activity, unlockActivity);
        intent.putExtra("is_ln", isLn);
        activity.startActivity(intent);
    }
}
