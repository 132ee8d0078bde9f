/*
 * Pairs a handshake topic with Session.PeerData from the walletconnect library.
 */
package wallet.gem.com.gem.walletconnect.event

import org.walletconnect.Session

data class WCEventSessionRequest(val handshakeTopic: String, val peerData: Session.PeerData)
