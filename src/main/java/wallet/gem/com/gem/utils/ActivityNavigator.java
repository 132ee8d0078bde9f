package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.content.Intent;

import wallet.gem.com.gem.main.ui.ASMainActivity;

/**
 * Screen changes shared by several screens.
 */
public class ActivityNavigator {

    /** Opens the main screen as the only one in a new task. */
    public static void toMain(Activity activity) {
        Intent intent = new Intent(activity, ASMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
