package wallet.gem.com.gem.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.util.DWebView;
import wallet.gem.com.gem.dapp.util.DappOntApi;

/**
 * The page's side of a web screen's bridge: calls the app's bridge objects through the DWebView's
 * "_dsbridge" interface as dsbridge.js does (or posts an ONT page's message to "ontdapp"), and reads
 * what the app sends back to the page.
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

    /** An ONT page's window.postMessage of the request (JSON), as the screen's linkBridge hands it to "ontdapp". */
    public void postMessage(String request) {
        ((DappOntApi) shadowOf(web).getJavascriptInterface("ontdapp"))
                .postMessage("ontprovider://ont.io?params=" + Base64.encodeToString(Uri.encode(request).getBytes(), Base64.NO_WRAP));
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

    /** The message the app last dispatched to an ONT page (a MessageEvent's data, decoded), or null. */
    public String message() {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        if (script == null || !script.contains("new MessageEvent")) {
            return null;
        }
        try {
            String data = new JSONObject(script.substring(script.indexOf("var data = ") + 11, script.indexOf(";try"))).getString("data");
            return Uri.decode(new String(Base64.decode(data, Base64.DEFAULT)));
        } catch (JSONException e) {
            throw new AssertionError(script, e);
        }
    }
}
