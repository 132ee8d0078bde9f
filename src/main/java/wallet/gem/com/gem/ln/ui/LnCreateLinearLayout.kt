/*
 * A form view for creating or importing a wallet, with a name, a password entered twice and a
 * terms checkbox. After construction, initView must be called before use: it wires Rx listeners on
 * the name and both password fields, which recompute whether the start button is enabled and which
 * error labels show. A tap on the button re-checks network, name and password, and only then calls
 * createClick. The caller then reads nameValue and passWdValue to get the entered values.
 */
package wallet.gem.com.gem.ln.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quarefen.hdaccount.utils.AddressChecker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Random
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.ToastUtils

/**
 * Layout fields are bound once in init, so they are ready before initView subscribes to them.
 */
class LnCreateLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Loaded on first use, either by the random-name button or by the default name set at the end
     * of initView.
     */
    val randomNameList by lazy { resources.getStringArray(R.array.random_ln_wallet_name) }
    private var baseContext: Context?

    private var edWalletName: EditText
    private var edPwdFirst: EditText
    private var edPwdSecond: EditText
    private var tvTransfer: TextView
    private var ivWalletNameRandom: ImageView
    private var tvPwdSecondError: TextView
    private var tvPwdError: TextView
    private var lawCheck: CheckBox
    private var llHeadHint: LinearLayout
    private var lawLink: TextView

    /**
     * Called only when a button tap passes every check in the click handler; null means taps do
     * nothing past validation.
     */
    var createClick: (() -> Unit)? = null

    init {
        val view: View

        // Activity is itself a ContextWrapper, so this test must come first. Only non-Activity
        // wrappers get the dialog layout and have their base context kept.
        if (context is Activity) {
            baseContext = context
            view = LayoutInflater.from(context).inflate(R.layout.compent_ln_create_theme_activity, this, true)
        } else if (context is ContextWrapper) {
            baseContext = context.baseContext
            view = LayoutInflater.from(context).inflate(R.layout.compent_ln_create_theme_dialog, this, true)
        } else {
            baseContext = context
            view = LayoutInflater.from(context).inflate(R.layout.compent_ln_create_theme_activity, this, true)
        }

        edWalletName = view.findViewById(R.id.edWalletName)
        edPwdFirst = view.findViewById(R.id.edPwdFirst)
        edPwdSecond = view.findViewById(R.id.edPwdSecond)
        tvTransfer = view.findViewById(R.id.tvTransfer)
        ivWalletNameRandom = view.findViewById(R.id.ivWalletNameRandom)
        tvPwdSecondError = view.findViewById(R.id.tvPwdSecondError)
        tvPwdError = view.findViewById(R.id.tvPwdError)
        lawCheck = view.findViewById(R.id.lawCheck)
        llHeadHint = view.findViewById(R.id.llHeadHint)
        lawLink = view.findViewById(R.id.lawLink)

    }

    @SuppressLint("CheckResult")
    fun initView() {
        // Requires baseContext to be a FragmentActivity; any other context throws here and in the
        // empty-name dialog.
        CommonUtils.setPolicyLinks(baseContext as FragmentActivity, lawLink)
        //随机选择名字
        ivWalletNameRandom.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // The index comes from nextInt(size - 1), so it is always below size - 1.
            edWalletName.setText(randomNameList[Random().nextInt(randomNameList.size - 1)])
            edWalletName.setSelection(edWalletName.text.toString().length)
        }

        //监听文案变化
        edWalletName.textChanges().debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!TextUtils.isEmpty(it.toString())) {
                //同步判断密码
                val sPwd = edPwdFirst.text.toString()
                val sPwdSecond = edPwdSecond.text.toString()

                // The button needs a password of at least 6 characters, a matching confirmation
                // and the box checked. Example: "abcdef" twice with the box unchecked leaves it
                // disabled.
                tvTransfer.isEnabled = sPwd.length >= 6 && TextUtils.equals(sPwd, sPwdSecond) && lawCheck.isChecked

            } else {
                tvTransfer.isEnabled = false
            }
        }

        edPwdFirst.textChanges().debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val sPwd = it.toString()
            if (!TextUtils.isEmpty(sPwd) && sPwd.length >= 6) {
                val sPwdSecond = edPwdSecond.text.toString()
                // If the confirmation is shorter than 6 characters, the button and mismatch labels
                // are left unchanged here.
                if (sPwdSecond.length >= 6) {
                    if (TextUtils.equals(sPwdSecond, sPwd)) {
                        tvPwdSecondError.visibility = View.GONE
                        tvPwdError.visibility = View.GONE
                        tvTransfer.isEnabled = lawCheck.isChecked

                    } else {
                        tvPwdSecondError.visibility = View.VISIBLE
                        tvPwdError.visibility = View.VISIBLE
                        tvTransfer.isEnabled = false
                    }
                }
            } else {
                tvTransfer.isEnabled = false
            }

            // This runs after the match check, so it sets the final state of tvPwdError. For 3
            // characters it is shown; for 0 or for 8 or more it is hidden.
            if (1 > sPwd.length || 5 < sPwd.length) {
                tvPwdError.visibility = View.GONE
            } else {
                tvPwdError.visibility = View.VISIBLE
            }
        }


        edPwdSecond.textChanges().debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val sSqwSecond = it.toString()
            if (!TextUtils.isEmpty(sSqwSecond)) {
                if (TextUtils.equals(sSqwSecond, edPwdFirst.text.toString())) {
                    tvPwdSecondError.visibility = View.GONE
                    // A match shorter than 6 characters clears the error but leaves the button
                    // state as it was.
                    if (sSqwSecond.length >= 6) {
                        tvTransfer.isEnabled = lawCheck.isChecked
                    }
                } else {
                    // The mismatch error waits until the confirmation reaches 6 characters, so
                    // partial typing does not show it. The button is still disabled on any
                    // mismatch.
                    if (sSqwSecond.length >= 6) {
                        tvPwdSecondError.visibility = View.VISIBLE
                    }
                    tvTransfer.isEnabled = false
                }
            } else {
                tvPwdSecondError.visibility = View.GONE
                tvTransfer.isEnabled = false
            }
        }

        // Runs at once, with no debounce, and ignores whether the name is empty.
        lawCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            //同步判断密码
            val sPwdSecond = edPwdSecond.text.toString()
            val passwordAvailable = !TextUtils.isEmpty(sPwdSecond) && TextUtils.equals(sPwdSecond, edPwdFirst.text.toString()) && sPwdSecond.length >= 6
            tvTransfer.isEnabled = isChecked && passwordAvailable
        }

        //点击开始
        tvTransfer.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // Clearing focus hides llHeadHint through the focus listener below.
            if (edPwdFirst.hasFocus()) {
                edPwdFirst.clearFocus()
            } else if (edPwdSecond.hasFocus()) {
                edPwdSecond.clearFocus()
            }
            if (!CommonUtils.isNetworkAvailable(baseContext)) {
                ToastUtils.showPlainToastRes(R.string.string_no_network)
                return@subscribe
            }
            val name = edWalletName.text.toString()
            //钱包密码
            val pwd = edPwdFirst.text.toString()
            // Trimming every character up to a space makes a name of only spaces count as empty.
            if (TextUtils.isEmpty(name.trim { it <= ' ' })) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(baseContext as FragmentActivity, ToastUtils.getLocalizedResources().getString(R.string.string_multi_wallet_name_len))

            } else if (TextUtils.isEmpty(pwd)) {
                edPwdFirst.requestFocus()
                ToastUtils.showErrorToastRes(R.string.string_pwd_cant_be_null)

            } else if (pwd.length < 6) {
                ToastUtils.showErrorToastRes(R.string.string_pwd_tips)

            } else if (!AddressChecker.passwordAvailable(pwd)) {
                ToastUtils.showErrorToastRes(R.string.string_pwd_tips)

            } else {
                createClick?.invoke()
            }
        }

        edPwdFirst.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                llHeadHint.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }

        //默认随机取得钱包名字
        edWalletName.setText(randomNameList[Random().nextInt(randomNameList.size - 1)])

        //输入法焦点逻辑优化
        edPwdFirst.postDelayed(object : Runnable {
            override fun run() {
                edPwdFirst.requestFocus()
            }
        }, 200L)

    }

    /**
     * Changes only the button label; validation and createClick stay the same.
     */
    fun setIsImport() {
        // 设置导入提示
        tvTransfer.text = resources.getString(R.string.string_start_import)
    }

    /**
     * Read live on each access, so the value reflects edits made after the button was tapped.
     */
    val nameValue: String
        get() = edWalletName.text.toString()

    val passWdValue: String
        get() = edPwdFirst.text.toString()

}
