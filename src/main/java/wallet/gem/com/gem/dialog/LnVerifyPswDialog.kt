package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment

/**
 * Asks for the Lightning wallet's password before a protected step and reports whether it is right.
 */
class LnVerifyPswDialog : BaseDialogFragment() {
    interface VerifyPswCallback {
        fun onMakeSure(success: Boolean, pwd: String)
    }

    private var callback: VerifyPswCallback? = null

    fun setCallback(callback: VerifyPswCallback?) {
        this.callback = callback
    }

    override fun getDialogLayoutID(): Int = R.layout.dialog_psw

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val input = view!!.findViewById<EditText>(R.id.et_password)!!
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            val pwd = input.text.toString()
            dismissAllowingStateLoss()
            callback?.onMakeSure(HdUtils.checkLnPwd(pwd), pwd)
        }
    }
}
