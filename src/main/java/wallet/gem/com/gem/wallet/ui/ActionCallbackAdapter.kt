/*
 * Runs a no-argument lambda as an RxJava 1 Action1, ignoring the Boolean it receives.
 */
package wallet.gem.com.gem.wallet.ui

import rx.functions.Action1

class ActionCallbackAdapter(private val action : () -> Unit) : Action1<Boolean?> {
    override fun call(t: Boolean?) {
        action()
    }
}
