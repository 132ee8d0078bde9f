/*
 * Hosts a Polkadot-family dapp page in a DWebView, with the coin type passed in through the
 * launching intent. initWeb sets up the view, registers native JavaScript objects under the names
 * "dot" and "atoken", attaches a progress bar, installs the chrome and page clients, then loads
 * url. Every progress update re-evaluates three asset scripts and then calls initAddressJs, which
 * expects window.polkadotHelper to exist by then. Connection failures swap in a local no-network
 * page whose retry link is caught in shouldOverrideUrlLoading and reloads url.
 */
package wallet.gem.com.gem.dapp.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.TextView

import com.coolindicator.sdk.CoolIndicator

import com.orhanobut.logger.Logger

import kotlin.text.trimIndent

import wallet.gem.com.gem.R
import wallet.gem.com.atoken.R as AtokenR
import wallet.gem.com.gem.base.ATokenBaseJsApi
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappPolkadotApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.utils.ScriptAssetReader

class DappPolkadotWebActivity : BaseDappActivity() {

    /**
     * Created in initWeb; the callbacks use safe calls on it.
     */
    private var progress: CoolIndicator? = null

    /**
     * The getter calls findViewById on every access rather than caching the view.
     */
    private val webviewTx: DWebView
        get() = findViewById(R.id.webviewTx)

    companion object {
        const val KEY_COIN_TYPE = "coinType"
        const val COIN_KSM = "ksm"
        const val COIN_DOT = "dot"

        // coinType is read back in initAddressJs and is expected to be a value such as COIN_KSM or
        // COIN_DOT.
        fun start(context: Context, coinType: String) {
            val intent = Intent(context, DappPolkadotWebActivity::class.java)
            intent.putExtra(KEY_COIN_TYPE, coinType)
            context.startActivity(intent)
        }
    }

    private fun initAddressJs() {
        // A missing or empty extra skips the injection entirely, so the page gets no config.
        intent.getStringExtra(KEY_COIN_TYPE)?.takeIf { it.isNotEmpty() }?.let {
            // Builds a self-invoking script that passes the coin type and the address from
            // DappPolkadotApi.getAddress for that coin to the page helper.
            val config = """
            (function() {
              var config = {
                coinType: "$it",
                address: "${DappPolkadotApi.getAddress(it)}"
              };
              window.polkadotHelper.setConfig(config);
            })();
        """.trimIndent()
            webviewTx.evaluateJavascript(config)
        }
    }

    override fun initWeb() {
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(webviewTx, this, false)
        // Remote debugging of web contents is on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webviewTx.addJavascriptObject(DappPolkadotApi(this), "dot")
        webviewTx.addJavascriptObject(ATokenBaseJsApi(this), "atoken")
        progress = CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        // Full-width bar 6 pixels tall, pinned at the top-left of the web view.
        progress!!.setLayoutParams(AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0))
        val drawable = resources.getDrawable(AtokenR.drawable.progressbay_bg)
        progress!!.max = 100
        progress!!.progressDrawable = drawable
        webviewTx.addView(progress)

        with(webviewTx) { isVerticalScrollBarEnabled = true }
        with(webviewTx) { isHorizontalScrollBarEnabled = true }
        webviewTx.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webviewTx.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Every alert is confirmed at once, so the page never waits on the user.
                result.confirm()
                return super.onJsAlert(view, url, message, result)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null && title.isNotEmpty()) {
                    val mTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (mTitle != null) {
                        mTitle.text = title
                    }
                    // Runs only for a non-empty title, after the toolbar text is updated.
                    saveDapp(title)
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.d(" xq onConsoleMessage == " + consoleMessage?.message());
                // Returning true marks the message as handled after it is logged.
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the indicator finishes; any lower value shows a hidden bar again and
                // restarts it.
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress != null && progress!!.visibility == View.GONE) progress!!.visibility = View.VISIBLE
                    progress?.start()
                }
                super.onProgressChanged(view, newProgress)
                // The scripts run on every progress change, so a single load evaluates them
                // several times, and always before the address config.
                webviewTx.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))
                webviewTx.evaluateJavascript(ScriptAssetReader.loadPolkadotScript(mContext))
                webviewTx.evaluateJavascript(ScriptAssetReader.loadAtokenScript(mContext))
                initAddressJs()
            }

        }
        webviewTx.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // The codes are WebViewClient's unknown, host-lookup, connect and timeout errors;
                // any other error leaves the page as it is.
                when (errorCode) {
                    -1, -2, -6, -8 -> {
                        // The page is blanked first, then replaced by the bundled offline page,
                        // with the app locale in its query string.
                        view?.loadUrl("about:blank")
                        view?.loadUrl("file:///android_asset/no-network.html?locale=${GEMApplication.getLocale()}")
                    }
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the load.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The retry link on the offline page uses this address; it reloads the activity's
                // url, and returning true stops the WebView from loading the address itself.
                if (url == "file:///android_asset/openNodataRetry") {
                    view?.loadUrl(this@DappPolkadotWebActivity.url)
                    return true
                }
                return false
            }
        }
        webviewTx.loadUrl(url)
    }

}
