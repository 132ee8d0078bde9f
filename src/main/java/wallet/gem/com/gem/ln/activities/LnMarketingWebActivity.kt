package wallet.gem.com.gem.ln.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.ui.WebViewActivity

/**
 * The Lightning offer's web page (a marketing link such as a deposit page), optionally without
 * the title bar.
 */
class LnMarketingWebActivity : WebViewActivity() {

    val url: String
        get() = intent.getStringExtra(KEY_URL) ?: ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (intent.getBooleanExtra(KEY_HIDE_TOP_BAR, false)) {
            findViewById<Topbar>(R.id.top_bar)!!.visibility = View.GONE
        }
    }

    companion object {
        private const val KEY_HIDE_TOP_BAR = "hideTopbar"

        @JvmStatic
        fun start(activity: Activity, url: String?, hideTopBar: Boolean) {
            activity.startActivity(Intent(activity, LnMarketingWebActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_HIDE_TOP_BAR, hideTopBar))
        }
    }
}
