/*
 * Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served). Push is a service this
 * build does not have; the registration id it hands out is one made for this install, kept in the
 * app's preferences, so the app can register the device with its backend.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
