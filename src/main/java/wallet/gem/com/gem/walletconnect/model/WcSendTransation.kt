/*
 * Copies each field of a WalletConnect SendTransaction call into a Serializable data class so it
 * can ride in an Intent. id keeps the call's id, so the answer can be matched to the request.
 */
package wallet.gem.com.gem.walletconnect.model

import org.walletconnect.Session
import java.io.Serializable

/**
 * A dapp's eth_sendTransaction, in a form an Intent carries.
 */
data class WcSendTransation(
    val id: Long,
    val from: String,
    val to: String?,
    val nonce: String?,
    val gasPrice: String?,
    val gasLimit: String?,
    val value: String,
    val data: String
) : Serializable {
    companion object {
        @JvmStatic
        fun fromSendTransaction(call: Session.MethodCall.SendTransaction) = WcSendTransation(
            call.id, call.from, call.to, call.nonce, call.gasPrice, call.gasLimit, call.value, call.data
        )
    }
}
