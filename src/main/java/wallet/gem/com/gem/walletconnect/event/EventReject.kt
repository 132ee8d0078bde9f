/*
 * Pairs a numeric id with a message that may be null.
 */
package wallet.gem.com.gem.walletconnect.event

data class EventReject(
    val id: Long,
    val msg: String?
)
