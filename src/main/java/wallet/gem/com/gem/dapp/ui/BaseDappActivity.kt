/*
 * Hosts a DApp page in a web view. onCreate copies the page url and DApp metadata from intent
 * extras into fields before delegating to super.onCreate. initView wires the toolbar buttons, then
 * calls the subclass hook initWeb before loading the url. Back navigation walks the web history
 * before finishing. The same fields feed the share dialog and saved collections, and onDestroy
 * clears cookies and tears the web view down.
 */
package wallet.gem.com.gem.dapp.ui

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_trx_dapp_tx.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.base.JS.BaseH5Interface
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.DAppShareHelper
import wallet.gem.com.gem.utils.StatusBarUtils

/**
 * Dapp基类Activity
 */
abstract class BaseDappActivity : ATokenActivity(),  BaseH5Interface<BaseDappActivity,Any> {

    override val layoutId: Int = R.layout.fragment_trx_dapp_tx

    //要加载的url地址
    var url: String = ""
    //dapp 币种名称
    var dappType: String = ""
    //dapp 名称
    var dappTitle: String = ""
    //dapp 图片地址
    var dappImageUrl: String = ""
    var dappDesc: String = ""
    //dappId
    var dappId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each missing extra becomes an empty string, so these fields are never null.
        url = intent?.getStringExtra("url") ?: ""
        dappType = intent?.getStringExtra("coinType") ?: ""
        dappImageUrl = intent?.getStringExtra("dapp_icon") ?: ""
        dappTitle = intent?.getStringExtra("dapp_title") ?: ""
        dappDesc = intent?.getStringExtra("dapp_desc") ?: ""
        dappId = intent?.getStringExtra("dappId") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        toolbar_dapp.setBackgroundResource(R.color.white)
        setSupportActionBar(toolbar_dapp)
        iv_back.setOnClickListener {
            // A null view or empty history finishes the activity, otherwise it goes one page back;
            // onBackPressed applies the same rule.
            if (webviewTx == null || !webviewTx!!.canGoBack()) {
                finish()
            } else {
                webviewTx!!.goBack()
            }
        }
        iv_finish.setOnClickListener {
            finish()
        }
        iv_more.setOnClickListener {
            DAppShareHelper.showDAppShareDialog(this, url, dappType, dappImageUrl, dappTitle, dappDesc, dappId, webviewTx)
        }
        initWebview()
    }

    override fun onBackPressed() {
        if (webviewTx == null || !webviewTx!!.canGoBack()) {
            finish()
        } else {
            webviewTx!!.goBack()
        }
    }

    abstract fun initWeb();

    private fun initWebview() {
        // The subclass hook runs first, so its web view setup is in place before the first load.
        initWeb()
        val tbsReaderView: DWebView = webviewTx
        val webUrl = url
        tbsReaderView.loadUrl(webUrl)
        // The same url is also reported to the Sensors Data analytics helper.
        SensorsDataAutoTrackHelper.loadUrl2(tbsReaderView, webUrl)
    }

    /**
     * 保存dapp
     */
    fun saveDapp(titleStr: String) {
        // An intent title wins: with dappTitle "" and titleStr "Game", "Game" is saved and kept
        // for later shares.
        val titleName = if (dappTitle.isNotEmpty()) dappTitle else titleStr
        dappTitle = titleName
        DAppNavigator.CoinLinkOpener.addCollection(this, url, dappType, dappImageUrl, titleName, dappDesc, dappId)
    }

    override fun getH5Activity(): BaseDappActivity {
        return this
    }

    /**
     * No fragment hosts this page, so the H5 interface gets null.
     */
    override fun getH5Fragment(): Any? {
        return null
    }

    override fun onPause() {
        super.onPause()
        // The web view is paused and resumed together with the activity.
        webviewTx?.onPause()
    }

    /**
     * 界面激活
     */
    override fun onResume() {
        super.onResume()
        webviewTx?.onResume()
    }

    /**
     * 界面销毁
     */
    override fun onDestroy() {
        // Every cookie in the app's web cookie store is removed, not only this DApp's, and then
        // synced.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        (webviewTx?.parent as? ViewGroup)?.removeView(webviewTx)
        webviewTx?.removeAllViews()
        webviewTx?.destroy()
        super.onDestroy()
    }
}
