package wallet.gem.com.gem.vex.callback

/**
 * The outcome of an EOS/VEX account step that returns nothing.
 */
interface VexSyncCallback {
    fun syncIsFail(msg: String?)

    fun syncIsSuccess()
}
