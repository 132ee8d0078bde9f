/*
 * Opens a web page with JavaScript enabled; both the URL and the title come from the intent extras
 * that start puts in.
 */
package wallet.gem.com.gem.wallet.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/**
 * Shows a web page under a title bar.
 */
open class WebViewActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_web_view

    override fun initView() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(savedInstanceState: Bundle?) {
        // A missing title extra passes null to setTitle.
        findViewById<Topbar>(R.id.top_bar)!!.setTitle(intent.getStringExtra(KEY_TITLE))
        val webView = findViewById<WebView>(R.id.web_view)!!
        // A plain WebViewClient keeps followed links loading inside this WebView.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // A missing URL extra loads the empty string.
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        @JvmStatic
        fun start(activity: Activity, url: String?, title: String?) {
            // Always opens WebViewActivity itself, even when called from a subclass.
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title))
        }
    }
}
