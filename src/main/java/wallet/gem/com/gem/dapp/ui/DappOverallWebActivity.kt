/*
 * Shows a web page in a DWebView and exposes four script objects to it, under the names "tron",
 * "eos", "eth" and "ontdapp". initData looks up the stored history entry for url on an io thread
 * and keeps it in appSearchEntity. initWeb configures the view and installs the page clients. On
 * each progress callback, the chrome client injects three asset scripts; the third is web3,
 * prefixed with addressHex, the cached ETH address from getETHAddress. On a network error the
 * client shows a bundled no-network page, and the retry link reloads the activity's own url. Links
 * that CommonUtils.openPaymentApp accepts are taken before any other handling.
 */
package wallet.gem.com.gem.dapp.ui

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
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

import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R as GemR
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.dapp.trust.Address
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappEosApi
import wallet.gem.com.gem.dapp.util.DappEthApi
import wallet.gem.com.gem.dapp.util.DappOntApi
import wallet.gem.com.gem.dapp.util.DappOntUtils
import wallet.gem.com.gem.dapp.util.DappTronPayApi
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting
import wallet.gem.com.gem.dapp.webview.BaseWebView
import wallet.gem.com.gem.db.ATokenDataBase
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappOverallWebActivity : BaseDappActivity() {
    private var appOntUtils: DappOntUtils? = null
    private var dappEosApi: DappEosApi? = null
    /**
     * Cached ETH address. It is filled on the first getETHAddress call and reused by every later
     * progress callback.
     */
    private var address: Address? = null
    private var appSearchEntity: DappSearchEntity? = null
    private var progress: CoolIndicator? = null

    private val webviewTx: DWebView
        get() = findViewById(GemR.id.webviewTx)


    /**
     * 获取eth地址
     */
    private fun getETHAddress(): String? {
        // On the first call, the ETH coin index is read from the wallet database helper. The
        // external address for that index is then wrapped in an Address and kept.
        if (address == null) {

            val tempCoinindex = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                .getCoinIndexByWalletId(CoinTypeUtils.ETH.name)
            val addressLocal = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                .getExternalAddr(CoinTypeUtils.ETH.coinType, tempCoinindex, CoinTypeUtils.ETH.name)

            address = Address(addressLocal)
        }
        if (address == null) {
            address = Address.EMPTY
        } else if (address == null) {
            return null
        }
        // The returned text is spliced into the injected script as the value of addressHex.
        return address.toString()
    }


    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // The history entry stored for url ends up in appSearchEntity. An error or an empty
        // result leaves the field unchanged, and the subscription is bound to the activity
        // lifecycle.
        ATokenDataBase.getInstance(this).dappHistoryDao
            .findHistoryByUrl(url)
            ?.subscribeOn(Schedulers.io())
            ?.compose(bindToLifecycle<DappSearchEntity>())
            ?.subscribeWith(object : DisposableMaybeObserver<DappSearchEntity>() {
                // Runs only when a stored entry matches url. If there is none, the Maybe completes
                // through the empty onComplete.
                override fun onSuccess(dappSearchEntity: DappSearchEntity) {
                    appSearchEntity = dappSearchEntity
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {}

            })

    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "JavaScriptInterface.js")
    override fun initWeb() {
        BaseWebView.disableAccessibility(this)
        BaseWebTxSetting(webviewTx, this, false)
        // Remote debugging of page content is on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        dappEosApi = DappEosApi(this)
        // Each object registered below can be reached from page scripts under the name given with
        // it. Only the EOS api is also kept in a field.
        webviewTx.addJavascriptObject(DappTronPayApi(this), "tron")
        webviewTx.addJavascriptObject(dappEosApi, "eos")
        webviewTx.addJavascriptObject(
            DappEthApi(this, CoinTypeUtils.ETH),
            "eth"
        )
        val dappOntApi = DappOntApi(this, webviewTx)
        webviewTx.addJavascriptObject(dappOntApi, "ontdapp")
        // DappOntUtils gets the same view and the same api object, so linkBridge after each page
        // load works with "ontdapp".
        appOntUtils = DappOntUtils(this, webviewTx, dappOntApi)


        progress = CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal)
        // Full width, 6 pixels high, placed at x=0, y=0 inside the web view. A max of 100 matches
        // the progress values reported below.
        progress!!.layoutParams = AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0)
        val drawable = resources.getDrawable(R.drawable.progressbay_bg)
        progress!!.max = 100
        progress!!.progressDrawable = drawable
        webviewTx.addView(progress)
        webviewTx.setVerticalScrollBarEnabled(true) //WebView滚动条
        webviewTx.setHorizontalScrollBarEnabled(true)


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
                // This runs after every finished load, including the blank and no-network pages.
                appOntUtils?.linkBridge()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                //  网络连接出错时候加载的url
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_UNKNOWN
                ) {
                    // The failing URL is not stored here. Retry always goes back to the activity's
                    // url. about:blank is loaded first and then the no-network asset, with the
                    // current locale appended.
                    if (view != null) {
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
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling makes any page with an SSL error fail to load.
                handler?.cancel()// Android默认的处理方式
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The payment-app check runs before the retry check, so any URL it accepts is
                // consumed without loading.
                if (CommonUtils.openPaymentApp(this@DappOverallWebActivity, url)) {
                    return true
                }
                // A link to this asset path is the retry action. It reloads url instead of
                // following the link.
                if (url.equals("file:///android_asset/openNodataRetry")) {
                    if (view != null) {
                        // This reloads the page the activity was opened with, even if the failure
                        // came from a later page.
                        val retryUrl = this@DappOverallWebActivity.url
                        view.loadUrl(retryUrl)
                        SensorsDataAutoTrackHelper.loadUrl2(view, retryUrl)
                    }
                    return true
                }
                // The value returned by super is not used. Returning false lets the WebView load
                // the link itself.
                super.shouldOverrideUrlLoading(view, url)
                return false

            }
        }

        webviewTx.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The alert is confirmed at once, and the result of super is returned.
                result.confirm()
                return super.onJsAlert(view, url, message, result)
            }

            // This runs on every progress callback, including at 100. The three scripts are
            // therefore evaluated several times during a single page load.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    progress?.complete()
                } else {
                    if (progress?.visibility == View.GONE)
                        progress?.visibility = View.VISIBLE
                    progress?.start()
                }
                super.onProgressChanged(view, newProgress)

                //注入JS文件
                webviewTx.evaluateJavascript(
                    ScriptAssetReader.loadDsBridgeScript(
                        mContext
                    )
                )
                webviewTx.evaluateJavascript(
                    ScriptAssetReader.loadTronWebScript(
                        mContext
                    )
                )
                // For example, if getETHAddress returns "0xabc", the script starts with "var
                // addressHex = '0xabc';", followed by the web3 asset.
                val scriptStr = ("var addressHex = '" + getETHAddress() + "'; \n "
                        + ScriptAssetReader.loadWeb3Script(mContext))
                webviewTx.evaluateJavascript(scriptStr)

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
