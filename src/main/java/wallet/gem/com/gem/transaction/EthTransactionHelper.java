/*
 * Builds, signs and broadcasts a transfer message with Version, From, To, Value, nonce, GasLimit,
 * GasFeeCap, GasPremium, Method and Params fields, signed through Alsavio.filMessage.
 * submitTransfer runs an RxJava 1 chain: an amount check, then a nonce request with wallet id and
 * both addresses. Nonce and version are copied into params only where they are empty, then signing
 * runs inside the stream and the result goes to TransactionBroadcastManager. Loading is shown and
 * hidden through that manager. Build failures and some network failures reach the callback as a
 * TransactionCompleteEvent through pushTxDataSuccess.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;
import android.util.Log;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import alsavio.Alsavio;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.n.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Holds no fields; state travels in the TransactionParams passed to submitTransfer.
 */
public class EthTransactionHelper {

    /**
     * Same lazy singleton as DotTransactionHelper.InstanceHolder, locked on
     * EthTransactionHelper.class.
     */
    public static class InstanceHolder {
        private static EthTransactionHelper instance;

        public static EthTransactionHelper getInstance() {
            synchronized (EthTransactionHelper.class) {
                if (instance == null)
                    instance = new EthTransactionHelper();
            }
            return instance;
        }
    }

    private EthTransactionHelper() {
    }



    /**
     * callback may be null. It is called directly only on failures, and otherwise passed on to
     * broadcast together with the signed message.
     */
    public void submitTransfer(final ATokenActivity activity, final TransactionParams params, final TransactionCallback callback) {
        Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // onStart has already shown loading, so an empty amount shows a toast,
                        // hides that loading and completes without a request.
                        if (TextUtils.isEmpty(params.getOutputAmount())) {
                            ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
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
                            // The request body carries walletId from params, whereas getPrivateKey
                            // uses the database's current wallet.
                            RequestBody requestBody = JsonParams.getInstance()
                                    .addParam("walletId", params.getWalletId())
                                    .addParam("addrFrom", params.getFrom())
                                    .addParam("addrTo", params.getTo())
                                    .buildJ();
                            ApiService apiService = ApiClient.create(ApiService.class);
                            Observable<Response<StatusResponse<NonceBean>>> builderObservable = apiService.getNonce(requestBody)
                                    .compose(ApiClient.bindView((MvpView) null));
                            return builderObservable;
                        }
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object eachInput) {
                        Response<StatusResponse> response = (Response<StatusResponse>) eachInput;
                        StatusResponse resultJson = response.body();
                        // A null body fails with the HTTP message, and a non-zero status fails
                        // with the server's msg. A non-empty message here is later shown as a
                        // toast.
                        if (resultJson == null || resultJson.getStatus() != 0) {
                            return Observable.error(new Throwable(resultJson == null ? response.message() : resultJson.getMsg()));
                        }
                        // Values already in params take precedence: the nonce and version are
                        // fetched every time but copied only when empty.
                        if (TextUtils.isEmpty(params.getNonce())) {
                            params.nonce(((NonceBean) resultJson.getData()).getNonce());
                        }
                        if (TextUtils.isEmpty(params.getVersion())) {
                            params.version(((NonceBean) resultJson.getData()).getVersion());
                        }
                        // Signing is deferred into map, so it runs when the inner Observable is
                        // subscribed. signMessage returns an empty string on failure instead of
                        // erroring, and onNext handles that case.
                        return Observable.just(1).map(new Func1<Object, String>() {
                            @Override
                            public String call(Object eachInput) {
                                return signMessage(params);
                            }
                        });
                    }
                }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the failure paths in this subscriber dismiss it; onCompleted does
                        // nothing.
                        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                        String errMsg = "";
                        // The dialog branch covers socket errors and errors with no message; all
                        // other messages, including those from the status check, go to a toast.
                        // SocketTimeoutException extends InterruptedIOException rather than
                        // SocketException. So a timeout with a message falls to the toast, while
                        // one without a message gets the timeout text.
                        if (error instanceof SocketException || TextUtils.isEmpty(error.getMessage())) {
                            if (activity != null) {
                                if (error instanceof SocketException || error instanceof SocketTimeoutException) {
                                    errMsg = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                                } else {
                                    errMsg = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                                }
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, errMsg, "");
                                if (callback != null) {
                                    // The failure is reported through pushTxDataSuccess with an
                                    // event holding "1" and the error text; the event is sent only
                                    // when activity is non-null.
                                    TransactionCompleteEvent transactionCompleteEvent = new TransactionCompleteEvent(null, "1", null, null, null, null, errMsg, null);
                                    callback.pushTxDataSuccess(transactionCompleteEvent);
                                }
                            }
                        } else {
                            ToastUtils.postToastMessage(error.getMessage());
                        }

                    }

                    @Override
                    public void onNext(String txPushData) {
                        // Empty when signMessage caught an exception, such as an unparsable amount
                        // or gas limit, or when Alsavio returned an empty result.
                        if (TextUtils.isEmpty(txPushData)) {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            if (activity != null) {
                                String errMsg = ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure);
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, errMsg, "");
                            } else {
                                ToastUtils.showPlainToastRes(R.string.string_transaction_build_failure);
                            }
                            if (callback != null) {
                                TransactionCompleteEvent transactionCompleteEvent = new TransactionCompleteEvent(null, "1", null, null, null, null, ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure), null);
                                callback.pushTxDataSuccess(transactionCompleteEvent);
                            }
                        } else {
                            TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, txPushData, callback);
                        }
                    }
                });

    }

    /**
     * Signs the transfer JSON, passing "secp256k1" as the third argument of Alsavio.filMessage. Any
     * exception from building, key lookup or signing yields an empty string.
     */
    private String signMessage(TransactionParams params) {
        String coin = "secp256k1";
        String ssData = "";
        try {
            String message = buildTransactionJson(params);
            // May be null for an unknown coin type; it is passed to Alsavio as is.
            String privateKey = getPrivateKey(params);
            ssData = Alsavio.filMessage(message, privateKey, coin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssData;
    }

    /**
     * Value is the amount times 10^18 with the fraction dropped, written as a decimal string:
     * "0.25" gives "250000000000000000". GasLimit is truncated the same way, so "21000.7" gives
     * 21000. These two conversions sit outside the try, so a null or non-numeric amount or gas
     * limit throws to signMessage, while a bad version or nonce is caught here and yields an empty
     * string.
     */
    private String buildTransactionJson(TransactionParams params) {
        String data = "";
        BigDecimal decimal = new BigDecimal(10);
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        BigInteger value = new BigDecimal(params.getOutputAmount()).multiply(decimal.pow(18)).toBigInteger();

        try {
            JSONObject jsonObject = new JSONObject();
            // Version and nonce are parsed as long; the gas fee cap and premium are copied as
            // given.
            jsonObject.put("Version", Long.parseLong(params.getVersion()));
            jsonObject.put("From", params.getFrom());
            jsonObject.put("To", params.getTo());
            jsonObject.put("Value", value.toString());
            jsonObject.put("nonce", Long.parseLong(params.getNonce()));
            jsonObject.put("GasLimit", gasLimit);
            jsonObject.put("GasFeeCap", params.getGasprice());
            jsonObject.put("GasPremium", params.getGasPremium());
            jsonObject.put("Method", 0);
            jsonObject.put("Params", "");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("muaj", "data=" + data);
        return data;
    }

    /**
     * Same lookup as DotTransactionHelper.getPrivateKey: the current wallet's key for the coin
     * type taken from type or, with a contract address, from getDaddy(). Returns null when
     * CoinTypeUtils does not know that type.
     */
    private String getPrivateKey(TransactionParams params) {
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        boolean isSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle();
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


}
