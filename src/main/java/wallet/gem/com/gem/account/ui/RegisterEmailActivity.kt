/*
 * Drives an email sign-up screen: it prefills fields from a launch URI, enables the register
 * button once all four fields are non-empty and the policy box is checked, and shows per-field
 * hints when a field loses focus or fails the check on submit. Tapping the send-code link starts a
 * JYVerifyManager check whose result comes back through onVerifyCode. That result posts the email
 * plus any parsed Geetest fields and, on success, swaps the link for a 60-step countdown.
 * Registering builds a JSON request, adds signed key fields when a LoginSignBody is cached for the
 * current wallet id, and on success opens the login screen with the email.
 */
package wallet.gem.com.gem.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.jpush.android.api.JPushInterface

import com.quarefen.hdaccount.bean.LoginSignBody
import com.quarefen.hdaccount.utils.AddressChecker
import com.quarefen.hdaccount.utils.CacheManager
import com.quarefen.hdaccount.utils.Sha256Hash
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.filter.RegexInputFilter
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.verify.geetest.GeetestParser
import wallet.gem.com.gem.wallet.JYVerifyManager
import wallet.gem.com.gem.trx.ByteArray
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.SignUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.widget.RxCountDown

/**
 * Also serves as the VerifyCallBack given to each JYVerifyManager, so verification results return
 * here through onVerifyCode.
 */
class RegisterEmailActivity : ATokenActivity(), JYVerifyManager.VerifyCallBack {

    /**
     * Set by each startCountdown call and read inside the countdown's own tick handler.
     */
    private var timeSubscriber: Disposable? = null

    override val layoutId: Int = R.layout.activity_register_email

    override fun initData(savedInstanceState: Bundle?) {
        // Runs in initData, apart from the view wiring and listeners set up in initView.
        CommonUtils.setPolicyLinks(this, findViewById<TextView>(R.id.lawLink))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_fafafa);
        // Runs before any listener is attached. Because rxbinding's textChanges emits the current
        // text on subscribe, the first debounced update already sees the email and code taken from
        // the URI.
        handleDeepLink()

        // Only ASCII letters and digits match. One filter instance is shared by both password
        // fields, so both accept the same characters.
        var pwRegx: String = "^[A-Za-z0-9]+$";
        val passwordFilter = RegexInputFilter(pwRegx)
        ValidateUtils.setInputFilter(findViewById<ClearEditText>(R.id.etPassword), passwordFilter)
        ValidateUtils.setInputFilter(findViewById<ClearEditText>(R.id.etRepeatPassword), passwordFilter)

        findViewById<TextView>(R.id.btnRegister).setOnClickListener {
            // A failed check disables the button. Only a later updateSubmitButtonState call, from
            // a text or checkbox change, enables it again.
            if (!validateInput()) {
                findViewById<TextView>(R.id.btnRegister).isEnabled = false
            } else {
                // The repeat password is not sent, because validateInput has already required it
                // to equal etPassword.
                val email = findViewById<ClearEditText>(R.id.etEmail).text.toString()
                val vcode = findViewById<ClearEditText>(R.id.etVcode).text.toString()
                val pwd = findViewById<ClearEditText>(R.id.etPassword).text.toString()
                register(email, vcode, pwd)
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvLoginNow).setOnClickListener {
            gotoLogin("")
        }

        findViewById<TextView>(R.id.tvSendVcode).setOnClickListener {
            CommonUtils.hideKeyboard(findViewById<ClearEditText>(R.id.etEmail))
            // An empty email skips verification. Email format is gated separately by the clickable
            // state that the email stream sets.
            if (findViewById<ClearEditText>(R.id.etEmail).text.toString().isNotEmpty()) {
                // A new manager is built on every tap and replaces the field, so onDestroy
                // releases only the latest one.
                jyVerifyManager = JYVerifyManager(this, this)
                jyVerifyManager?.start()
            }
        }
        // Each stream waits until 400 ms pass with no keystroke. It then moves to the main thread
        // before touching views, since RxJava's debounce emits on its computation scheduler.
        findViewById<ClearEditText>(R.id.etEmail).textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSubmitButtonState()
                // Typing hides the format hint. It comes back only when the field loses focus or a
                // submit fails.
                findViewById<TextView>(R.id.tvEmailVerifyHint).visibility = View.GONE
                val email = findViewById<ClearEditText>(R.id.etEmail).text.toString()
                // A valid address makes the send-code link primary-coloured and clickable. Empty
                // or invalid text dims it to colorPrimary66 and turns clicking off.
                if (!TextUtils.isEmpty(email) && ValidateUtils.isValidEmail(email)) {
                    findViewById<TextView>(R.id.tvSendVcode).setTextColor(resources.getColor(R.color.colorPrimary))
                    findViewById<TextView>(R.id.tvSendVcode).isClickable = true
                } else {
                    findViewById<TextView>(R.id.tvSendVcode).setTextColor(resources.getColor(R.color.colorPrimary66))
                    findViewById<TextView>(R.id.tvSendVcode).isClickable = false
                }
            }.plusSelf()
        findViewById<ClearEditText>(R.id.etVcode).textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSubmitButtonState()
            }.plusSelf()
        findViewById<ClearEditText>(R.id.etPassword).textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSubmitButtonState()
                findViewById<TextView>(R.id.tvPasswordVerifyHint).visibility = View.GONE
            }.plusSelf()
        findViewById<ClearEditText>(R.id.etRepeatPassword).textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateSubmitButtonState()
                findViewById<TextView>(R.id.tvRepeatVerifyHint).visibility = View.GONE
            }.plusSelf()

        findViewById<ClearEditText>(R.id.etEmail).setFocusListener(object : ClearEditText.FocusListener {
            override fun onFocusChanged(
                etEmail: View,
                hasFocus: Boolean
            ) {
                // On blur the hint shows only for text that is non-empty but invalid, so leaving
                // the field blank shows nothing.
                if (false == hasFocus) {  // 失去焦点
                    val email = findViewById<ClearEditText>(R.id.etEmail).text.toString()
                    findViewById<TextView>(R.id.tvEmailVerifyHint).visibility =
                        if (!TextUtils.isEmpty(email) && !ValidateUtils.isValidEmail(email))
                            View.VISIBLE else View.GONE
                }
            }
        })
        findViewById<ClearEditText>(R.id.etPassword).setFocusListener(object : ClearEditText.FocusListener {
            override fun onFocusChanged(
                etEmail: View,
                hasFocus: Boolean
            ) {
                if (false == hasFocus) {  // 失去焦点
                    val password = findViewById<ClearEditText>(R.id.etPassword).text.toString()
                    findViewById<TextView>(R.id.tvPasswordVerifyHint).visibility =
                        if (AddressChecker.isValidPassword(password)) View.GONE else View.VISIBLE
                }
            }
        })
        findViewById<ClearEditText>(R.id.etRepeatPassword).setFocusListener(object : ClearEditText.FocusListener {
            override fun onFocusChanged(
                etEmail: View,
                hasFocus: Boolean
            ) {
                if (false == hasFocus) {  // 失去焦点
                    val password = findViewById<ClearEditText>(R.id.etPassword).text.toString()
                    val password2 = findViewById<ClearEditText>(R.id.etRepeatPassword).text.toString()
                    // On blur, the text is compared with etPassword as it stands at that moment.
                    // Regaining focus hides the mismatch hint while the user retypes.
                    findViewById<TextView>(R.id.tvRepeatVerifyHint).visibility =
                        if (password.equals(password2)) View.GONE else View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvRepeatVerifyHint).visibility = View.GONE
                }
            }
        })

        findViewById<ImageView>(R.id.iconEyes).setOnClickListener {
            var t = findViewById<ClearEditText>(R.id.etPassword).transformationMethod
            // The mode is decided by an identity check against the shared singleton. Any other
            // method counts as visible, so a tap switches both fields to masked.
            if (PasswordTransformationMethod.getInstance() == t) {
                findViewById<ClearEditText>(R.id.etPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ClearEditText>(R.id.etRepeatPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iconEyes).setImageResource(R.drawable.icon_eyes_open)
            } else {
                findViewById<ClearEditText>(R.id.etPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<ClearEditText>(R.id.etRepeatPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iconEyes).setImageResource(R.drawable.icon_eyes_close)
            }

            // Swapping the transformation method can move the cursor, so the focused field's
            // selection is put back at the end of its text.
            if (findViewById<ClearEditText>(R.id.etPassword).hasFocus()) {
                val text: CharSequence? = findViewById<ClearEditText>(R.id.etPassword).text
                if (text is Spannable) {
                    val spanText: Spannable = text
                    Selection.setSelection(spanText, text.length)
                }
            } else if (findViewById<ClearEditText>(R.id.etRepeatPassword).hasFocus()) {
                val text: CharSequence? = findViewById<ClearEditText>(R.id.etRepeatPassword).text
                if (text is Spannable) {
                    val spanText: Spannable = text
                    Selection.setSelection(spanText, text.length)
                }
            }
        }

        // Checking or unchecking the box feeds the same enable rule as the text fields.
        findViewById<AppCompatCheckBox>(R.id.lawCheck).setOnCheckedChangeListener { _ , _ ->
            updateSubmitButtonState()
        }
    }

    /**
     * Null until the first send-code tap.
     */
    private var jyVerifyManager: JYVerifyManager? = null
    override fun onDestroy() {
        // Only the manager from the most recent tap is destroyed.
        jyVerifyManager?.destroy()
        super.onDestroy()

        CommonUtils.hideKeyboard(findViewById<ClearEditText>(R.id.etEmail))
    }

    /**
     * Checks email format, then the password rule, then equality, and stops at the first failure,
     * showing only that field's hint. The code field and checkbox are not checked here, because
     * the button they gate is only enabled once updateSubmitButtonState sees them filled.
     */
    private fun validateInput(): Boolean {
        val email = findViewById<ClearEditText>(R.id.etEmail).text.toString()
        if (!ValidateUtils.isValidEmail(email)) {
            findViewById<TextView>(R.id.tvEmailVerifyHint).visibility = View.VISIBLE
            return false
        }
        val password = findViewById<ClearEditText>(R.id.etPassword).text.toString()
        if (!AddressChecker.isValidPassword(password)) {
            findViewById<TextView>(R.id.tvPasswordVerifyHint).visibility = View.VISIBLE
            return false
        }
        val password2 = findViewById<ClearEditText>(R.id.etRepeatPassword).text.toString()
        if (!password.equals(password2)) {
            findViewById<TextView>(R.id.tvRepeatVerifyHint).visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * Called with an empty string from the login link and with the registered email after success.
     * The activity then finishes, so Back does not return to registration.
     */
    private fun gotoLogin(email: String) {
        val intent = Intent(this, UserLoginActivity::class.java)

        val bundle = Bundle()
        // loginType 1 and the email travel inside a nested Bundle stored under the key data, not
        // as top-level extras.
        bundle.putInt("loginType", 1)
        bundle.putString("email", email)
        intent.putExtra("data", bundle)

        startActivity(intent)
        finish()
    }

    //send verify code
    private fun sendVerifyCode(code: String) {
        val json = JsonParams.getInstance()
        json.addParam("email", findViewById<ClearEditText>(R.id.etEmail).text.toString())
        // type 0 and the device id are sent with every code request.
        json.addParam("type", 0)
        json.addParam("deviceId", DeviceInfoUtils.getDeviceId(this))

        // If the code is empty, or GeetestParser returns null, the request goes out without the
        // three geetest fields.
        if (!TextUtils.isEmpty(code)) {
            // 解析验证码结果
            val param = GeetestParser.parse(code)
            if (param != null) {
                json.addParam("geetest_challenge", param.geetest_challenge)
                json.addParam("geetest_validate", param.geetest_validate)
                json.addParam("geetest_seccode", param.geetest_seccode)
            }
        }

        val apiService = ApiClient.create(WalletApi::class.java)
        val obj = apiService.requestUserVCode(json.buildJ())
        // Only a successful response starts the countdown. bindUntilEvent ends the stream at
        // DESTROY, so a late reply does not touch a destroyed screen.
        obj.compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    startCountdown()
                }
            })
    }

    /**
     * Receives the JYVerifyManager result and passes the token to sendVerifyCode unchanged.
     */
    override fun onVerifyCode(verifyCode: String) {
        sendVerifyCode(verifyCode)
    }

    private fun handleDeepLink() {
        var scheme = intent?.scheme
        var uri = intent?.data
        // With a launch URI, its email and vcode query values fill the fields, and a missing value
        // becomes empty text. Focus then goes to email if no email was given, otherwise to
        // password, after a 200 ms delay.
        if (uri != null) {
            scheme = uri.scheme;
            val host = uri.host
            val paramEmail: String? = uri.getQueryParameter("email")
            val paramVcode: String? = uri.getQueryParameter("vcode")

            findViewById<ClearEditText>(R.id.etEmail).setText(paramEmail ?: "")
            findViewById<ClearEditText>(R.id.etVcode).setText(paramVcode ?: "")
            if (paramEmail == null || paramEmail.length == 0) {
                val delayTime: Long = 200
                findViewById<ClearEditText>(R.id.etEmail).postDelayed(
                    {
                        findViewById<ClearEditText>(R.id.etEmail).requestFocus()
                        CommonUtils.showKeyboard(findViewById<ClearEditText>(R.id.etEmail))
                    },
                    delayTime
                )
            } else {
                val delayTime: Long = 200
                findViewById<ClearEditText>(R.id.etPassword).postDelayed(
                    {
                        findViewById<ClearEditText>(R.id.etPassword).requestFocus()
                        CommonUtils.showKeyboard(findViewById<ClearEditText>(R.id.etPassword))
                    },
                    delayTime
                )
            }
        } else {
            // Without a URI, focus is requested at once and only the keyboard waits 200 ms.
            findViewById<ClearEditText>(R.id.etEmail).requestFocus()
            val delayTime: Long = 200
            findViewById<ClearEditText>(R.id.etEmail).postDelayed(
                { CommonUtils.showKeyboard(findViewById<ClearEditText>(R.id.etEmail)) },
                delayTime
            )
        }
    }

    private fun register(email: String, vCode:String, pwd: String) {
        // The progress view is dismissed only from the observer's onComplete.
        showProgress("","")

        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        val deviceId = DeviceInfoUtils.getDeviceId(this)

        val params = JsonParams.getInstance()
            .addParam("email", email)
            .addParam("vCode", vCode)
            .addParam("password", pwd)
            .addParam("walletId", walletId)
            .addParam("deviceId", deviceId)
            .addParam("appId", GEMApplication.getAppId())
            .addParam("distinctId", SensorsDataAPI.sharedInstance().anonymousId)
            .addParam("registrationId", JPushInterface.getRegistrationID(this))
        // The wallet id is sent in the request and also keys the cache lookup. For example, wallet
        // id 7 reads LOGIN_SIGN_7, and a missing or differently typed entry skips all signing
        // fields.
        val cacheKey = "LOGIN_SIGN_" + walletId
        val cacheBody = CacheManager.getInstance(this).get(cacheKey) as? LoginSignBody
        if (cacheBody != null) {
            // The four key fields are added together, and only when signing the code returns
            // non-empty text, so kSign is tied to this code.
            val skeyHex = signSmsCode(cacheBody, vCode)
            if (skeyHex.isNotEmpty()) {
                params
                    .addParam("corePublicKey", cacheBody.masterPubKey)
                    .addParam("kPublicKey", cacheBody.getkPubKey())
                    .addParam("coreSign", cacheBody.getkPubSign())
                    .addParam("kSign", skeyHex)
            }
            // The coin type is upper-cased, so trx becomes TRX. A null or empty coin type adds no
            // singleCoinType.
            if (cacheBody.coinType?.isNotEmpty() == true) {
                params.addParam("singleCoinType", cacheBody.coinType.toUpperCase())
            }
        }

        // Registration is sent through checkChangeImportWallet. Success shows a toast and hands
        // the email to the login screen.
        ApiClient.create(WalletApi::class.java).checkChangeImportWallet(params.buildJ())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showResToastWithIcon(
                        R.string.string_register_email_register_success,
                        R.drawable.toast_icon_ok
                    )
                    gotoLogin(email)
                }

                override fun onComplete() {
                    dismissProgress()
                }
            })
    }

    private fun signSmsCode(body: LoginSignBody, smsCode: String): String {
        // The code string becomes bytes through ByteArray.fromString, is hashed with SHA-256, and
        // the digest is signed with the cached k key pair.
        val msgBytes = ByteArray.fromString(smsCode)
        val hashedData = Sha256Hash.create(msgBytes).bytes
        return SignUtils.doSign(hashedData, body.getkPriKey(), body.getkPubKey())
    }

    /**
     * Checks presence only: four non-empty fields and a checked box. Email format and password
     * equality are left to validateInput when the button is tapped.
     */
    private fun updateSubmitButtonState() {
        val tvSubmit = findViewById<TextView>(R.id.btnRegister)
        val isAllPerfect = (
            findViewById<ClearEditText>(R.id.etEmail).text.toString().length > 0 &&
            findViewById<ClearEditText>(R.id.etVcode).text.toString().length > 0 &&
            findViewById<ClearEditText>(R.id.etPassword).text.toString().length > 0 &&
            findViewById<ClearEditText>(R.id.etRepeatPassword).text.toString().length > 0 &&
            findViewById<AppCompatCheckBox>(R.id.lawCheck).isChecked
            )

        tvSubmit.setEnabled(isAllPerfect)
    }

    @SuppressLint("CheckResult")
    private fun startCountdown() {
        //验证码倒计时开始
        findViewById<TextView>(R.id.tvSendVcode).visibility = View.GONE
        findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
        // Each tick shows its value with an s suffix, so 5 shows 5s, and negative values display
        // as 0s. At 0 or below, the send link returns and the timer text hides.
        timeSubscriber = RxCountDown.countdown(60).subscribe { integer: Int ->
            findViewById<TextView>(R.id.tvTime).text = "${Math.max(0, integer)}s"
            if (integer <= 0) {
                findViewById<TextView>(R.id.tvSendVcode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
            } else if (integer < 0) {
                findViewById<TextView>(R.id.tvSendVcode).visibility = View.GONE
                findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                if (timeSubscriber != null && !timeSubscriber!!.isDisposed) {
                    timeSubscriber?.dispose()
                }
            }
        }
        // Registered through plusSelf in the same way as the text-change streams.
        timeSubscriber?.plusSelf()
    }
}
