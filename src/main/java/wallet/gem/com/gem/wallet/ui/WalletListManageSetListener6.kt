package wallet.gem.com.gem.wallet.ui

/**
 * Shared singleton no-op for places that require a () -> Unit callback.
 */
object WalletListManageSetListener6 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
