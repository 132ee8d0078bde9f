/*
 * Connects a dApp page in a WebView to the OntSdk wallet for account lookup, login signing and
 * contract invocation. Page messages arrive through the DappOntApi callbacks that initListener
 * registers; each callback shows a PIN dialog or answers at once. Invocations are pre-run through
 * SDKWrapper, and a confirmation dialog is shown when the result has Notify entries; the signed
 * hex is then broadcast by sendTransactionHex. Every reply is built by sendSuccessToWeb or
 * sendFailToWeb and dispatched into the page as a MessageEvent by sendMessageToWeb. The static
 * ontSdk is shared by all instances and is set by setUp, which the constructor runs off the main
 * thread.
 */
package wallet.gem.com.gem.dapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.github.LibApp;
import com.github.ontio.OntSdk;
import com.github.ontio.common.Address;
import com.github.ontio.common.Helper;
import com.github.ontio.core.transaction.Transaction;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.github.sdk.SdkManager;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmListener;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.PayOntDetailConfirmBean;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class DappOntUtils {

    /**
     * Activity used for the PIN and confirmation dialogs, for runOnUiThread, and as the fragment
     * host.
     */
    private RxAppCompatActivity context;
    /**
     * Static and shared by every instance; it stays null until setUp has run, so checkData falls
     * into its catch and returns false before then.
     */
    private static OntSdk ontSdk;
    /**
     * Written on an io thread by the constructor, so callbacks that run before setUp finishes read
     * null.
     */
    private String walletId;
    private DWebView webView;
    private DappOntApi api;
    /**
     * Name of the native object that linkBridge sends page postMessage calls to.
     */
    private static final String BRIDGE_NAME = "ontdapp";
    private static final String TAG = "DappOntUtils";
    /**
     * Code placed in the "error" field when the request JSON or its transaction does not pass the
     * checks.
     */
    public static final int PARAMS_ERROR = 80001;
    /**
     * Code placed in the "error" field for a missing wallet, an SDK failure or a closed dialog.
     */
    public static final int INTERNAL_ERROR = 80003;
    /**
     * Values compared against the request's "action" field; only INVOKE is checked against the
     * payer in checkData.
     */
    public static final String INVOKE = "invoke";
    public static final String INVOKE_PASSWORD_FREE = "invokePasswordFree";
    /**
     * Compared with ContractAddress in Notify entries; showChooseDialog uses the same literal
     * values inline.
     */
    public static final String ONG_CONTRACT = "0200000000000000000000000000000000000000";
    public static final String ONT_CONTRACT = "0100000000000000000000000000000000000000";
    /**
     * Divisor that turns a raw ONG amount into ONG with nine decimals, e.g. 1500000000 becomes
     * 1.500000000.
     */
    public final static long ONG_TRAN = 1000000000;
    /**
     * "params" strings of password-free invocations that have already been broadcast; a later
     * invokePasswordFree request with an identical string skips the dialog for as long as this
     * instance lives.
     */
    private ArrayList<String> messages = new ArrayList<>();
    /**
     * Holds the "params" text of the most recent invoke request, or "" when it had none.
     */
    private String tempMessage = "";

    public String getMessage() {
        return tempMessage;
    }

    /**
     * Reads the request's "params" member as text; it returns null when the JSON parses to null or
     * the member is absent.
     */
    private static String invokeKey(String params) {
        JSONObject order = JSON.parseObject(params);
        return order == null ? null : order.getString("params");
    }


    /**
     * Registers the page callbacks at once, while wallet lookup and SDK setup run on an io thread;
     * setup errors are dropped by setUp and by the empty observer.
     */
    public DappOntUtils(final RxAppCompatActivity context, DWebView webView, DappOntApi api) {
        this.context = context;
        this.webView = webView;
        this.api = api;

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Reads the wallet that is current at construction time; a later wallet switch
                // needs a new instance.
                walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
                setUp(walletId);
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {
            }
        });

        // Runs before setUp completes, so the first page calls can see a null walletId or ontSdk.
        initListener();
    }



    /**
     * Posts to the view's own thread, so any thread may call this; a null webView makes it do
     * nothing.
     */
    public void evaluateJavascriptWithFallback(final String script) {
        if (webView == null) return;
        // evaluateJavascript exists from API 19; older systems run the script as a URL-encoded
        // javascript: URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {// 4.4及以上，使用evaluateJavascript()
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        } else {// 如果小于4.4，使用loadUrl()
            try {
                String uri = "javascript:" + URLEncoder.encode(script, "UTF-8");
                webView.loadUrl(uri);
                // Reports the same URL load to the SensorsData analytics helper.
                SensorsDataAutoTrackHelper.loadUrl2(webView, uri);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Saves the page's postMessage as originalPostMessage and replaces it, so every page
     * postMessage call reaches the native ontdapp object instead of the window.
     */
    public void linkBridge() {
        evaluateJavascriptWithFallback("window.originalPostMessage = window.postMessage;"
                + "window.postMessage = function(data) {"
                + BRIDGE_NAME + ".postMessage(data);}");
    }






    /**
     * Nothing is sent back when auth is false. Otherwise SDKWrapper signs params.message and the
     * result string is parsed into the reply's result object; an SDK failure shows a toast and
     * replies with PARAMS_ERROR.
     */
    public void handleLogin(String params, boolean auth, String browser) {
        if (!auth) {
            return;
        }
        // A request without a "params" object throws on the last argument below, before the SDK
        // call is made.
        final JSONObject order = JSON.parseObject(params);
        SDKWrapper.getGameLogin(new SDKCallback() {
            @Override
            public void onSDKSuccess(String tag, Object result) {
                sendSuccessToWeb(order.getString("action"), order.getString("version"), order.getString("id"), JSON.parseObject((String) result));
            }

            @Override
            public void onSDKFail(String tag, String errorMessage) {
                ToastUtils.postToastMessage(errorMessage);
                sendFailToWeb(order.getString("action"), PARAMS_ERROR, order.getString("version"), order.getString("id"), errorMessage);
            }
        }, "DappOntUtils", browser
        , order.getJSONObject("params").getString("message"));
    }

    /**
     * Any exception from building the invocation is only printed, so in that case the page gets no
     * reply.
     */
    public void handleInvoke(String params, boolean auth, String browser) {
        if (!auth) {
            return;
        }
        try {
            handleInvokeTransaction(params, browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when OntSdk can build transactions from the request and, for INVOKE, the first
     * transaction has an empty payer or a payer equal to this wallet's ONT address; every
     * exception gives false.
     */
    private boolean checkData(String params, String action) {
        try {
            Transaction[] transactions = ontSdk.makeTransactionByJson(params);
            if (transactions == null) {
                return false;
            }
            // Only the first transaction is examined, even when the JSON builds several.
            Transaction transaction = transactions[0];
            if (!TextUtils.equals(action, INVOKE)) {// 不是invoke继续
                return true;
            }
            // A payer equal to a default Address counts as unset and is accepted without comparing
            // addresses.
            if (transaction.payer.equals(new Address())) {
                return true;
            }
            String ontAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinAddrByWalletId(CoinTypeUtils.ONT.name(), "", walletId);
            return TextUtils.equals(transaction.payer.toBase58(), ontAddress);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds thousands grouping and keeps up to nine fraction digits without trailing zeros, e.g.
     * "1234.500000000" becomes "1,234.5" in the default locale; null or "" is returned unchanged.
     */
    private static String formatMoneyFee(String fee) {
        DecimalFormat df;
        if (!TextUtils.isEmpty(fee)) {
            BigDecimal inputFee = new BigDecimal(fee);
            df = new DecimalFormat("###,###,###,###.#########");
            return df.format(inputFee);
        }
        return fee;
    }

    /**
     * Divides a raw integer amount by ONG_TRAN at scale 9 with rounding mode 4 (half up), e.g.
     * "10000000" gives "0.010000000"; empty input gives "".
     */
    private static String formatONG(String token) {
        String tokenString;
        if (!TextUtils.isEmpty(token)) {
            BigDecimal decimal1 = new BigDecimal(token);
            BigDecimal decimal2 =
                    new BigDecimal(ONG_TRAN);
            BigDecimal result = decimal1.divide(decimal2, 9, 4);
            tokenString = result.toString();
        } else {
            tokenString = "";
        }
        return tokenString;
    }

    /**
     * Pre-runs the invocation for this wallet's ONT address through SDKWrapper. Element 0 of the
     * result is read as the run result JSON (Notify and Gas) and element 1 as the signed
     * transaction hex.
     */
    private void handleInvokeTransaction(String params, String browser){
        final JSONObject order = JSON.parseObject(params);
        final String action = order.getString("action");
        // getString returns the "params" object as JSON text; that text is the key checked against
        // messages.
        final String invokeKey = order.getString("params");
        tempMessage = invokeKey == null ? "" : invokeKey;
        String ontAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinAddrByWalletId(CoinTypeUtils.ONT.name(), "", walletId);
        // Without an ONT address for this wallet there is nothing to sign with, so the page gets
        // INTERNAL_ERROR at once.
        if (TextUtils.isEmpty(ontAddress)) {// 钱包地址为空
            sendFailToWeb(action, INTERNAL_ERROR, order.getString("version"), order.getString("id"), "no wallet");
            return;
        }
        SDKWrapper.getSendAddress(new SDKCallback() {
            @Override
            public void onSDKSuccess(String tag, Object result) {
                try {
                    // A null or empty result list sends nothing to the page.
                    ArrayList<String> hashRespon = (ArrayList<String>) result;
                    if(hashRespon!=null && hashRespon.size()>0){
                        JSONObject hashObj = JSON.parseObject(hashRespon.get(0));
                        // Unparseable run output is reported as INTERNAL_ERROR on the UI thread,
                        // because this callback may run off it.
                        if (hashObj == null) {
                            // sdk tx hex error
                            context.runOnUiThread(()->sendFailToWeb(order.getString("action"), INTERNAL_ERROR, order.getString("version"), order.getString("id"), "fail"));
                            return;
                        }
                        JSONArray hash = hashObj.getJSONArray("Notify");
                        if (hash != null && hash.size() > 0) {
                            // A non-empty Notify list needs the user's confirmation unless this is
                            // a password-free invocation whose params text was already sent.
                            if (action.equals(INVOKE_PASSWORD_FREE) && invokeKey != null && messages.contains(invokeKey)) {
                                // invoke free
                                sendTransaction(hashRespon.get(1), params);
                            } else {
                                showChooseDialog(hashRespon.get(0), hashRespon.get(1), params);
                            }
                        } else {
                            // A run without Notify entries is broadcast directly, without a
                            // dialog.
                            sendTransaction(hashRespon.get(1), params);
                        }
                    }
                }catch (Exception e){
                    // Any parse or cast failure, such as a list with only one element, becomes
                    // INTERNAL_ERROR; errors while replying are ignored.
                    try{
                        context.runOnUiThread(()->sendFailToWeb(order.getString("action"), INTERNAL_ERROR, order.getString("version"), order.getString("id"), "fail"));
                    }catch (Exception be){

                    }

                }
            }

            @Override
            public void onSDKFail(String tag, String errorMessage) {
                // The SDK failure text is shown as a toast and also returned as the reply result.
                ToastUtils.postToastMessage(errorMessage);
                sendFailToWeb(action, INTERNAL_ERROR, order.getString("version"), order.getString("id"), errorMessage);
            }
        }, "DappOntUtils", params, browser, ontAddress);
    }

    /**
     * Broadcasts the hex and passes the resulting hash to setHash, together with the original
     * request JSON used for the reply.
     */
    public void sendTransaction(String hex, String params) {
        sendTransactionHex(new SDKCallback() {
            @Override
            public void onSDKSuccess(String tag, Object result) {
                setHash((String) result, params);
            }

            @Override
            public void onSDKFail(String tag, String errorMessage) {
                // On a failed broadcast only a toast is shown; nothing is sent to the page here.
                ToastUtils.postToastMessage(" Fail : " + errorMessage);
            }
        }, "DappOntUtils", hex);
    }

    /**
     * Sends the transaction hash to the page as a success reply for the request in params. A null
     * hash only shows "Fail"; empty params return silently.
     */
    public void setHash(String hash, String params) {
        if (hash != null) {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                org.json.JSONObject message = new org.json.JSONObject(params);
                String action = message.getString("action");
                sendSuccessToWeb(action, message.getString("version"), message.getString("id"), hash);

                // Only a successful invokePasswordFree stores its key, and a key is stored once
                // even if it succeeds again.
                switch (action) {
                    case INVOKE_PASSWORD_FREE:
                        String invokeKey = invokeKey(params);
                        if (invokeKey != null && !messages.contains(invokeKey)) {
                            messages.add(invokeKey);
                        }
                        break;
                    default:
                }
                ToastUtils.postToastMessage("Success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.postToastMessage("Fail");
        }
    }

    /**
     * Deserializes the hex, broadcasts it over the SDK's default connection on an io thread, and
     * calls back on the main thread with the transaction hash or an error message.
     */
    public static void sendTransactionHex(SDKCallback callback, String tag, String hex) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Transaction tx = Transaction.deserializeFrom(Helper.hexToBytes(hex));
                if (OntSdk.getInstance().getConnect().sendRawTransaction(tx)) {
                    e.onNext(tx.hash().toString());
                    e.onComplete();
                } else {
                    // A rejected broadcast raises an error with an empty message, which reaches
                    // the callback as "".
                    e.onError(new Throwable(""));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        callback.onSDKSuccess(tag, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null exception message is passed on as "", so callbacks never receive
                        // null.
                        if (e.getMessage() == null) {
                            callback.onSDKFail(tag, "");
                        } else {
                            callback.onSDKFail(tag, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 初始化SDK函数
    public static void setUp(String walletId) {
        // Points the SDK at the node from getDefaultNet and opens the wallet stored in the
        // SharedPreferences file named after walletId. Any exception is dropped, leaving whatever
        // state was set up to that point.
        try {
            ontSdk = OntSdk.getInstance();//sdk初始化
            ontSdk.setRestful(getDefaultNet());
            ontSdk.setDefaultConnect(ontSdk.getRestful());
            SharedPreferences sharedPreferences = LibApp.instance.getAppContext().getSharedPreferences(walletId, Context.MODE_PRIVATE);
            SdkManager.getInstance().openWallet(sharedPreferences);

            ArrayList<ONTAccount> accounts = new ArrayList<>();
            // Replaces the wallet's account list with the single stored ONT account of this
            // wallet.
            accounts.add(OntAccountDao.getInstance().getOntAccount(walletId));
            SdkManager.getInstance().getWalletManager().getWallet().setAccounts(accounts);
            // SDKWrapper works from the SDK instance set up here, so it must run after the
            // connection and wallet are set.
            SDKWrapper.init(ontSdk);
        } catch (Exception e) {
        }
    }

    /**
     * params is the run result JSON, hex the signed transaction, and message the original request.
     * The dialog is built even if reading fails, with whatever fields were filled before the
     * exception.
     */
    private void showChooseDialog(String params, String hex, String message) {

        PayOntDetailConfirmBean data = new PayOntDetailConfirmBean();
        StringBuilder transfer = new StringBuilder();
        try {
            JSONObject hashObj = JSON.parseObject(params);
            JSONArray hash = hashObj.getJSONArray("Notify");
            if (hash != null && hash.size() > 0) {
                // Only transfers whose States have more than three items, start with "transfer"
                // and come from the default account are summed into the amount text; setContract
                // keeps the last entry's address.
                for (int i = 0; i < hash.size(); i++) {
                    String contract = hash.getJSONObject(i).getString("ContractAddress");
                    data.setContract(contract);
                    if (TextUtils.equals(contract, "0100000000000000000000000000000000000000")) {
                        // ont
                        JSONArray trans = hash.getJSONObject(i).getJSONArray("States");
                        if (trans != null && trans.size() > 3) {
                            if (TextUtils.equals(trans.getString(0), "transfer") && TextUtils.equals(trans.getString(1), SdkManager.getInstance().getWalletManager().getWallet().getDefaultAccountAddress())) {
                                // ONT amounts are shown as raw integers; ONG amounts go through
                                // formatONG. For example ONT 5 and ONG 1500000000 give "5 ONT +
                                // 1.500000000 ONG".
                                transfer.append(transfer.length() > 0 ? " + " : "").append(String.format("%s ONT", trans.getLong(3)));
                            }
                        }
                    } else if (TextUtils.equals(contract, "0200000000000000000000000000000000000000")) {
                        // ong
                        JSONArray trans = hash.getJSONObject(i).getJSONArray("States");
                        if (trans != null && trans.size() > 3) {
                            if (TextUtils.equals(trans.getString(0), "transfer") && TextUtils.equals(trans.getString(1), SdkManager.getInstance().getWalletManager().getWallet().getDefaultAccountAddress())) {
                                transfer.append(transfer.length() > 0 ? " + " : "").append(String.format("%s ONG", formatONG(trans.getLong(3) + "")));
                            }
                        }
                    }
                }
            }
            // The request id is shown as the operation.
            JSONObject order = JSON.parseObject(message);
            data.setOperation(order.getString("id"));
            Transaction tx = Transaction.deserializeFrom(Helper.hexToBytes(hex));
            long fee;
            // The fee uses Gas from the run result when it is non-zero, otherwise the
            // transaction's gasLimit. For example Gas 20000 at gasPrice 500 gives 10000000, shown
            // as "0.01 ONG".
            if (hashObj.getLong("Gas") != 0) {
                fee = hashObj.getLong("Gas") * tx.gasPrice;
            } else {
                fee = tx.gasLimit * tx.gasPrice;
            }
            data.setAmount(transfer.toString());
            data.setFee(String.format("%s ONG", formatMoneyFee(formatONG(fee + ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PayConfirmFragment payConfirmFragment = new PayConfirmFragment();

        payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(data)), R.string.string_exchange_detail);
        // The listeners are attached after show; closing sends INTERNAL_ERROR and a granted
        // permission broadcasts the hex.
        payConfirmFragment.showAllowingStateLoss(context);
        payConfirmFragment.setPayConfirmListener(new PayConfirmListener() {
            @Override
            public void closeDialog() {
                JSONObject order = JSON.parseObject(message);
                sendFailToWeb(order.getString("action"), INTERNAL_ERROR, order.getString("version"), order.getString("id"), "fail");
            }

            @Override
            public void nextConfirmPage() {
                payConfirmFragment.nextPage();
            }
        });
        payConfirmFragment.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String result) {
                sendTransaction(hex, message);
            }

            @Override
            public void onPermissionFailed() {

            }
        });
    }
    /**
     * Replies with error 0: the map is turned into JSON by Gson, URI-encoded, then Base64-encoded
     * without line breaks, so the page must decode Base64 and then URI-decode to get the JSON
     * back.
     */
    public void sendSuccessToWeb(String action, String version, String id, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);//api method
        map.put("error", 0);//error code
        map.put("version", version);//version
        map.put("id", id);//id
        map.put("desc", "SUCCESS");//msg
        map.put("result", result);//result
        Log.i("haha", "sendSuccessToWeb: " + new Gson().toJson(map));
        // The "haha" log line above prints the full reply before it is encoded.
        sendMessageToWeb(Base64.encodeToString(Uri.encode(new Gson().toJson(map)).getBytes(), Base64.NO_WRAP));
    }

    /**
     * Uses the same envelope and encoding as sendSuccessToWeb, but with the given error code; the
     * error text travels in "result".
     */
    public void sendFailToWeb(String action, int error, String version, String id, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("error", error);
        map.put("version", version);
        map.put("id", id);
        map.put("desc", "SUCCESS");
        map.put("result", result);
        sendMessageToWeb(Base64.encodeToString(Uri.encode(new Gson().toJson(map)).getBytes(), Base64.NO_WRAP));

    }

    // 向web发的数据格式
    public void sendMessageToWeb(String base64Msg){
        // Wraps the Base64 text as {"data": ...}, which is used as the MessageEvent init, so the
        // page receives it as event.data.
        org.json.JSONObject msg = new org.json.JSONObject();
        try {
            msg.put("data", base64Msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The MessageEvent constructor is tried first, with initMessageEvent as the fallback; the
        // event is dispatched on document, not window, so listeners on window do not receive it.
        String script = "(function () {"
                + "var event;"
                + "var data = "
                + msg.toString()
                + ";"
                +
                "try {"
                + "event = new MessageEvent('message', data);"
                + "} catch (e) {"
                + "event = document.createEvent('MessageEvent');"
                + "event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);"
                + "}"
                + "document.dispatchEvent(event);"
                + "})();";
        evaluateJavascriptWithFallback(script);
    }

    /**
     * Registers one handler for each page action on api; each handler ignores null or empty
     * params.
     */
    private void initListener() {
        api.setHandleLogin(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }

                try {
                    // Login goes through a PIN dialog; OntSignPwdListener receives this instance
                    // and the raw params, and any error while showing the dialog is ignored.
                    DialogHelper.SingletonHolder.getInstance().showPinDialog(context, new OntSignPwdListener(DappOntUtils.this, params));
                } catch (Exception e) {
                }


            }
        });

        api.setHandleInvoke(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                Logger.d(params);

                // The request is validated before asking for the PIN; invalid data replies
                // PARAMS_ERROR without a dialog.
                if (checkData(params, INVOKE)) {
                    DialogHelper.SingletonHolder.getInstance().showPinDialog(context, new OntTransferPwdListener(DappOntUtils.this,params));
                } else {
                    try {
                        org.json.JSONObject message = new org.json.JSONObject(params);
                        // If the params are not JSON with action, version and id, no reply can be
                        // built and the error is only printed.
                        sendFailToWeb(message.getString("action"), PARAMS_ERROR, message.getString("version"), message.getString("id"), "params error");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        api.setHandleGetAccount(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                try {
                    // Replies with this wallet's stored ONT address, with no PIN and no dialog;
                    // failures produce no reply.
                    String ontAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinAddrByWalletId(CoinTypeUtils.ONT.name(),"", walletId);
                    org.json.JSONObject message = new org.json.JSONObject(params);

                    String action = message.getString("action");
                    String version = message.getString("version");
                    String id = message.getString("id");

                    Logger.e("jy ont, HandleGetAccount");
                    // The reply is posted to the UI thread because the callback thread is not
                    // known here.
                    context.runOnUiThread(() -> sendSuccessToWeb(action, version, id, ontAddress));

                } catch (Exception e) {
                }
            }
        });


        // These handlers return on empty params and otherwise send no reply.
        api.setHandleGetIdentity(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
            }
        });


        api.setDecryptMessage(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
            }
        });

        // Reads params.subaction; none of the listed cases sends a reply, and a parse failure is
        // only printed.
        api.setAuthentication(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }

                try {
                    org.json.JSONObject data = new org.json.JSONObject(params);
                    data = data.getJSONObject("params");
                    String subaction = data.getString("subaction");

                    // A null subaction would throw from switch, and that NullPointerException is
                    // not caught by the JSONException handler.
                    switch (subaction) {
                        case "getIdentity":
                            break;
                        case "submit":
                            break;
                        case "faceRecognition":
                            break;
                        case "getRegistryOntidTx":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Same pattern as setAuthentication: subaction is read from params, and no case sends a
        // reply.
        api.setAuthorization(new DWebView.IWebViewCallback() {
            @Override
            public void run(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }

                try {
                    org.json.JSONObject data = new org.json.JSONObject(params);
                    data = data.getJSONObject("params");
                    String subaction = data.getString("subaction");

                    switch (subaction) {
                        case "requestAuthorization":
                            break;
                        case "getAuthorizationInfo":
                            break;
                        case "exportOntid":
                            break;
                        case "deleteOntid":
                            break;
                        case "decryptClaim":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The node address comes from AppConfig; setUp uses it for the RESTful connection.
     */
    public static String getDefaultNet() {
        return AppConfig.getOntNode();
    }
}
