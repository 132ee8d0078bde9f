package wallet.gem.com.gem.account.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_message_list.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * Shows a message's page: extra "messages" is its address, extra "title" the top bar's text.
 * Opened for a result, it reports RESULT_OK once the page was shown, so the list can mark it read.
 */
class MessageListActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_message_list

    override fun initView() {
        tvTitle.text = intent.getStringExtra("title")
        ivBack.setOnClickListener { finish() }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("messages")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
