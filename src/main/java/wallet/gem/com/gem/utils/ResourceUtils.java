package wallet.gem.com.gem.utils;

import android.content.res.Resources;

/**
 * Strings in the in-app language (the same resources the toasts use).
 */
public class ResourceUtils {

    public static Resources getLocalizedResources() {
        return ToastUtils.getLocalizedResources();
    }

    public static String getString(int id) {
        return getLocalizedResources().getString(id);
    }

    public static String formatString(int id, Object... args) {
        return getLocalizedResources().getString(id, args);
    }
}
