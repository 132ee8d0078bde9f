package wallet.gem.com.gem.dapp.webview;

import android.app.Activity;
import android.webkit.WebSettings;

import wallet.gem.com.gem.dapp.util.DWebView;

/**
 * The web settings a DApp or H5 page needs: JavaScript, DOM storage and a viewport-wide layout.
 * supportZoom turns the page's pinch zoom on.
 */
public class BaseWebTxSetting {

    public BaseWebTxSetting(DWebView webView, Activity activity, boolean supportZoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setDisplayZoomControls(false);
    }
}
