/*
 * Builds, signs and sends ATOM transfers and staking transactions, and holds the amount helpers
 * they use. payAndSend fetches the chain's standard gas price and limit, stores the fee on params
 * and asks for the password. sendTransfer then chains four steps: fetchGasEstimate gets the
 * server's gas, getAtomNonce gets the sender's account state, signTransfer signs inside the Rx map
 * step, and TransactionBroadcastManager pushes the result. Amounts travel as decimal strings in
 * whole ATOM and become uatom, with six decimals, only when messages and fees are built.
 * TransactionParams carries all state between the steps: kind, addresses, validators, fee and
 * password.
 */
package wallet.gem.com.gem.cosmos.atom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.cosmos.atom.bean.ATomBody;
import wallet.gem.com.gem.cosmos.atom.bean.ATomTransactionBean;
import wallet.gem.com.gem.config.ApiConstants;
import wallet.gem.com.gem.cosmos.atom.bean.AtomGasBean;
import wallet.gem.com.gem.cosmos.atom.bean.AtomGasBody;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.transaction.TransactionBroadcastManager;
import wallet.gem.com.gem.transaction.TransactionCallback;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.GasData;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class AtomTxUtils {

    /**
     * Receives the server's gas estimate, or an empty string when the estimate request failed;
     * signTransfer treats an empty value as a failure.
     */
    public interface GasCallback {
        void onGasEstimated(String gas);
    }

    /**
     * Multiplies by 10^decimals and truncates toward zero, so "1.5" with 6 gives "1500000" and
     * "0.0000001" gives "0". If parsing fails, the input is returned unchanged and untrimmed.
     */
    public static String toMinorUnits(String amountStr, long decimals) {
        double ratio = Math.pow(10d, decimals);
        try {
            BigDecimal bigAmount = new BigDecimal(amountStr.trim());
            long longRatio = (long) ratio;
            amountStr = bigAmount.multiply(BigDecimal.valueOf(longRatio)).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (Exception ignore) {

        }
        return amountStr;
    }

    /**
     * Multiplies the two strings, divides by 10^decimals rounding up at that many places, and
     * strips trailing zeros: "2.5", "200000" and 6 give 500000 / 1000000 = "0.5". Any parse
     * failure returns "0".
     */
    public static String multiplyScaled(String amount2, String amount3, int decimals) {
        try {
            double ratio = Math.pow(10d, (double) decimals);
            BigDecimal a2 = new BigDecimal(amount2);
            BigDecimal a3 = new BigDecimal(amount3);
            BigDecimal denominator = new BigDecimal(ratio);
            BigDecimal product = a2.multiply(a3);
            BigDecimal quotient = product.divide(denominator, decimals, RoundingMode.UP);
            return quotient.stripTrailingZeros().toPlainString();
        } catch (Exception ignore) {
            return "0";
        }
    }

    /**
     * 格式化显示金额，而不用于提交使用
     *
     * @param inx 数量
     */
    public static String formatDisplayAmount(String inx) {
        if (TextUtils.isEmpty(inx)) {
            return "0";
        }

        String amountNormal = inx;
        if (amountNormal.contains(".")) {
            String[] amountInt = amountNormal.split("[.]");
            // An amount is cut to two decimals by BigDecimalUtils.scale only if it has both a
            // fraction and an integer part of four or more digits, such as "12345.6789". An amount
            // like "123.456789" keeps every digit.
            if (amountInt.length > 1 && amountInt[0].length() >= 4) {
                return NumberStringUtils.normalizeDecimal(BigDecimalUtils.scale(inx, 2));
            }
        }
        return NumberStringUtils.normalizeDecimal(amountNormal);
    }


    /**
     * Collects a send's fields under coin type 118. The password stored here is what privateKey
     * later uses to unlock the key.
     */
    public static TransactionParams buildSendParams(
            final ATokenBaseActivity activity, String pwd, String symbol, String from,
            String to, String amount,
            String comment, ATomTransactionType atomTranType
    ) {
        TransactionParams params = new TransactionParams()
                .pwd(pwd)
                .type(symbol)
                .from(from)
                .to(to)
                .outputAmount(amount)
                .conment(comment)
                .atomTranType(atomTranType)
                .coitType(118);
        return params;
    }


    /**
     * Fills the same fields for reward transactions, except that a validator list takes the place
     * of recipient and amount, and the current wallet id is recorded.
     */
    public static TransactionParams buildDelegateParams(
            final ATokenBaseActivity activity, String pwd, String symbol, String from,
            ArrayList<ValidatorDelegateInfoBean> validators,
            String comment, ATomTransactionType atomTranType
    ) {
        TransactionParams params = new TransactionParams()
                .pwd(pwd)
                .type(symbol)
                .from(from)
                .validators(validators)
                .conment(comment)
                .atomTranType(atomTranType)
                .coitType(118)
                .walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
        ;
        return params;
    }

    /**
     * Sends params' ATOM transaction (a send unless params name a staking kind): the gas the server
     * estimates for it, the sender's account number and sequence, then the StdTx signed over its
     * sorted amino JSON sign doc (secp256k1, SHA-256) is pushed as TransactionBroadcastManager pushes
     * every chain's transaction.
     */
    public static void sendTransfer(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
        // Both the gas-estimate switch and the atom_type lookup need a kind, so a missing kind
        // defaults to a plain send.
        if (params.getAtomTranType() == null) {
            params.atomTranType(ATomTransactionType.Send);
        }
        // Only the error branch below dismisses this indicator; on success, control passes to
        // broadcast.
        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
        // The order is fixed: gas estimate, then the sender's account state, then signing inside
        // map so that any thrown exception reaches the error branch, then broadcast.
        fetchGasEstimate(activity, params, gas -> ApiClient.create(ApiService.class)
                .getAtomNonce(RequestParamsBuilder.create().put("addr", params.getFrom()).build())
                .map(response -> signTransfer(params, gas, response.body()))
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(signed -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signed, callback),
                        error -> {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            // If the callback's fail returns true, it has handled the failure
                            // itself; otherwise a generic push-failure dialog is shown.
                            if (callback == null || !callback.fail(error.getMessage())) {
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity,
                                        ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail), "");
                            }
                        }));
    }

    private static String signTransfer(TransactionParams params, String gas, StatusResponse<NonceBean> account) {
        // Empty gas means fetchGasEstimate failed, and a non-zero status means the account lookup
        // failed. Either case throws, so the Rx error branch reports it.
        if (TextUtils.isEmpty(gas) || account == null || account.getStatus() != 0) {
            throw new IllegalStateException(account == null || account.getStatus() == 0 ? "no gas estimate" : account.getMsg());
        }
        NonceBean state = account.getData();
        // The lookup's nonce, chain id and sequence, plus the memo (an empty string when there is
        // no comment), all go into the signed document.
        ATomBody body = new ATomBody(state.getNonce(), state.getChainId(), params.getConment() == null ? "" : params.getConment(),
                String.valueOf(state.getSequne()));
        messages(params).forEach(body::addMsgs);
        ATomBody.ATomFee fee = new ATomBody.ATomFee(gas);
        // params' fee is in whole ATOM, as payAndSend's multiplyScaled leaves it, and is converted
        // to uatom here: "0.5" becomes "500000".
        fee.addATomAmount(new ATomBody.ATomAmount(toMinorUnits(params.getFee(), 6), "uatom"));
        body.setFee(fee);
        ECKeyPair key = ECKeyPair.create(Numeric.toBigInt(privateKey(params)));
        // The digest covers the body exactly as Gson serializes it at this point, with keys
        // sorted. Signatures are not yet attached and msgs has not yet moved to msg, so both of
        // those steps must stay after signing.
        ECDSASignature signature = key.sign(Hash.sha256(sorted(new Gson().toJsonTree(body)).toString().getBytes(StandardCharsets.UTF_8)));
        // r and s are each left-padded to 32 bytes and joined into the 64-byte compact form; an r
        // of 31 bytes gets one leading zero byte.
        byte[] rs = new byte[64];
        System.arraycopy(Numeric.toBytesPadded(signature.r, 32), 0, rs, 0, 32);
        System.arraycopy(Numeric.toBytesPadded(signature.s, 32), 0, rs, 32, 32);
        // The public key is the 33-byte compressed point, sent with the secp256k1 type name.
        byte[] publicKey = Sign.publicPointFromPrivate(key.getPrivateKey()).getEncoded(true);
        body.addSignatures(new ATomBody.ATomSignature(Base64.getEncoder().encodeToString(rs),
                new ATomBody.ATomPubKey("tendermint/PubKeySecp256k1", Base64.getEncoder().encodeToString(publicKey))));
        // the StdTx carries its messages as msg
        body.setMsg(body.getMsgs());
        // Clearing msgs leaves the messages only under msg.
        body.setMsgs(null);
        // The signed body is wrapped with broadcast mode "sync" and serialized for the broadcast
        // step.
        return new ATomTransactionBean(body, "sync").toJsonString();
    }

    /**
     * The messages of params' kind: a send (from, to, amount); a delegation or undelegation of the
     * amount with the validator to; a reward withdrawal from each of params' validators, followed
     * for a re-stake by the delegation of each one's reward back to it.
     */
    private static List<ATomBody.ATomMsg> messages(TransactionParams params) {
        List<ATomBody.ATomMsg> msgs = new ArrayList<>();
        switch (params.getAtomTranType()) {
            case Send:
                // The value's four slots are from, to, delegator and validator. A send fills the
                // first two and carries its amount as a list.
                ATomBody.ATomMsgValue<List<ATomBody.ATomAmount>> send = new ATomBody.ATomMsgValue<>(params.getFrom(), params.getTo(), null, null);
                send.setAmount(Collections.singletonList(new ATomBody.ATomAmount(toMinorUnits(params.getOutputAmount(), 6), "uatom")));
                msgs.add(new ATomBody.ATomMsg("cosmos-sdk/MsgSend", send));
                break;
            case Delegate:
            case Undelegate:
                // For these kinds, params' to holds the validator address.
                msgs.add(delegation(params.getAtomTranType() == ATomTransactionType.Delegate ? "cosmos-sdk/MsgDelegate" : "cosmos-sdk/MsgUndelegate",
                        params.getFrom(), params.getTo(), params.getOutputAmount()));
                break;
            // Reached by WithdrawDelegationReward and RepeatReward. With validators A and B, a
            // re-stake yields four messages in this order: withdraw A, withdraw B, delegate A,
            // delegate B.
            default:
                for (ValidatorDelegateInfoBean validator : params.getValidators()) {
                    msgs.add(new ATomBody.ATomMsg("cosmos-sdk/MsgWithdrawDelegationReward",
                            new ATomBody.ATomMsgValue<>(null, null, params.getFrom(), validator.getValidatorAddress())));
                }
                if (params.getAtomTranType() == ATomTransactionType.RepeatReward) {
                    for (ValidatorDelegateInfoBean validator : params.getValidators()) {
                        msgs.add(delegation("cosmos-sdk/MsgDelegate", params.getFrom(), validator.getValidatorAddress(), validator.getAmount()));
                    }
                }
        }
        return msgs;
    }

    /**
     * Fills the delegator and validator slots and sets a single uatom coin rather than a list,
     * converting the amount with six decimals.
     */
    private static ATomBody.ATomMsg delegation(String type, String delegator, String validator, String amount) {
        ATomBody.ATomMsgValue<ATomBody.ATomAmount> value = new ATomBody.ATomMsgValue<>(null, null, delegator, validator);
        value.setAmount(new ATomBody.ATomAmount(toMinorUnits(amount, 6), "uatom"));
        return new ATomBody.ATomMsg(type, value);
    }

    /**
     * A staking transaction from the wallet's screens: at the chain's standard gas price and gas limit
     * (api/estimatefeetxs) for its fee, sent once the wallet's password is given.
     */
    public static void payAndSend(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
        ApiClient.create(WalletApi.class).getEstimateFeeTxs(JsonParams.getInstance().addParam("coin_type", "atom").buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<GasData>() {
                    @Override
                    protected void onSuccess(GasData gas) {
                        // The fee is the standard price times the gas limit, scaled down by 10^6
                        // and rounded up at six places. For example, "2.5" and 200000 give "0.5",
                        // which signTransfer turns back into 500000 uatom.
                        params.fee(multiplyScaled(gas.getStandard(), String.valueOf(gas.getGasLimit()), 6));
                        // Sending waits for the password dialog. The entered password is set on
                        // params before sendTransfer, so that privateKey can unlock the key.
                        PayConfirmFragment pay = new PayConfirmFragment();
                        pay.setPermissionCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionSucceed(String pwd) {
                                sendTransfer(activity, params.pwd(pwd), callback);
                            }

                            @Override
                            public void onPermissionFailed() {
                            }
                        });
                        pay.showAllowingStateLoss(activity);
                    }
                });
    }

    /** The sender's hex key: a single-key wallet's own, or the HD key of its ATOM address. */
    private static String privateKey(TransactionParams params) {
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        if (ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
            String key = HdUtils.getSinglePrivateKey(walletId, params.getPwd());
            // A single-key wallet's stored key may not be hex; in that case HexUtils2 converts it
            // before signing.
            return HexUtils.isHex(key) ? key : HexUtils2.toHexPrivateKey(key);
        }
        // For an HD wallet, the key is exported for the ATOM coin and the sender's address,
        // unlocked by the password.
        return HdUtils.exportHexPrivateKey(walletId, CoinTypeUtils.ATOM.name(), params.getFrom(), params.getPwd());
    }

    /** The JSON with every object's keys in order, as amino's sign bytes have them. */
    private static JsonElement sorted(JsonElement element) {
        if (element.isJsonObject()) {
            // A TreeMap orders keys by natural String order, so "account_number" comes before
            // "chain_id", which comes before "fee".
            TreeMap<String, JsonElement> members = new TreeMap<>();
            element.getAsJsonObject().entrySet().forEach(member -> members.put(member.getKey(), member.getValue()));
            JsonObject out = new JsonObject();
            members.forEach((name, child) -> out.add(name, sorted(child)));
            return out;
        }
        if (element.isJsonArray()) {
            // Array order is part of the signed data and is kept; only the objects inside the
            // array are re-sorted.
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(child -> out.add(sorted(child)));
            return out;
        }
        return element;
    }

    /**
     * Asks the server for the gas of params' transaction and hands the result to callback, or an
     * empty string on failure. The callback may be null.
     */
    public static void fetchGasEstimate(final ATokenActivity activity, TransactionParams params, GasCallback callback) {
        ArrayList<ValidatorDelegateInfoBean> validators = new ArrayList<>();
        // The label is picked by the kind's ordinal below, so atom_type must list the kinds in
        // enum order: Send, Delegate, Undelegate, WithdrawDelegationReward, RepeatReward.
        String[] atoms = ToastUtils.getLocalizedResources().getStringArray(R.array.atom_type);
        switch (params.getAtomTranType()) {
            case Delegate:
            case Undelegate:
                // A delegation or undelegation is sent as one entry: the validator from params'
                // to, with the amount already in uatom ("1.5" becomes "1500000").
                validators.add(new ValidatorDelegateInfoBean(params.getTo(), AtomTxUtils.toMinorUnits(params.getOutputAmount(), 6)));
                break;
            case WithdrawDelegationReward:
            case RepeatReward:
                // Reward kinds send every validator from params; a send leaves the list empty.
                ArrayList<ValidatorDelegateInfoBean> temp = new ArrayList<>(params.getValidators());
                validators.addAll(temp);
                break;
            default:
                break;
        }

        AtomGasBody body = new AtomGasBody(params.getFrom(), params.getConment(), atoms[params.getAtomTranType().ordinal()], validators);
        ApiClient.create(WalletApi.class)
                .estimateAtomGas(RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, body.toJsonString()))
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<AtomGasBean>() {
                    @Override
                    protected void onSuccess(AtomGasBean body) {
                        if (callback != null) {
                            callback.onGasEstimated(body.getGas());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String message, boolean elseError) {
                        super.onFailure(errorCode, message, true);
                        if (callback != null) {
                            // The empty gas value marks the failure for signTransfer, which then
                            // throws instead of signing.
                            callback.onGasEstimated("");
                        }
                    }
                });
    }
}
