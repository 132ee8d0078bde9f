package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.ln.bean.LnChannelInfo
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/**
 * The close flow of a Lightning channel (extra "data"); shows the channel's id until the close
 * request joins.
 */
class LnChannelCloseActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        val channel = intent.getSerializableExtra("data") as LnChannelInfo?
        findViewById<Topbar>(id.topBar).setTitle(channel?.channelId ?: "")
    }
}
