/*
 * Shows localized toasts built from layout_custom_toast, short and centered: plain, with the ok
 * icon above the text, or with a caller-chosen icon above it. It also hands out Resources for the
 * current or a chosen language. Public show methods read the string on the calling thread and post
 * the drawing to a main-looper Handler, so any thread may call them. showToastMessage cancels the
 * previous toast, the success and icon toasts only overwrite currentToast, and plain toasts are
 * never stored, so cancelToast reaches only the last stored one.
 */
package wallet.gem.com.gem.utils;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.LanguageEnum;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.basekt.GEMApplication;

public class ToastUtils {

    /**
     * Read once at class load, so the application context must exist before this class is first
     * touched.
     */
    private static final String appPackageName = GEMApplication.Companion.getContext().getPackageName(); // 获取当前包名

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 使用资源ID显示带图标的Toast
     *
     * @param stringId 字符串资源ID
     * @param iconId   图标资源ID
     */
    public static void showResToastWithIcon(int stringId, int iconId) {
        // The locale comes from LanguageHelper. If loadResources returns null, getString throws
        // inside the try, the error is printed and no toast appears.
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            // 从当前包名的资源中获取字符串
            String value = res.getString(stringId);
            mainHandler.post(() -> showToastWithIcon(value, iconId)); // 显示带图标的Toast
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Error toasts use the plain layout with no icon, through showToastMessage, which replaces any
     * stored toast.
     */
    public static void showErrorToastRes(int stringId) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            // 从当前包名的资源中获取字符串
            String value = res.getString(stringId);
            mainHandler.post(() -> showToastMessage(value)); // 显示错误消息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示消息，替换当前的 Toast
    private static void showToastMessage(String value) {
        // 取消现有的 Toast
        if (currentToast != null) {
            // Cancelling first keeps error toasts from stacking; the success and icon methods
            // below skip this and just overwrite the field.
            currentToast.cancel();
            currentToast = null;
        }

        // 创建一个新的 Toast 实例
        currentToast = new Toast(GEMApplication.Companion.getContext());
        // 加载自定义布局
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_toast, null);
        currentToast.setView(view);

        // 获取 TextView 并设置消息和样式
        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            tvMessage.setText(value);  // 设置消息
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);  // 清空图标
        }

        // 设置显示时长与位置
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);  // 居中显示
        currentToast.show();  // 显示 Toast
    }


    // 显示成功消息，并显示对号图标
    private static void showSuccessToast(String value) {
        // Overwrites currentToast without cancelling, so an earlier stored toast stays on screen
        // until it times out.
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_toast, null);  // 自定义 Toast 布局
        currentToast.setView(view);

        // 获取 TextView 并设置文本和图标
        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            // toast_icon_ok goes in the top slot, 20 pixels above the text.
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.toast_icon_ok,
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

    public static void postToastMessage(String msg) {
        mainHandler.post(() -> showPlainToast(msg));
    }

    /**
     * Null or empty messages are dropped; others go through showToastMessage, replacing the
     * current toast.
     */
    public static void showToastIfNotEmpty(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mainHandler.post(() -> showToastMessage(msg));
    }

    // 显示普通的 Toast 消息
    private static void showPlainToast(String message) {
        // Kept local rather than in currentToast, so cancelToast cannot dismiss plain toasts.
        Toast toast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_toast, null);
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
            mainHandler.post(() -> showSuccessToast(value)); // 显示成功消息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 显示带图标的 Toast 消息
    private static void showToastWithIcon(String value, int iconId) {
        currentToast = new Toast(GEMApplication.Companion.getContext());
        View view = View.inflate(GEMApplication.Companion.getContext(), R.layout.layout_custom_toast, null);
        currentToast.setView(view);

        // 获取 TextView 并设置消息和图标
        TextView tvMessage = (TextView) currentToast.getView().findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            // 设置图标（顶部）
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            tvMessage.setCompoundDrawablePadding(20);  // 图标和文本间的间距
            tvMessage.setText(value);  // 设置文本
        }

        // 设置显示时长和居中
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    /**
     * Holds the last toast stored by showToastMessage, showSuccessToast or showToastWithIcon;
     * written only by runnables on the main thread.
     */
    private static Toast currentToast;

    /**
     * 撤销当前 Toast
     */
    public static void cancelToast() {
        // Dismisses the stored toast and clears the field; a second call finds null and does
        // nothing.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * Shows msg as given under the icon, with no resource or locale lookup.
     */
    public static void postToastWithIcon(String msg, int imageId) {
        mainHandler.post(() -> showToastWithIcon(msg, imageId));
    }

    /**
     * Falls back to the context's own Resources when the package lookup fails, so callers do not
     * receive the null from loadResources.
     */
    public static Resources getLocalizedResources() {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        if (res == null) {
            return GEMApplication.Companion.getContext().getResources();
        } else {
            return res;
        }
    }

    /**
     * Plain toast from a resource string in the LanguageHelper locale; it is not stored, so
     * cancelToast cannot hide it.
     */
    public static void showPlainToastRes(int stringId) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, LanguageHelper.getInstance().getLocale());
        try {
            // 从当前包名的资源中获取字符串
            String value = res.getString(stringId);
            mainHandler.post(() -> showPlainToast(value)); // 显示普通 Toast
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fallback as getLocalizedResources, but with the locale of the given LanguageEnum
     * instead of LanguageHelper's.
     */
    public static Resources getResourcesFor(LanguageEnum locale) {
        Resources res = loadResources(GEMApplication.Companion.getContext().getApplicationContext().getPackageManager(), appPackageName, locale.locale);
        if (res == null) {
            return GEMApplication.Companion.getContext().getResources();
        } else {
            return res;
        }
    }

    /**
     * Returns null when the package is not found; callers either fall back or let getString throw
     * inside their try.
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
     * Sets the locale on the Resources object it is given, so later reads through that object use
     * it.
     */
    private static void applyLocale(Resources res, Locale locale) {
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, null);
    }
}
