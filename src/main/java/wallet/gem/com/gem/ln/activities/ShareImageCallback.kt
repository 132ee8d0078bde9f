/*
 * No-op callback passed to shareImageByUmeng that accepts the Boolean result and ignores it.
 */
package wallet.gem.com.gem.ln.activities

internal object ShareImageCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
