/*
 * Converts dp to pixels with the system display metrics, read once at class load, rounding half
 * up: at density 2.75, 1 dp gives 2.75 + 0.5 = 3.25, which casts to 3.
 */
package wallet.gem.com.gem.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    private static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    public static int dpToPx(float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dpToPxInt(int dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }


}
