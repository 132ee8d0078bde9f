package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/**
 * The on-chain transfer from the Lightning wallet to a BTC address (extra "address"); shows the
 * address until the on-chain send joins.
 */
class LnTransferOnChainActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<Topbar>(id.topBar).setTitle(intent.getStringExtra("address") ?: "")
    }
}
