package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.widget.TextView
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.view.Topbar

/**
 * The server channel of account creation: shows the checked account name (extras "eos_account",
 * "coin_name") under the coin's create-account title.
 */
class EosServerActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.layout_eos_server

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        val coinName = intent.getStringExtra("coin_name")
        findViewById<Topbar>(R.id.topBar).setTitle(String.format(ToastCustomUtil.getResources().getString(R.string.create_eos_account), coinName))
        findViewById<TextView>(R.id.tvAccountName).text = intent.getStringExtra("eos_account")
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
