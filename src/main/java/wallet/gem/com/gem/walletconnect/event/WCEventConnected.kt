/*
 * Holds one handshake topic, so equality compares that string alone.
 */
package wallet.gem.com.gem.walletconnect.event

data class WCEventConnected(val handshakeTopic: String)
