/*
 * Stand-in for SensorsData analytics' SensorsDataAPI (the SDK is not served): the app's events,
 * profile fields and view settings are sent nowhere.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final String anonymousId = UUID.randomUUID().toString();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void login(String loginId) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void profileSet(String property, Object value) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void ignoreView(View view, boolean ignore) {
    }
}
