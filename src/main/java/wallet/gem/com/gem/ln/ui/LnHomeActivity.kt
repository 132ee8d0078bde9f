package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The Lightning wallet's home screen, opened after the splash or an unlock when the wallet is a
 * Lightning one. A shell for now: its content comes with the Lightning screens.
 */
class LnHomeActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_ln_home

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
