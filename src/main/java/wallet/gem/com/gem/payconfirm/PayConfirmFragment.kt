package wallet.gem.com.gem.payconfirm

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Asks the current wallet's password before an operation goes on, and tells the
 * PermissionCallback whether it was right. With a detail fragment set it is first a bottom sheet
 * showing the operation under a title; its confirm goes to the PayConfirmListener (which calls
 * nextPage when it is content), or straight to nextPage without one. Its close icon, and the password
 * page's cancel, tell the CloseListener and the PayConfirmListener's closeDialog.
 */
open class PayConfirmFragment : BaseDialogFragment() {
    private var permissionCallback: PermissionCallback? = null
    private var payConfirmListener: PayConfirmListener? = null
    private var closeListener: CloseListener? = null
    private var detailFragment: Fragment? = null
    private var titleRes = 0
    private var needPassword = true

    interface CloseListener {
        fun close()
    }

    fun setPermissionCallback(callback: PermissionCallback) {
        permissionCallback = callback
    }

    fun setPayConfirmListener(listener: PayConfirmListener) {
        payConfirmListener = listener
    }

    fun setCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    fun setDetailFragment(fragment: Fragment, @StringRes title: Int) {
        detailFragment = fragment
        titleRes = title
    }

    /** Without a password the confirmed sheet closes and only the listener's closeDialog follows. */
    fun setNeedPassword(need: Boolean) {
        needPassword = need
    }

    /** Leaves the detail page for the password page. */
    fun nextPage() {
        if (!needPassword) {
            dismissAllowingStateLoss()
            payConfirmListener?.closeDialog()
            return
        }
        view?.findViewById<View>(R.id.layout_pay)?.visibility = View.GONE
        view?.findViewById<View>(R.id.layout_pwd)?.visibility = View.VISIBLE
    }

    override fun getDialogLayoutID() = R.layout.dialog_pay_confirm

    override fun getShowPosition() = if (detailFragment != null) Gravity.BOTTOM else Gravity.CENTER

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view ?: return
        val detail = detailFragment
        if (detail != null) {
            view.findViewById<View>(R.id.layout_pay)!!.visibility = View.VISIBLE
            view.findViewById<View>(R.id.layout_pwd)!!.visibility = View.GONE
            if (titleRes != 0) view.findViewById<TextView>(R.id.tv_title)!!.setText(titleRes)
            if (!detail.isAdded) childFragmentManager.beginTransaction().replace(R.id.fl_container, detail).commitNowAllowingStateLoss()
            view.findViewById<View>(R.id.iv_pay_close)!!.setOnClickListener {
                dismissAllowingStateLoss()
                closeListener?.close()
                payConfirmListener?.closeDialog()
            }
            view.findViewById<View>(R.id.btn_confirm_pay)!!.setOnClickListener {
                payConfirmListener?.nextConfirmPage() ?: nextPage()
            }
        }
        val input = view.findViewById<EditText>(R.id.et_password)!!
        view.findViewById<View>(R.id.et_password_again)!!.visibility = View.GONE
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
            closeListener?.close()
            payConfirmListener?.closeDialog()
        }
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
