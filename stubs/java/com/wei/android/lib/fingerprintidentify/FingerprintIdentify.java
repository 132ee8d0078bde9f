/*
 * Stand-in for the FingerprintIdentify library (com.wei.android.lib.fingerprintidentify, not
 * served). A fingerprint sensor is a device this host has not got: the stand-in reports no
 * sensor and no enrolled finger, and an identify it is asked for never reports back.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    public FingerprintIdentify(Context context) {
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
    }

    public void cancelIdentify() {
    }
}
