/*
 * Creates a BTC wallet and registers its first address with the server, reporting the outcome
 * through WalletCallback. The wallet comes either from a new random seed or from a mnemonic word
 * list. Each import runs wallet creation as an observable and shows progress when it starts. A
 * usable result then yields a one-entry address list plus binding parameters built from
 * preferences, application session values and an optional geetest result. submitBinding posts
 * these. A verify response makes solvePowAndSubmit compute a proof of work off the main thread,
 * add its fields to the same params and post again. Failure, or an empty success body, deletes the
 * stored wallet and its addresses.
 */
package wallet.gem.com.gem.ln.utils;

import com.orhanobut.logger.Logger;
import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicHelper;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList;
import com.quarefen.hdaccount.database.dao.WalletDao;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.home.bean.VerifyResultBean;
import wallet.gem.com.gem.lnwallet.bean.WalletCreateResult;
import wallet.gem.com.gem.lnwallet.callback.WalletCallback;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.controller.AuthController;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.pow.PowClientManager;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DeviceInfoUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.verify.geetest.GeetestParser;
import wallet.gem.com.gem.wallet.bean.GeetestResulutEntity;

/**
 * 闪电网络钱包的创建与导入
 */
public class LnWalletUtils {

    /**
     * 根据钱包信息，构造地址
     *
     * @param result      钱包信息
     * @param isNewWallet true 时地址类型为 5，否则为 17
     * @return 地址列表
     */
    private static List<JSONObject> buildAddrParams(WalletCreateResult result, boolean isNewWallet) {
        // Holds at most one entry: the wallet's address at index 0 with change 0. If a
        // JSONException occurs, the list comes back empty.
        List<JSONObject> addrParams = new ArrayList<>();
        try {
            JSONObject params = new JSONObject();
            params.put("coin_type", CoinTypeUtils.BTC.name());
            // importWallet passes true and gets type "5". importWalletFromWords passes false and
            // gets type "17".
            params.put("addr_type", isNewWallet ? "5" : "17");
            params.put("addr", result.getAddress());
            params.put("index", 0);
            params.put("change", 0);
            addrParams.add(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addrParams;
    }

    /**
     * Ignores any user-supplied words and builds the wallet from a new random seed, then binds its
     * address with type 5.
     */
    public static void importWallet(final RxAppCompatActivity activity, String password, String sName, final String geetestResult, final WalletCallback walletCallback) {
        createWalletObservable(sName, password)
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(new Subscriber<WalletCreateResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The two type checks are independent here, unlike the else-if used in
                        // submitBinding and failBinding.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).showProgress("", "", false);
                        }
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).showProgress("", "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).dismissProgress();
                        }

                        // Any exception during creation ends here with a generic server-error
                        // toast, and the callback is not invoked. This includes checked exceptions
                        // wrapped by Exceptions.propagate.
                        ToastUtils.showErrorToastRes(R.string.server_error);
                    }

                    @Override
                    public void onNext(WalletCreateResult result) {
                        // A null result, or one without a wallet or address, only hides progress
                        // and never reaches walletCallback. For a null result, doOnNext has
                        // already shown the create-failed toast.
                        if (result == null ||
                                result.getWallet() == null ||
                                TextUtils.isEmpty(result.getAddress())) {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).dismissProgress();
                            }
                            if (activity instanceof ATokenActivity) {
                                ((ATokenActivity) activity).dismissProgress();
                            }

                            return;
                        }

                        try {
                            // Exceptions thrown synchronously while building or starting the
                            // request are only printed. Later outcomes arrive through the
                            // submitBinding observer.
                            bindWithAddrList(activity, buildAddrParams(result, true), geetestResult, result, walletCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same flow as importWallet, but the seed is derived from the given mnemonic words and the
     * address is sent with type 17.
     */
    public static void importWalletFromWords(final RxAppCompatActivity activity, List<String> wordList, String password, String sName, final String geetestResult, final WalletCallback walletCallback) {
        createWalletFromWordsObservable(wordList, sName, password)
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(new Subscriber<WalletCreateResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).showProgress("", "", false);
                        }
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).showProgress("", "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).dismissProgress();
                        }

                        ToastUtils.showErrorToastRes(R.string.server_error);
                    }

                    @Override
                    public void onNext(WalletCreateResult result) {
                        if (result == null ||
                                result.getWallet() == null ||
                                TextUtils.isEmpty(result.getAddress())) {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).dismissProgress();
                            }
                            if (activity instanceof ATokenActivity) {
                                ((ATokenActivity) activity).dismissProgress();
                            }

                            return;
                        }

                        try {
                            // false selects address type 17 for word-list imports.
                            List<JSONObject> addrParams = buildAddrParams(result, false);
                            bindWithAddrList(activity, addrParams, geetestResult, result, walletCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private static Observable<WalletCreateResult> createWalletObservable(final String sName, final String password) {
        // createRandomWallet catches its own exceptions and returns null. The propagate branch
        // therefore rarely fires, and a null result travels on to doOnNext and then onNext.
        return Observable.just(sName)
                .map(new Func1<String, WalletCreateResult>() {
                    @Override
                    public WalletCreateResult call(String sName) {
                        WalletCreateResult result = null;
                        try {
                            result = createRandomWallet(sName, password);
                        } catch (Exception e) {
                            throw Exceptions.propagate(e);
                        }
                        return result;
                    }
                })
                .doOnNext(new Action1<WalletCreateResult>() {
                    @Override
                    public void call(WalletCreateResult walletEntity) {
                        if (walletEntity == null) {
                            ToastUtils.showErrorToastRes(R.string.string_create_failed);
                        }
                    }
                })
                .map(new Func1<WalletCreateResult, WalletCreateResult>() {
                    @Override
                    public WalletCreateResult call(WalletCreateResult walletCreateResult) {

                        return walletCreateResult;
                    }
                });
    }

    /**
     * The word list's language picks the mnemonic word list in the shared HD config and is saved
     * as sp_english_import. The constructor below reads that flag straight back, so it always
     * matches what was just stored. Example: a list with any Chinese word stores false and selects
     * ZhCN.
     */
    private static WalletCreateResult createWalletFromWords(List<String> wordList, String sName, String password) {


        WalletCreateResult result = null;
        try {
            if (CommonUtils.isAllNonChinese(wordList)) {
                SpUtils.putBoolean("sp_english_import", true);
                GEMApplication.Companion.getHdConfig().setMnemonicWordList(MnemonicWordList.English);
            } else {
                SpUtils.putBoolean("sp_english_import", false);
                GEMApplication.Companion.getHdConfig().setMnemonicWordList(MnemonicWordList.ZhCN);
            }

            // Any exception from here on is printed and yields null. doOnNext turns that into a
            // create-failed toast, and onNext then only hides progress.
            byte[] seedBytes = MnemonicHelper.getInstance().toSeed(wordList);

            // The fifth argument is false here and true in createRandomWallet. The last argument
            // reflects the language just stored.
            result = new WalletCreateResult(MnemonicHelper.getInstance(),
                    password,
                    sName,
                    seedBytes,
                    false,
                    SpUtils.getBoolean("sp_english_import", true));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static Observable<WalletCreateResult> createWalletFromWordsObservable(final List<String> list, final String sName, final String password) {
        return Observable.just(sName)
                .map(new Func1<String, WalletCreateResult>() {
                    @Override
                    public WalletCreateResult call(String sName) {
                        WalletCreateResult result = null;
                        try {
                            result = createWalletFromWords(list, sName, password);
                        } catch (Exception e) {
                            throw Exceptions.propagate(e);
                        }
                        return result;
                    }
                })
                .doOnNext(new Action1<WalletCreateResult>() {
                    @Override
                    public void call(WalletCreateResult walletEntity) {
                        if (walletEntity == null) {
                            ToastUtils.showErrorToastRes(R.string.string_create_failed);
                        }
                    }
                })
                .map(new Func1<WalletCreateResult, WalletCreateResult>() {
                    @Override
                    public WalletCreateResult call(WalletCreateResult createResult) {

                        return createResult;
                    }
                });
    }

    private static WalletCreateResult createRandomWallet(String sName, String password) {
        WalletCreateResult result = null;
        try {

            // The language flag is read here without being set. It therefore carries over from the
            // last word-list import, defaulting to true when none has stored it.
            byte[] seedBytes = HdUtils.getRandomSeed();

            result = new WalletCreateResult(MnemonicHelper.getInstance(),
                    password,
                    sName,
                    seedBytes,
                    true,
                    SpUtils.getBoolean("sp_english_import", true));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    private static JsonParams buildBindingParams(List<JSONObject> addrParams, final String geetestResult, WalletCreateResult result) {
        // Everything added here stays in this object, which submitBinding reuses if the server
        // asks for proof of work. Those fields are therefore sent again together with the PoW
        // fields.
        JsonParams params = JsonParams.getInstance();
        try {
            String toBeBindingWalletId = SpUtils.getString("sp_tobe_binding_wallet_id", "");
            String bindingDeviceId = SpUtils.getString("sp_wallet_binding_device_id", "");

            // sign is the hex encoding of HashUtils.digest applied to the wallet id followed by a
            // fixed suffix, so it depends only on the wallet id.
            params.addParam("v", "1")
                    .addParam("wallet_id", result.getWallet().getWalletId())
                    .addParam("sign",
                            HexUtils.encode(HashUtils.digest(result.getWallet().getWalletId() + "SIGN_SALT_PLACEHOLDER")))
                    .addParamJ("addr_list", addrParams)
                    .addParam("device_id", DeviceInfoUtils.getDeviceId(GEMApplication.Companion.getInstance()))
                    .addParam("appId", GEMApplication.Companion.getAppId())
                    .addParam("single", true) //关联单币种地址
                    .addParam("coinType", CoinTypeUtils.BTC.name());

            // The three geetest fields are sent only when the result is non-empty and
            // GeetestParser returns an entity. Otherwise the request goes without them.
            if (!TextUtils.isEmpty(geetestResult)) {
                final GeetestResulutEntity geetestResulutEntity = GeetestParser.parse(geetestResult);
                if (geetestResulutEntity != null) {
                    params.addParam("geetest_challenge", geetestResulutEntity.getGeetest_challenge())
                            .addParam("geetest_validate", geetestResulutEntity.getGeetest_validate())
                            .addParam("geetest_seccode", geetestResulutEntity.getGeetest_seccode());
                }
            }

            // Session id, mobile and email are each added only when their stored value is
            // non-empty.
            String jessionId = GEMApplication.Companion.getJessionId();
            if (!TextUtils.isEmpty(jessionId)) {
                params.addParam("jessionId", jessionId);
            }

            String mobile = SpUtils.getString("center_account_mobile");
            if (!TextUtils.isEmpty(mobile)) {
                params.addParam("mobile", mobile);
            }

            String email = SpUtils.getString("center_account_email");
            if (!TextUtils.isEmpty(email)) {
                params.addParam("email", email);
            }

            // All four earlier-binding fields are sent only when both a pending wallet id and a
            // binding device id are stored; if either is missing, none is sent. accessSign carries
            // the stored device id, and originalData carries the pending wallet id.
            if (!TextUtils.isEmpty(toBeBindingWalletId)
                    && !TextUtils.isEmpty(bindingDeviceId)) {
                //存在待绑定钱包时，附带之前保存的绑定信息
                params.addParam("accessSign", bindingDeviceId);
                params.addParam("originalData", toBeBindingWalletId);
                params.addParam("accessKey", SpUtils.getString("sp_tobe_binding_public_key", ""));
                params.addParam("originalCoinType", SpUtils.getString("sp_tobe_binding_single_coin_type", ""));
            }
        } catch (Exception e) {
            // An exception stops further fields from being added, and the params go out with
            // whatever was added before it.
            Logger.d(e.getMessage());
        }
        return params;
    }

    private static void bindWithAddrList(final RxAppCompatActivity activity, List<JSONObject> addrParams, final String geetestResult, WalletCreateResult result, WalletCallback walletCallback) {
        JsonParams params = buildBindingParams(addrParams, geetestResult, result);
        submitBinding(activity, params, result, walletCallback);
    }

    private static void submitBinding(final RxAppCompatActivity activity, final JsonParams params, final WalletCreateResult result, final WalletCallback walletCallback) {
        // The body is built from the params as they are now. The same params object goes to
        // solvePowAndSubmit on a verify response.
        RequestBody body = params.buildJWithoutClear();
        params.getJsonStr();
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed. After that none of
        // the handlers below run, and walletCallback gets no result.
        ApiClient.create(WalletApi.class).postLightningNewAddress(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<VerifyBean>() {
                    @Override
                    protected void onSuccess(VerifyBean bean) {
                        // An empty body is rolled back like failBinding. The stored wallet and
                        // addresses are removed, false is reported and result is cleared, but
                        // progress is not dismissed here.
                        if (bean == null) {
                            WalletDao.removeWallet(result.getWallet().getWalletId());
                            WalletDao.removeAddresses(result.getWallet().getWalletId());
                            walletCallback.onResult(false, null);
                            result.clear();
                            return;
                        }

                        // The device binding is attempted only while no binding device id is
                        // stored, using the wallet's seed and id.
                        if (result != null && !isDeviceBound()) {
                            HdUtils.doWalletBindingDeviceIdLightningWallet(result.getSeed(), result.getWallet().getWalletId());
                        }

                        // Token binding through both AuthController's session manager and
                        // LnWalletBinder happens only while the application holds no lightning
                        // token. LnWalletBinder then retries every five seconds on failure while
                        // the app is in the foreground.
                        if (TextUtils.isEmpty(GEMApplication.Companion.getLnToken()) && result != null && result.getWallet() != null && !TextUtils.isEmpty(result.getWallet().getWalletId())) {
                            AuthController.LoginSessionManager.getInstance().bindWallet(activity, result.getWallet().getWalletId(), null);
                            LnWalletBinder.SingletonHolder.getInstance().bindWallet(activity, result.getWallet().getWalletId(), null);
                        }

                        // The escrow address from the response is stored only when non-empty and
                        // keyed by this wallet id.
                        if (!TextUtils.isEmpty(bean.getEscrowAddr()) && result != null && result.getWallet() != null) {
                            //存储托管地址
                            WalletDao.saveEscrowAddr(bean.getEscrowAddr(), result.getWallet().getWalletId());
                        }

                        AtokenWalletAssetsStore.INSTANCE.refresh();
                        // Here ATokenActivity takes precedence through else-if, so progress is
                        // dismissed once.
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).dismissProgress();
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }

                        walletCallback.onResult(true, result);
                    }

                    @Override
                    protected void onVerify(VerifyBean bean) {
                        if (bean != null) {
                            solvePowAndSubmit(activity, params, bean, result, walletCallback);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg, boolean refresh) {
                        // After the base class handles the error, the binding is rolled back and
                        // the caller is told it failed.
                        super.onFailure(code, msg, refresh);
                        failBinding(activity, result, walletCallback);
                    }
                });
    }

    /**
     * A failed binding: the progress is dismissed, and the wallet and addresses stored under this
     * wallet id are removed before the caller is told.
     */
    private static void failBinding(RxAppCompatActivity activity, WalletCreateResult result, WalletCallback walletCallback) {
        if (activity instanceof ATokenActivity) {
            ((ATokenActivity) activity).dismissProgress();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
        WalletDao.removeWallet(result.getWallet().getWalletId());
        WalletDao.removeAddresses(result.getWallet().getWalletId());

        // The callback receives null rather than result, and clear runs only after the callback
        // returns.
        walletCallback.onResult(false, null);
        result.clear();
    }

    /**
     * A device counts as bound once any non-empty binding device id is stored in preferences.
     */
    private static boolean isDeviceBound() {
        String bindingDeviceId = SpUtils.getString("sp_wallet_binding_device_id", "");
        return !TextUtils.isEmpty(bindingDeviceId);
    }

    private static void solvePowAndSubmit(final RxAppCompatActivity activity, final JsonParams params, final VerifyBean bean, final WalletCreateResult result, final WalletCallback walletCallback) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Any failure leaves sHash empty. onNext then reports the failure to the caller
                // without resubmitting.
                String sHash = "";
                if (bean != null) {
                    try {
                        // The master private key bytes followed by its chain code are hex-encoded
                        // and passed to doPow, together with the server's prefix and its
                        // difficulty parsed as an int. A non-numeric difficulty makes parseInt
                        // throw, which leaves sHash empty.
                        byte[] mergePrikey = HdUtils.byteMerger(result.getMasterKey().getPrivKeyBytes(), result.getMasterKey().getChainCode());
                        String compressPrivateKey = HexUtils.toHexString(mergePrikey);
                        String powResult = PowClientManager.doPow(Integer.parseInt(bean.getDiff()), bean.getPrefix(), compressPrivateKey);
                        // firstKey is added only after doPow returns without throwing, so a failed
                        // attempt leaves params unchanged.
                        params.addParam("firstKey", result.getFirstKey());
                        sHash = powResult;
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                }

                // Exactly one value is emitted and then the stream completes, because every
                // exception inside is caught above.
                subscriber.onNext(sHash);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String sHash) {
                        // A non-empty result is parsed as JSON into VerifyResultBean. Its hash,
                        // sign nonce and nonce become powHash, signNonce and powNonce before the
                        // same params are posted again. Another verify response would repeat this
                        // step.
                        if (!TextUtils.isEmpty(sHash)) {
                            VerifyResultBean resultBean = new Gson().fromJson(sHash, VerifyResultBean.class);
                            if (resultBean != null) {
                                params.addParam("powHash", resultBean.getsHash())
                                        .addParam("signNonce", resultBean.getSignNonce())
                                        .addParam("powNonce", resultBean.getnNonce());
                                submitBinding(activity, params, result, walletCallback);
                            }
                        } else {
                            // An empty hash, whether from a null bean or a failed PoW, ends the
                            // flow as a failed binding through failBinding.
                            failBinding(activity, result, walletCallback);
                        }

                    }
                });
    }
}
