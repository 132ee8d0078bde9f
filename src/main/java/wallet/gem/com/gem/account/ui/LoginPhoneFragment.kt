/*
 * Posts region, number, code, current wallet id, device id and app id to loginUserV3, and passes
 * the returned UserLoginInfo on to getToken. The region comes back from the country picker through
 * onActivityResult and is held in region and regionId. Sending a code needs a non-empty number and
 * a passed captcha: the send button starts JYVerifyManager, and its onVerifyCode callback then
 * requests the SMS with the region held at that moment.
 */
package wallet.gem.com.gem.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_login_phone.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.UserLoginInfo
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.JYVerifyManager
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.withdraw.WithDrawUtils

/**
 * The phone tab of the login screen (page 0 of UserLoginActivity): the region picked in
 * UserLoginSelectCountryActivity, the number, and a code sent to it (after the captcha) sign in
 * through user/v3/login.
 */
class LoginPhoneFragment : AtokenFragment(), JYVerifyManager.VerifyCallBack {

  /**
   * Handed to the picker so it can mark the current choice; null until a region is picked.
   */
  private var regionId: String? = null
  /**
   * The prefix from the picker's "shortSms". It stays empty until a region is picked, and is sent
   * empty with the code request and the login until then.
   */
  private var region = ""
  private var verifyManager: JYVerifyManager? = null

  override val contentView: Int = R.layout.fragment_login_phone

  override fun initView(view: View?) {
    tvSelectArea.setOnClickListener {
      startActivityForResult(Intent(activity, UserLoginSelectCountryActivity::class.java).putExtra("regionId", regionId), REQUEST_COUNTRY)
    }
    tvSendVcode.setOnClickListener {
      if (etPhone.text.toString().isNotEmpty()) {
        // Only the latest manager is kept, so onDestroyView can destroy it.
        verifyManager = JYVerifyManager(activity, this)
        verifyManager?.start()
      }
    }
    btnSubmit.setOnClickListener { login(etPhone.text.toString(), etVcode.text.toString()) }
  }

  override fun initData(savedInstanceState: Bundle?) {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both RESULT_OK and non-null data are required, so backing out of the picker keeps the
    // previous region.
    if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
      regionId = data.getStringExtra("regionId")
      region = data.getStringExtra("shortSms") ?: ""
      // For example, a prefix "44" and region name "UK" show as "44 UK".
      tvSelectArea.text = "$region ${data.getStringExtra("regionName")}"
    }
  }

  /** The captcha's result: the code is sent to the phone. */
  override fun onVerifyCode(verify: String) {
    val phone = etPhone.text.toString()
    // The 0 here goes with region and number and no email, while the password reset passes 1 with
    // only an email.
    WithDrawUtils.sendSmsCode(verify, region, phone, null, 0) { success, _ ->
      if (success) {
        ToastUtils.postToastMessage(getString(R.string.string_withdraw_phone_title, region + phone))
      }
    }
  }

  private fun login(phone: String, code: String) {
    val params = JsonParams.getInstance()
            .addParam("region", region)
            .addParam("mobile", phone)
            .addParam("vCode", code)
            .addParam("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
            .addParam("deviceId", DeviceInfoUtils.getDeviceId(requireActivity()))
            .addParam("appId", GEMApplication.getAppId())
    // Bound to DESTROY_VIEW, so a reply that arrives after the view is gone does not reach the
    // removed views.
    ApiClient.create(WalletApi::class.java).loginUserV3(params.buildJ())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<UserLoginInfo>() {
              override fun onSuccess(t: UserLoginInfo) {
                // region + phone is passed on as the account. For example, "44" and "7700" give
                // "447700".
                getToken(t, region + phone, "center_account_mobile")
              }
            })
  }

  override fun onDestroyView() {
    // Null when send was never tapped with a number.
    verifyManager?.destroy()
    super.onDestroyView()
  }

  companion object {
    private const val REQUEST_COUNTRY = 1
  }
}
