package wallet.gem.com.gem.account.ui

import android.os.Bundle
import android.view.View
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment

/**
 * The phone tab of the login screen (page 0 of UserLoginActivity).
 */
class LoginPhoneFragment : AtokenFragment() {

  override val contentView: Int = R.layout.fragment_login_phone

  override fun initView(view: View?) {
  }

  override fun initData(savedInstanceState: Bundle?) {
  }
}
