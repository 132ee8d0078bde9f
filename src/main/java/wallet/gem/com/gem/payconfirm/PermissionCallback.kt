package wallet.gem.com.gem.payconfirm

/**
 * Whether the wallet password asked by PayConfirmFragment was right; on success it is handed on.
 */
interface PermissionCallback {
    fun onPermissionSucceed(pwd: String)

    fun onPermissionFailed()
}
