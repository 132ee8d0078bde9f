/*
 * Stand-in for the FingerprintIdentify library's BaseFingerprint (not served): the listener an
 * identify reports to.
 */
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);
    }
}
