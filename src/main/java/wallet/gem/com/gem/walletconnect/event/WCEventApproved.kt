/*
 * Carries only a handshake topic string, with value-based equals and hashCode.
 */
package wallet.gem.com.gem.walletconnect.event

data class WCEventApproved(val handshakeTopic: String)
