package wallet.gem.com.gem.fingerprint;

import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.lock.PayLockManager;

/**
 * Whether payments are confirmed by fingerprint (the pay lock is set to it).
 */
public class FingerprintUtils {

    public static boolean isFingerprintEnabled() {
        return PayLockManager.getLockType() == AppLockManager.LOCK_FINGERPRINT;
    }
}
