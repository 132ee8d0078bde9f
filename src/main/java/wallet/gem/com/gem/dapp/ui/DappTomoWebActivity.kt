/*
 * Shows a dapp web page in a DWebView and connects it to the wallet. It exposes DappTomoApi to
 * page scripts under the name tomo, and on each progress change it injects the DsBridge script and
 * a web3 script preceded by addressHex, which is set to the wallet's TOMO external address. A
 * CoolIndicator added inside the WebView shows loading progress. The chrome client puts the page
 * title in the toolbar and passes it to saveDapp. The view client replaces failed loads with a
 * bundled no-network page, cancels loads that hit SSL errors, and routes payment and retry URLs.
 */
package wallet.gem.com.gem.dapp.ui

import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.TextView

import com.coolindicator.sdk.CoolIndicator
import com.quarefen.hdaccount.CoinTypeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import com.orhanobut.logger.Logger

import wallet.gem.com.gem.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.trust.Address
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappTomoApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappTomoWebActivity : BaseDappActivity() {
    /**
     * Filled in by getETHAddress on its first call and then reused for the rest of this activity's
     * life.
     */
    private var address: Address? = null
    private var progress: CoolIndicator? = null

    /**
     * Despite the name, this reads the TOMO coin index and TOMO external address from the wallet
     * database and wraps the result in Address.
     */
    private fun getETHAddress(): String {
        if (address == null) {
            val coinIndex = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(CoinTypeUtils.TOMO.name)
            address = Address(
                ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(CoinTypeUtils.TOMO.coinType, coinIndex, CoinTypeUtils.TOMO.name)
            )
        }
        return if (address == null) Address.EMPTY.toString() else address.toString()
    }

    override fun initWeb() {
        val webviewTx = findViewById<DWebView>(R.id.webviewTx)
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(webviewTx, this, false)
        // Remote inspection of the WebView is enabled only when the app is built as debuggable.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Page scripts call DappTomoApi methods through the JavaScript object named tomo.
        webviewTx.addJavascriptObject(DappTomoApi(this), "tomo")

        progress = CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        // AbsoluteLayout params are used because the bar is a child of the WebView: full width, 6
        // pixels high, placed at position (0, 0).
        progress!!.setLayoutParams(AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 6, 0, 0))
        val drawable = resources.getDrawable(wallet.gem.com.atoken.R.drawable.progressbay_bg)
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        progress!!.setMax(100)
        progress!!.setProgressDrawable(drawable)

        webviewTx.addView(progress)

        webviewTx.setVerticalScrollBarEnabled(true)
        webviewTx.setHorizontalScrollBarEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webviewTx.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webviewTx.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webviewTx.setWebChromeClient(object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {

                Logger.d(" jy onConsoleMessage == ${consoleMessage?.message()}")
                // Returning true marks the console message as handled, so only this logger records
                // it.
                return true
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // The alert is confirmed at once, so page scripts continue without waiting for the
                // user.
                result.confirm()
                return super.onJsAlert(view, url, message, result)
            }


            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the indicator completes; any other value makes it visible if it was
                // hidden and starts it.
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress?.visibility == View.GONE) {
                        progress?.visibility = View.VISIBLE
                    }
                    progress?.start()

                }
                super.onProgressChanged(view, newProgress)
                // Both scripts are evaluated again on every progress callback, so during one page
                // load they run several times and must cope with repeated execution.
                webviewTx.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))

                // The address is placed inside single quotes as the JavaScript variable
                // addressHex, ahead of the web3 script text that follows it.
                val cmd = "var addressHex = '${getETHAddress()}'; \n ${ScriptAssetReader.loadWeb3TomoScript(mContext)}"
                webviewTx.evaluateJavascript(cmd)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Null or empty titles are ignored, so the toolbar keeps its last title and
                // saveDapp only receives non-empty titles.
                if (title != null && title.length > 0) {
                    findViewById<TextView>(R.id.toolbar_title)?.text = title
                    saveDapp(title)
                }
            }
        })
        webviewTx.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Only these four error codes switch to the local no-network page, which receives
                // the current locale as a query parameter; other errors leave the page as it is.
                if (errorCode == ERROR_UNKNOWN || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    if (view != null) {
                        view.loadUrl("about:blank")
                        SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank")
                    }
                    if (view != null) {
                        var url = "file:///android_asset/no-network.html?locale=${GEMApplication.getLocale()}"
                        view.loadUrl(url)
                        SensorsDataAutoTrackHelper.loadUrl2(view, url)
                    }
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the load, so the page is not shown.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // When openPaymentApp handles the URL, returning true stops the WebView from
                // loading it.
                if (!CommonUtils.openPaymentApp(this@DappTomoWebActivity, url)) {
                    // This fixed asset URL is not opened; the activity's own url is loaded again
                    // instead.
                    if (url == ("file:///android_asset/openNodataRetry")) {
                        if (view != null) {
                            var url = this@DappTomoWebActivity.url
                            view.loadUrl(url)
                            SensorsDataAutoTrackHelper.loadUrl2(view, url)
                        }
                        return true
                    }
                    super.shouldOverrideUrlLoading(view, url)
                    // Returning false lets the WebView load the URL itself.
                    return false
                } else {
                    return true
                }
            }
        })
    }
}
