/*
 * Receives the ONT pages' bridge messages, decodes each one to JSON and hands it to the callback
 * registered for its action. The constructor exposes this object to the page as "ontdapp", so
 * postMessage runs on the WebView's JavaScript thread. The callback runs on the UI thread with the
 * decoded JSON string. Callbacks are set through the setters and read only when a message arrives,
 * so a message whose action has no callback yet is dropped.
 */
package wallet.gem.com.gem.dapp.util;

import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.json.JSONObject;

/**
 * The "ontdapp" bridge of the ONT DApp pages. DappOntUtils.linkBridge() points the page's
 * window.postMessage at ontdapp.postMessage; each message
 * (ontprovider://ont.io?params=Base64(URI-encoded JSON {action, version, id, params})) goes, as
 * its JSON, to the handler DappOntUtils set for its action.
 */
public class DappOntApi {

    private static final String PREFIX = "ontprovider://ont.io?params=";

    private final RxAppCompatActivity activity;
    private DWebView.IWebViewCallback handleLogin;
    private DWebView.IWebViewCallback handleInvoke;
    private DWebView.IWebViewCallback handleGetAccount;
    private DWebView.IWebViewCallback handleGetIdentity;
    private DWebView.IWebViewCallback decryptMessage;
    private DWebView.IWebViewCallback authentication;
    private DWebView.IWebViewCallback authorization;

    public DappOntApi(RxAppCompatActivity activity, DWebView webView) {
        this.activity = activity;
        webView.addJavascriptInterface(this, "ontdapp");
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // Null or any text without the provider prefix is ignored and gets no answer.
        if (message == null || !message.startsWith(PREFIX)) {
            return;
        }
        try {
            // The layers are undone in reverse: Base64 first, then UTF-8 text, then URI decoding
            // of that text.
            String json = Uri.decode(new String(Base64.decode(message.substring(PREFIX.length()), Base64.DEFAULT), "UTF-8"));
            // optString gives an empty string when there is no action, which falls to the default
            // case and finds no handler.
            DWebView.IWebViewCallback callback = handlerOf(new JSONObject(json).optString("action"));
            if (callback != null) {
                activity.runOnUiThread(() -> callback.run(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * invoke, invokeRead and invokePasswordFree all go to handleInvoke, which receives the full
     * JSON including its action field.
     */
    private DWebView.IWebViewCallback handlerOf(String action) {
        switch (action) {
            case "login":
                return handleLogin;
            case "invoke":
            case "invokeRead":
            case "invokePasswordFree":
                return handleInvoke;
            case "getAccount":
                return handleGetAccount;
            case "getIdentity":
                return handleGetIdentity;
            case "decryptMessage":
                return decryptMessage;
            case "authentication":
                return authentication;
            case "authorization":
                return authorization;
            default:
                return null;
        }
    }

    public void setHandleLogin(DWebView.IWebViewCallback handleLogin) {
        this.handleLogin = handleLogin;
    }

    public void setHandleInvoke(DWebView.IWebViewCallback handleInvoke) {
        this.handleInvoke = handleInvoke;
    }

    public void setHandleGetAccount(DWebView.IWebViewCallback handleGetAccount) {
        this.handleGetAccount = handleGetAccount;
    }

    public void setHandleGetIdentity(DWebView.IWebViewCallback handleGetIdentity) {
        this.handleGetIdentity = handleGetIdentity;
    }

    public void setDecryptMessage(DWebView.IWebViewCallback decryptMessage) {
        this.decryptMessage = decryptMessage;
    }

    public void setAuthentication(DWebView.IWebViewCallback authentication) {
        this.authentication = authentication;
    }

    public void setAuthorization(DWebView.IWebViewCallback authorization) {
        this.authorization = authorization;
    }
}
