/*
 * Shows a web page in a DWebView that exposes a DappOntApi to page scripts under the name
 * "ontdapp", with a thin progress bar laid over its top edge. initWeb does all the setup: it
 * configures the view, builds DappOntApi and DappOntUtils around that same view, then installs a
 * WebViewClient and a WebChromeClient. On a network error the client stores the failing URL in
 * failedUrl and shows a bundled no-network page. A later link to the retry asset path reloads that
 * stored URL. Every finished page triggers linkBridge, and every non-empty title updates the
 * toolbar and is passed to saveDapp.
 */
package wallet.gem.com.gem.dapp.ui

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.TextView

import com.coolindicator.sdk.CoolIndicator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R as GemR
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappOntApi
import wallet.gem.com.gem.dapp.util.DappOntUtils
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView

class DappOntWebActivity : BaseDappActivity() {
    private var appOntUtils: DappOntUtils? = null
    private var progress: CoolIndicator? = null
    /**
     * Written only by onReceivedError for the four network error codes, and read only by the retry
     * link. While it is null, the retry link loads nothing and still returns true.
     */
    private var failedUrl: String? = null

    private val webviewTx: DWebView
        get() = findViewById(GemR.id.webviewTx)

    @SuppressLint("JavascriptInterface")
    override fun initWeb() {
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(webviewTx, this, false)
        webviewTx.getSettings()?.setAllowContentAccess(false)
        // Remote debugging of page content is on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val dappOntApi = DappOntApi(this, webviewTx)
        webviewTx.addJavascriptObject(dappOntApi, "ontdapp")
        // DappOntUtils gets the same view and the same api object registered above, so linkBridge
        // works with the page that sees "ontdapp".
        appOntUtils = DappOntUtils(this, webviewTx, dappOntApi)
        progress = CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        // Full width, 6 pixels high, placed at x=0, y=0 inside the web view. A max of 100 matches
        // the 0–100 values that onProgressChanged receives.
        progress!!.layoutParams = AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0)
        val drawable = resources.getDrawable(R.drawable.progressbay_bg)
        progress!!.max = 100
        progress!!.progressDrawable = drawable
        webviewTx.addView(progress)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //正常硬件加速，GPU渲染
            webviewTx.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            //如果机型出现问题 可以这样关闭硬件加速
            webviewTx.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webviewTx.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs after every finished load, including the about:blank and no-network
                // pages loaded on error.
                appOntUtils?.linkBridge()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // 网络连接出错时候加载的url
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_UNKNOWN
                ) {
                    // Overwritten on each qualifying error, so the retry link reloads the most
                    // recent failing URL.
                    failedUrl = failingUrl
                    if (view != null) {
                        // about:blank is loaded first and then the no-network asset, with the
                        // current locale as a query parameter. Each load is also passed to
                        // SensorsDataAutoTrackHelper.loadUrl2. Other error codes leave the page as
                        // it is.
                        view.loadUrl("about:blank")
                        SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank")
                    }
                    if (view != null) {
                        val noNetworkUrl = "file:///android_asset/no-network.html?locale=" + GEMApplication.getLocale()
                        view.loadUrl(noNetworkUrl)
                        SensorsDataAutoTrackHelper.loadUrl2(view, noNetworkUrl)
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                sslErrorHandler: SslErrorHandler,
                e: SslError?
            ) {
                //由于一些https安全问题导致的加载网页失败时，代理不做任何操作，表示加载失败
                sslErrorHandler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A link to this asset path is the retry action. It reloads the page that failed, and
                // returning true keeps the WebView from loading the link itself.
                if (url.equals("file:///android_asset/openNodataRetry")) {
                    val retryUrl = failedUrl
                    if (view != null && retryUrl != null) {
                        view.loadUrl(retryUrl)
                        SensorsDataAutoTrackHelper.loadUrl2(view, retryUrl)
                    }

                    return true
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (view != null) {
                        val retryUrl = url
                        view.loadUrl(retryUrl)
                        SensorsDataAutoTrackHelper.loadUrl2(view, retryUrl)
                    }

                    return true
                }
                return false

            }
        }

        webviewTx.webChromeClient = object : WebChromeClient() {
            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                // Every JavaScript prompt is handled without a dialog. The result is confirmed
                // with an empty string, cancel is then called, and returning true marks the prompt
                // as handled.
                result?.confirm("")
                result?.cancel()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // At 100 the bar completes. Any lower value makes a GONE bar visible again and
                // starts it. For example, 40 restarts the bar, and a later 100 finishes it.
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress?.visibility == View.GONE)
                        progress?.visibility = View.VISIBLE
                    progress?.start()
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null or empty title is ignored, so the toolbar keeps the last title and
                // saveDapp is not called.
                if (title != null && title.isNotEmpty()) {
                    findViewById<TextView>(GemR.id.toolbar_title)?.text = title
                    saveDapp(title)
                }
            }
        }
    }
}
