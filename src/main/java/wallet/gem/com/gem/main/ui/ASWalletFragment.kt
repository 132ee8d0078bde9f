package wallet.gem.com.gem.main.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.wallet.ui.WebViewActivity

/**
 * The wallet tab. Its content comes with the wallet-tab work; for now it offers what callers use:
 * [instance] and [openUrl].
 */
class ASWalletFragment : AtokenFragment() {

    override val contentView: Int = R.layout.fragment_as_wallet

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Companion.instance = this
    }

    override fun initView(rootView: View?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val url = pendingUrl ?: return
        pendingUrl = null
        openUrl(url)
    }

    /**
     * Opens the url in the web screen. Before the tab is shown (a link that starts the app), the
     * url waits until the main screen shows the tab.
     */
    fun openUrl(url: String) {
        val activity = activity
        if (activity == null) {
            pendingUrl = url
        } else {
            WebViewActivity.start(activity, url, "")
        }
    }

    companion object {
        /** The wallet tab the main screen shows (the latest one attached). */
        @JvmField
        var instance = ASWalletFragment()

        private var pendingUrl: String? = null
    }
}
