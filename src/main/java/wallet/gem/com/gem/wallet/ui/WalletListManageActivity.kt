package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The wallet list, opened to change the current wallet (for a result, request 999) or from the
 * DeFi page (extra isDeFi). Only what its callers use so far: its rows and buttons come with
 * WalletListManageSetListener1/2/7, which are still left out.
 */
class WalletListManageActivity : ATokenActivity() {

    private var isDeFi = false

    override val layoutId: Int = 0

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        isDeFi = intent.getBooleanExtra("isDeFi", false)
    }
}
