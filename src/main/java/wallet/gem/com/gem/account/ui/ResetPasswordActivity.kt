package wallet.gem.com.gem.account.ui

import android.os.Bundle
import android.widget.ImageView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The screen the email login opens to reset a forgotten password.
 */
class ResetPasswordActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_reset_password

    override fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
