/*
 * Shows localized toasts built from layout_custom_ln_toast, short and centered, with no icon, an
 * icon on the left, or an icon on top. Public methods load the app's own Resources with a locale
 * applied, read the string, and post the drawing to a main-looper Handler, so any thread can call
 * them. Every drawing method except showPlainToast stores its toast in currentToast for
 * cancelToast. A failed string lookup, including null Resources from loadResources, is printed and
 * nothing is shown.
 */
package wallet.gem.com.gem.utils;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.basekt.GEMApplication;

public class LnToastUtils {

    /**
     * Read once at class load, so the application context must already exist when this class is
     * first used.
     */
    private static final String appPackageName = GEMApplication.Companion.getContext().getPackageName();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showResToastWithIconPost(int stringId, int iconId) {
        // The locale comes from LanguageHelper and the icon sits left of the text. The string is
        // read on the calling thread, and only the drawing is posted.
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            // 从当前包名的资源中获取字符串
            String value = res.getString(stringId);
            mainHandler.post(() -> showToastWithIcon(value, iconId)); // 显示带图标的Toast
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示错误消息
    public static void showErrorToastRes(int messageResId) {
        // Unlike the other methods here, this one takes the locale from GEMApplication's language
        // rather than from LanguageHelper.
        Resources resources = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName,GEMApplication.Companion.getLanguage().locale);
        try {
            String errMessage = resources.getString(messageResId);
            mainHandler.post(() -> showToastMessage(errMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the text with the receipt error drawable above it, in the top slot.
     */
    public static void showReceiptErrorToastRes(int messageResId) {
        Resources resources = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            String errMessage = resources.getString(messageResId);
            mainHandler.post(() -> showReceiptErrorToast(errMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToastMessage(String value) {
        // Replaces currentToast without cancelling the earlier one, so a toast still on screen can
        // no longer be reached by cancelToast.
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        currentToast.setView(view);
        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setText(value);
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    private static void showSuccessToast(String value) {
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        currentToast.setView(view);

        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            // Puts ln_receipt_toast_error_icon in the left slot with 20 pixels of padding to the
            // text.
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ln_receipt_toast_error_icon,
                    0,
                    0,
                    0
            );
            tvMessage.setCompoundDrawablePadding(20);
            tvMessage.setText(value);
        }

        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }
    private static void showReceiptErrorToast(String value) {
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        currentToast.setView(view);

        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ln_receipt_toast_error_icon,
                    0,
                    0
            );
            tvMessage.setCompoundDrawablePadding(20);
            tvMessage.setText(value);
        }

        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    /**
     * Uses the message text as given, with no resource lookup or locale.
     */
    public static void postToastMessage(String msg) {
        mainHandler.post(() -> showPlainToast(msg));
    }

    private static void showPlainToast(String message) {
        // A local toast, not currentToast, so cancelToast cannot dismiss it.
        Toast toast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        toast.setView(view);
        TextView tvMessage = (TextView) toast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setText(message); // 设置消息文本
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // 清除图标
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showSuccessToastRes(int stringId) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            String value = res.getString(stringId);
            mainHandler.post(() -> showSuccessToast(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as showResToastWithIconPost, but the icon is drawn above the text instead of to
     * its left.
     */
    public static void postToastWithIconRes(int stringId, int iconId) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            String value = res.getString(stringId);
            mainHandler.post(() -> postToastWithIconValue(value, iconId)); // 显示带顶部图标的Toast
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last toast shown by any drawing method except showPlainToast; it is written by
     * runnables on the main thread.
     */
    private static Toast currentToast;

    /**
     * Dismisses only the toast held in currentToast and clears the field, so a second call does
     * nothing.
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
    private static void showToastWithIcon(String value, int iconId) {
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        currentToast.setView(view);

        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            tvMessage.setCompoundDrawablePadding(20);
            tvMessage.setText(value);
        }

        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }
    private static void postToastWithIconValue(String value, int iconId) {
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_ln_toast, null);
        currentToast.setView(view);

        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, iconId,0, 0);
            tvMessage.setCompoundDrawablePadding(20);
            tvMessage.setText(value);
        }

        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    /**
     * Same as postToastMessage, but the text comes from a string resource in the LanguageHelper
     * locale.
     */
    public static void showPlainToastRes(int stringId) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            String value = res.getString(stringId);
            mainHandler.post(() -> showPlainToast(value)); // 显示普通 Toast
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the package cannot be found, which makes the callers' getString throw
     * inside their try blocks.
     */
    private static Resources loadResources(PackageManager packageManager, String newPackage, Locale locale) {
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication(newPackage);
            applyLocale(resources, locale);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resources;
    }

    /**
     * Writes the locale into the configuration of the Resources object passed in, so later reads
     * through that object use it.
     */
    private static void applyLocale(Resources res, Locale locale) {
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, null);
    }
}
