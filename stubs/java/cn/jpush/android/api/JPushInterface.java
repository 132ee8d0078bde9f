/*
 * Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served). Push is a service this
 * build does not have: the device is never registered with it, so its registration id is empty.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
