/*
 * Stand-in for Geetest OneLogin's AbstractOneLoginListener (not served): the callbacks a caller
 * of OneLoginHelper overrides.
 */
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyClick(String name, String url) {
    }
}
