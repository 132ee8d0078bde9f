/*
 * Connects TRON requests from a web page to the current TRX account. getAccount returns the
 * address directly, and sign routes the request to either transaction signing or message signing.
 * The signing paths report through ResultCallback with the signed JSON, or with "" when cancelled
 * or failed, and sign turns "" into {"signatures":["cancel"]} for the page. A transaction is shown
 * in a DappTransactionConfirmationFragment; the password it returns opens the key for the owner
 * address, and the SHA-256 of raw_data_hex is signed. A message is shown without a password
 * prompt, and closing that dialog opens a PIN dialog with a PinConfirmCallback that holds the
 * message and the callback.
 */
package wallet.gem.com.gem.dapp.util;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.web3j.crypto.Hash;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.bean.TrxSignEntity;
import wallet.gem.com.gem.dapp.bean.TrxSignedEntity;
import wallet.gem.com.gem.dapp.widget.DappTransactionConfirmationFragment;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmListener;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.trx.ByteArray;
import wallet.gem.com.gem.trx.TRXDappBuilder;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class DappTronPayApi {

    private AppCompatActivity activity;

    public DappTronPayApi(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs the message with the TRX key the PIN opens and hands the signed JSON to the callback;
     * any failure hands it "".
     */
    static void handleResult(String msgValue, ResultCallback resultCallback, boolean haveFingerAuth, String pwd) {
        // 195, the TRX coin type and the current wallet id pick the key for the wallet's current
        // trx address. haveFingerAuth plays no part in this method.
        try {
            String signed = TRXDappBuilder.signaturesMsg(msgValue,
                    HdAccountHelper.createAccount(pwd, 195)
                            .findKeyByAddress(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("trx"),
                                    CoinTypeUtils.TRX.coinType,
                                    ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                                    CoinTypeUtils.TRX.name()));
            TrxSignedEntity entity = new TrxSignedEntity();
            entity.setSigned(signed);
            // On success the callback gets the Gson form of a TrxSignedEntity holding the signed
            // string.
            resultCallback.resultCall(new Gson().toJson(entity));
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.resultCall("");
        }
    }

    @JavascriptInterface
    public String getAccount(Object object) {
        // The address goes back as the call's return value, not through a handler.
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("trx");
        new StringBuilder().append("jy =DappTronPayApi===getAccount====" + address).append(object);
        return address;
    }

    // Signs a TRON transaction, or a plain message when the data is not a transaction
    @JavascriptInterface
    public void sign(Object transaction, CompletionHandler<String> handler) { // 签名
        String traValue = transaction.toString();
        // Only JSON text that does not start with "0x" is processed. Other input gets no reply
        // from this method.
        if (CommonUtils.isJsonString(traValue) && !traValue.startsWith("0x")) {
            try {
                JSONObject jsonObject = new JSONObject(traValue);
                // optString gives "" when "data" is missing, which leads to the cancel reply at
                // the else branch.
                String data = jsonObject.optString("data");

                if (!TextUtils.isEmpty(data)) {
                    try {
                        // "data" may hold a JSON array, whose first element is used, e.g.
                        // "[{...}]" becomes "{...}". Otherwise the string itself is used.
                        Object json = new JSONTokener(data).nextValue();
                        if (json != null && json instanceof JSONArray && ((JSONArray) json).length() > 0) {
                            traValue = ((JSONArray) json).get(0).toString(); // 取data 里的Json
                        } else {
                            traValue = data;
                        }
                        Gson gson = new Gson();
                        // If Gson cannot read traValue as a transaction object, it throws
                        // JsonSyntaxException and the request is handled as a message. Failures
                        // inside showDetail reach the outer catch and send the cancel reply.
                        TrxSignEntity signParam = gson.fromJson(traValue, TrxSignEntity.class);
                        showDetail(signParam, new ResultCallback() {
                            @Override
                            public void resultCall(String result) {
                                if (TextUtils.isEmpty(result)){
                                    handler.complete("{\"signatures\":[\"cancel\"]}");
                                } else {
                                    Logger.d("jy sign = " +result);
                                    handler.complete(result);
                                }
                            }
                        });
                    } catch (JsonSyntaxException e) {
                        // The message path uses the original "data" string, not traValue.
                        try { //签名Msg
                            showMsgDetail(data, new ResultCallback() {
                                @Override
                                public void resultCall(String result) {
                                    if (TextUtils.isEmpty(result)){
                                        handler.complete("{\"signatures\":[\"cancel\"]}");
                                    } else {
                                        Logger.d("jy sign = " +result);
                                        handler.complete(result);
                                    }
                                }
                            });
                        } catch (Exception e1){
                            e1.printStackTrace();
                            handler.complete("{\"signatures\":[\"cancel\"]}");
                        }

                    }
                } else {
                    handler.complete("{\"signatures\":[\"cancel\"]}");
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.complete("{\"signatures\":[\"cancel\"]}");

            }
        }
    }

    /**
     * Reads call_value and contract_address from the first contract only. The amount is divided by
     * 1000000 to six decimals, e.g. 2500000 gives 2.5.
     */
    private void showDetail(TrxSignEntity signParam, ResultCallback resultCallback) {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String pwd) {
               signature(signParam, pwd, resultCallback);
            }

            @Override
            public void onPermissionFailed() {

            }
        };
        String sendValue = String.valueOf(signParam.getRaw_data().getContract().get(0).getParameter().getValue().getCall_value());
        DappTransactionConfirmationFragment orderDetailFragment = DappTransactionConfirmationFragment.newInstance(new DappTransactionConfirmationFragment.DappTransactionModel(5,
                BigDecimalUtils.divide(sendValue, "1000000", 6), "", signParam.getRaw_data().getContract().get(0).getParameter().getValue().getContract_address(),
                0L, "0", "", ""));
        orderDetailFragment.setCallBack(new DappTransactionConfirmationFragment.CallBack() {
            @Override
            public void onTakeClose() {
                // Closing dismisses the dialog and reports "", which sign turns into the cancel
                // reply.
                orderDetailFragment.dismiss();
                resultCallback.resultCall("");
            }

            @Override
            public void gasChange(@NotNull String customGas, long mLimit) {

            }
        });
        orderDetailFragment.showAllowingStateLoss(activity);
        // The password listener is attached after the dialog is shown. A successful password leads
        // to signature.
        orderDetailFragment.setPwdListener(callback);
    }
    /**
     * Shows the message with no password step. Closing this dialog starts the PIN prompt for
     * signing, not a cancel.
     */
    private void showMsgDetail(String msgValue, ResultCallback resultCallback) {
        PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
        payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(msgValue)),
                R.string.auth_signMessage);
        payConfirmFragment.setNeedPassword(false);
        payConfirmFragment.showAllowingStateLoss(activity);
        payConfirmFragment.setPayConfirmListener(new PayConfirmListener() {
            @Override
            public void closeDialog() {
                signturesMsg(msgValue, resultCallback);
            }

            @Override
            public void nextConfirmPage() {
                payConfirmFragment.nextPage();
            }
        });
    }

    private void signature(TrxSignEntity signParam, String pwd, ResultCallback resultCallback) {
        try {
            String fromAddress = signParam.getRaw_data().getContract().get(0).getParameter().getValue().getOwner_address();
            // A hex owner address, "41" plus 40 hex digits, is encoded with AddressDecoder before
            // the key lookup. Any other form is passed on as given.
            if (fromAddress.matches("41[0-9a-fA-F]{40}")) {
                fromAddress = AddressDecoder.encode(fromAddress);
            }
            DeterministicKey key = HdAccountHelper.createAccount(pwd, CoinTypeUtils.TRX.coinType)
                    .findKeyByAddress(fromAddress,
                            CoinTypeUtils.TRX.coinType,
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(),
                            CoinTypeUtils.TRX.name());
            // The hash of the raw_data_hex bytes is signed. The entity's signature list is
            // replaced by this single signature, and the whole entity is returned as JSON.
            String signatures = TRXDappBuilder.signatures(Hash.sha256(ByteArray.fromHexString(signParam.getRaw_data_hex())), key);
            List<String> singList = new ArrayList<>();
            singList.add(signatures);
            signParam.setSignature(singList);
            resultCallback.resultCall(new Gson().toJson(signParam));
        } catch (Exception e){
            e.printStackTrace();
            resultCallback.resultCall("");
        }
    }

    /**
     * The PIN dialog gets the message and the callback, so the signed result can be reported after
     * the PIN is entered.
     */
    private void signturesMsg(String msgValue, ResultCallback resultCallback) {
        DialogHelper.SingletonHolder.getInstance()
                .showPinDialog(activity, new PinConfirmCallback(msgValue, resultCallback));

    }

    /**
     * Carries one result string: signed JSON on success, "" on cancel or failure.
     */
    interface ResultCallback {
        void resultCall(String result);
    }
}
