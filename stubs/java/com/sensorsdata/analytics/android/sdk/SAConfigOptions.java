/*
 * Stand-in for SensorsData analytics' SAConfigOptions (the SDK is not served): it keeps nothing,
 * since the stand-in SensorsDataAPI sends nothing.
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }
}
