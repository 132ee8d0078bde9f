package wallet.gem.com.gem.account.ui.message

import android.os.Bundle
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The message centre, opened from the mine tab. A shell for now: its content comes with the
 * message screens.
 */
class MessageCenterActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_message_center

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
