/*
 * Runs two server steps in order. First, a captcha through JYVerifyManager, whose onVerifyCode
 * asks sendSmsCode to mail a code. Second, the reset request with email, code and new password.
 * The send button does nothing while the email field is empty. The reset button sends nothing
 * unless AddressChecker accepts the password, and shows the hint instead. Failures of either
 * request go to ApiObserver's own handling.
 */
package wallet.gem.com.gem.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarefen.hdaccount.utils.AddressChecker
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_reset_password.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.JYVerifyManager
import wallet.gem.com.gem.withdraw.WithDrawUtils

/**
 * The screen the email login opens to reset a forgotten password: a code mailed to the email
 * (after the captcha) sets the new password (user/pwd/reset); the login then shows again with the
 * email filled in.
 */
class ResetPasswordActivity : ATokenActivity(), JYVerifyManager.VerifyCallBack {

    /**
     * Kept so onDestroy can release the captcha, and replaced on each tap of send.
     */
    private var verifyManager: JYVerifyManager? = null

    override val layoutId: Int = R.layout.activity_reset_password

    override fun initView() {
        ivClose.setOnClickListener {
            finish()
        }
        tvSendVcode.setOnClickListener {
            if (etEmail.text.toString().isNotEmpty()) {
                verifyManager = JYVerifyManager(this, this)
                verifyManager?.start()
            }
        }
        btnReset.setOnClickListener {
            val password = etPassword.text.toString()
            // Only the password is checked here; email and code go to the server as typed, even
            // when empty.
            if (AddressChecker.isValidPassword(password)) {
                reset(etEmail.text.toString(), etVcode.text.toString(), password)
            } else {
                tvPasswordVerifyHint.visibility = View.VISIBLE
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /** The captcha's result: the code is mailed to the email. */
    override fun onVerifyCode(verify: String) {
        val email = etEmail.text.toString()
        // Type 1 with only an email asks for a mailed code, unlike the phone login's 0 with region
        // and number.
        WithDrawUtils.sendSmsCode(verify, null, null, email, 1) { success, _ ->
            if (success) {
                ToastUtils.postToastMessage(getString(R.string.string_withdraw_email_title, email))
            }
        }
    }

    private fun reset(email: String, code: String, password: String) {
        val params = JsonParams.getInstance()
                .addParam("email", email)
                .addParam("vCode", code)
                .addParam("password", password)
        // Bound to DESTROY, so a reply that comes after this screen is gone is not delivered.
        ApiClient.create(WalletApi::class.java).resetPwd(params.buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        ToastUtils.showPlainToastRes(R.string.string_reset_password_reset_success)
                        // Back to the login below, which takes the email from the new intent.
                        val data = Bundle()
                        data.putInt("loginType", 1)
                        data.putString("email", email)
                        // CLEAR_TOP together with SINGLE_TOP closes the screens above an existing
                        // login and hands it this intent instead of making a new one.
                        startActivity(Intent(this@ResetPasswordActivity, UserLoginActivity::class.java)
                                .putExtra("data", data)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        // Closes this screen even when no login was on the stack below it.
                        finish()
                    }
                })
    }

    override fun onDestroy() {
        // Null when send was never tapped with an email.
        verifyManager?.destroy()
        super.onDestroy()
    }
}
