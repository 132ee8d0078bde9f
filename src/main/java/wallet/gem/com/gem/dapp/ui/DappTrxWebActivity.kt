/*
 * Sets up the web view for a TRX dapp page: it applies the shared settings, registers a
 * DappTronPayApi object under the name "tron", lays a thin progress bar over the page and installs
 * the TRX web view client. On each progress callback, the chrome client first updates the bar. It
 * then injects the bridge script, followed by a script that defines _tronAddress from the current
 * TRX wallet address. Page titles that are not empty are shown in the toolbar and passed to
 * saveDapp.
 */
package wallet.gem.com.gem.dapp.ui

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.coolindicator.sdk.CoolIndicator
import wallet.gem.com.gem.R
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappTronPayApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.dapp.webview.BaseWebViewTrxClient
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappTrxWebActivity : BaseDappActivity() {

    private var progress: CoolIndicator? = null

    private val webviewTx: DWebView
        get() = findViewById(R.id.webviewTx)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWeb() {
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(webviewTx, this, false)

        // Remote debugging of page content is turned on only when the app is built with the
        // debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        //加载JS
        webviewTx.addJavascriptObject(DappTronPayApi(this), "tron")

        progress = CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        // A width of -1 fills the parent, and the bar is 6 pixels tall, pinned at the top-left
        // corner of the web view.
        progress!!.setLayoutParams(AbsoluteLayout.LayoutParams(-1, 6, 0, 0))
        val drawable = resources.getDrawable(wallet.gem.com.atoken.R.drawable.progressbay_bg)
        progress!!.max = 100
        progress!!.setProgressDrawable(drawable)
        webviewTx.addView(progress)

        // Uses a hardware layer from API 19 up and a software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
            webviewTx.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webviewTx.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webviewTx.webViewClient = BaseWebViewTrxClient(this)

        webviewTx.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress != null && progress!!.visibility == ProgressBar.GONE) {
                        progress?.visibility = ProgressBar.VISIBLE
                    }
                    progress?.start()
                }
                super.onProgressChanged(view, newProgress)
                // The scripts are injected on every progress change, not only at 100. So they run
                // again for each step of a page load.
                webviewTx.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))
                // The address is placed in single quotes ahead of the TronWeb script, so
                // _tronAddress already exists when that script runs.
                val js = "var _tronAddress = '" + ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                        .getCurrentAddressByName("TRX") + "'; \n " + ScriptAssetReader.loadTronWebScript(mContext)
                webviewTx.evaluateJavascript(js)
            }

            override fun onReceivedTitle(view: WebView?, s: String?) {
                super.onReceivedTitle(view, s)
                // A null or empty title leaves both the toolbar and the saved dapp unchanged.
                if (s != null && s.isNotEmpty()) {
                    val tv = findViewById<TextView>(R.id.toolbar_title)
                    tv?.text = s
                    saveDapp(s)
                }
            }
        }
    }
}
