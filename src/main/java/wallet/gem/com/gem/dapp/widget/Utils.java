/*
 * Returns the screen width in pixels from the context's display metrics.
 */
package wallet.gem.com.gem.dapp.widget;

import android.content.Context;

public class Utils {
    public static int getScreenWidth(Context ctx) {
        int wid = ctx.getResources().getDisplayMetrics().widthPixels;
        return wid;
    }

}
