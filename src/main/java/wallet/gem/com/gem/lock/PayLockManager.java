package wallet.gem.com.gem.lock;

import wallet.gem.com.gem.utils.SpUtils;

/**
 * The lock asked for before a Lightning payment, kept apart from the app lock. Lock types: 0
 * none, 1 fingerprint.
 */
public class PayLockManager {
    private static final String KEY_LOCK_TYPE = "pay_lock_type";

    public static int getLockType() {
        return SpUtils.getInt(KEY_LOCK_TYPE, AppLockManager.LOCK_NONE);
    }

    public static void setFingerprintLock() {
        SpUtils.putInt(KEY_LOCK_TYPE, AppLockManager.LOCK_FINGERPRINT);
    }

    public static void unsetLock() {
        SpUtils.putInt(KEY_LOCK_TYPE, AppLockManager.LOCK_NONE);
    }
}
