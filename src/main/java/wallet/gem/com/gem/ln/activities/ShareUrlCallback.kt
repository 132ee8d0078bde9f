/*
 * No-op callback that accepts a Boolean result and discards it.
 */
package wallet.gem.com.gem.ln.activities

internal object ShareUrlCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
