/*
 * Builds, signs and hands off Kusama transfers, and separately gets fee estimates for them, using
 * RxJava chains. Both public send methods first check that an amount is present. They then fetch
 * chain state for the sender address from the getNonce endpoint: block number, genesis hash, spec
 * and transaction version, and nonce. That state is copied into the shared TransactionParams,
 * serialized to JSON and passed to Alsavio.createKsmTransaction to get the raw transaction.
 * sendKsmTransaction signs with a key derived from the current wallet and forwards the result to
 * TransactionBroadcastManager, while sendKsmTransactionWithProgress builds with a fixed key and
 * posts the result to the fee-estimate endpoint, reporting through a TransactionErrorCallback.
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

import rx.Observable;
import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.bean.DotFeeBean;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.ServiceFactory;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class KsmTransactionHelper {

    private KsmTransactionHelper() {
    }

    public static class SingletonHolder {
        private static KsmTransactionHelper instance;

        /**
         * Creates the one shared instance lazily under a lock on the class; the helper has no
         * instance fields, so callers share nothing but this object.
         */
        public static KsmTransactionHelper getInstance() {
            synchronized (KsmTransactionHelper.class) {
                if (instance == null) {
                    instance = new KsmTransactionHelper();
                }
            }
            return instance;
        }
    }

    /**
     * Entry point that TransactionDispatcher uses for KSM. A progress indicator is shown on
     * subscription and dismissed on completion or error. The callback hears about the outcome only
     * through TransactionBroadcastManager. The tip sent as fee is whatever the caller already
     * placed in transferInformation, because this path does not copy a tip from the nonce
     * response.
     */
    public void sendKsmTransaction(ATokenActivity activity, TransactionParams transferInformation, TransactionCallback callback) {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // An empty amount shows a toast and completes without emitting, so no request is made
            // and the subscriber only shows and then dismisses the progress indicator.
            if (TextUtils.isEmpty(transferInformation.getOutputAmount())) {
                ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        }).flatMap(btc -> {
                    // The source above emits only true, so the else branch is not reached in
                    // practice.
                    if (btc) {
                        ApiService service = ApiClient.create(ApiService.class);
                        RequestParamsBuilder builder = RequestParamsBuilder.create();
                        // The request body carries only the sender address, under the key addr.
                        builder.put("addr", transferInformation.getFrom());
                        return service.getNonce(builder.build()).compose(ApiClient.bindView((MvpView) null));
                    } else {
                        return Observable.empty();
                    }
                }
        ).flatMap(response -> {
                    String createTransaction = "";
                    StatusResponse statusResponse;
                    // A missing body or a non-zero status leaves createTransaction empty, which
                    // falls through to the createTransaction error below rather than the account
                    // error.
                    if ((statusResponse = response.body()) != null && statusResponse.getStatus() == 0) {
                        try {
                            // These setters mutate the caller's TransactionParams, and the same
                            // object is later handed to TransactionBroadcastManager along with the
                            // fetched chain state.
                            NonceBean ksmData = (NonceBean) statusResponse.getData();
                            transferInformation.setBlockNumber(ksmData.getBlockNumber());
                            transferInformation.setGenesisHash(ksmData.getGenesisHash());
                            transferInformation.setSpecVersion(ksmData.getSpecVersion());
                            transferInformation.setTransactionVersion(ksmData.getTransactionVersion());
                            transferInformation.setNonce(ksmData.getNonce());
                            // buildSignedTransactionJson returns an empty string on its own
                            // failures; an exception from the cast, the getters or Alsavio becomes
                            // the account error instead.
                            String data = buildSignedTransactionJson(transferInformation);
                            createTransaction = Alsavio.createKsmTransaction(data);
                            Log.e("ksmTransaction", createTransaction);

                        } catch (Exception e) {
                            return Observable.error(new Throwable("Polka Account ERROR"));
                        }
                    }
                    if (!TextUtils.isEmpty(createTransaction)) {
                        return Observable.just(createTransaction);
                    } else {
                        return Observable.error(new Throwable("Polka createTransaction ERROR"));
                    }
                }
        ).subscribe(new Subscriber<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // activity may be null; then no progress indicator or dialog is shown, and
                    // only the broadcast step receives the null.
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
                public void onError(Throwable e) {
                    if (activity != null) {
                        activity.dismissProgress();
                    }
                    if (activity != null) {
                        String content = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                        // Only a SocketTimeoutException changes the message; every other failure,
                        // including both errors built above, shows the generic push-failure text.
                        if (e instanceof SocketTimeoutException) {
                            content = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                        }
                        DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, content, "");
                    }
                }

                @Override
                public void onNext(String s) {
                    Log.e("构造交易之后进行广播", "构造交易之后进行广播");
                    // The signed raw transaction and the caller's callback are passed on together,
                    // so success and failure of the push are reported from there.
                    TransactionBroadcastManager.InstanceHolder.getInstance()
                            .broadcast(activity, transferInformation, s, callback);
                }
            });
    }


    /**
     * Serializes the fields Alsavio.createKsmTransaction reads: amount and tip in 12-decimal base
     * units, nonce and versions as ints, block number as BigInteger, and the derived private key.
     * Any exception, such as a null tip or a non-numeric nonce, is swallowed and an empty string
     * is returned, which the caller reports as the createTransaction error.
     */
    private String buildSignedTransactionJson(TransactionParams transferInformation) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("from", transferInformation.getFrom());
            object.put("to", transferInformation.getTo());
            object.put("amount", toSmallestUnit(transferInformation.getOutputAmount()));
            object.put("nonce", Integer.parseInt(transferInformation.getNonce()));
            object.put("blockNumber", new BigInteger(transferInformation.getBlockNumber()));
            object.put("genesisHash", transferInformation.getGenesisHash());
            object.put("specVersion", Integer.parseInt(transferInformation.getSpecVersion()));
            object.put("fee",toSmallestUnit(transferInformation.getTip()));
            object.put("transactionVersion", Integer.parseInt(transferInformation.getTransactionVersion()));
            // The key is derived only after every numeric field has parsed, so a bad number skips
            // the password-based derivation.
            String privateKey = derivePrivateKey(transferInformation);
            object.put("privateKey", privateKey);
            data = object.toString();
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Converts a decimal amount string to base units with 12 decimals by multiplying by 10^12 and
     * then dropping any remaining fraction toward zero. For example, "1.5" gives 1500000000000 and
     * "0.0000000000015" gives 1. A null or non-numeric string throws, and the JSON builders catch
     * that.
     */
    public BigInteger toSmallestUnit(String amount) {
        int decimal = 12;
        BigDecimal amountDeci = new BigDecimal(amount);
        BigDecimal positionValue = new BigDecimal(Math.pow(10, decimal));
        BigDecimal amountWei = amountDeci.multiply(positionValue);
        return amountWei.toBigInteger();
    }

    /**
     * Picks the coin type from type for native transfers, or from daddy when a contract address is
     * set; an unknown name returns null. A single-key wallet returns its stored key, converted to
     * hex when it is not hex already. An HD wallet derives the key for the from address from its
     * mnemonic seed. Both are unlocked with the password carried in transferInformation.
     */
    public String derivePrivateKey(TransactionParams transferInformation) {
        String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        boolean isSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle();
        String addressCoinType = TextUtils.isEmpty(transferInformation.getContract_addr()) ? transferInformation.getType() : transferInformation.getDaddy();
        CoinTypeUtils coingType = CoinTypeUtils.getByName(addressCoinType);
        if (coingType == null) {
            return null;
        }

        String privateKey;
        if (isSingle) {
            privateKey = HdUtils.getSinglePrivateKey(currentWalletId, transferInformation.getPwd());
            if (!HexUtils.isHex(privateKey)) {
                privateKey = HexUtils2.toHexPrivateKey(privateKey);
            }
        } else {
            byte[] seed = HdUtils.getMnemonicSeedByWalletId(currentWalletId, transferInformation.getPwd());
            privateKey = HdUtils.exportPrivateKeyGoBySeed(seed, addressCoinType, transferInformation.getFrom(), coingType.goAddressCount, false);
        }
        return privateKey;
    }

    /**
     * Fee-estimate variant: it runs the same nonce fetch and build, but with a fixed key and a tip
     * copied from the nonce response, then sends the raw transaction to fetchFeeEstimate instead
     * of broadcasting it. The progress indicator is shown only when fromType is 2. Failures reach
     * callback.error with an empty message; for errors raised in the second flatMap,
     * callback.error runs there and again from onError.
     */
    public void sendKsmTransactionWithProgress(ATokenActivity activity, int fromType, TransactionParams transferInformation, TransactionErrorCallback callback) {
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // An empty amount shows a toast and completes, and callback.error is not called on
            // this path.
            if (TextUtils.isEmpty(transferInformation.getOutputAmount())) {
                ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        }).flatMap(btc -> {
                    if (btc) {
                        ApiService service = ApiClient.create(ApiService.class);
                        RequestParamsBuilder builder = RequestParamsBuilder.create();
                        builder.put("addr", transferInformation.getFrom());
                        return service.getNonce(builder.build()).compose(ApiClient.bindView((MvpView) null));
                    } else {
                        callback.error("");
                        return Observable.empty();
                    }
                }
        ).flatMap(response -> {
                    String createTransaction = "";
                    StatusResponse statusResponse;
                    if ((statusResponse = response.body()) != null && statusResponse.getStatus() == 0) {
                        try {
                            NonceBean ksmData = (NonceBean) statusResponse.getData();
                            transferInformation.setBlockNumber(ksmData.getBlockNumber());
                            transferInformation.setGenesisHash(ksmData.getGenesisHash());
                            transferInformation.setSpecVersion(ksmData.getSpecVersion());
                            // Unlike the signed path, the tip here comes from the nonce response
                            // and overwrites any value the caller set.
                            transferInformation.setTip(ksmData.getTip());
                            transferInformation.setTransactionVersion(ksmData.getTransactionVersion());
                            transferInformation.setNonce(ksmData.getNonce());
                            String data = buildTransactionJson(transferInformation);
                            createTransaction = Alsavio.createKsmTransaction(data);

                        } catch (Exception e) {
                            callback.error("");
                            return Observable.error(new Throwable("Polka Account ERROR"));
                        }
                    }
                    if (!TextUtils.isEmpty(createTransaction)) {
                        return Observable.just(createTransaction);
                    } else {
                        callback.error("");
                        return Observable.error(new Throwable("Polka createTransaction ERROR"));
                    }
                }
        ).subscribe(new Subscriber<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (fromType == 2) {
                        if (activity != null) {
                            activity.showProgress("", "");
                        }
                    }

                }

                @Override
                public void onCompleted() {
                    //关闭 弹窗
                    if (fromType == 2) {
                        if (activity != null) {
                            activity.dismissProgress();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    if (fromType == 2) {
                        if (activity != null) {
                            activity.dismissProgress();
                        }
                    }
                    callback.error("");
                }

                @Override
                public void onNext(String s) {
                    // Each built transaction goes on to the fee lookup; activity must be non-null
                    // here, because fetchFeeEstimate binds the request to its lifecycle.
                    fetchFeeEstimate(activity, s, callback);

                }
            });
    }

    // Transaction built only to estimate the fee; it is signed with a fixed key.
    private String buildTransactionJson(TransactionParams transferInformation) {
        // Mirrors buildSignedTransactionJson field by field except for the key, so the estimated
        // transaction has the same shape as the signed one; parse failures likewise return an
        // empty string.
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("from", transferInformation.getFrom());
            object.put("to", transferInformation.getTo());
            object.put("amount", toSmallestUnit(transferInformation.getOutputAmount()));
            object.put("nonce", Integer.parseInt(transferInformation.getNonce()));
            object.put("blockNumber", new BigInteger(transferInformation.getBlockNumber()));
            object.put("genesisHash", transferInformation.getGenesisHash());
            object.put("specVersion", Integer.parseInt(transferInformation.getSpecVersion()));
            // The tip is scaled the same way as in the signed build.
            object.put("fee", toSmallestUnit(transferInformation.getTip()));
            object.put("transactionVersion", Integer.parseInt(transferInformation.getTransactionVersion()));
            String privateKey = "YOUR_FEE_ESTIMATION_PRIVATE_KEY";
            object.put("privateKey", privateKey);
            data = object.toString();
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Posts the raw transaction under the key tx to the KSM fee endpoint, on the schedulers from
     * RxSchedulers and bound to the activity lifecycle. On success the getStrEstimateFee value
     * goes to onFeeEstimated, while getBdEstimateFee is only logged. On error the base handler
     * runs first, then callback.error with an empty message. callback is checked for null only on
     * success.
     */
    private void fetchFeeEstimate(ATokenActivity activity, String rawTransaction, TransactionErrorCallback callback) {
        WalletApi kusamaApi = ServiceFactory.create(WalletApi.class);
        RequestParamsBuilder builder = RequestParamsBuilder.create();
        builder.put("tx", rawTransaction);
        kusamaApi.getKsmEstimateFee(builder.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<DotFeeBean>() {


                    @Override
                    protected void onSuccess(DotFeeBean dotFeeBean) {
                        if (callback != null) {
                            callback.onFeeEstimated(dotFeeBean.getStrEstimateFee());
                            Log.e("dotFeeBean", dotFeeBean.getBdEstimateFee());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callback.error("");
                    }
                });
    }


}
