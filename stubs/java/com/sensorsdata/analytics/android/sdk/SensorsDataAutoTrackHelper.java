/*
 * Stand-in for SensorsData analytics' SensorsDataAutoTrackHelper (the SDK is not served): the
 * click and tab tracking calls record nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }
}
