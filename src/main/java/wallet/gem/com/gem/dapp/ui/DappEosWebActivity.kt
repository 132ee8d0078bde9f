/*
 * Hosts a dapp web page for EOS with a JavaScript bridge object named "eos" and a progress bar.
 * After each page load it injects the DsBridge and Scatter scripts, with the account's public key
 * prefixed as eosPublicKey. The key comes from the main EOS account in the local database. When
 * that key is empty or the lookup throws, checkEOSAccount runs the wallet check and, on success,
 * injects the key again. The isLoading flag, shared by those two methods, keeps a second check
 * from starting while one is pending. Listed network errors send the page to a bundled offline
 * page.
 */
package wallet.gem.com.gem.dapp.ui

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.TextView
import com.coolindicator.sdk.CoolIndicator
import com.orhanobut.logger.Logger
import wallet.gem.com.gem.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappEosApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.utils.WalletCheckUtils
import wallet.gem.com.gem.vex.callback.WalletCheckCallback

class DappEosWebActivity : BaseDappActivity() {
    /**
     * Cached public key; the empty string means no key has been found yet, which is what
     * getEosPublicKey tests.
     */
    private var eosResultStr = ""
    private var progress: CoolIndicator? = null
    private var dappEosApi: DappEosApi? = null

    var isLoading = false

    /**
     * isLoading is set before the check starts and cleared in both the success and the fail
     * callback.
     */
    private fun checkEOSAccount() {
        isLoading = true
        WalletCheckUtils.isWalletFit(this, "EOS", object : WalletCheckCallback() {
            override fun isSuccess() {
                eosResultStr = EosKeyUtils.getPublicKeyByPermission(EosAccountDBHelper.getInstance().getMainAccount("EOS"), "EOS")
                dappEosApi?.account
                // Injects the Scatter script again with the key now found, because onPageFinished
                // may already have injected it with an empty key.
                val loadTxString = "var eosPublicKey = '${eosResultStr}'; \n ${ScriptAssetReader.loadScatterScript(mContext)}"
                findViewById<DWebView>(R.id.webviewTx).evaluateJavascript(loadTxString, ValueCallback { value -> Logger.d("getEosJs", "getEosJs 注入=回调Value==onLoadResource" + value) })
                isLoading = false
            }

            override fun isFail() {
                isLoading = false
            }
        })
    }

    private fun getEosPublicKey(): String? {
        // The database is only queried while nothing is cached, so once a key is found later calls
        // just return it.
        if (eosResultStr.isEmpty()) {
            try {
                eosResultStr = EosKeyUtils.getPublicKeyByPermission(EosAccountDBHelper.getInstance().getMainAccount("EOS"), "EOS")
                // An empty key falls back to the wallet check, as does an exception below; both
                // paths skip the check while one is already running.
                if (eosResultStr.isEmpty() && !isLoading) {
                    checkEOSAccount()
                }
            } catch (e: Exception) {
                if (!isLoading)
                checkEOSAccount()
            }
        }
        return eosResultStr
    }

    override fun initView() {
        super.initView()

        // Posted to the main thread's queue, so the lookup runs after initView returns instead of
        // inside it.
        Handler().post { getEosPublicKey() }
    }


    override fun initWeb() {
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(findViewById<DWebView>(R.id.webviewTx), this, false)
        // Remote debugging of web content follows the app's debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        dappEosApi = DappEosApi(this)
        findViewById<DWebView>(R.id.webviewTx).run {
            addJavascriptObject(dappEosApi, "eos")

            this@DappEosWebActivity.progress = CoolIndicator(this@DappEosWebActivity, null, android.R.attr.progressBarStyleHorizontal)
            // The bar spans the full width, is 6 pixels tall and sits at the top-left of the web
            // view.
            this@DappEosWebActivity.progress?.run { layoutParams = AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0) }
            val drawable: Drawable = resources.getDrawable(wallet.gem.com.atoken.R.drawable.progressbay_bg)
            this@DappEosWebActivity.progress?.run { max = 100 }
            this@DappEosWebActivity.progress?.run { progressDrawable = drawable }
            addView(this@DappEosWebActivity.progress)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    findViewById<DWebView>(R.id.webviewTx)?.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))
                    // Each finished load calls getEosPublicKey, which can start the wallet check
                    // if the key is still empty; whatever it returns is quoted into eosPublicKey.
                    val loadTxString = "var eosPublicKey = '${getEosPublicKey()}'; \n ${ScriptAssetReader.loadScatterScript(mContext)}"
                    findViewById<DWebView>(R.id.webviewTx)?.evaluateJavascript(loadTxString)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    // Only these four error codes switch to the offline page; other errors leave
                    // the view as it is.
                    if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_UNKNOWN) {
                        view?.loadUrl("about:blank")
                        // The bundled page receives the app locale as a query parameter;
                        // about:blank is loaded just before it.
                        view?.loadUrl("file:///android_asset/no-network.html?locale=${GEMApplication.getLocale()}")
                    }
                }


                // 导航到新的url之前回调
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                    // This exact asset URL is never loaded; it is treated as a retry, and the
                    // activity's dapp url is loaded instead.
                    if (url == "file:///android_asset/openNodataRetry") {
                        view?.loadUrl(this@DappEosWebActivity.url)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                    // Every SSL error cancels the load without asking the user.
                    handler.cancel()
                }


            }


            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // At 100 the bar completes; any lower value makes a hidden bar visible and
                    // restarts it.
                    if (newProgress == 100) {
                        this@DappEosWebActivity.progress?.complete()
                    } else {
                        if (this@DappEosWebActivity.progress?.visibility == View.GONE)
                            this@DappEosWebActivity.progress?.run {
                                visibility = View.VISIBLE
                            }
                        this@DappEosWebActivity.progress?.start()
                    }

                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Each non-empty title updates the toolbar and is passed to saveDapp, so a
                    // page that reports its title several times is saved each time.
                    if (null != title && title.isNotEmpty()) {
                        this@DappEosWebActivity.findViewById<TextView>(R.id.toolbar_title)?.run { setText(title) }
                        this@DappEosWebActivity.saveDapp(title)
                    }
                }
            }
            loadUrl(this@DappEosWebActivity.url)
        }
    }

}
