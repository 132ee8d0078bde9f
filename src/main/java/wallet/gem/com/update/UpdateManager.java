/*
 * Checks the server for a newer app version and shows UpdateDialog from one process-wide instance,
 * which remembers its last dialog so its show paths skip creating another while that one is
 * visible. checkUpdate sends the installed version name and gets an UpdateInfo. It then passes
 * that to a callback, shows a toast and posts a no-update event, or caches forced updates and
 * shows the dialog. The request ends when the activity reaches DESTROY. showCachedUpdate re-shows
 * a forced update saved as JSON under "force_update_version", a key that both this class and
 * UpdateDialog write. openAppStore opens the app's Google Play listing.
 */
package wallet.gem.com.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.CacheStore;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.bean.UpdateInfo;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.DeviceInfoUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;

public class UpdateManager {

    /**
     * The last dialog this manager showed; it may refer to a dismissed dialog, which
     * isDialogShowing reads as not showing.
     */
    private UpdateDialog dialog;

    public static class UpdateManagerHolder {
        private static UpdateManager instance;

        /**
         * Creates the single instance on first use; locking on UpdateManager.class makes
         * concurrent first calls share one object.
         */
        public static UpdateManager getInstance() {
            synchronized (UpdateManager.class) {
                if (null == instance) {
                    instance = new UpdateManager();
                }
            }
            return instance;
        }
    }

    private UpdateManager() {

    }

    /**
     * True only when a dialog exists, its Dialog has been created and it is on screen; a dialog
     * that is created but not yet shown, or already dismissed, reads false.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * silent selects the background path: no toasts, the dialog is shown directly, and a failure
     * clears the update-pending flag. A non-silent call with a callback only hands the raw info to
     * that callback.
     */
    public void checkUpdate(final ATokenActivity activity, final boolean silent, final UpdateCallback callback) {
        String versionName = DeviceInfoUtils.getAppVersionName(GEMApplication.instance.getContext());
        WalletApi walletApi = ApiClient.create(WalletApi.class);
        RequestParamsBuilder builder = RequestParamsBuilder.create();
        builder.put("version", versionName);
        builder.put("sys", "1");
        builder.put("international", "1");
        // bindUntilEvent(DESTROY) ends the stream once the activity is destroyed, so a late
        // response is not delivered to it.
        walletApi.getAppVersion(builder.build()).compose(RxSchedulers.applySchedulers()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<UpdateInfo>() {
                    @Override
                    protected void onSuccess(UpdateInfo data) {
                        // This path returns before any caching, so forced-update info is not
                        // stored when a foreground caller supplies a callback.
                        if (!silent && callback != null) {
                            callback.onUpdateInfo(data);
                            return;
                        }
                        // 0 is handled as no update: a toast only when the user asked, then the
                        // pending flag is cleared and EventBus listeners are told.
                        if (data.getUpdate() == 0) {
                            if (!silent) {
                                ToastUtils.showPlainToastRes(R.string.string_need_not_update);
                            }
                            GEMApplication.instance.setUpdatePending(false);
                            EventBus.getDefault().post(new UpdateDialog.UpdateEvent("updata_dialog_no_update"));
                        } else {
                            //有更新或者强制更新
                            //清除强更信息缓存
                            CacheStore.getInstance(activity).put("force_update_version", "");
                            // The cache was just emptied, so after an ordinary update it stays
                            // empty and showCachedUpdate no longer replays an older forced one;
                            // value 2 stores the new info as JSON.
                            if (data.getUpdate() == 2) {
                                //缓存强更版本信息
                                CacheStore.getInstance(activity).put("force_update_version", new Gson().toJson(data));
                            }
                            // A non-silent call without a callback stops here: it updates the
                            // cache but shows no dialog.
                            if (!silent) {
                                return;
                            }
                            // The bundle carries the keys UpdateDialog.initView reads; "isTask" is
                            // left out, so the detailed version text is shown.
                            if (!isDialogShowing()) {
                                dialog = new UpdateDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("UpdateInfo", data);
                                bundle.putBoolean("isFromMain", true);
                                dialog.setArguments(bundle);
                                dialog.showAllowingStateLoss(activity);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message, boolean needLogin) {
                        // needLogin is always forwarded as false, whatever the failure reported.
                        super.onFailure(code, message, false);
                        // Only the silent path clears the pending flag on failure; a user-started
                        // check leaves it unchanged.
                        if (silent) {
                            GEMApplication.instance.setUpdatePending(false);
                        }
                    }
                });
    }

    /**
     * 显示本地获取的版本信息
     */
    public void showCachedUpdate(FragmentActivity activity) {
        // Empty when nothing was cached or when checkUpdate cleared it after a non-forced update;
        // nothing is shown then.
        String info = CacheStore.getInstance(activity).get("force_update_version");
        if (TextUtils.isEmpty(info)) {
            return;
        }
        UpdateInfo updateInfo = new Gson().fromJson(info, UpdateInfo.class);
        if (updateInfo != null) {
            if (!isDialogShowing()) {
                dialog = new UpdateDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("UpdateInfo", updateInfo);
                bundle.putBoolean("isFromMain", true);
                dialog.setArguments(bundle);
                dialog.showAllowingStateLoss(activity);
            }
        }
    }

    /**
     * Acts only on the dialog this manager last showed, and only while it is visible.
     */
    public void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the market details page for this app's package inside the Play Store app. Without the
     * store it shows a localized "not installed" toast naming Google Play; with the store
     * installed but the intent unresolved, it returns without feedback.
     */
    public static void openAppStore(Context context) {
        if (isPackageInstalled(context, "com.android.vending")) {
            //是否安装google商店
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse("market://details?id=" + GEMApplication.instance.getContext().getPackageName()));
            mIntent.setPackage("com.android.vending");
            if (mIntent.resolveActivity(context.getPackageManager()) == null) {
                //没有安装商店
                return;
            } else {
                // Both intents get FLAG_ACTIVITY_NEW_TASK because the context passed in may not be
                // an activity; the chooser is the intent that gets started.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(mIntent, "");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        } else {
            ToastUtils.postToastMessage(String.format(ToastUtils.getLocalizedResources().getString(R.string.string_app_not_installed), "Google Play"));
        }
    }

    /**
     * Scans every installed package and compares its lowercased name with appPackageName, which
     * must itself be lowercase to match. A null PackageManager counts as not installed.
     */
    private static boolean isPackageInstalled(Context c, final String appPackageName) {
        PackageManager pm = c.getPackageManager();
        if (pm == null) {
            return false;
        }

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            String packageName = packageInfo.packageName;
            if (TextUtils.equals(packageName.toLowerCase(), appPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the raw server result of a non-silent check in place of the toast and cache
     * handling.
     */
    public interface UpdateCallback {
        void onUpdateInfo(UpdateInfo info);
    }
}
