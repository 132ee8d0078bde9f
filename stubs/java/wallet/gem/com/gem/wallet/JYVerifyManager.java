package wallet.gem.com.gem.wallet;

import android.app.Activity;

import java.util.UUID;

/**
 * Stands in for the app's wrapper of the Geetest ("JY") captcha SDK, which is not served. The
 * verification service is not rebuilt: start() passes at once and hands the callback a result in
 * the form the backend reads (geetest_challenge, geetest_validate and geetest_seccode as JSON), so
 * the screen goes on to its next step (verify.geetest.GeetestParser reads such a result back).
 */
public class JYVerifyManager {

    public interface VerifyCallBack {
        void onVerifyCode(String verify);
    }

    private VerifyCallBack callBack;

    public JYVerifyManager(Activity activity, VerifyCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
        if (callBack != null) {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            String validate = UUID.randomUUID().toString().replace("-", "");
            callBack.onVerifyCode("{\"geetest_challenge\":\"" + challenge + "\",\"geetest_validate\":\"" + validate
                    + "\",\"geetest_seccode\":\"" + validate + "\"}");
        }
    }

    public void destroy() {
        callBack = null;
    }
}
