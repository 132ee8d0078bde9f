package wallet.gem.com.gem.account.ui

import android.os.Bundle
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_account_setting.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.UserInfoEntity
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The signed-in user's account: nickname, mobile, email and invitation code, read from the stored
 * user info.
 */
class AccountSettingActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_account_setting

    override fun initView() {
        ivBack.setOnClickListener { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val userData = GEMApplication.getUserInfo()
        if (userData.isEmpty()) {
            return
        }
        val user = Gson().fromJson(userData, UserInfoEntity::class.java) ?: return
        tvNickName.text = user.nickName
        tvMobile.text = user.mobile
        tvEmail.text = user.email
        tvInviteCode.text = user.inviteCode
    }
}
