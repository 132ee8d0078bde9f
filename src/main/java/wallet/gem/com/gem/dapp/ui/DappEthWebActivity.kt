/*
 * Hosts an Ethereum DApp in a DWebView and connects it to the wallet. initWeb registers the native
 * JavaScript objects, places a thin progress bar inside the web view, installs the chrome and
 * navigation clients, and loads the activity's url last. While the page loads, every progress
 * callback runs loadJS. loadJS asks the page whether its provider is present and, if not, injects
 * the bridge, web3 and atoken scripts along with the wallet's ETH address, which is read once from
 * the wallet database and cached. Navigation is intercepted for payment apps, a retry link, a
 * refresh action and WalletConnect URIs, and connection failures swap in a local no-network page.
 */
package wallet.gem.com.gem.dapp.ui

import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.TextView
import com.coolindicator.sdk.CoolIndicator
import com.quarefen.hdaccount.CoinTypeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.gem.R
import wallet.gem.com.gem.account.bean.WalletConnectScanBean
import wallet.gem.com.gem.base.ATokenBaseJsApi
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.trust.Address
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappEthApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.main.event.DappRefreshRequestedEvent
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.walletconnect.ui.WalletConnectActivity

/**
 * ETH DApp web page
 */
open class DappEthWebActivity : BaseDappActivity() {

    /** the ETH progress loading view  */
    private var progress: CoolIndicator? = null

    /**
     * Cached wallet address. It is null until the first getETHAddress call; after that the
     * database is not queried again for this activity instance.
     */
    private var address: Address? = null
    /**
     * Returns the wallet's ETH address, loaded once from the database
     */
    private fun getETHAddress(): String? {
        // Looks up the index stored for ETH, then asks the database helper for the external
        // address using the coin type, that index and the coin name.
        if (address == null) {
            address = Address(
                ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(
                    CoinTypeUtils.ETH.coinType,
                    ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(
                        CoinTypeUtils.ETH.name
                    ),
                    CoinTypeUtils.ETH.name
                )
            )
        }
        return if (address == null) Address.EMPTY.toString() else address.toString()
    }

    /**
     * Sets up the web view and loads the DApp page
     */
    override fun initWeb() {
        //Turn off screen readable function
        BaseWebView.disableAccessibility(this)
        //Parent class webview, set the transfer behavior
        BaseWebTxSetting(findViewById(R.id.webviewTx), this, false)
        //Enable remote debugging of web contents in debuggable builds only
        DWebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        //Add custom callnative oc method for ETH
        loadJsObject(findViewById(R.id.webviewTx))
        //addatoken callnative oc method
        findViewById<DWebView>(R.id.webviewTx).addJavascriptObject(
            ATokenBaseJsApi(this),
            "atoken"
        )
        // The indicator is a child of the web view itself, with AbsoluteLayout parameters at x 0,
        // y 0, full width and 6 pixels high, so it overlays the top edge of the page.
        progress =
            CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        progress!!.layoutParams =
            AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0)
        val drawable = resources.getDrawable(wallet.gem.com.atoken.R.drawable.progressbay_bg)
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        progress!!.max = 100
        progress!!.progressDrawable = drawable
        findViewById<DWebView>(R.id.webviewTx).addView(progress)
        findViewById<DWebView>(R.id.webviewTx).isVerticalScrollBarEnabled = true
        findViewById<DWebView>(R.id.webviewTx).isHorizontalScrollBarEnabled = true
        // Hardware layers are used from KitKat on; older releases render the web view in a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<DWebView>(R.id.webviewTx).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            findViewById<DWebView>(R.id.webviewTx).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        //Add webview listening function
        findViewById<DWebView>(R.id.webviewTx).webChromeClient = object : WebChromeClient() {
            // Console output goes to Logger, and returning true marks the message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.d(" jy onConsoleMessage == " + consoleMessage?.message())
                return true
            }

            // The alert is confirmed at once, so script blocked on alert resumes without user
            // input; the return value comes from the default implementation.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                result.confirm()
                return super.onJsAlert(view, url, message, result)
            }

            // At 100 the indicator is completed. Any lower value makes it visible again if it was
            // gone and restarts it, so a new navigation shows the bar again.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress != null && progress!!.visibility == View.GONE) {
                        progress?.visibility = View.VISIBLE
                    }
                    progress?.start()
                }
                // Runs on every progress step, not only at the end, so the scripts can be in place
                // while the page is still loading; loadJS skips injection once the page reports
                // its provider.
                loadJS(findViewById(R.id.webviewTx))
                super.onProgressChanged(view, newProgress)
            }

            // Only a non-empty title updates the toolbar and is passed to saveDapp; a null or
            // empty title leaves both unchanged.
            override fun onReceivedTitle(view: WebView?, s: String?) {
                super.onReceivedTitle(view, s)
                if (s != null && s.isNotEmpty()) {
                    var tv = findViewById<TextView>(R.id.toolbar_title)
                    tv?.text = s
                    saveDapp(s)
                }
            }


        }
        findViewById<DWebView>(R.id.webviewTx).webViewClient = object : WebViewClient() {
            // Only connection, timeout, host-lookup and unknown errors are handled here; other
            // error codes leave the failed page as it is.
            override fun onReceivedError(view: WebView?, i:
            Int, s: String?, s1: String?) {
                // When the page cannot be loaded, show the local no-network page
                if (i == WebViewClient.ERROR_CONNECT || i == WebViewClient.ERROR_TIMEOUT || i == WebViewClient.ERROR_HOST_LOOKUP || i == WebViewClient.ERROR_UNKNOWN) {
                    // The page is cleared first. Every loadUrl here is also reported to the
                    // Sensors Data auto-track helper with the same URL.
                    view?.let {
                        it.loadUrl("about:blank")
                        SensorsDataAutoTrackHelper.loadUrl2(it,"about:blank")
                    }
                    view?.let {
                        val locale = GEMApplication.localeTag()
                        val url = "file:///android_asset/no-network.html?locale=$locale"
                        it.loadUrl(url)
                        SensorsDataAutoTrackHelper.loadUrl2(it, url)
                    }
                }
            }

            // Any certificate error cancels the load rather than proceeding.
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                sslErrorHandler?.cancel()
            }
            // Returning true stops the web view from navigating. A URL a payment app accepts is
            // consumed at once. Otherwise the sentinel and custom schemes below are handled here,
            // ordinary links return false so the web view loads them itself, and an empty URL is
            // consumed with no action.
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                if (!CommonUtils.openPaymentApp(this@DappEthWebActivity,s)){
                    // The no-network page's retry link reloads the activity's url, not the
                    // sentinel URL itself.
                    if (s == "file:///android_asset/openNodataRetry") {
                        webView?.let {
                            it.loadUrl(url)
                            SensorsDataAutoTrackHelper.loadUrl2(it,url)
                        }
                    } else if (s == "atokenaction://refresh") {
                        EventBus.getDefault().post(DappRefreshRequestedEvent())
                    } else if (s != "") {
                        if (!WalletConnectScanBean.isWcUri(s)) {
                            return false
                        } else {
                            // A WalletConnect URI that parses into a bean opens
                            // WalletConnectActivity with the go-connect action. If parsing yields
                            // null, the elvis branch returns false and the web view handles the
                            // URI.
                            val wcBean = WalletConnectScanBean.getWcBeanByUri(s!!)
                            wcBean?.let {
                                WalletConnectActivity.openConnect(
                                    this@DappEthWebActivity,
                                    "action_go_connect",
                                    it
                                )
                            } ?: return false
                        }
                    }
                }
                return true
            }
        }
        // The load comes last, after the JS objects and clients are in place, so the first page
        // can already use them.
        findViewById<DWebView>(R.id.webviewTx).loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(findViewById<DWebView>(R.id.webviewTx), url)
    }

    /**
     * js injection
     */
    protected open fun loadJS(webView: DWebView) {
        // The evaluation result arrives as a string. Any value other than true, including when the
        // page defines no hasAtokenProvider function, leads to injection.
        webView.evaluateJavascript("javascript:hasAtokenProvider()", object :
            ValueCallback<String> {
            override fun onReceiveValue(s: String?) {
                //Determine whether the webpage injects atojs. If not, inject
                if ("true" != s) {
                    // Order matters: the bridge script goes first, then the web3 script prefixed
                    // with addressHex and chainId 1 as globals in the same evaluation so they
                    // exist before it runs, then the atoken script.
                    webView.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))
                    webView.evaluateJavascript(
                        "var addressHex = '" + getETHAddress() +
                                "'; \n var chainId = 1; \n " +
                                ScriptAssetReader.loadWeb3Script(mContext)
                    )
                    webView.evaluateJavascript(ScriptAssetReader.loadAtokenScript(mContext))
                }
            }
        })
    }

    /**
     * Registers the ETH API under the eth namespace. It is open so subclasses can register a
     * different object or namespace before the page loads.
     */
    protected open fun loadJsObject(webView: DWebView) {
        webView.addJavascriptObject(
            DappEthApi(this, CoinTypeUtils.ETH),
            "eth"
        )
    }
}
