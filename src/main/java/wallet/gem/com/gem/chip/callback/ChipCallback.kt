/*
 * Hands a single integer result code to whoever implements it.
 */
package wallet.gem.com.gem.chip.callback

interface ChipCallback {
    //回调
    fun onResult(code: Int)

}
