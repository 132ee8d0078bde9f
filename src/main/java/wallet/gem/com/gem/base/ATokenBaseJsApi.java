/*
 * Bridges calls from an in-app web page to native screens, dialogs and account data. Methods
 * marked as JavaScript interfaces take a payload and, where given, a CompletionHandler that
 * receives a JSON string with a "status" field and a "data" part. execute first tries switchData
 * on the raw text as a bare page code, and only falls back to parsing a SysTaskBody for
 * switchType. User-info requests build their reply from the user JSON cached in the application,
 * and fetch it from the server only when it is missing while a session id exists. The login and
 * asset-verification handlers are kept in fields so that later callbacks, such as
 * returnLoginStatus after a login, can still answer the page.
 */
package wallet.gem.com.gem.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.quarefen.hdaccount.core.HDAccount;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.EscrowAccountVolistEntity;
import wallet.gem.com.gem.account.bean.UserInfoEntity;
import wallet.gem.com.gem.account.ui.AccountSettingActivity;
import wallet.gem.com.gem.account.ui.EscrowAccountActivity;
import wallet.gem.com.gem.account.ui.LoginHelper;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.base.JS.BaseH5Interface;
import wallet.gem.com.gem.base.JS.BaseJSApi;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dapp.bean.SysTaskBody;
import wallet.gem.com.gem.dapp.bean.SysTaskBodyData;
import wallet.gem.com.gem.dapp.util.CompletionHandler;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.deposit.bean.DepositWalletInfo;
import wallet.gem.com.gem.dialog.DotH5PwdDialog;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.main.ui.OtcActivity;
import wallet.gem.com.gem.mining.dto.InviteCenterEntity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.share.SignInShareActivity;
import wallet.gem.com.gem.share.ShareHelper;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.CurrencyUtils;
import wallet.gem.com.gem.utils.DAppNavigator;
import wallet.gem.com.gem.utils.DeviceInfoUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.AddrMoneyActivity;
import wallet.gem.com.gem.welcome.ui.PrepareActivity;
import wallet.gem.com.gem.withdraw.ui.CurrencyActivity;

/**
 * A is bounded to RxAppCompatActivity, so the host can bind Rx requests to its lifecycle and start
 * screens; subclasses fix A and F, as ATokenJsApi does.
 */
public class ATokenBaseJsApi<A extends RxAppCompatActivity, F> extends BaseJSApi<A, F> {

    protected InviteCenterEntity inviteData;//邀请信息
    /**
     * Saved by login so that returnLoginStatus can answer the page later; it is never cleared
     * here, so each later returnLoginStatus call completes the same handler again.
     */
    protected CompletionHandler<String> returnLoginStatushandler;
    /**
     * Set by a subclass's verifyAssets and completed from its verification dialog callbacks.
     */
    protected CompletionHandler<String> verifyAssetsHandler;
    protected Disposable disposable;
    /**
     * Kept so that verifyPassWord can tell whether a password dialog is already on screen.
     */
    protected DotH5PwdDialog pwdDialog;


    /**
     * Request code passed to startActivityForResult when switchData handles page code "2" by
     * opening account settings.
     */
    public static final int REQUEST_CODE_MODIFY_USER_FROM_ATOKEN_H5 = 96;
    public static final int REQUEST_CODE_LOGIN_ON_VERIFY_ASSETS = 32;

    public ATokenBaseJsApi(BaseH5Interface<A, F> activity) {
        super(activity);
    }

    /**
     * Disposes only when a subscription exists and is still live, so calling this before any
     * subscription or more than once does nothing.
     */
    public void disposeRX() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @JavascriptInterface
    public void share(final Object jsonStr) {
        // A null payload is ignored; otherwise its toString must be JSON that Gson can map onto
        // AtokenShareBean.
        if (jsonStr == null) return;
        AtokenShareBean shareBean = new Gson().fromJson(jsonStr.toString(), AtokenShareBean.class);
        //分享窗口
        doShare(shareBean);
    }

    //跳转到某个页面
    @JavascriptInterface
    public void execute(Object jsonStr) {

        // The raw payload text is checked first as a bare page code, e.g. "1"; only text that
        // switchData does not recognise is parsed as a SysTaskBody.
        if (TextUtils.isEmpty(jsonStr.toString())) return;
        if (switchData(jsonStr.toString())) return;
        // Parse errors and errors thrown inside switchType are caught and printed, so the page
        // gets no feedback either way.
        try {
            SysTaskBody sysTaskBody = new Gson().fromJson(jsonStr.toString(), SysTaskBody.class);
            switchType(sysTaskBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void login(Object jsonStr, CompletionHandler<String> handler) {
        // The handler is stored before branching, so both the immediate reply and a reply after
        // the login flow go to this handler.
        returnLoginStatushandler = handler;
        //登录
        if (TextUtils.isEmpty(GEMApplication.Companion.getJessionId())) {
            // No session id yet, so the login flow starts, and the listener it receives wraps this
            // instance.
            LoginHelper.from(activity).login(new JsApiListener(this));
        } else {
            // Already logged in, so the page gets the success reply at once.
            returnLoginStatus();
        }
    }

    /**
     * 验证资产
     */
    @JavascriptInterface
    public void verifyAssets(Object jsonStr, CompletionHandler<String> handler) {
    }

    /**
     * 验证钱包密码
     */
    @JavascriptInterface
    public void verifyPassWord(Object jsonStr, CompletionHandler<String> handler) {

        if (jsonStr == null){
            return;
        }
        // The payload must already be a JSONObject, because the cast throws for any other type.
        JSONObject param = (JSONObject) jsonStr;
        String walletId = null;
        // A missing walletId leaves it null, and the call then ends at the empty check below
        // without replying.
        try {
            walletId = param.getString("walletId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(walletId)) return;

        // Only one password dialog is shown at a time; a request that arrives while it is visible
        // is dropped and gets no reply.
        if (pwdDialog != null && pwdDialog.isVisible()) return;
        pwdDialog = new DotH5PwdDialog();
        Bundle bd = new Bundle();
        bd.putString("wallet_id", walletId);

        pwdDialog.setArguments(bd);
        // The reply always has status "0", and the match result goes in data.isMatch, e.g.
        // {"status":"0","data":{"isMatch":false}}. The entered password is not sent back.
        pwdDialog.setOnVerifyListener((result, password) -> {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "0");
                JSONObject dataObject = new JSONObject();
                dataObject.put("isMatch", result);
                jsonObject.put("data", dataObject);

                handler.complete(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
        pwdDialog.showAllowingStateLoss(activity);
    }


    @JavascriptInterface
    public void getUserInfo(Object jsonStr, CompletionHandler<String> handler) {

        // Both branches call returnUserInfoData, and that method decides on its own whether a
        // server fetch is needed.
        if (TextUtils.isEmpty(GEMApplication.Companion.getJessionId())) {
            returnUserInfoData(handler);
        } else {
            returnUserInfoData(handler);
        }
    }

    @JavascriptInterface
    public void jumpPage(Object object, CompletionHandler<String> handler) {

        if (object == null){
            return;
        }

        // Accepts either a JSONObject or anything whose toString is JSON text; text that does not
        // parse leaves this empty object, so nothing happens.
        JSONObject jsonObject = new JSONObject();
        if (object instanceof JSONObject) {
            jsonObject = (JSONObject) object;
        } else {

            try {
                jsonObject = new JSONObject(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only type "1" is handled: it opens OtcActivity for data.coinName, e.g.
        // {"type":"1","data":{"coinName":"USDT"}}. Other types, or a missing coinName, do nothing,
        // and the handler is not completed.
        if (jsonObject.has("type")) {
            String type = jsonObject.optString("type");
            switch (type) {
                case "1":
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    if (dataJson != null && dataJson.has("coinName")) {
                        OtcActivity.start(activity, dataJson.optString("coinName"));
                    }
                    break;
            }
        }
    }


    @JavascriptInterface
    public void getWalletList(Object jsonStr, CompletionHandler<String> handler) {
        WalletApi walletApi = ApiClient.create(WalletApi.class);
        // Sends every local multi-wallet id as one comma-joined string from getIds, and binds the
        // request to the activity so that it is dropped on DESTROY.
        walletApi.getDepoistWalletList(JsonParams.getInstance().addParam("walletIds", getIds()).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<DepositWalletInfo>>() {

                    @Override
                    protected void onFailure(int code, String error, boolean isShowDialog) {
                        // Forces isShowDialog to false, whatever value came in, then replies with
                        // data set to JSON null.
                        super.onFailure(code, error, false);
                        returnWalletList(null, handler);
                    }

                    @Override
                    protected void onSuccess(List<DepositWalletInfo> data) {

                        // Joins local wallets with server balances by walletId. The output follows
                        // the order of the local list, a local wallet that the server did not
                        // return is left out, and a walletId that the server returns twice adds
                        // that wallet twice.
                        List<ATokenWalletBean> wallets = new ArrayList<>();
                        List<HDAccount.MultiWalletModel> multiWalletModels = OntAccountDao.getInstance().listMultiWalletModels();
                        for (HDAccount.MultiWalletModel model : multiWalletModels) {

                            for (DepositWalletInfo info : data) {

                                if (model.getWalletId().equals(info.getWalletId())) {
                                    ATokenWalletBean tokenWalletBean = new ATokenWalletBean();
                                    tokenWalletBean.setWalletName(model.getWalletName());
                                    tokenWalletBean.setAmount(info.getBalance());
                                    tokenWalletBean.setWalletId(model.getWalletId());
                                    wallets.add(tokenWalletBean);
                                }
                            }
                        }
                        returnWalletList(wallets, handler);
                    }
                });
    }

    /**
     * 刷新登录状态
     */
    public void returnLoginStatus() {
        // Does nothing until login has stored a handler.
        if (returnLoginStatushandler == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            // Reports success without checking the session itself.
            jsonObject.put("status", "0");
            JSONObject dataObject = new JSONObject();
            dataObject.put("status", "success");
            jsonObject.put("data", dataObject);
            returnLoginStatushandler.complete(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param shareBean
     */
    private void doShare(AtokenShareBean shareBean) {
        // Only link sharing is handled; a bean that asks for a bitmap share does nothing here.
        if (!shareBean.isShareBitmap()) {
            ShareHelper.INSTANCE.shareLink(activity, shareBean.getUrl(), shareBean.getTitle(), R.mipmap.icon);
        }
    }


    private void switchType(SysTaskBody sysTaskBody) {
        // Gson maps a nested JSON object in this Object field to a map, so the cases below either
        // re-serialise data or use its toString before parsing it into a bean.
        Object data = sysTaskBody.getData();
        switch (sysTaskBody.getType()) {

            case "6":
                //进入提币
                if (data == null) return;
                ATCoinBean atCoinBean = new Gson().fromJson(data.toString(), ATCoinBean.class);
                Intent intent = new Intent(activity, AddrMoneyActivity.class);
                intent.putExtra("coin_bean", atCoinBean);
                ((RxAppCompatActivity) activity).startActivity(intent);
                break;
            case "9":
                //跳转到H5

                Logger.d(sysTaskBody.getData().toString());
                if (sysTaskBody.getData() == null || TextUtils.isEmpty(sysTaskBody.getData().toString()))
                    return;
                // toJson turns the map back into JSON text before it is parsed as SysTaskBodyData.
                String json = new Gson().toJson(sysTaskBody.getData());
                SysTaskBodyData body = new Gson().fromJson(json, SysTaskBodyData.class);

                // With both a hyperlink and a coin type, the link opens through DAppNavigator;
                // with a hyperlink alone, it opens in AtokenH5Activity; with no hyperlink, nothing
                // opens.
                if (!TextUtils.isEmpty(body.getHyperlink()) && !TextUtils.isEmpty(body.getCoinType())) {
                    DAppNavigator.open((RxAppCompatActivity) activity, body.getHyperlink(), body.getCoinType());
                } else if (!TextUtils.isEmpty(body.getHyperlink())) {
                    AtokenH5Activity.openActivity(activity, body.getHyperlink());
                }
                break;

            // A bare "18" payload is already handled by switchData, so this case is reached only
            // through a JSON body whose type is "18".
            case "18":
                ((RxAppCompatActivity) activity).startActivity(new Intent(activity, EscrowAccountActivity.class));
                break;
            case "11":
                if (data == null || TextUtils.isEmpty(data.toString())) return;
                String url = data.toString();
                // A value without "http" is treated as a path under the fixed front-end host, e.g.
                // "a/b.html" is appended to that host; any value that contains "http" anywhere is
                // used as it is.
                if (!url.toString().contains("http")) {
                    url = "https://frontend.walletservice.example/" + data.toString();
                }
                AtokenH5Activity.openActivity(activity, url.toString());
                break;
            case "16":
                //分享海报
                if (sysTaskBody.getData() == null || TextUtils.isEmpty(sysTaskBody.getData().toString()))
                    return;
                // Unlike case "9", this case parses data.toString() directly.
                SysTaskBodyData data1 = new Gson().fromJson(sysTaskBody.getData().toString(), SysTaskBodyData.class);
                Intent shareIntent = new Intent(activity, SignInShareActivity.class);
                shareIntent.putExtra("data", data1);
                ((RxAppCompatActivity) activity).startActivity(shareIntent);
                break;
        }
    }


    // 处理 H5 传来的简单页面编号，已处理返回 true
    protected boolean switchData(String jsonStr) {
        // Compares the whole raw payload, so "1" matches while JSON such as {"type":"1"} falls
        // through to the SysTaskBody path.
        switch (jsonStr) {
            case "1":
                ((RxAppCompatActivity) activity).startActivity(new Intent(activity, ASMainActivity.class));
                return true;
            case "2":
                ((RxAppCompatActivity) activity).startActivityForResult(new Intent(activity, AccountSettingActivity.class), REQUEST_CODE_MODIFY_USER_FROM_ATOKEN_H5);
                return true;
            case "3":
                String url = "https://frontend.walletservice.example/finance/index.html#/financeList?enterPath=H5Task";
                AtokenH5Activity.openActivity(activity, url);
                return true;
            case "4":
                // Opens the currency screen preset to coin "ATC" on chain "ETH".
                Intent intent = new Intent(activity, CurrencyActivity.class);
                EscrowAccountVolistEntity entity = new EscrowAccountVolistEntity();
                entity.setCoinType("ATC");
                entity.setDaddy("ETH");
                intent.putExtra("currency_type", entity);
                ((RxAppCompatActivity) activity).startActivity(intent);
                return true;
            case "5":
                ((RxAppCompatActivity) activity).startActivity(new Intent(activity, PrepareActivity.class));
                // The current page closes after PrepareActivity opens, unless the host is the main
                // activity, which stays in place.
                if (!(activity instanceof ASMainActivity)) {
                    ((RxAppCompatActivity) activity).finish();
                }
                return true;
            case "7":
                ManagerWalletDBHelper manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
                // A single-coin current wallet whose coin is not "atom" gets a toast instead. A
                // multi-coin wallet, or an atom wallet, opens AssetsActivity for the atom coin
                // entry. Both paths count as handled.
                if (manager.isCurrentWalletSingle() && !"atom".equalsIgnoreCase(manager.getCurrentWalletInfo().getCoin())) {
                    ToastUtils.showPlainToastRes(R.string.string_dot_h5_single_wallet_error);
                    return true;
                }
                Intent assetsIntent = new Intent(activity, AssetsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("atom"));
                assetsIntent.putExtra("to_assets", bundle);
                ((RxAppCompatActivity) activity).startActivity(assetsIntent);
                return true;
            case "13":
                // Closes the current page, unless the host is the main activity.
                if (!(activity instanceof ASMainActivity)) {
                    ((RxAppCompatActivity) activity).finish();
                }
                return true;

            case "18":
                ((RxAppCompatActivity) activity).startActivity(new Intent(activity, EscrowAccountActivity.class));
                return true;
            case "15":
                // Stores a true flag keyed by the cached user's mobile number; with no cached user
                // nothing is stored, yet the code still counts as handled.
                String userData = GEMApplication.Companion.getUserInfo();
                if (!TextUtils.isEmpty(userData)) {
                    UserInfoEntity userInfoEntity = new Gson().fromJson(userData, UserInfoEntity.class);
                    SpUtils.putBoolean(userInfoEntity.getMobile(), true);
                }

                return true;
            // Unknown codes return false, so execute falls back to parsing a SysTaskBody.
            default:
                return false;
        }

    }

    /**
     * Fetches invite info for the current session and stores it in inviteData; the user-info reply
     * is sent on success and on failure alike.
     */
    private void getInviteData(CompletionHandler<String> handler) {

        WalletApi walletApi = ApiClient.createService(WalletApi.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("jessionId", GEMApplication.Companion.getJessionId());

        walletApi.getInviteInfo(params.build()).compose(RxSchedulers.applySchedulers())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<InviteCenterEntity>() {
                    @Override
                    protected void onFailure(int code, String error, boolean isShowDialog) {
                        super.onFailure(code, error, false);
                        returnUserInfoData(handler);
                    }

                    @Override
                    protected void onSuccess(InviteCenterEntity data) {
                        inviteData = data;
                        returnUserInfoData(handler);
                    }
                });
    }

    /**
     * Fetches the profile, caches its JSON in the application and then replies. The request is
     * bound to the activity lifecycle, and when the body is null the handler is not completed.
     */
    private void getUserInfo(CompletionHandler<String> handler) {
        WalletApi walletApi = ApiClient.createService(WalletApi.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("jessionId", GEMApplication.Companion.getJessionId());

        walletApi.getUserInfo(params.build()).compose(RxSchedulers.applySchedulers())
                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe(new ApiObserver<UserInfoEntity>() {

                    @Override
                    protected void onSuccess(UserInfoEntity data) {

                        if (data != null) {
                            String userData = new Gson().toJson(data);
                            GEMApplication.Companion.setUserInfo(userData);
                            reutrnData(data, handler);
                        }
                    }
                });
    }

    private void returnUserInfoData(CompletionHandler<String> handler) {

        try {
            if (handler == null) return;
            String userJson = GEMApplication.Companion.getUserInfo();
            // Gson returns null when nothing is cached. With a session that leads to a server
            // fetch; without one, the reply is built from a null user.
            UserInfoEntity userInfoEntity = new Gson().fromJson(userJson, UserInfoEntity.class);
            if (userInfoEntity == null && !TextUtils.isEmpty(GEMApplication.Companion.getJessionId())) {
                getUserInfo(handler);
            } else {
                reutrnData(userInfoEntity, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reutrnData(UserInfoEntity userInfoEntity, CompletionHandler<String> handler) {

        try {
            JSONObject object = new JSONObject();
            object.put("status", "0");

            String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            JSONObject data = new JSONObject();
            String distinctId;
            // distinctId is the analytics SDK's anonymous id when logged out; otherwise it is the
            // mobile number, or the email when the mobile number is empty.
            if (TextUtils.isEmpty(GEMApplication.Companion.getJessionId())) {
                distinctId = SensorsDataAPI.sharedInstance().getAnonymousId();
            } else {
                distinctId = TextUtils.isEmpty(userInfoEntity.getMobile()) ? userInfoEntity.getEmail() : userInfoEntity.getMobile();
            }
            // Profile fields fall back to "" when the user or the field is missing. The avatar is
            // the image host path joined with headImg, or "" when there is no user.
            data.put("jid", GEMApplication.Companion.getJessionId())
                    .put("wid", currentWalletId)
                    .put("wn", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(currentWalletId))
                    .put("p", userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getMobile()) ? userInfoEntity.getMobile() : "")
                    .put("email", userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getEmail()) ? userInfoEntity.getEmail() : "")
                    .put("auth", GEMApplication.Companion.getAuth())
                    .put("l", GEMApplication.Companion.languageCode())
                    .put("i", userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getInviteCode()) ? userInfoEntity.getInviteCode() : "")
                    .put("c", CurrencyUtils.getCurrencyCode())
                    .put("coin_unit", CurrencyUtils.getCurrencySymbol())
                    .put("avatar", userInfoEntity == null ? "" : "http://app.walletservice.example//image/png/" + userInfoEntity.getHeadImg())
                    .put("nick_name", userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getNickName()) ? userInfoEntity.getNickName() : "")
                    .put("channel", CommonUtils.getUmengChannel(GEMApplication.Companion.getInstance()))
                    .put("version", DeviceInfoUtils.getAppVersionName(GEMApplication.Companion.getContext()))
                    .put("app_type", "android")
                    .put("appId", "AToken")
                    .put("distinctId", distinctId);

            object.put("data", data);

            handler.complete(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins wallet ids with commas and no trailing comma, e.g. wallets A, B and C give "A,B,C"; no
     * wallets give "".
     */
    private String getIds() {
        StringBuilder ids = new StringBuilder();
        List<HDAccount.MultiWalletModel> multiWalletModels = OntAccountDao.getInstance().listMultiWalletModels();
        if (multiWalletModels.isEmpty()) return "";
        for (int index = 0; index < multiWalletModels.size(); index++) {

            ids.append(multiWalletModels.get(index).getWalletId());
            if (index < multiWalletModels.size() - 1) {

                ids.append(",");
            }
        }
        return ids.toString();
    }


    private void returnWalletList(List<ATokenWalletBean> wallets, CompletionHandler<String> handler) {

        try {
            JSONObject object = new JSONObject();
            object.put("status", "0");
            // A null list is sent as JSON null and an empty list as []. The Gson text is reparsed
            // into a JSONArray so that it nests as an array rather than as a quoted string.
            object.put("data", wallets == null ? JSONObject.NULL : new JSONArray(new Gson().toJson(wallets)));
            handler.complete(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
