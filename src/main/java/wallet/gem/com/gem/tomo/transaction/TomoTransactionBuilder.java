/*
 * Builds, signs and sends transactions for the coin named by CoinTypeUtils.TOMO, in four kinds
 * chosen by the params' Tomo operate type. sendTransaction checks the amount and asks the backend
 * for transaction data through getTxData. It fills in a missing nonce from that reply, then hands
 * the params to buildByOperateType, which picks one builder. Each builder derives the signing key
 * from the current wallet and the password, assembles a RawTransaction and signs it, emitting
 * 0x-prefixed hex or an empty string on failure. A non-empty result goes to
 * TransactionBroadcastManager.broadcast; failures end in a toast or dialog and, when a callback is
 * given, a completion event with status "1".
 */
package wallet.gem.com.gem.tomo.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;
import com.quarefen.hdaccount.utils.LogUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.SocketTimeoutException;

import okhttp3.RequestBody;

import org.spongycastle.util.encoders.Hex;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.transaction.TransactionCallback;
import wallet.gem.com.gem.transaction.TransactionBroadcastManager;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.wallet.bean.TokenTxData;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Used through InstanceHolder. The builders are static and keep no fields, so all state travels in
 * the TransactionParams passed along, which the builders also change (decimals, operate type).
 */
public class TomoTransactionBuilder {

    /**
     * DAPP and NORMAL share buildNormalTransaction, while VOTE, UNVOTE and WITHDRAW each have
     * their own builder. Any other value returns null instead of an Observable, and a null operate
     * type makes the string switch throw NullPointerException.
     */
    private static Observable<String> buildByOperateType(TransactionParams params) {
        switch (params.getTomoOperateType()) {
            case "DAPP":
            case "NORMAL":
                return buildNormalTransaction(params);
            case "VOTE":
                return buildVoteTransaction(params);
            case "UNVOTE":
                return buildUnvoteTransaction(params);
            case "WITHDRAW":
                return buildWithdrawTransaction(params);
            default:
                return null;
        }
    }

    /**
     * Signs a value transfer to params.getTo(), carrying input_raw as call data when present, so
     * DApp calls take this path too. The work runs only when the Observable is subscribed. Any
     * exception inside the try is logged and turns into an empty result, which sendTransaction's
     * onNext treats as a build failure.
     */
    private static Observable<String> buildNormalTransaction(TransactionParams params) {
        return Observable.just(1)
                .map(integer -> {
                    String signTx = "";
                    String typeName;
                    // The parent coin name, when set, takes precedence over the type for coin
                    // metadata lookup and single-key conversion.
                    if (!TextUtils.isEmpty(params.getDaddy())) {
                        typeName = params.getDaddy();
                    } else {
                        typeName = params.getType();
                    }
                    // Decimals are filled from CoinTypeUtils only when unset (0). This step sits
                    // outside the try, so an exception here reaches the subscriber's onError
                    // rather than producing an empty string.
                    if (params.getDecimals() == 0) {
                        params.decimals(CoinTypeUtils.getByName(typeName).decimals);
                    }
                    try {
                        ECKey ecKey;
                        // HD wallets rebuild the account from the password and coin type, then
                        // pick the key matching the sender address. A missing sender falls back to
                        // the wallet's current address for this type and parent coin.
                        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
                            String from = params.getFrom();
                            if (TextUtils.isEmpty(from)) {
                                from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(params.getType(), params.getDaddy());
                            }
                            ecKey = HdAccountHelper.createAccount(
                                    params.getPwd(), params.getTypeInt())
                                    .findKeyByAddress(from, params.getTypeInt(),
                                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                                            params.getType());
                        } else {
                            // Single-key wallets load their one private key using the password and
                            // convert it for typeName.
                            ecKey = HexUtils2.getEcKey(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletSingleInfo(params.getPwd()).getPrivateKey(), typeName);
                        }
                        // web3j Credentials are built from the key's hex form so
                        // TransactionEncoder can sign with it.
                        Credentials credentials = Credentials.create(HexUtils.bytesToHex(ecKey.getPrivKeyBytes()));
                        // The nonce must be a decimal string that fits in a long. An empty or
                        // non-numeric value throws NumberFormatException, which is caught below
                        // and yields an empty result.
                        BigInteger nonce = BigInteger.valueOf(Long.valueOf(params.getNonce()));
                        BigInteger gasPrice;
                        // NORMAL transfers ignore the supplied gas price and use 0.25 × 10^9,
                        // which is 250000000 in the smallest unit.
                        if (TextUtils.equals(params.getTomoOperateType(), "NORMAL")) {
                            gasPrice = new BigDecimal("0.25")
                                    .multiply(BigDecimal.TEN.pow(9))
                                    .toBigInteger();
                        } else {
                            // DApp calls take getGasprice as an amount already in the smallest
                            // unit, with no 10^9 scaling, and toBigInteger drops any fraction. The
                            // operate type on params is then overwritten with NORMAL, so anything
                            // reading params afterwards, including broadcast, sees NORMAL.
                            gasPrice = new BigDecimal(params.getGasprice()).toBigInteger();
                            params.setTomoOperateType("NORMAL");
                        }

                        // The amount is scaled by a fixed 10^18 whatever the decimals are. For
                        // example, "1.5" becomes 1500000000000000000, and digits beyond 18 places
                        // are dropped by toBigInteger.
                        BigInteger value = new BigDecimal(params.getOutputAmount())
                                .multiply(BigDecimal.TEN.pow(18))
                                .toBigInteger();
                        // An empty gas limit defaults to 21000.
                        BigInteger gasLimit = new BigDecimal(TextUtils.isEmpty(params.getGaslimit()) ? "21000" : params.getGaslimit()).toBigInteger();
                        String toAddress = params.getTo();
                        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                                gasPrice,
                                gasLimit,
                                toAddress,
                                value,
                                TextUtils.isEmpty(params.getInput_raw()) ? "" : params.getInput_raw());
                        // signed with chain id 88
                        byte[] signMessage = TransactionEncoder.signMessage(rawTransaction, (byte) 88, credentials);
                        // The signed bytes become a 0x-prefixed lower-case hex string, the form
                        // that sendTransaction passes on to broadcast.
                        signTx = "0x" + Hex.toHexString(signMessage);
                    } catch (Exception e) {
                        // Only the message is logged, and signTx stays empty to signal the
                        // failure.
                        LogUtils.error(e.getMessage());
                    }
                    return signTx;
                });
    }

    /**
     * Signs a vote: the amount is sent as value to a fixed address, and the candidate from
     * params.getTo() goes into the call data. Key lookup, nonce parsing and failure handling match
     * buildNormalTransaction.
     */
    private static Observable<String> buildVoteTransaction(TransactionParams params) {
        return Observable.just(1)
                .map(integer -> {

                    String typeName;
                    if (!TextUtils.isEmpty(params.getDaddy())) {
                        typeName = params.getDaddy();
                    } else {
                        typeName = params.getType();
                    }
                    if (params.getDecimals() == 0) {
                        params.decimals(CoinTypeUtils.getByName(typeName).decimals);
                    }

                    String signTx = "";
                    try {
                        ECKey ecKey;
                        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
                            String from = params.getFrom();
                            if (TextUtils.isEmpty(from)) {
                                from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(params.getType(), params.getDaddy());
                            }
                            ecKey = HdAccountHelper.createAccount(
                                    params.getPwd(), params.getTypeInt())
                                    .findKeyByAddress(from, params.getTypeInt(),
                                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                                            params.getType());
                        } else {
                            ecKey = HexUtils2.getEcKey(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletSingleInfo(params.getPwd()).getPrivateKey(), typeName);
                        }
                        Credentials credentials = Credentials.create(HexUtils.bytesToHex(ecKey.getPrivKeyBytes()));
                        BigInteger nonce = BigInteger.valueOf(Long.valueOf(params.getNonce()));
                        // Here the gas price is read in units of 10^9 and defaults to 0.25. So
                        // empty or "0.25" gives 250000000, and "1" gives 1000000000.
                        BigInteger gasPrice = new BigDecimal(TextUtils.isEmpty(params.getGasprice()) ? "0.25" : params.getGasprice())
                                .multiply(BigDecimal.TEN.pow(9))
                                .toBigInteger();
                        // Contract calls default to a gas limit of 2000000 when none is given.
                        BigInteger gasLimit = new BigDecimal(TextUtils.isEmpty(params.getGaslimit()) ? "2000000" : params.getGaslimit()).toBigInteger();
                        String toAddress = "0x0000000000000000000000000000000000000088";
                        // The staked amount travels as the transaction value, scaled by 10^18, so
                        // "100" becomes 100 followed by 18 zeros.
                        BigInteger value = new BigDecimal(params.getOutputAmount())
                                .multiply(BigDecimal.TEN.pow(18))
                                .toBigInteger();
                        // The call data is the fixed 4-byte prefix, then zero padding, then the
                        // candidate address with its 0x removed by cleanHexPrefix.
                        String input = "0x6dd7d8ea000000000000000000000000" + HexUtils.cleanHexPrefix(params.getTo());
                        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                                gasPrice,
                                gasLimit,
                                toAddress, value,
                                input);
                        byte[] signMessage = TransactionEncoder.signMessage(rawTransaction, (byte) 88, credentials);
                        signTx = "0x" + Hex.toHexString(signMessage);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                    return signTx;
                });
    }

    /**
     * Signs an unvote to the same fixed address. No value is sent; the candidate and the amount
     * both travel in the call data.
     */
    private static Observable<String> buildUnvoteTransaction(TransactionParams params) {
        return Observable.just(1)
                .map(integer -> {

                    String typeName;
                    if (!TextUtils.isEmpty(params.getDaddy())) {
                        typeName = params.getDaddy();
                    } else {
                        typeName = params.getType();
                    }
                    if (params.getDecimals() == 0) {
                        params.decimals(CoinTypeUtils.getByName(typeName).decimals);
                    }
                    String signTx = "";
                    try {
                        ECKey ecKey;
                        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
                            String from = params.getFrom();
                            if (TextUtils.isEmpty(from)) {
                                from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(params.getType(), params.getDaddy());
                            }
                            ecKey = HdAccountHelper.createAccount(
                                    params.getPwd(), params.getTypeInt())
                                    .findKeyByAddress(from, params.getTypeInt(),
                                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                                            params.getType());
                        } else {
                            ecKey = HexUtils2.getEcKey(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletSingleInfo(params.getPwd()).getPrivateKey(), typeName);
                        }

                        Credentials credentials = Credentials.create(HexUtils.bytesToHex(ecKey.getPrivKeyBytes()));


                        BigInteger nonce = BigInteger.valueOf(Long.valueOf(params.getNonce()));
                        BigInteger gasPrice = new BigDecimal(TextUtils.isEmpty(params.getGasprice()) ? "0.25" : params.getGasprice())
                                .multiply(BigDecimal.TEN.pow(9))
                                .toBigInteger();
                        BigInteger gasLimit = new BigDecimal(TextUtils.isEmpty(params.getGaslimit()) ? "2000000" : params.getGaslimit()).toBigInteger();
                        String toAddress = "0x0000000000000000000000000000000000000088";
                        // The value is zero because the amount is passed as a call argument, not
                        // as a transfer.
                        BigInteger value = BigInteger.valueOf(0L);
                        // The amount is scaled by 10^18 and written in hex, so "1" gives 10^18 =
                        // de0b6b3a7640000, which is 15 digits.
                        String amountCapacity = new BigDecimal(params.getOutputAmount())
                                .multiply(BigDecimal.TEN.pow(18))
                                .toBigInteger()
                                .toString(16);
                        // padLeftWithZeros is given width 64, one 32-byte word, so "1" ends up as
                        // 49 zeros followed by de0b6b3a7640000.
                        amountCapacity = CommonUtils.padLeftWithZeros(amountCapacity, 64);
                        // The order of the call data matters: fixed prefix, padding and candidate
                        // address first, then the padded amount word.
                        String input = "0x02aa9be2000000000000000000000000" + HexUtils.cleanHexPrefix(params.getTo()) + amountCapacity;
                        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                                gasPrice,
                                gasLimit, toAddress, value,
                                input);
                        byte[] signMessage = TransactionEncoder.signMessage(rawTransaction, (byte) 88, credentials);
                        signTx = "0x" + Hex.toHexString(signMessage);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                    return signTx;
                });
    }

    /**
     * Signs a withdrawal with zero value to the same fixed address. The withdrawal is identified
     * by the params' block number and index.
     */
    private static Observable<String> buildWithdrawTransaction(TransactionParams params) {
        return Observable.just(1)
                .map(integer -> {

                    String typeName;
                    if (!TextUtils.isEmpty(params.getDaddy())) {
                        typeName = params.getDaddy();
                    } else {
                        typeName = params.getType();
                    }
                    if (params.getDecimals() == 0) {
                        params.decimals(CoinTypeUtils.getByName(typeName).decimals);
                    }

                    String signTx = "";
                    try {

                        ECKey ecKey;
                        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
                            String from = params.getFrom();
                            if (TextUtils.isEmpty(from)) {
                                from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(params.getType(), params.getDaddy());
                            }
                            ecKey = HdAccountHelper.createAccount(
                                    params.getPwd(), params.getTypeInt())
                                    .findKeyByAddress(from, params.getTypeInt(),
                                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                                            params.getType());
                        } else {
                            ecKey = HexUtils2.getEcKey(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletSingleInfo(params.getPwd()).getPrivateKey(), typeName);
                        }
                        Credentials credentials = Credentials.create(HexUtils.bytesToHex(ecKey.getPrivKeyBytes()));
                        BigInteger nonce = BigInteger.valueOf(Long.valueOf(params.getNonce()));
                        BigInteger gasPrice = new BigDecimal(TextUtils.isEmpty(params.getGasprice()) ? "0.25" : params.getGasprice())
                                .multiply(BigDecimal.TEN.pow(9))
                                .toBigInteger();
                        BigInteger gasLimit = new BigDecimal(TextUtils.isEmpty(params.getGaslimit()) ? "2000000" : params.getGaslimit()).toBigInteger();
                        String toAddress = "0x0000000000000000000000000000000000000088";
                        BigInteger value = BigInteger.valueOf(0L);
                        // The call data is the fixed prefix, then the block number and the index,
                        // each converted with HexUtils.numberToHex and padded to width 64. Both
                        // must be decimal integer strings, or the BigInteger constructor throws
                        // and the result is empty.
                        String input = "0x441a3e70"
                                + CommonUtils.padLeftWithZeros(HexUtils.numberToHex(new BigInteger(params.getBlockNumber())), 64)
                                + CommonUtils.padLeftWithZeros(HexUtils.numberToHex(new BigInteger(params.getIndex())), 64);
                        RawTransaction rawTransaction = RawTransaction.createTransaction(nonce,
                                gasPrice,
                                gasLimit, toAddress, value,
                                input);
                        byte[] signMessage = TransactionEncoder.signMessage(rawTransaction, (byte) 88, credentials);
                        signTx = "0x" + Hex.toHexString(signMessage);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                    return signTx;
                });
    }


    /**
     * Private, so instances are created only by InstanceHolder.
     */
    private TomoTransactionBuilder() {
    }

    /**
     * Runs the whole send: validate the amount, fetch transaction data, sign, then broadcast.
     * Loading is shown in onStart and dismissed on each failure branch. The success path here
     * calls broadcast without dismissing it.
     */
    public void sendTransaction(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            // An empty amount shows a toast and completes without emitting anything, so no request
            // is made and the callback is not told.
            if (TextUtils.isEmpty(params.getOutputAmount())) {
                ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        })
                .flatMap(o -> {
                    if ((boolean) o) {
                        // The request names the wallet, sender, receiver and the TOMO coin type
                        // name. Its reply supplies the nonce used below.
                        RequestBody body = JsonParams.getInstance()
                                .addParam("wallet_id", params.getWalletId())
                                .addParam("from", params.getFrom())
                                .addParam("to", params.getTo())
                                .addParam("coin_type", CoinTypeUtils.TOMO.name())
                                .build();
                        // bindView is given a null view. The emitted item is a retrofit Response
                        // wrapping StatusResponse<TokenTxData>, which the next step casts back.
                        return ApiClient.createService(ApiService.class).getTxData(body)
                                .compose(ApiClient.bindView((MvpView) null));
                    } else {
                        return Observable.empty();
                    }
                })
                .flatMap(httpResponse -> {
                    Response<StatusResponse<TokenTxData>> response = (Response<StatusResponse<TokenTxData>>) httpResponse;
                    StatusResponse<TokenTxData> body = response.body();
                    // Status 0 means success. A nonce already on params wins; the server's nonce
                    // is used only when none was given.
                    if (body != null && body.getStatus() == 0) {
                        if (TextUtils.isEmpty(params.getNonce())) {
                            params.nonce(body.getData().getNonce());
                        }
                        return buildByOperateType(params);
                    }
                    // Any other reply becomes an error carrying the server message. When the body
                    // is absent the message is null, which sends onError into its dialog branch.
                    return Observable.error(new Throwable(body != null ? body.getMsg() : null));
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request is made, so loading appears as soon as
                        // the chain is subscribed.
                        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
                    }

                    // Nothing is needed here: success is handed to broadcast in onNext, and
                    // failures are handled in onError or onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                        // A non-empty error message is only toasted; the callback is not notified
                        // in that case.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.postToastMessage(e.getMessage());
                        } else {
                            // With no message and a live activity, a timeout gets its own text and
                            // anything else a generic push-failure text. That text is shown in a
                            // dialog and, when a callback exists, reported as a status "1"
                            // completion event.
                            if (activity != null) {
                                String content;
                                if (e instanceof SocketTimeoutException) {
                                    content = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                                } else {
                                    content = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                                }
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, content, "");
                                if (callback != null) {
                                    TransactionCompleteEvent completeEvent = new TransactionCompleteEvent(null, "1"
                                            , null
                                            , null
                                            , null
                                            , null
                                            , content
                                            , null);
                                    callback.pushTxDataSuccess(completeEvent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty string is how the builders report a caught exception. The user
                        // sees a build-failure dialog, or a toast when there is no activity, and
                        // the callback gets a status "1" event with the same text.
                        if (TextUtils.isEmpty(s)) {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            if (activity != null) {
                                String content = ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure);
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, content, "");
                            } else {
                                ToastUtils.showPlainToastRes(R.string.string_transaction_build_failure);
                            }
                            if (callback != null) {
                                TransactionCompleteEvent completeEvent = new TransactionCompleteEvent(null, "1"
                                        , null
                                        , null
                                        , null
                                        , null
                                        , ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure)
                                        , null);
                                callback.pushTxDataSuccess(completeEvent);
                            }
                            return;
                        }
                        // The signed hex, the callback and the same params, possibly changed by
                        // the builder, go to the broadcast manager.
                        TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, s, callback);
                    }
                });
    }


    /**
     * Lazily creates the single instance. Creation is guarded by a lock on the class, while the
     * return reads the field outside that lock.
     */
    public static class InstanceHolder {
        private static TomoTransactionBuilder instance = null;

        public static TomoTransactionBuilder getInstance() {
            synchronized (TomoTransactionBuilder.class) {
                if (instance == null) {
                    instance = new TomoTransactionBuilder();
                }
            }
            return instance;
        }
    }
}
