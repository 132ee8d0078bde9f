package wallet.gem.com.gem.changelly.ui

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.StatusBarUtils

class ChangellyActivity : ATokenActivity() {

    override val layoutId = R.layout.activity_changelly_new

    override fun initView() {
        // Makes the status bar translucent, then asks for light-mode (dark) status bar icons.
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

}
