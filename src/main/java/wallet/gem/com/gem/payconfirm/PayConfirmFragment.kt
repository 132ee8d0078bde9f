package wallet.gem.com.gem.payconfirm

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Asks the current wallet's password before an operation goes on, and tells the
 * PermissionCallback whether it was right.
 */
open class PayConfirmFragment : BaseDialogFragment() {
    private var permissionCallback: PermissionCallback? = null

    fun setPermissionCallback(callback: PermissionCallback) {
        permissionCallback = callback
    }

    override fun getDialogLayoutID() = R.layout.dialog_psw

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view ?: return
        val input = view.findViewById<EditText>(R.id.et_password)!!
        view.findViewById<View>(R.id.et_password_again)!!.visibility = View.GONE
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            val pwd = input.text.toString()
            if (pwd.isEmpty()) return@setOnClickListener
            val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
            if (HdUtils.checkPwd(pwd, walletId)) {
                dismissAllowingStateLoss()
                permissionCallback?.onPermissionSucceed(pwd)
            } else {
                view.findViewById<TextView>(R.id.tv_error_msg)!!.setText(R.string.string_pwd_error)
                permissionCallback?.onPermissionFailed()
            }
        }
    }
}
