/*
 * Shows the share sheet for a DApp page open in a WebView and carries out the operation the user
 * picks. showDAppShareDialog first fills in a missing icon, title or description. It then maps
 * each operation either to a local action or to a WalletApi call. Adding or removing a favourite
 * sends the session id and shows progress while the request runs. On success it closes the dialog,
 * posts a sticky UpdateMineDappEvent and shows a toast, and on failure it leaves the dialog open.
 */
package wallet.gem.com.gem.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.genesis.model.UpdateMineDappEvent;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.share.ShareDAppDialog;
import wallet.gem.com.gem.share.ShareDialogController;
import wallet.gem.com.gem.share.ShareHelper;
import wallet.gem.com.gem.share.ShareOperation;

public class DAppShareHelper {

    public static void showDAppShareDialog(ATokenActivity activity,
                                           String url,
                                           String coinType,
                                           String _dappIcon,
                                           String _title,
                                           String _desc,
                                           String id,
                                           WebView webView) {
        // A missing icon falls back to favicon.ico appended to ValidateUtils.getBaseUrl(url). A
        // missing title falls back to the localized unknown text, and a missing description to the
        // URL itself.
        String dappIcon = TextUtils.isEmpty(_dappIcon) ? (ValidateUtils.getBaseUrl(url) + "favicon.ico") : _dappIcon;
        String title = TextUtils.isEmpty(_title) ? ToastUtils.getLocalizedResources().getString(R.string.search_unknown) : _title;
        String desc = TextUtils.isEmpty(_desc) ? url : _desc;
        ShareDAppDialog dialog = ShareDAppDialog.newInstance(
                new ShareOperation[]{
                        ShareOperation.SHARE,
                        ShareOperation.COLLECTION,
                        ShareOperation.OPEN_BROWSER,
                        ShareOperation.COPY_LINK,
                        ShareOperation.REFRESH},
                coinType, url, dappIcon, title, desc);
        dialog.showAllowingStateLoss(activity);
        // The listener is attached right after the dialog is shown. Actions that go through the
        // network close the dialog only in their success callback.
        dialog.setOnShareOperationListener(((mDialog, mShareOperation) -> {
            if (mShareOperation == ShareOperation.SHARE) {
                downloadApp(activity, url);
                mDialog.dismiss();
            } else if (mShareOperation == ShareOperation.REFRESH) {
                webView.reload();
                mDialog.dismiss();
            } else if (mShareOperation == ShareOperation.COPY_LINK) {
                CommonUtils.copyToClipboard(url);
                mDialog.dismiss();
            } else if (mShareOperation == ShareOperation.OPEN_BROWSER) {
                if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    mDialog.dismiss();
                } else {
                    ToastUtils.postToastMessage(url + " 该链接无法使用浏览器打开。");
                }
            } else if (mShareOperation == ShareOperation.COLLECTION) {
                addDAppCollection(mDialog, activity, url, coinType, dappIcon, title, desc, id);
            } else if (mShareOperation == ShareOperation.CANCEL_COLLECTION) {
                // Removal uses the id held by the dialog, not the id argument passed to this
                // method.
                removeDAppCollection(mDialog, activity, dialog.getDappId());
            }
        }));
    }

    /**
     * 下载&分享App
     */
    private static void downloadApp(ATokenActivity from, String dappUrl) {
        String title = ToastUtils.getLocalizedResources().getString(R.string.string_atoken_download);
        String content = ToastUtils.getLocalizedResources().getString(R.string.string_conent);
        // Shares the DApp URL with the localized download title and the app icon.
        ShareHelper.INSTANCE.shareLink(from, dappUrl, title, R.mipmap.icon);
    }

    /**
     * DApp收藏
     */
    private static void addDAppCollection(final ShareDialogController mDialog,
                                          final ATokenActivity activity,
                                          final String dappUrl,
                                          final String coinType,
                                          final String dappIcon,
                                          final String dappName,
                                          final String desc,
                                          final String id) {
        // The progress shown here is dismissed in onSuccess or onFailure below.
        activity.showProgress();
        WalletApi api = ApiClient.create(WalletApi.class);
        RequestParamsBuilder paramsBuilder = RequestParamsBuilder.create();
        paramsBuilder.put("dappName", dappName);
        paramsBuilder.put("dappUrl", dappUrl);
        paramsBuilder.put("dappIcon", dappIcon);
        paramsBuilder.put("coinType", coinType);
        paramsBuilder.put("desc", desc);
        paramsBuilder.put("id", id);
        // jessionId carries GEMApplication's session id.
        paramsBuilder.put("jessionId", GEMApplication.Companion.getSessionId());
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so neither
        // callback below works on a destroyed activity.
        api.addDapp(paramsBuilder.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String msg, boolean show) {
                        // The base class handles the error first. Only the progress is hidden
                        // here, so the dialog stays open for another try.
                        super.onFailure(code, msg, show);
                        activity.dismissProgress();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        activity.dismissProgress();
                        mDialog.dismiss();
                        // Posted as sticky, so a subscriber that registers later still receives
                        // the latest update event.
                        EventBus.getDefault().postSticky(new UpdateMineDappEvent());
                        ToastUtils.showResToastWithIcon(R.string.string_add_already, R.drawable.toast_icon_ok);
                    }
                });
    }

    /**
     * DApp取消收藏
     */
    public static void removeDAppCollection(ShareDialogController mDialog,
                                             final ATokenActivity activity,
                                             long id) {
        activity.showProgress();
        WalletApi api = ApiClient.create(WalletApi.class);
        RequestParamsBuilder paramsBuilder = RequestParamsBuilder.create();
        // The id is sent as a long here, while addDAppCollection sends it as a string.
        paramsBuilder.putLong("id", id);
        paramsBuilder.put("jessionId", GEMApplication.Companion.getSessionId());
        api.deleteDapp(paramsBuilder.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String msg, boolean show) {
                        super.onFailure(code, msg, show);
                        activity.dismissProgress();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        activity.dismissProgress();
                        mDialog.dismiss();
                        EventBus.getDefault().postSticky(new UpdateMineDappEvent());
                        ToastUtils.showResToastWithIcon(R.string.string_delete_already, R.drawable.toast_icon_ok);
                    }
                });
    }
}
