/*
 * Stand-in for the Tencent QQ Open SDK's Tencent (not served). Sharing to QQ is an outside service
 * this build does not have: a share goes nowhere and reports it was cancelled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
