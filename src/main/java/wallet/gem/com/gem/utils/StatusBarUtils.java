package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colours: a colour resource for the bar, light mode (dark icons) for light bars, or a
 * transparent bar over the content.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        setWindowColor(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
    }

    /** A light bar with dark icons. */
    public static void setDarkStatusBar(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
        setStatusBarLightMode(activity.getWindow(), true);
    }

    public static void setStatusBar(Activity activity) {
        setDarkStatusBar(activity, android.R.color.white);
    }

    public static void setWindowColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The content is laid out under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setWindowColor(window, Color.TRANSPARENT);
    }

    /** The colour ratio of the way from one colour to another: 0 gives from, 1 gives to. */
    public static int blendColors(float ratio, int from, int to) {
        float inverse = 1f - ratio;
        float r = Color.red(to) * ratio + Color.red(from) * inverse;
        float g = Color.green(to) * ratio + Color.green(from) * inverse;
        float b = Color.blue(to) * ratio + Color.blue(from) * inverse;
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
