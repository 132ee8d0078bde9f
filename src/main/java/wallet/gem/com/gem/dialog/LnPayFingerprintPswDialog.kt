package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment

/**
 * Confirms a payment by fingerprint, or switches to the password. Fingerprint hardware is a
 * device the app only asks; this screen offers the switch to the password.
 */
class LnPayFingerprintPswDialog : BaseDialogFragment() {
    interface FingerprintPswCallback {
        fun onSuccess(pin: String)
        fun onSwitchToPassword()
    }

    private var callback: FingerprintPswCallback? = null

    fun setCallback(callback: FingerprintPswCallback?) {
        this.callback = callback
    }

    override fun getDialogLayoutID(): Int = R.layout.dialog_one_btn

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.tv_content)!!.setText(R.string.finger_print_open_by_finger)
        view.findViewById<TextView>(R.id.tv_title)!!.visibility = View.GONE
        val usePassword = view.findViewById<TextView>(R.id.tv_confirm)!!
        usePassword.setText(R.string.finger_print_unlock_by_wallet_pwd)
        usePassword.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onSwitchToPassword()
        }
    }
}
