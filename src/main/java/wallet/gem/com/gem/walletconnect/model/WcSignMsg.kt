package wallet.gem.com.gem.walletconnect.model

import org.walletconnect.Session
import java.io.Serializable

/**
 * A message to sign. type: 0 eth_sign, 1 eth_signTypedData (JSON), 2 personal_sign.
 */
data class WcSignMsg(val id: Long, val type: Int, val message: String) : Serializable {
    companion object {
        @JvmStatic
        fun fromSignMessage(call: Session.MethodCall.SignMessage) = WcSignMsg(call.id, 0, call.message)

        /** personal_sign is [message, address], eth_signTypedData [address, data]; other methods give null. */
        @JvmStatic
        fun fromCustom(call: Session.MethodCall.Custom): WcSignMsg? = when (call.method) {
            "personal_sign" -> (call.params?.getOrNull(0) as? String)?.let { WcSignMsg(call.id, 2, it) }
            "eth_signTypedData" -> (call.params?.getOrNull(1) as? String)?.let { WcSignMsg(call.id, 1, it) }
            else -> null
        }
    }
}
