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
                String type = ((JSONObject) args).optString("type", "all");
                int dot = name.lastIndexOf('.');
                Object jsb = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : name.substring(0, dot));
                for (Method method : jsb == null ? new Method[0] : jsb.getClass().getMethods()) {
                    if (method.getName().equals(name.substring(dot + 1)) && method.getAnnotation(JavascriptInterface.class) != null
                            && ("all".equals(type) || (method.getParameterTypes().length == 2) == "asyn".equals(type))) {
                        return true;
                    }
                }
                return false;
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

    /** Answers a page call: methodName is "namespace.method", argStr is {"data":..,"_dscbstub":..}. */
    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object jsb = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (jsb == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            for (Method method : jsb.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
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
                    ret.put("code", 0);
                    return ret.toString();
                } else if (types.length == 1) {
                    ret.put("code", 0);
                    ret.put("data", method.invoke(jsb, arg));
                    return ret.toString();
                }
            }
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
