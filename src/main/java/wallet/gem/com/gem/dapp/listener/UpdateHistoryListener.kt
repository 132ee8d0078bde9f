/*
 * Declares a single no-argument callback for refreshing history.
 */
package wallet.gem.com.gem.dapp.listener

interface UpdateHistoryListener {

    fun updateHistory()
}
