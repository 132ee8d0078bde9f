/*
 * Holds one handshake topic string, with value equality from data class.
 */
package wallet.gem.com.gem.walletconnect.event

data class WCEventDisConnected(val handshakeTopic: String)
