/*
 * Wraps one WalletStatus value in a data class compared by value.
 */
package wallet.gem.com.gem.walletconnect.event

import wallet.gem.com.gem.walletconnect.WalletStatus

data class EventWalletStatusChange(val status: WalletStatus)
