/*
 * Adapts an RxJava Function that maps each CharSequence to its String.
 */
package wallet.gem.com.gem.wallet.ui.fee

import io.reactivex.functions.Function

object CharSequenceToString : Function<CharSequence, String> {
    override fun apply(charSequence: CharSequence): String {
        return charSequence.toString()
    }
}
