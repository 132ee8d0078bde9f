package wallet.gem.com.gem.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.util.DWebView;

/**
 * The page's side of a web screen's bridge: calls the app's bridge objects through the DWebView's
 * "_dsbridge" interface as dsbridge.js does, and reads the answer the app sends to the callback.
 */
public class PageBridge {
    private final DWebView web;
    private int callbacks;

    public PageBridge(Activity screen) {
        web = screen.findViewById(R.id.webviewTx);
    }

    /** dsBridge.call(method, data, callback) with data as JSON; returns the data of the call's own answer. */
    public Object call(String method, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String args = "{\"data\":" + data + ",\"_dscbstub\":\"dscb" + (++callbacks) + "\"}";
        return new JSONObject((String) call.invoke(bridge, method, args)).opt("data");
    }

    /** What the last call's callback was given, once the app has answered; else null. */
    public String answer() {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String start = "dscb" + callbacks + "(";
        if (script == null || !script.startsWith(start)) {
            return null;
        }
        try {
            return String.valueOf(new JSONObject(script.substring(start.length(), script.lastIndexOf(".data);"))).opt("data"));
        } catch (JSONException e) {
            throw new AssertionError(script, e);
        }
    }
}
