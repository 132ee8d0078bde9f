package wallet.gem.com.gem.payconfirm

/**
 * Told by PayConfirmFragment when its detail page is confirmed (nextConfirmPage: the caller checks
 * what it needs, then calls nextPage) and when the dialog is closed.
 */
interface PayConfirmListener {
    fun closeDialog()

    fun nextConfirmPage()
}
