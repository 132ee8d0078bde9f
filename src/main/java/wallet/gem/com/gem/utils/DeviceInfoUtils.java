/*
 * Gathers device and app identity strings as plain text. The app version, serial and Android ID
 * getters catch their failures and then return an empty string. getDeviceId joins the serial, the
 * Android ID and the OS release with underscores, skipping any empty part.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceInfoUtils {

    /**
     * 获取系统版本信息
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取app版本信息
     */
    public static synchronized String getAppVersionName(Context context) {
        // Starts empty, so when the package lookup throws the caller gets "" rather than null.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取序列号
     */
    public static String getSerialNumber(Context context) {
        String serialNumber = "";
        try {
            serialNumber = android.os.Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    /**
     * 设备标识：序列号_AndroidID_系统版本
     */
    public static String getDeviceId(Context context) {
        String deviceId1 = getSerialNumber(context);
        String deviceId2 = getAndroidId(context);
        String deviceId3 = getOsVersion();
        // An underscore is added before the Android ID and before the release, not after the
        // serial. With serial "S1", Android ID "a9" and release "13" the result is "S1_a9_13",
        // while an empty serial gives "_a9_13".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(deviceId1)) {
            builder.append(deviceId1);
        }
        if (!TextUtils.isEmpty(deviceId2)) {
            builder.append("_").append(deviceId2);
        }

        if (!TextUtils.isEmpty(deviceId3)) {
            builder.append("_").append(deviceId3);
        }
        // When all three parts are empty the builder is empty and "" is returned.
        return TextUtils.isEmpty(builder.toString()) ? "" : builder.toString();
    }

    /**
     * 获取AndroidID
     */
    public static String getAndroidId(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }
}
