package wallet.gem.com.gem.wallet;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.UUID;

import wallet.gem.com.gem.wallet.bean.GeetestResulutEntity;

/**
 * Stands in for the app's wrapper of the Geetest ("JY") captcha SDK, which is not served. The
 * verification service is not rebuilt: start() passes at once and hands the callback a result in
 * the form the backend reads (geetest_challenge, geetest_validate and geetest_seccode as JSON), so
 * the screen goes on to its next step. GeetestParser reads such a result back.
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

    public static class GeetestParser {
        /** The result's three values, or null when the text is not such a result. */
        public static GeetestResulutEntity parse(String result) {
            try {
                return new Gson().fromJson(result, GeetestResulutEntity.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
    }
}
