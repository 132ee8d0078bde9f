package wallet.gem.com.gem.account.ui

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_escrow_account.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The escrow account screen, opened from the web pages and the page-jump links without extras.
 */
class EscrowAccountActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_escrow_account

    override fun initView() {
        ivBack.setOnClickListener { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
