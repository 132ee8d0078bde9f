/*
 * Connects JavaScript calls from a web page to the user's TOMO account and replies to each call
 * through a CompletionHandler. An account request returns the current TOMO address. Signing
 * requests show a PayConfirmFragment first, and the reply echoes the request's "id" whether it
 * succeeds or fails. Message signing takes the password from the dialog, derives the key and signs
 * an Ethereum-style signed-message hash. Transaction signing fills a TransactionParams, sends it
 * through TomoTransactionBuilder and replies with the transaction hash. The address is cached in
 * formAddress: requestAccounts sets it, and signTransaction sets it only if it is still null.
 */
package wallet.gem.com.gem.dapp.util;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.bean.CustomParams;
import wallet.gem.com.gem.dapp.bean.EthJsCallEntity;
import wallet.gem.com.gem.dapp.bean.EthTransactionEntity;
import wallet.gem.com.gem.dapp.bean.EthTransactionJoEntity;
import wallet.gem.com.gem.dapp.trust.Address;
import wallet.gem.com.gem.dapp.trust.Hex;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.tomo.transaction.TomoTransactionBuilder;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmListener;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.utils.CoinAddressUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.walletconnect.model.WcSignMsg;

public class DappTomoApi {
    private ATokenActivity activity;
    /**
     * Cached TOMO address. It stays null until requestAccounts or signTransaction sets it, and
     * requestAccounts refreshes it on every call.
     */
    private String formAddress;

    public DappTomoApi(ATokenActivity activity) {
        this.activity = activity;
    }


    //请求用户授权
    @JavascriptInterface
    public void requestAccounts(Object address, CompletionHandler<String> handler) {
        if (address != null) {
            try {
                // The address is read again before the payload is parsed, so every account request
                // gets the current address even if the page sent one before.
                formAddress = getTomoAddress();

                Logger.d("jy  requestAccounts = " + address.toString(), "");
                // The argument's text must be a JSON object with a numeric "id". If getLong fails,
                // the outer catch only prints the error.
                JSONObject obj = new JSONObject(address.toString());
                long id = obj.getLong("id");
                try {
                    JSONObject result = new JSONObject();
                    result.put("id", id);
                    // The result is a one-element array, e.g. {"id":1,"result":["<tomo
                    // address>"]}.
                    JSONArray adds = new JSONArray();
                    adds.put(formAddress);
                    result.put("result", adds);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Finds the coin index that the database stores for the TOMO entry and reads the external
     * address at that index. It wraps the address in Address and returns its toString form.
     */
    private String getTomoAddress() {
        ManagerWalletDBHelper instance = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        int coinIndex = instance.getCoinIndexByWalletId(CoinTypeUtils.TOMO.name());
        return "" + new Address(instance.getExternalAddr(CoinTypeUtils.TOMO.coinType,
                coinIndex, CoinTypeUtils.TOMO.name())).toString();

    }

    @JavascriptInterface
    public void signMessage(Object data, CompletionHandler<String> handler) {
        // Both message methods delegate to signData, so plain and personal messages get the same
        // hex decoding, dialog and prefixed-hash signing.
        Logger.d("jy  signMessage = " + data.toString(), "");
        signData(data, handler);
    }

    @JavascriptInterface
    public void signPersonalMessage(Object data, CompletionHandler<String> handler) {
        Logger.d("jy  signPersonalMessage = " + data.toString(), "");
        signData(data, handler);
    }

    @JavascriptInterface
    public void signTypedMessage(Object data, CompletionHandler<String> handler) {
        Logger.d("jy  signTypedMessage = " + data.toString(), "");
        // Typed data (EIP-712) is hashed as such, not signed as a personal message
        try {
            JSONObject obj = new JSONObject(data.toString());
            long id = obj.getLong("id");
            // Dialog, signing and reply are delegated to DappEthApi.showSignMessageFilter with the
            // raw "params" string, the TOMO coin type and this activity. A parse failure is only
            // printed.
            DappEthApi.showSignMessageFilter(id, new WcSignMsg(id, 1, obj.getString("params")), CoinTypeUtils.TOMO, activity, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the id and the hex "params", shows the decoded text for approval, replies with an
     * error when the dialog closes, and signs once the password succeeds.
     */
    private void signData(Object messageByte, CompletionHandler<String> handler) {
        if (messageByte != null) {
            try {
                JSONObject obj = new JSONObject(messageByte.toString());
                long id = obj.getLong("id");
                String params = obj.getString("params");
                byte[] signData = null;
                // Empty params leave signData null, so the dialog shows "" and signPersonalMsg
                // receives null.
                if (!TextUtils.isEmpty(params)) {
                    // web3j's Numeric accepts hex with or without a leading "0x".
                    signData = Numeric.hexStringToByteArray(params);
                }
                PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
                // signData is reassigned above, so a final copy is needed for use inside the
                // anonymous callback.
                byte[] finalSignData = signData;
                payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(signData == null ? "" : new String(signData))),
                        R.string.auth_signMessage);
                payConfirmFragment.showAllowingStateLoss(activity);
                payConfirmFragment.setPayConfirmListener(new PayConfirmListener() {
                    @Override
                    public void closeDialog() {
                        // Closing the dialog sends an error reply with the request id and a null
                        // result.
                        resultError(id, null, handler);
                    }

                    @Override
                    public void nextConfirmPage() {
                        payConfirmFragment.nextPage();
                    }

                });
                payConfirmFragment.setPermissionCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionSucceed(String password) {
                        signPersonalMsg(password, finalSignData, id, handler);
                    }

                    @Override
                    public void onPermissionFailed() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Rebuilds the HD account from the password, finds the private key for the current TOMO
     * address in the current wallet and turns it into web3j Credentials via its hex form. The
     * final false tells Sign.signMessage not to hash again, because ethSignedMessageHash already
     * gives the prefixed hash.
     */
    private void signPersonalMsg(String password, byte[] message, long id, CompletionHandler<String> handler) {
        try {
            final Sign.SignatureData signatureData = Sign.signMessage(CoinAddressUtils.ethSignedMessageHash(message),
                    Credentials.create(HdAccountHelper.createAccount(password, 889)
                            .findKeyByAddress(getTomoAddress(), 889
                                    , ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(), CoinTypeUtils.TOMO.name()
                            ).getPrivKey().toString(16)).getEcKeyPair(), false);
            byte[] signBytes = CoinAddressUtils.toSignatureBytes(signatureData);
            Logger.d("wds --", Numeric.toHexString(signBytes));
            // The Base64 encode and decode return the same bytes, so the string passed on is the
            // hex form of signBytes.
            String encodedString = signBytes.length > 0 ? new String(Base64.encode(signBytes, Base64.DEFAULT)) : null;
            byte[] valueDecoded = Base64.decode(encodedString, Base64.DEFAULT);
            String string = Hex.byteArrayToHexString(valueDecoded);
            result(id, string, handler);
        } catch (Exception e) {
            // Any failure in key lookup or signing sends an error reply and shows the sign-fail
            // toast.
            resultError(id, null, handler);
            ToastUtils.showErrorToastRes(R.string.sign_fail);
            e.printStackTrace();
        }

    }

    /**
     * Builds the reply text by concatenation, e.g. id 7 and "0xab" give {"id":7,"jsonrpc":"2.0",
     * "result":"0xab"}. signData is inserted inside quotes without escaping, so it must be plain
     * hex.
     */
    private void result(long id, String signData, CompletionHandler<String> handler) {
        String signCallback =
                "{\"id\":" + id + ",\"jsonrpc\":\"2.0\", \"result\":\"" + signData + "\"}";
        Logger.d("jy  result = " + signCallback, "");
        handler.complete(signCallback);
    }

    /**
     * The error reply is the Gson form of EthJsCallEntity built from the id and the given result.
     */
    private void resultError(long id, String signData, CompletionHandler<String> handler) {
        EthJsCallEntity entity = new EthJsCallEntity(id, signData);
        String callBack = new Gson().toJson(entity);
        handler.complete(callBack);
    }

    @JavascriptInterface
    public void signTransaction(Object transaction, CompletionHandler<String> handler) {
        Logger.d("jy  signTransaction = " + transaction.toString(), "");
        Gson gson = new Gson();
        // The payload's getId is the id used in every reply, and getObject holds the transaction
        // fields.
        EthTransactionJoEntity transactionEntity = gson.fromJson(transaction.toString(), EthTransactionJoEntity.class);
        if (transactionEntity == null) {
            // 888 is used as the reply id when the payload gives no entity to read an id from.
            resultError(888, null, handler);
            return;
        }
        EthTransactionEntity object = transactionEntity.getObject();
        if (object == null) {
            resultError(888, null, handler);
            return;
        }
        // "gasLimit" is taken before "gas". If both are empty, the string stays empty and the
        // default below is used.
        String gasLimitStr = "";
        if (!TextUtils.isEmpty(object.getGasLimit())) {
            gasLimitStr = object.getGasLimit();
        } else if (!TextUtils.isEmpty(object.getGas())) {
            gasLimitStr = object.getGas();
        }
        // An empty value is replaced by a single space, and a null result from the hex parser is
        // treated as zero.
        String valueStr = TextUtils.isEmpty(object.getValue()) ? " " : object.getValue();
        BigInteger valueBig = Hex.hexToBigInteger(valueStr);
        BigDecimal value;
        if (valueBig == null) {
            value = new BigDecimal(0);
        } else {
            value = new BigDecimal(valueBig);
        }
        // Converts wei to whole coins. Dividing by a power of ten always ends, so this exact
        // BigDecimal divide does not throw, e.g. 0xDE0B6B3A7640000 (10^18) becomes "1".
        String displayValue = value.divide(BigDecimal.TEN.pow(18)).toPlainString();
        CustomParams params = new CustomParams();
        params.setContract_addr(object.getTo() == null ? "" : object.getTo());
        params.setAmount(displayValue);
        // When the page gives no gas limit or price, the strings "2100000" and "2" go through the
        // same hex parsers as page-supplied values.
        long gasl = Hex.hexToLong(TextUtils.isEmpty(gasLimitStr) ? "2100000" : gasLimitStr, 0);
        BigInteger gasp = Hex.hexToBigInteger(TextUtils.isEmpty(object.getGasPrice()) ? "2" : object.getGasPrice(), BigInteger.ZERO);
        // The fee shown and sent is computed from the gas price as a long and the gas limit.
        String fee = CoinAddressUtils.formatWeiAmount(gasp.longValue(), gasl);

        params.setGas(gasl);
        params.setGasprice(gasp.longValue());
        params.setFee(fee);
        if (formAddress == null) {
            formAddress = getTomoAddress();
        }
        PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
        // The dialog shows the destination as contract address, the converted amount, gas values
        // and fee, together with the sending address.
        payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(params, formAddress)), R.string.pay_detail);
        payConfirmFragment.showAllowingStateLoss(activity);
        payConfirmFragment.setPayConfirmListener(new PayConfirmListener() {
            @Override
            public void closeDialog() {
                resultError(transactionEntity.getId(), null, handler);
            }

            @Override
            public void nextConfirmPage() {
                payConfirmFragment.nextPage();
            }

        });
        // The send parameters are built before the user confirms. Only the password is added in
        // the permission callback.
        TransactionParams params1 = new TransactionParams();
        params1.setTomoOperateType("DAPP");
        params1.setWalletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        params1.setFrom(formAddress);
        params1.setTo(object.getTo());
        params1.setOutputAmount(displayValue);
        // The "to" address fills both recipient and contract address, and the call data goes in
        // input_raw.
        params1.setContract_addr(object.getTo());
        params1.setGaslimit("" + gasl);
        params1.setGasprice(gasp.toString());
        params1.setInput_raw(object.getData());
        params1.setTypeInt(889);
        params1.setType("TOMO");
        params1.setShift("0");
        params1.transactionType("transfer");
        params1.setFee(fee);
        params1.setIs_dapp(1);
        payConfirmFragment.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String password) {
                // The progress indicator is shown before the send starts. The builder reports back
                // through the TransactionCompleteEvent lambda.
                activity.showProgress("", "");
                params1.setPwd(password);
                TomoTransactionBuilder.InstanceHolder.getInstance().sendTransaction(activity, params1, (TransactionCompleteEvent item) -> {
                    // A shift of "1" with a non-empty error message sends an error reply.
                    // Otherwise a hash that starts with "0x" is returned as the result, and any
                    // other event sends no reply.
                    if (TextUtils.equals(item.getShift(), "1")) {
                        if (!TextUtils.isEmpty(item.getErrormsg())) {
                            resultError(transactionEntity.getId(), null, handler);
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getTx_hash()) && item.getTx_hash().startsWith("0x")) {
                            result(transactionEntity.getId(), item.getTx_hash(), handler);
                        }
                    }
                });
            }

            @Override
            public void onPermissionFailed() {

            }
        });
    }

}
