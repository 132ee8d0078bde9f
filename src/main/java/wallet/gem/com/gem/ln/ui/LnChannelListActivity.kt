package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/**
 * The Lightning wallet's channel list; shows its title until the channel list joins.
 */
class LnChannelListActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<Topbar>(id.topBar).setTitle(getString(R.string.string_ln_settings_channel_list))
    }
}
