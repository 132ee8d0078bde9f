package wallet.gem.com.gem.utils;

import android.content.res.Resources;

/**
 * Toasts and strings in the in-app language, for screens that take both from one place; the work
 * is done by ToastUtils.
 */
public class ToastCustomUtil {

    public static Resources getResources() {
        return ToastUtils.getLocalizedResources();
    }

    public static void showToast(int stringId) {
        ToastUtils.showPlainToastRes(stringId);
    }

    public static void showErrorToastRes(int stringId) {
        ToastUtils.showErrorToastRes(stringId);
    }

    public static void postToastMessage(String msg) {
        ToastUtils.postToastMessage(msg);
    }

    public static void showToastIfNotEmpty(String msg) {
        ToastUtils.showToastIfNotEmpty(msg);
    }
}
