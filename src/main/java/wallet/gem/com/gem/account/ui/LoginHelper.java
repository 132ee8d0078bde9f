package wallet.gem.com.gem.account.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the login screen for a screen that needs a signed-in user. The callback handed in is kept
 * until the asking screen calls release.
 */
public class LoginHelper {
    private static AccountUiCallbacks.Callback callback;

    private final Activity activity;

    private LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public static LoginHelper from(Activity activity) {
        return new LoginHelper(activity);
    }

    /** Opens the login for a result: a login made there reports result 200 to request 200. */
    public void login() {
        activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 200);
    }

    public void login(AccountUiCallbacks.Callback callback) {
        LoginHelper.callback = callback;
        login();
    }

    public static void release() {
        callback = null;
    }
}
