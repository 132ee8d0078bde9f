package wallet.gem.com.gem.dialog

/**
 * Asks for the Lightning wallet's password before a protected step and reports whether it is right:
 * LnPswDialog, reporting to a VerifyPswCallback.
 */
class LnVerifyPswDialog : LnPswDialog() {
    interface VerifyPswCallback {
        fun onMakeSure(success: Boolean, pwd: String)
    }

    fun setCallback(callback: VerifyPswCallback?) {
        setCallback(callback?.let {
            object : PswCallback {
                override fun onMakeSure(success: Boolean, pwd: String?) = it.onMakeSure(success, pwd ?: "")
            }
        })
    }
}
