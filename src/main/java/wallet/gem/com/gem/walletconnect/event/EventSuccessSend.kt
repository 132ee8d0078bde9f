/*
 * Pairs a numeric id with a result string that cannot be null.
 */
package wallet.gem.com.gem.walletconnect.event

data class EventSuccessSend(
    val id: Long,
    val result: String
)
