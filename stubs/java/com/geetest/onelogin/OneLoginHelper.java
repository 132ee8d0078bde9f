/*
 * Stand-in for Geetest OneLogin's OneLoginHelper (not served). One-tap sign-in through the mobile
 * carrier is a service this build does not have: init and the token pre-fetch do nothing, and no
 * token ever arrives.
 */
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context) {
        return this;
    }

    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
    }
}
