package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.base.BaseActivity
import wallet.gem.com.gem.importaccount.PasswordSetPresenter
import wallet.gem.com.gem.view.Topbar

/**
 * Changes a wallet's password: the new one typed twice. PasswordSetPresenter checks it and
 * re-encrypts the wallet's data (old password in "field_pwd", wallet in "mnemon_wallet_id").
 */
class UpdatePwdActivity : BaseActivity<PasswordSetPresenter.PasswordSetView, PasswordSetPresenter>(),
    PasswordSetPresenter.PasswordSetView {

    override fun createPresenter() = PasswordSetPresenter()

    override fun getContentLayout() = R.layout.activity_update_pwd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finder().findView<Topbar>(R.id.top_bar_pwd).setTitle(getString(R.string.string_update_pwd))
    }

    override fun first(): TextView = finder().findView(R.id.set_pwd_first)

    override fun getConfirmInput(): TextView = finder().findView(R.id.set_pwd_second)
}
