/*
 * Turns an XWC transfer's params into a signed transaction and passes it on for broadcast.
 * sendTransaction checks the amount and builds a JSON request with from, to, amount and fee in
 * smallest units, memo and the derived private key. It signs that request natively and stops with
 * a failure message when signing yields nothing.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;

import java.math.BigDecimal;

import alsavio.Alsavio;

import org.json.JSONObject;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Signs an XWC transfer with the native library (Alsavio.createXWCTransfer) and hands the signed
 * transaction to TransactionBroadcastManager.
 */
public class XwcTransactionHelper {

    private XwcTransactionHelper() {
    }

    public static class InstanceHolder {
        private static XwcTransactionHelper instance;

        /**
         * Created on first use under the class lock; later calls return the same helper.
         */
        public static XwcTransactionHelper getInstance() {
            synchronized (XwcTransactionHelper.class) {
                if (instance == null) {
                    instance = new XwcTransactionHelper();
                }
            }
            return instance;
        }
    }

    public void sendTransaction(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
        // An empty amount stops here with a toast; the callback is not called.
        if (TextUtils.isEmpty(params.getOutputAmount())) {
            ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
            return;
        }
        String signedTx;
        try {
            // Amount and fee go in the coin's smallest unit (8 decimals).
            JSONObject object = new JSONObject();
            object.put("from", params.getFrom());
            object.put("to", params.getTo());
            // movePointRight then toBigInteger drops any digits past the coin's decimals: with 8
            // of them, "1.5" becomes "150000000" and "0.123456789" becomes "12345678".
            object.put("amount", new BigDecimal(params.getOutputAmount()).movePointRight(CoinTypeUtils.XWC.decimals).toBigInteger().toString());
            // An empty fee is sent as "0".
            object.put("fee", TextUtils.isEmpty(params.getFee()) ? "0" : new BigDecimal(params.getFee()).movePointRight(CoinTypeUtils.XWC.decimals).toBigInteger().toString());
            object.put("memo", params.getConment());
            object.put("privateKey", KsmTransactionHelper.SingletonHolder.getInstance().derivePrivateKey(params));
            signedTx = Alsavio.createXWCTransfer(object.toString());
        } catch (Throwable e) {
            signedTx = "";
        }
        if (TextUtils.isEmpty(signedTx)) {
            // When the callback does not handle the failure, a dialog shows the generic
            // push-failure text, provided there is an activity.
            if (!callback.fail("XWC createTransaction ERROR") && activity != null) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity,
                        ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail), "");
            }
            return;
        }
        TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signedTx, callback);
    }
}
