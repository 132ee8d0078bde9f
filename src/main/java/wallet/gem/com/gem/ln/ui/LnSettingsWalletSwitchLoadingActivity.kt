package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.utils.LnWalletBinder
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.ln.utils.PointWaitBar
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.service.AtokenWalletAssetsStore
import wallet.gem.com.gem.service.Wallet

/**
 * Shown for a moment while the wallet is switched: extra "mode" 0 switches to the Lightning
 * wallet and then opens its home, mode 1 leaves it for a multi-asset wallet and starts the app
 * afresh from its launcher screen. Either way the screens behind are cleared.
 */
class LnSettingsWalletSwitchLoadingActivity : ATokenActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override val layoutId: Int = R.layout.activity_ln_wallet_switch_loading

    override fun initView() {
        val toLn = intent.getIntExtra("mode", 0) == 0
        if (toLn) {
            LnWalletUtils2.getLnWallet()?.let { AtokenWalletAssetsStore.setCurrentWallet(Wallet.LnWallet(it.walletId, it.walletName ?: "")) }
            LnWalletBinder.SingletonHolder.getInstance().bindCurrentWallet(this)
        }
        findViewById<TextView>(R.id.tvTitle)!!.setText(
            if (toLn) R.string.string_ln_loading_lightning_wallet else R.string.string_ln_loading_multi_wallet)
        handler.postDelayed({
            val next = if (toLn) Intent(this, LnHomeActivity::class.java)
            else packageManager.getLaunchIntentForPackage(packageName) ?: return@postDelayed
            startActivity(next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }, 1500L)
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        findViewById<PointWaitBar>(R.id.pointWaitBar)?.stopAnimation()
        super.onDestroy()
    }
}
