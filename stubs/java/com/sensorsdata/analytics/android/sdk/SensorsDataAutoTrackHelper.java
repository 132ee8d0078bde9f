/*
 * Stand-in for SensorsData analytics' SensorsDataAutoTrackHelper (the SDK is not served): the
 * click and tab tracking calls and the hook that follows each web view load (loadUrl2) record
 * nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void loadUrl2(View webView, String url) {
    }
}
