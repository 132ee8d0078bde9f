/*
 * Stand-in for the FingerprintIdentify library (com.wei.android.lib.fingerprintidentify, not
 * served), over the platform's FingerprintManager: the sensor and the enrolled fingers are the
 * device's, and an identify reports each finger the sensor reads until one matches or the tries
 * run out.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final FingerprintManager manager;
    private CancellationSignal cancel;

    public FingerprintIdentify(Context context) {
        manager = context.getSystemService(FingerprintManager.class);
    }

    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    public boolean isHardwareEnable() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * A match reports onSucceed; a finger that doesn't match onNotMatch with the tries left, and the
     * last one (or a sensor error) onFailed. Without a sensor and a finger nothing is asked.
     */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        if (!isFingerprintEnable()) {
            return;
        }
        cancel = new CancellationSignal();
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            private int tries;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                if (++tries < maxAvailableTimes) {
                    listener.onNotMatch(maxAvailableTimes - tries);
                } else {
                    cancelIdentify();
                    listener.onFailed(false);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    listener.onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                }
            }
        }, null);
    }

    public void cancelIdentify() {
        if (cancel != null) {
            cancel.cancel();
        }
    }
}
