/*
 * Hosts an H5 web page inside the common top-bar activity. It wires ATokenJsApi in as the
 * JavaScript API and appends the app language code to URLs passing through addUrlParams. Callers
 * start it through the static openActivity helpers, which put the URL and a hideTopbar flag into
 * the intent. initData reads that flag and registers a receiver for the login_change broadcast.
 * When the checkVirtualApp extra is true, it also shows a blocking warning if VirtualAppDetector
 * reports a virtual environment. A login change reloads the page and pushes the new status to the
 * JS API, and onDestroy disposes the API's subscriptions and unregisters the receiver.
 */
package wallet.gem.com.gem.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.JS.BaseH5Interface;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.secure.VirtualAppDetector;
import wallet.gem.com.gem.utils.ScriptAssetReader;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * 用于加载H5页面的Activity
 */

public class AtokenH5Activity extends CommonTopbarH5Activity<ATokenJsApi> implements BaseH5Interface<AtokenH5Activity, Object> {

    /**
     * Registered in registerBroadcast and unregistered in onDestroy. Only the login_change action
     * is acted on: the page is reloaded first, then jsApi, if present, reports the new login
     * status.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("login_change".equals(action)) {
                    loadWebView();
                    if (jsApi != null) {
                        jsApi.returnLoginStatus();
                    }
                }
            }
        }
    };

    /**
     * Runs only when the launching intent set checkVirtualApp to true. The dialog cannot be
     * cancelled, so its single button, which finishes the activity, is the only way out.
     */
    private void checkVrturalApp() {
        if (getIntent().getBooleanExtra("checkVirtualApp", false)) {
            if (VirtualAppDetector.getInstance().isVirtualApp()) {
                OneBtnDialog dialog = OneBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.security_tips), ToastUtils.getLocalizedResources().getString(R.string.virtual_app_warn));
                dialog.setCancelable(false);
                dialog.setClickListener(v -> {
                    finish();
                });
                dialog.showAllowingStateLoss(this);
            }
        }
    }

    public static void openActivity(Context context, String url) {
        openActivity(context, url, false);
    }

    public static void openActivity(Context context, String url, boolean hideToolbar) {
        Intent intent = new Intent(context, AtokenH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideTopbar", hideToolbar);
        context.startActivity(intent);
    }

    /**
     * Launches tClass, which may be any AtokenH5Activity subclass, with the same url and
     * hideTopbar extras as the other helpers.
     */
    public static <T extends AtokenH5Activity> void openActivity(Activity context, String url, Class<T> tClass, boolean hideToolbar) {
        Intent intent = new Intent(context, tClass);
        intent.putExtra("url", url);
        intent.putExtra("hideTopbar", hideToolbar);
        context.startActivity(intent);
    }

    /**
     * No hideTopbar extra is set here, so isHideToolBar returns false and the top bar stays
     * visible.
     */
    public static void openActivityForResult(Activity context, String url, int requestCode) {
        Intent intent = new Intent(context, AtokenH5Activity.class);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleOnLoadResource(WebView webView, String s) {

    }

    @Override
    protected String addUrlParams(String url) {

        // With language code xx, page becomes page?l=xx and page?a=1 becomes page?a=1&l=xx. An l
        // parameter already in the URL is not removed, so it would then appear twice.
        if (url.contains("?")) {
            return url + "&l=" + GEMApplication.config.getLanguageCode();
        } else {
            return url + "?l=" + GEMApplication.config.getLanguageCode();
        }
    }

    @Override
    protected void evaluateJavascript() {
        String script = ScriptAssetReader.loadAtokenScript(this);
        mWebView.evaluateJavascript(script);
    }

    protected boolean isHideToolBar() {
        return getIntent().getBooleanExtra("hideTopbar", false);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions held by the JS API are disposed before the receiver is unregistered and
        // the base class tears down.
        if (jsApi != null){
            jsApi.disposeRX();
        }
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        registerBroadcast();
        // The top bar is hidden only when the intent's hideTopbar extra is true, while its
        // right-hand item is always hidden.
        getTopbar().setVisibility(isHideToolBar() ? View.GONE : View.VISIBLE);
        getTopbar().setRightVisible(false);
        checkVrturalApp();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("login_change");
        registerReceiver(receiver, filter);
    }

    @Override
    public AtokenH5Activity getH5Activity() {
        return this;
    }

    @Override
    public Object getH5Fragment() {
        return null;
    }

    @Override
    protected ATokenJsApi getJsApi() {
        return new ATokenJsApi(this);
    }

    @Override
    protected String getJsApiName() {
        return "atoken";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so BaseActivity forwards the result to the presenter and fragments
        // before these branches. Request code 0x60 reloads the page. Request code 32 with result
        // code 200 asks the JS API to show the deposit wallet validation dialog.
        if (requestCode == 0x60)
            loadWebView();
        else if (requestCode == 32){
            if (resultCode == 200 && jsApi != null) {
                ((ATokenJsApi)jsApi).showDepositWalletValidationDlg();
            }
        }
    }
}
