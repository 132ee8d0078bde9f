package wallet.gem.com.gem.wallet.ui

/**
 * Shared singleton no-op for places that require a () -> Unit callback.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
