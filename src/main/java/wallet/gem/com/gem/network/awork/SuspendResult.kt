/*
 * Holds what suspendGo produces: data with an optional Extend, or a throwable with a message.
 */
package wallet.gem.com.gem.network.awork

import wallet.gem.com.gem.wallet.bean.Extend

sealed class SuspendResult<T> {
    data class SuccessResult<T>(val data: T, val extend: Extend?) : SuspendResult<T>()
    data class Fail<T>(val throwable: Throwable, val message: String) : SuspendResult<T>()
}
