/*
 * Stand-in for DSBridge's DWebView (wendux DSBridge-Android, not served), kept in the package the
 * app imports it from: a WebView that registers JS API objects by namespace and answers the
 * page's dsBridge.call(...) through the "_dsbridge" interface that dsbridge.js talks to. A method
 * taking (Object) answers at once; one taking (Object, CompletionHandler) answers when the handler
 * completes. Only the members the app calls, plus IWebViewCallback, which the app nests here, and
 * the "_dsb" calls dsbridge.js makes itself (hasNativeMethod, dsinit).
 */
package wallet.gem.com.gem.dapp.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    /** A callback the ONT bridge object runs with the page's request. */
    public interface IWebViewCallback {
        void run(String params);
    }

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
        addJavascriptObject(new Object() {
            /** Whether a registered object has the method {name: "namespace.method", type: all, syn or asyn}. */
            @JavascriptInterface
            public boolean hasNativeMethod(Object args) throws Exception {
                String name = ((JSONObject) args).getString("name").trim();
                return findMethod(name, ((JSONObject) args).optString("type", "all")) != null;
            }

            /** The page's bridge is ready; no call from the app waits for it. */
            @JavascriptInterface
            public void dsinit(Object args) {
            }
        }, "_dsb");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Registers object's @JavascriptInterface methods under namespace ("eth.requestAccounts"). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void evaluateJavascript(final String script) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
    }

    /** The object registered under methodName's namespace ("namespace.method"). */
    private Object jsbOf(String methodName) {
        int dot = methodName.lastIndexOf('.');
        return javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
    }

    /** The @JavascriptInterface method "namespace.method" names that a page can call, of the type asked (syn: one
     * argument, asyn: an argument and a CompletionHandler, all: either); null when there is none. */
    private Method findMethod(String methodName, String type) {
        Object jsb = jsbOf(methodName);
        String name = methodName.substring(methodName.lastIndexOf('.') + 1);
        for (Method method : jsb == null ? new Method[0] : jsb.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean asyn = types.length == 2 && types[1] == CompletionHandler.class;
            if (method.getName().equals(name) && method.getAnnotation(JavascriptInterface.class) != null
                    && (asyn || types.length == 1) && !(asyn ? "syn" : "asyn").equals(type)) {
                return method;
            }
        }
        return null;
    }

    /** Answers a page call: methodName is "namespace.method", argStr is {"data":..,"_dscbstub":..}. */
    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            Method method = findMethod(methodName, "all");
            if (method == null) {
                return ret.toString();
            }
            Object jsb = jsbOf(methodName);
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            if (method.getParameterTypes().length == 2) {
                method.invoke(jsb, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object responseData) {
                        answer(callback, responseData, true);
                    }

                    @Override
                    public void setProgressData(Object progressData) {
                        answer(callback, progressData, false);
                    }

                    @Override
                    public void complete() {
                        answer(callback, null, true);
                    }
                });
            } else {
                ret.put("data", method.invoke(jsb, arg));
            }
            ret.put("code", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", value);
            String script = callback + "(" + ret + ".data);" + (complete ? "delete window." + callback : "");
            evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
