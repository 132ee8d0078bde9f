package wallet.gem.com.gem.tomo.ui

import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_tomo_delegate_mining.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * TOMO vote mining, where a wallet that already votes lands (and where a vote or unvote returns
 * to): from here it votes for more validators. The list of the wallet's own validators
 * (getStakingMandatorValidators by walletId) joins when the wallet store (ManagerWalletDBHelper)
 * comes into the build.
 */
class TomoDelegateMiningActivity : ATokenActivity() {

    override val layoutId = R.layout.activity_tomo_delegate_mining

    override fun initView() {
        btnConfirm.setOnClickListener {
            startActivity(Intent(this, TomoValidatorSelectActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
