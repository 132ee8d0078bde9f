/*
 * Wraps a single uri string in a data class compared by value.
 */
package wallet.gem.com.gem.walletconnect.event

data class EventWalletToStart(val uri: String)
