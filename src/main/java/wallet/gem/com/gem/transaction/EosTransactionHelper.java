/*
 * An EOS send runs as one Rx chain: the chain-info reply feeds sign, and flatMap turns it into the
 * push request, so a push starts only after a good info reply and a successful local signing. A
 * non-zero status, an exception while signing or a failed request all end in the one error
 * consumer, and a bad push reply goes to refuse as well. Progress is shown at the start and
 * dismissed in both consumers. The params supply every input: sender, receiver, amount, decimals,
 * memo, password and an optional token contract.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

import rx.Observable;

import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EosTransaction;
import wallet.gem.com.gem.eos.bean.EosTransfer;
import wallet.gem.com.gem.eos.bean.EosTxInfo;
import wallet.gem.com.gem.eos.bean.PackedTransaction;
import wallet.gem.com.gem.eos.bean.TypeAsset;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eostx.EosTransactionBuilder;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends an EOS transfer from the wallet's account: the node's chain info, then the transfer
 * (eosio.token's, or the token contract's) built and signed with the account's active key (its
 * owner key when it has no active one) by the app's EOS code, pushed with the transfer's fields
 * beside it. The callback gets the transaction id; a refusal shows the node's message.
 */
public class EosTransactionHelper {

    /**
     * INSTANCE is built once, when InstanceHolder is first loaded, and every getInstance call
     * returns that same object.
     */
    public static class InstanceHolder {
        private static final EosTransactionHelper INSTANCE = new EosTransactionHelper();

        public static EosTransactionHelper getInstance() {
            return INSTANCE;
        }
    }

    public void sendTransaction(ATokenActivity activity, TransactionParams transaction, TransactionCallback callback) {
        // The chain is the daddy when it is set, else the type, lower-cased: a token with daddy
        // "EOS" gives "eos", and plain EOS gives "eos" too. The same value goes to the chain-info
        // request and to the push.
        String coin = (TextUtils.isEmpty(transaction.getDaddy()) ? transaction.getType() : transaction.getDaddy()).toLowerCase();
        activity.showProgress("", "");
        ApiService api = ApiClient.create(ApiService.class);
        api.getChainInfo(RequestParamsBuilder.create().put("coin_type", coin).build())
                .compose(ApiClient.bindView((MvpView) null))
                .flatMap(info -> {
                    // A non-zero status becomes an error carrying the node's message, which
                    // reaches refuse; no signing is tried.
                    if (info.getStatus() != 0) {
                        return Observable.error(new Throwable(info.getMsg()));
                    }
                    // Signing can throw; the catch turns that into an error Observable so it
                    // reaches the same error consumer instead of escaping flatMap.
                    try {
                        JSONObject signed = sign(transaction, info.getData()).toJson();
                        // The body is the signed transaction's JSON with the transfer's fields
                        // added; an empty comment is sent as an empty memo.
                        return api.pushTransaction(JsonParams.getInstance().addParamJ(signed)
                                .addParam("from", transaction.getFrom())
                                .addParam("to", transaction.getTo())
                                .addParam("amount", transaction.getOutputAmount())
                                .addParam("memo", TextUtils.isEmpty(transaction.getConment()) ? "" : transaction.getConment())
                                .addParam("wallet_id", transaction.getWalletId())
                                .addParam("coin_type", coin)
                                .addParam("device_id", GEMApplication.Companion.getDeviceId())
                                .buildJ()).compose(ApiClient.bindView((MvpView) null));
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                })
                .subscribe(response -> {
                    activity.dismissProgress();
                    StatusResponse<EosTxInfo> body = response.body();
                    // A missing body or missing data gives a null id, which counts as a failure
                    // below.
                    String txId = body == null || body.getData() == null ? null : body.getData().getTransaction_id();
                    if (body != null && body.getStatus() == 0 && !TextUtils.isEmpty(txId)) {
                        // wipe runs before the event is built, so the event's fields are read from
                        // the params after it.
                        transaction.wipe();
                        if (callback != null) {
                            callback.pushTxDataSuccess(new TransactionCompleteEvent(transaction.getTo(), transaction.getShift(),
                                    txId, transaction.getNonce(), transaction.getPwd(), transaction.getFlag(), null, null));
                        }
                    } else {
                        // The message is the data's own when data is present, else the body's, or
                        // null when there is no body.
                        refuse(activity, callback, body == null ? null : body.getData() == null ? body.getMsg() : body.getData().getMsg());
                    }
                }, e -> {
                    activity.dismissProgress();
                    refuse(activity, callback, e.getMessage());
                });
    }

    /** The transfer of the params' amount (to the token's decimals, 4 for EOS) signed for the chain. */
    private PackedTransaction sign(TransactionParams transaction, EOSInfo info) throws Exception {
        String from = transaction.getFrom();
        String coin = TextUtils.isEmpty(transaction.getDaddy()) ? transaction.getType() : transaction.getDaddy();
        String key = EosKeyUtils.getCurrentWalletActiveKey(from, transaction.getPwd(), coin);
        // active records which key was found, so the permission levels built below name the
        // permission that matches the signing key.
        boolean active = !TextUtils.isEmpty(key);
        if (!active) {
            key = EosKeyUtils.getCurrentWalletOwnerKey(from, transaction.getPwd(), coin);
        }
        String symbol = transaction.getType().toUpperCase();
        // Decimals of 0 or less fall back to 4.
        int decimals = transaction.getDecimals() > 0 ? transaction.getDecimals() : 4;
        // The amount is cut down, never rounded up: "1.23456" at 4 decimals gives "1.2345", and
        // "2" gives "2.0000". A non-numeric amount throws, which the flatMap's catch picks up.
        String amount = new BigDecimal(transaction.getOutputAmount()).setScale(decimals, RoundingMode.DOWN).toPlainString();
        // The last argument is true only for a three-letter symbol such as "EOS".
        EosTransfer transfer = new EosTransfer(from, transaction.getTo(), new TypeAsset(amount, symbol), transaction.getConment(),
                from, symbol.length() == 3);
        String contract = TextUtils.isEmpty(transaction.getContract_addr()) ? EosKeyUtils.EOS_TOKEN_CONTRACT : transaction.getContract_addr();
        EosTransactionBuilder builder = EosTransactionBuilder.getInstance();
        EosTransaction txn = builder.buildTransaction(contract, transfer.getActionName(), transfer.dataAsHex(),
                builder.permissionLevels(from, active), info);
        // The signature is made for the node's chain id and is added to the transaction's own list
        // before packing.
        txn.getSignatures().add(txn.sign(key, new TypeChainId(info.getChainId())));
        return new PackedTransaction(txn, PackedTransaction.CompressType.none);
    }

    /**
     * fail returning true means the callback handled the message; with no callback, or on false, a
     * one-button dialog shows it.
     */
    private void refuse(ATokenActivity activity, TransactionCallback callback, String message) {
        if (callback == null || !callback.fail(message)) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, message, "");
        }
    }
}
