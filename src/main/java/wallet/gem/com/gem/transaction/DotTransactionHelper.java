/*
 * Builds Polka transfers from a nonce lookup and the Alsavio library, then either broadcasts the
 * signed result or sends it off for a fee estimate. Both submit methods run the same RxJava 1
 * chain. An amount check emits true, and the first flatMap requests chain data for the sender
 * address. The second flatMap copies block number, genesis hash, versions and nonce into the
 * caller's TransactionParams, then serializes the JSON for Alsavio.createKarTransaction.
 * submitPolkaTransfer signs with the key from getPrivateKey and hands the raw transaction to
 * TransactionBroadcastManager. submitPolkaTransferWithProgress also takes the tip from the server,
 * builds with the placeholder key and passes the output to estimateFee.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;
import android.util.Log;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.SocketTimeoutException;

import alsavio.Alsavio;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.bean.DotFeeBean;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.n.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.AworkClient;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Holds no fields of its own; every call works on the TransactionParams it is given, and the
 * pipelines write server values back into that object.
 */
public class DotTransactionHelper {

    /**
     * Lazily creates the single instance; the null check and assignment both run under the lock on
     * DotTransactionHelper.class, so concurrent first calls get one object.
     */
    public static class InstanceHolder {
        private static DotTransactionHelper instance;

        public static DotTransactionHelper getInstance() {
            synchronized (DotTransactionHelper.class) {
                if (instance == null)
                    instance = new DotTransactionHelper();
            }
            return instance;
        }
    }

    /**
     * Private so instances come only from InstanceHolder.
     */
    private DotTransactionHelper() {
    }

    /**
     * Signs and broadcasts a transfer. params needs from, to, output amount, tip, password and the
     * coin fields that getPrivateKey reads. callback is not called here; it is handed to
     * TransactionBroadcastManager.broadcast, and failures before that point show a dialog instead.
     */
    public void submitPolkaTransfer(final ATokenActivity activity, final TransactionParams params, final TransactionCallback callback) {
        Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // An empty amount shows a toast and completes without emitting, so no
                        // request is made and the subscriber's onCompleted dismisses the progress
                        // shown in onStart.
                        if (TextUtils.isEmpty(params.getOutputAmount())) {
                            ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                            subscriber.onCompleted();
                        } else {
                            // Only true is emitted, with no onCompleted after it, so a successful
                            // run ends at onNext rather than onCompleted.
                            subscriber.onNext(true);
                        }
                    }
                })
                .flatMap(new Func1<Object, Observable<Response<StatusResponse<NonceBean>>>>() {
                    @Override
                    public Observable<Response<StatusResponse<NonceBean>>> call(Object eachInput) {
                        // The source above emits only true, so the empty branch is not reached
                        // from it.
                        if ((boolean) eachInput) {
                            ApiService apiService = ApiClient.create(ApiService.class);
                            RequestParamsBuilder builder = RequestParamsBuilder.create();
                            // The nonce lookup is keyed by the sender address alone.
                            builder.put("addr", params.getFrom());
                            Observable<Response<StatusResponse<NonceBean>>> builderObservable = apiService.getPolkaNonce(builder.build())
                                    .compose(ApiClient.bindView((MvpView) null));
                            return builderObservable;
                        }
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object eachInput) {
                        // The raw Response type lets getData() be cast to NonceBean below. A null
                        // body or a non-zero status skips the try and leaves ksmTransaction empty,
                        // which ends in the createTransaction error.
                        Response<StatusResponse> response = (Response<StatusResponse>) eachInput;
                        String ksmTransaction = "";
                        StatusResponse resultJson = response.body();
                        if (null != resultJson && resultJson.getStatus() == 0) {
                            // Anything thrown in this block becomes the "Polka Account ERROR"
                            // failure, for example a NullPointerException when getData() is null,
                            // or anything Alsavio throws.
                            try {
                                NonceBean value = (NonceBean) resultJson.getData();
                                // These setters write into the caller's params, so afterwards it
                                // holds the server's block number, genesis hash, versions and
                                // nonce, while the tip stays as the caller set it.
                                params.setBlockNumber(value.getBlockNumber());
                                params.setGenesisHash(value.getGenesisHash());
                                params.setSpecVersion(value.getSpecVersion());
                                params.setTransactionVersion(value.getTransactionVersion());
                                params.setNonce(value.getNonce());

                                // buildSignedPolkaJson returns an empty string instead of throwing
                                // when a field fails to parse.
                                String signMessage = buildSignedPolkaJson(params);
                                ksmTransaction = Alsavio.createKarTransaction(signMessage);
                                Log.e("ksmTransaction", ksmTransaction);
                            } catch (Exception e) {
                                return Observable.error(new Throwable("Polka Account ERROR"));
                            }
                        }
                        if (!TextUtils.isEmpty(ksmTransaction)) {
                            return Observable.just(ksmTransaction);
                        }
                        return Observable.error(new Throwable("Polka createTransaction ERROR"));
                    }
                }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // activity may be null; progress and error dialogs are then skipped, but
                        // broadcast still receives the null activity.
                        if (activity != null) {
                            activity.showProgress("", "");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (activity != null) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (activity != null) {
                            activity.dismissProgress();
                        }
                        if (activity != null) {
                            String errMsg = "";
                            // Only a SocketTimeoutException gets the timeout text; the Throwables
                            // raised inside the pipeline and every other failure show the generic
                            // push-failure text.
                            if (error instanceof SocketTimeoutException) {
                                errMsg = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                            } else {
                                errMsg = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                            }
                            DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, errMsg, "");
                        }

                    }

                    @Override
                    public void onNext(String txPushData) {
                        Log.e("构造交易之后进行广播", "构造交易之后进行广播");
                        // The raw transaction, params now carrying the server's chain fields, and
                        // callback all go to the broadcaster.
                        TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, txPushData, callback);
                    }
                });

    }

    // Built with a fixed placeholder key; only used to estimate the fee
    private String buildUnsignedPolkaJson(TransactionParams params) {
        String data = "";

        // Any exception while building is swallowed and leaves data empty, for example a null
        // amount or a non-numeric nonce or version string.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", params.getFrom());
            jsonObject.put("to", params.getTo());
            jsonObject.put("amount", toSmallestUnit(params.getOutputAmount()));
            // nonce, specVersion and transactionVersion must fit in an int, while blockNumber is
            // parsed as an arbitrary-size BigInteger.
            jsonObject.put("nonce", Integer.parseInt(params.getNonce()));
            jsonObject.put("blockNumber", new BigInteger(params.getBlockNumber()));
            jsonObject.put("genesisHash", params.getGenesisHash());
            jsonObject.put("specVersion", Integer.parseInt(params.getSpecVersion()));
            // The tip is scaled the same way as in the signed build: tip "5" gives fee
            // 5000000000000 in both.
            jsonObject.put("fee", toSmallestUnit(params.getTip()));
            jsonObject.put("transactionVersion", Integer.parseInt(params.getTransactionVersion()));
            jsonObject.put("privateKey", "YOUR_PRIVATE_KEY_HEX");
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        Log.e("muaj", "data=" + data);
        return data;
    }

    /**
     * Produces the same JSON fields as buildUnsignedPolkaJson, except that privateKey comes from
     * getPrivateKey, and likewise returns an empty string on any exception.
     */
    private String buildSignedPolkaJson(TransactionParams params) {
        String data = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", params.getFrom());
            jsonObject.put("to", params.getTo());
            jsonObject.put("amount", toSmallestUnit(params.getOutputAmount()));
            jsonObject.put("nonce", Integer.parseInt(params.getNonce()));
            jsonObject.put("blockNumber", new BigInteger(params.getBlockNumber()));
            jsonObject.put("genesisHash", params.getGenesisHash());
            jsonObject.put("specVersion", Integer.parseInt(params.getSpecVersion()));
            jsonObject.put("fee", toSmallestUnit(params.getTip()));
            jsonObject.put("transactionVersion", Integer.parseInt(params.getTransactionVersion()));
            // When getPrivateKey returns null, org.json's put removes the key rather than storing
            // null, so the JSON then has no privateKey entry.
            jsonObject.put("privateKey", getPrivateKey(params));
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Converts a decimal amount string to integer units by multiplying by 10^12 and dropping any
     * fraction toward zero. For example, "1.5" gives 1500000000000 and "0.0000000000009" gives 0.
     * A null or non-numeric string throws from the BigDecimal constructor, and the JSON builders
     * catch that.
     */
    public BigInteger toSmallestUnit(String amount) {
        BigDecimal amountDecimal = new BigDecimal(amount);
        // 10^12 is exactly representable as a double, so the BigDecimal built from it carries no
        // rounding error.
        BigDecimal gweiDecimal = new BigDecimal(Math.pow(10, Double.valueOf(12)));
        return amountDecimal.multiply(gweiDecimal).toBigInteger();
    }

    /**
     * Returns the private key string used for signing, or null when CoinTypeUtils does not know
     * the coin type. Single-key wallets read the stored key with the password and convert it to
     * hex unless it already is hex. HD wallets load the mnemonic seed with the password and export
     * the key for the from address.
     */
    public String getPrivateKey(TransactionParams params) {
        // The wallet is the database's current wallet; params supplies only the coin fields, the
        // from address and the password.
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        boolean isSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle();
        // A plain coin uses its own type; when a contract address is set, getDaddy() names the
        // coin whose key is used.
        String coinType = TextUtils.isEmpty(params.getContract_addr()) ? params.getType() : params.getDaddy();
        CoinTypeUtils childCoinType = CoinTypeUtils.getByName(coinType);
        String privateKey = null;
        if (null == childCoinType) {
            return null;
        }
        if (isSingle) {
            String singlePrivateKey = HdUtils.getSinglePrivateKey(walletId, params.getPwd());
            privateKey = HexUtils.isHex(singlePrivateKey) ? singlePrivateKey : HexUtils2.toHex(singlePrivateKey);
        } else {
            byte[] mnemonicSeed = HdUtils.getMnemonicSeedByWalletId(walletId, params.getPwd());
            privateKey = HdUtils.exportPrivateKeyGoBySeed(mnemonicSeed, coinType, params.getFrom(), childCoinType.goAddressCount, false);
        }
        return privateKey;
    }


    /**
     * Builds the same transfer with the placeholder key to get a fee estimate instead of
     * broadcasting. type 2 shows and hides a progress dialog, while other values run without one.
     * Failures reach callback.error with an empty message, and the estimate arrives through
     * estimateFee.
     */
    public void submitPolkaTransferWithProgress(final ATokenActivity activity, final int type, final TransactionParams params, final TransactionErrorCallback callback) {
        Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // An empty amount shows a toast and completes with no request and no
                        // callback call.
                        if (TextUtils.isEmpty(params.getOutputAmount())) {
                            ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(true);
                        }
                    }
                })
                .flatMap(new Func1<Object, Observable<Response<StatusResponse<NonceBean>>>>() {
                    @Override
                    public Observable<Response<StatusResponse<NonceBean>>> call(Object eachInput) {
                        if ((boolean) eachInput) {
                            ApiService apiService = ApiClient.create(ApiService.class);
                            RequestParamsBuilder builder = RequestParamsBuilder.create();
                            builder.put("addr", params.getFrom());
                            Observable<Response<StatusResponse<NonceBean>>> builderObservable = apiService.getPolkaNonce(builder.build())
                                    .compose(ApiClient.bindView((MvpView) null));
                            return builderObservable;
                        }
                        // Not reached from the source above, which emits only true.
                        callback.error("");
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object eachInput) {
                        Response<StatusResponse> response = (Response<StatusResponse>) eachInput;
                        String ksmTransaction = "";
                        StatusResponse resultJson = response.body();
                        if (null != resultJson && resultJson.getStatus() == 0) {
                            try {
                                NonceBean value = (NonceBean) resultJson.getData();
                                params.setBlockNumber(value.getBlockNumber());
                                params.setGenesisHash(value.getGenesisHash());
                                params.setSpecVersion(value.getSpecVersion());
                                // Unlike submitPolkaTransfer, the server's tip replaces the
                                // caller's, and buildUnsignedPolkaJson scales it into the fee
                                // field.
                                params.setTip(value.getTip());
                                params.setTransactionVersion(value.getTransactionVersion());
                                params.setNonce(value.getNonce());

                                ksmTransaction = Alsavio.createKarTransaction(buildUnsignedPolkaJson(params));
                            } catch (Exception e) {
                                // callback.error is called here before the error is emitted; the
                                // subscriber's onError then calls it as well.
                                callback.error("");
                                return Observable.error(new Throwable("Polka Account ERROR"));
                            }
                        }
                        if (!TextUtils.isEmpty(ksmTransaction)) {
                            return Observable.just(ksmTransaction);
                        }
                        callback.error("");
                        return Observable.error(new Throwable("Polka createTransaction ERROR"));
                    }
                }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (type == 2) {
                            if (activity != null) {
                                activity.showProgress("", "");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (type == 2) {
                            if (activity != null) {
                                activity.dismissProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Also receives failures of the nonce request itself, which reach the
                        // callback only through this call.
                        callback.error("");
                    }

                    @Override
                    public void onNext(String txPushData) {
                        // The built transaction is sent as the tx field of getKarEstimateFee, an
                        // RxJava 2 request, rather than being broadcast.
                        estimateFee(activity, AworkClient.create(WalletApi.class).getKarEstimateFee(
                                RequestParamsBuilder.create().put("tx", txPushData).build()), callback);
                    }
                });

    }

    /**
     * Sends the request for a built transfer's fee (KAR's here, DOT's from TransactionSubmitter).
     * activity is dereferenced for lifecycle binding, so it must be non-null here. The estimate
     * reaches the caller as a string through onFeeEstimated.
     */
    void estimateFee(ATokenActivity activity, io.reactivex.Observable<Response<StatusResponse<DotFeeBean>>> request, TransactionErrorCallback callback) {
        // Schedulers are applied first, then the request is bound to the activity's lifecycle
        // through bindToLifecycle.
        request.compose(RxSchedulers.applySchedulers()).compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<DotFeeBean>() {
            @Override
            protected void onSuccess(DotFeeBean dotFeeBean) {
                if (callback != null) {
                    // The caller receives the string form; getBdEstimateFee is only logged.
                    callback.onFeeEstimated(dotFeeBean.getStrEstimateFee());
                    Log.e("dotFeeBean", dotFeeBean.getBdEstimateFee());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Reported with an empty message after ApiObserver's own handling. callback must
                // be non-null here, unlike in onSuccess, which checks it.
                callback.error("");
            }
        });
    }

}
