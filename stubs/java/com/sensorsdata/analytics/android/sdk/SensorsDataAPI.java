/*
 * Stand-in for SensorsData analytics' SensorsDataAPI (the SDK is not served): it sends nothing, and
 * keeps what the app gives it (the start, the logged-in id, profile fields, super properties and
 * the events in order) for as long as the process lives.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final String anonymousId = UUID.randomUUID().toString();
    public boolean started;
    public String loginId;
    public final Map<String, Object> profile = new HashMap<>();
    public JSONObject superProperties = new JSONObject();
    /** The events tracked, each its name and its properties (empty when none were given). */
    public final List<Map.Entry<String, JSONObject>> events = new ArrayList<>();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.started = true;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void trackFragmentAppViewScreen() {
    }

    public void profileSet(String property, Object value) {
        profile.put(property, value);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void track(String eventName) {
        track(eventName, new JSONObject());
    }

    public void track(String eventName, JSONObject properties) {
        events.add(Map.entry(eventName, properties));
    }

    public void registerSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public void ignoreView(View view, boolean ignore) {
    }
}
