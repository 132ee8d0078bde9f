/*
 * Handles navigation and errors for a DApp WebView. Every link opens inside the same view. A load
 * that hits an SSL error is stopped. On a connection, timeout, unknown or host-lookup error the
 * page becomes a bundled no-network page that carries the app locale. Each loadUrl call is
 * followed by SensorsDataAutoTrackHelper.loadUrl2 with the same view and URL.
 */
package wallet.gem.com.gem.dapp.webview;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.gem.basekt.GEMApplication;

public class BaseWebViewTrxClient extends WebViewClient {

    private Context context;

    public BaseWebViewTrxClient(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler aborts the load that raised the certificate error instead of
        // going on with it.
        handler.cancel();
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        super.shouldInterceptRequest(view, request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //重写WebViewClient  用webView.loadUrl(url);来代替。
        if ("file:///android_asset/openNodataRetry".equals(url)) {
            // The retry asset URL and every other URL are loaded the same way, in this same view.
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
            return true;
        } else {
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
        }
        // Returning true tells the WebView the navigation has been handled here, so it does not
        // load the URL itself.
        return true;

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only these four codes are handled; any other error code leaves the page as it is, and
        // super is never called.
        if (errorCode == WebViewClient.ERROR_CONNECT ||
                errorCode == WebViewClient.ERROR_TIMEOUT || // 连接超时
                errorCode == WebViewClient.ERROR_UNKNOWN || // 未知错误
                errorCode == WebViewClient.ERROR_HOST_LOOKUP//无法解析主机名
        ) {
            // 避免出现默认的错误界面
            view.loadUrl("about:blank");
            SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank");
            String noNetworkUrl = "file:///android_asset/" + "no-network.html?locale=" + GEMApplication.instance.getLocale();
            view.loadUrl(noNetworkUrl);
            SensorsDataAutoTrackHelper.loadUrl2(view, noNetworkUrl);
        }
    }
}
