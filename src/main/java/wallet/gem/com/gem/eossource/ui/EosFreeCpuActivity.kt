package wallet.gem.com.gem.eossource.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/** Free CPU for an EOS account: shows the account's available balance ("balance" extra). */
class EosFreeCpuActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_eos_free_cpu

    override fun initView() {
        findViewById<Topbar>(R.id.top_bar).setTitle(getString(R.string.string_eos_free_cpu))
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvAvailable).text = intent.getStringExtra("balance")
    }

    companion object {
        fun start(activity: Activity?, balance: String?) {
            activity?.startActivity(Intent(activity, EosFreeCpuActivity::class.java).putExtra("balance", balance))
        }
    }
}
