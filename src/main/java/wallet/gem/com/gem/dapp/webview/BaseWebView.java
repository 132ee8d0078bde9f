package wallet.gem.com.gem.dapp.webview;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;

/**
 * Web view helpers shared by the DApp browsers and the H5 pages.
 */
public class BaseWebView {

    /**
     * Switches the accessibility manager off on Android 4.2 (API 17), where a WebView crashes
     * while accessibility is on; later versions are left alone.
     */
    public static void disableAccessibility(Context context) {
        if (Build.VERSION.SDK_INT == 17 && context != null) {
            try {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!am.isEnabled()) {
                    return;
                }
                Method setState = am.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(am, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
