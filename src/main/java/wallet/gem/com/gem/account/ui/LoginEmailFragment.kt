/*
 * Runs the email login screen. The login button is enabled only when both fields are non-empty and
 * the email is valid, and this is rechecked 400 ms after typing stops. On submit, the credentials
 * are posted along with the wallet id, device id, analytics ids and push ids. If a sign body is
 * cached for the current wallet, a signature made over the SHA-256 hash of the password is added
 * too. A successful reply goes on to getToken to open the session. An unsuccessful one shows an
 * error dialog carrying the server's error count.
 */
package wallet.gem.com.gem.account.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.quarefen.hdaccount.bean.LoginSignBody
import com.quarefen.hdaccount.utils.Sha256Hash
import com.quarefen.hdaccount.utils.CacheManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_login_email.*

import org.greenrobot.eventbus.EventBus

import wallet.gem.com.analytics.AnalyticsTracker
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.UserLoginInfo
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dialog.LoginEmailErrorDialog
import wallet.gem.com.gem.main.ATokenBaseActivity
import wallet.gem.com.gem.main.bean.LoginEvent
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.trx.ByteArray
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.SignUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class LoginEmailFragment : AtokenFragment() {

  override val contentView: Int = R.layout.fragment_login_email

  companion object {
    /**
     * The bundle becomes the fragment's arguments, and initView reads its "email" key; a null
     * bundle leaves the email field empty.
     */
    fun newInstance(bundle: Bundle?): LoginEmailFragment {
      val fragment = LoginEmailFragment()
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun initView(view: View?) {
    // Missing arguments or a missing key give "", which puts focus on the email field; a prefilled
    // email puts focus on the password field instead. The focus and keyboard requests run 200 ms
    // later through the view's post queue.
    val email = arguments?.getString("email") ?: ""
    etEmail.setText(email)
    if (email.isEmpty()) {
      etEmail.postDelayed({
        etEmail.requestFocus()
        CommonUtils.showKeyboard(etEmail)
      }, 200)
    } else {
      etPassword.postDelayed({
        etPassword.requestFocus()
        CommonUtils.showKeyboard(etPassword)
      }, 200)
    }

    btnLogin.setOnClickListener {
      val email = etEmail.text.toString()
      val password = etPassword.text.toString()
      login(email, password)
    }

    tvForgetPwd.setOnClickListener {
      Intent(activity, ResetPasswordActivity::class.java).run {
        startActivity(this)
      }
    }

    tvRegisterNow.setOnClickListener {
      Intent(activity, RegisterEmailActivity::class.java).run {
        startActivity(this)
      }
    }
  }

  override fun initData(savedInstanceState: Bundle?) {
    // debounce emits on RxJava's computation scheduler, so observeOn brings each event back to the
    // main thread before any view is touched.
    plusSelf(etEmail.textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              submitBtnState()
              // The format hint is hidden while the user types; the focus listener below shows it
              // again only after the field loses focus.
              tvEmailVerifyHint.visibility = View.GONE
            })

    plusSelf(etPassword.textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              submitBtnState()
            })

    // Validate the e-mail format once the field loses focus
    etEmail.setFocusListener(object : ClearEditText.FocusListener {
      override fun onFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
          val email = etEmail.text.toString()
          // An empty field never shows the hint, so a blank email is not flagged as invalid.
          if (!TextUtils.isEmpty(email) && !ValidateUtils.isValidEmail(email)) {
            tvEmailVerifyHint.visibility = View.VISIBLE
          } else {
            tvEmailVerifyHint.visibility = View.GONE
          }
        }
      }
    })
  }

  private fun submitBtnState() {
    val email = etEmail.text.toString()
    val pwd = etPassword.text.toString()
    val enable = (email.isNotEmpty() && pwd.isNotEmpty()) && ValidateUtils.isValidEmail(email)
    btnLogin.isEnabled = enable
  }

  fun setEmail(email: String) {
    // The synthetic view properties can be null when the fragment has no view, and then this call
    // does nothing.
    if (etEmail != null && etPassword != null) {
      etEmail.setText(email)
      etPassword.setText("")
      etPassword.postDelayed({
        etPassword.requestFocus()
        CommonUtils.showKeyboard(etPassword)
      }, 200)
    }
  }

  override fun onDestroyView() {
    // The keyboard is hidden before super.onDestroyView, while etEmail is still reachable.
    CommonUtils.hideKeyboard(etEmail)
    super.onDestroyView()
  }

  private fun login(email: String, password: String) {
    (activity as ATokenBaseActivity).showProgress("", "")
    // The current wallet id is sent as "walletId" and also forms the cache key "LOGIN_SIGN_" + id
    // below.
    val ws = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
    val deviceId = DeviceInfoUtils.getDeviceId(requireActivity())
    val jsonParams = JsonParams.getInstance()
            .addParam("email", email)
            .addParam("password", password)
            .addParam("walletId", ws)
            .addParam("deviceId", deviceId)
            .addParam("appId", GEMApplication.getAppId())

    val ti = SensorsDataAPI.sharedInstance().anonymousId
    jsonParams.addParam("distinctId", ti)
            .addParam("registrationId", JPushInterface.getRegistrationID(requireActivity()))

    // A login signature cached for the current wallet is sent along with the credentials
    val signBody = CacheManager.get(requireActivity()).getAsObject("LOGIN_SIGN_" + ws) as? LoginSignBody
    // If nothing is cached, or the cached object is not a LoginSignBody, the as? cast yields null
    // and the request goes out without any key or coin fields.
    signBody?.run {
      val sign = doSignCode(this, password)
      // All four key and signature fields are added together, and only when signing returned a
      // non-empty string.
      if (sign.isNotEmpty()) {
        jsonParams.addParam("corePublicKey", masterPubKey)
                .addParam("kPublicKey", getkPubKey())
                .addParam("coreSign", getkPubSign())
                .addParam("kSign", sign)
      }

      // A null or empty coinType adds nothing; otherwise it is sent uppercased, so "trx" becomes
      // "TRX".
      coinType?.let {
        val ctp = it
        if (ctp.isNotEmpty()) {
          jsonParams.addParam("singleCoinType", ctp.toUpperCase())
        }
      }
    }

    // The request is disposed when the view is destroyed, so its callbacks never reach a fragment
    // that has lost its view.
    ApiClient.create(WalletApi::class.java)
            .loginByEmail(jsonParams.buildJ())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<UserLoginInfo>() {
              override fun onSuccess(t: UserLoginInfo) {
                // A reply that is not a success carries errorCount, which the dialog receives.
                if (t.isSuccess) {
                  getToken(t, email, "center_account_email")
                } else {
                  showResetPassword(t.errorCount)
                }
              }

              override fun onComplete() {
                (activity as ATokenBaseActivity).dismissProgress()
              }
            })
  }

  private fun doSignCode(signBody: LoginSignBody, smsCode: String): String {
    // The password string is turned into bytes, hashed with SHA-256, and the hash is signed with
    // the cached key pair.
    val rvHash = Sha256Hash.create(ByteArray.fromString(smsCode))
    return SignUtils.doSign(rvHash.bytes, signBody.getkPriKey(), signBody.getkPubKey())
  }

  private fun showResetPassword(errorCount: Int) {
    // The dialog's positive button opens ResetPasswordActivity, and its cancel button does
    // nothing.
    LoginEmailErrorDialog.newInstance(errorCount).let {
      it.setOnDialogClickListener(object : LoginEmailErrorDialog.OnDialogClickListener() {

        override fun onClickTwoPositive(view: View?) {
          Intent(activity, ResetPasswordActivity::class.java).run {
            startActivity(this)
          }
        }

        override fun onClickTwoCancel(view: View?) {

        }

      })
      it?.showAllowingStateLoss(activity)
    }
  }
}

/**
 * Fetches the auth token of a login's session and keeps the session, with the account signed in
 * under accountKey ("center_account_email" or "center_account_mobile"); then closes the login.
 */
internal fun AtokenFragment.getToken(loginInfo: UserLoginInfo, account: String, accountKey: String) {
  // The session id from the login reply is sent under the key "jessionId" in exchange for the auth
  // token.
  ApiClient.create(WalletApi::class.java)
          .requestToken(RequestParamsBuilder.create().apply { put("jessionId", loginInfo.jessionId) }.build())
          .compose(RxSchedulers.applySchedulers())
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribe(object : ApiObserver<String>() {
            override fun onSuccess(authToken: String) {
              ToastUtils.showResToastWithIcon(R.string.string_login_email_login_success, R.drawable.toast_icon_ok)
              GEMApplication.setAuthToken(authToken)
              // The session's token is also the access token that marks a signed-in user (getToken).
              GEMApplication.setAccessToken(authToken)
              GEMApplication.setJessionId(loginInfo.jessionId)
              // The account is stored under accountKey, so an email login is remembered under
              // "center_account_email".
              SpUtils.putString(accountKey, account)

              AnalyticsTracker.registerCommonProperties()
              SensorsDataAPI.sharedInstance().login(account)

              // Listeners are told of the login in three ways: a LoginEvent on the default
              // EventBus, plus the "update_user_info" and "login_change" broadcasts.
              EventBus.getDefault().post(LoginEvent())
              activity!!.sendBroadcast(Intent("update_user_info"))
              activity!!.sendBroadcast(Intent("login_change"))
              // If instance's intent carries a "will_jump_activity" Intent extra, that Intent is
              // started; otherwise the activity's result is set to 200. In both cases the activity
              // is then finished.
              val jumpIntent = instance
                      ?.intent?.getParcelableExtra<Intent>("will_jump_activity")
              if (jumpIntent != null) {
                instance?.startActivity(jumpIntent)
              } else {
                activity!!.setResult(200)
              }
              activity!!.finish()
            }

            // Failures are passed straight to ApiObserver's own handling, and no login state is
            // stored.
            override fun onFailure(code: Int, message: String?, isBusiness: Boolean) {
              super.onFailure(code, message, isBusiness)
            }
          })
}
