/*
 * Pairs a handshake topic with a Throwable; equality compares both fields.
 */
package wallet.gem.com.gem.walletconnect.event

data class WCEventError(val handshakeTopic: String, val throwable: Throwable)
