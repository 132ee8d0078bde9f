/*
 * Adds asset verification for AtokenH5Activity pages. The page's JSON is parsed into a
 * ProfitCardInfo and kept together with the handler. Once a session exists, the card is shown in a
 * DepositWalletValidationDlg, and the dialog's callbacks reply to the page.
 */
package wallet.gem.com.gem.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.gem.account.ui.LoginHelper;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dapp.util.CompletionHandler;
import wallet.gem.com.gem.deposit.bean.ProfitCardInfo;
import wallet.gem.com.gem.deposit.ui.DepositWalletValidationDlg;

public class ATokenJsApi extends ATokenBaseJsApi<AtokenH5Activity, Object> {

    /**
     * Set by verifyAssets and read when the dialog is built, so verifyAssets must run before
     * showDepositWalletValidationDlg.
     */
    private ProfitCardInfo profitCardInfo;


    public ATokenJsApi(AtokenH5Activity activity) {
        super(activity);
    }

    @Override
    @JavascriptInterface
    public void verifyAssets(Object jsonStr, CompletionHandler<String> handler) {
        // The payload must be a String; Gson returns null for empty input, which ends the call
        // without a reply.
        ProfitCardInfo info = new Gson().fromJson((String) jsonStr, ProfitCardInfo.class);
        if (info == null) return;
        profitCardInfo = info;
        verifyAssetsHandler = handler;
        if (TextUtils.isEmpty(GEMApplication.Companion.getJessionId())) {
            // Without a session, only the login screen opens; no dialog is shown from here.
            LoginHelper.from(activity).login();
        } else {
            showDepositWalletValidationDlg();
        }
    }


    public void showDepositWalletValidationDlg() {
        DepositWalletValidationDlg dlg = new DepositWalletValidationDlg();
        dlg.setVerifyResultListener(new DepositWalletValidationDlg.VerifyResultListener() {
            // A failure replies with status "1" and the dialog's message as data; if building the
            // JSON fails, the page gets an empty string.
            public void onVerifyFailed(String data) {

                try {
                    JSONObject object = new JSONObject();
                    object.put("status", "1");
                    object.put("data", data);

                    verifyAssetsHandler.complete(object.toString());
                } catch (JSONException e) {

                    verifyAssetsHandler.complete("");
                }
            }

            @Override
            public void onVerifyPassed(String walletId, String walletName) {
                try {

                    JSONObject data = new JSONObject();
                    data.put("walletName", walletName);
                    data.put("walletId", walletId);

                    JSONObject object = new JSONObject();
                    object.put("status", "0");
                    object.put("data", data);

                    verifyAssetsHandler.complete(object.toString());

                } catch (JSONException e) {

                    verifyAssetsHandler.complete("");

                }
            }

        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("profitCardInfo", profitCardInfo);
        // For example, "...?enterPath=H5Task&x=1" gives "H5Task". The offset 10 is the length of
        // "enterPath=", and without a later "&" the rest of the URL is taken.
        if (activity.url.contains("enterPath")) {
            int index = activity.url.indexOf("enterPath=");
            String enterPath;
            // 取 enterPath= 之后到下一个 & 之前的值
            if (activity.url.indexOf("&", index) != -1) {
                enterPath = activity.url.
                        substring(index + 10, activity.url.indexOf("&", index));
            } else {

                enterPath = activity.url.
                        substring(index + 10);
            }
            bundle.putString("enter_path", enterPath);
        }
        bundle.putString("cardName", profitCardInfo.getCardName());
        dlg.setArguments(bundle);
        dlg.showAllowingStateLoss(activity);
    }

}
