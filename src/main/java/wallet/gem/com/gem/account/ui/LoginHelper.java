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

    public void login() {
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
    }

    public void login(AccountUiCallbacks.Callback callback) {
        LoginHelper.callback = callback;
        login();
    }

    public static void release() {
        callback = null;
    }
}
