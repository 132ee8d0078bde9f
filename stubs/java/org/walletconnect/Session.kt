// Stand-in for the WalletConnect v1 client library (org.walletconnect, kotlin-walletconnect-lib), which the
// registry doesn't serve: the members the app calls, written from its callers (walletconnect/service).
package org.walletconnect

/**
 * The library's Session also declares members such as removeCallback and approvedAccounts, which
 * this stub leaves out, so only the calls listed here can be made on it.
 */
interface Session {
    fun init()
    fun addCallback(cb: Callback)
    fun peerMeta(): PeerMeta?
    fun approve(accounts: List<String>, chainId: Long)
    fun reject()
    fun approveRequest(id: Long, response: Any)
    fun rejectRequest(id: Long, errorCode: Long, errorMsg: String)
    fun kill()

    data class Config(
        val handshakeTopic: String,
        val bridge: String? = null,
        val key: String? = null,
        val protocol: String = "wc",
        val version: Int = 1
    ) {
        fun toFullyQualifiedConfig() = FullyQualifiedConfig(handshakeTopic, bridge!!, key!!, protocol, version)
    }

    data class FullyQualifiedConfig(
        val handshakeTopic: String,
        val bridge: String,
        val key: String,
        val protocol: String = "wc",
        val version: Int = 1
    )

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    data class PeerMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null
    )

    data class PeerData(val id: String, val meta: PeerMeta?)

    data class SessionParams(val approved: Boolean, val chainId: Long?, val accounts: List<String>?, val peerData: PeerData?)

    sealed class Status {
        object Connected : Status()
        object Disconnected : Status()
        object Approved : Status()
        object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    sealed class MethodCall(private val internalId: Long) {
        fun id() = internalId

        data class SessionRequest(val id: Long, val peer: PeerData) : MethodCall(id)
        data class SessionUpdate(val id: Long, val params: SessionParams) : MethodCall(id)
        data class SendTransaction(
            val id: Long,
            val from: String,
            val to: String?,
            val nonce: String?,
            val gasPrice: String?,
            val gasLimit: String?,
            val value: String,
            val data: String
        ) : MethodCall(id)

        data class SignMessage(val id: Long, val address: String, val message: String) : MethodCall(id)
        data class Custom(val id: Long, val method: String, val params: List<*>?) : MethodCall(id)
        data class Response(val id: Long, val result: Any?, val error: Error? = null) : MethodCall(id)
    }

    data class Error(val code: Long, val message: String)

    /** Turns calls into the encrypted text sent over the bridge and back. */
    interface PayloadAdapter {
        fun parse(payload: String, key: String): MethodCall
        fun prepare(data: MethodCall, key: String): String
    }

    interface Transport {
        fun connect(): Boolean
        fun send(message: Message)
        fun close()

        interface Builder {
            fun build(url: String, statusHandler: (Status) -> Unit, messageHandler: (Message) -> Unit): Transport
        }

        sealed class Status {
            object Connected : Status()
            object Disconnected : Status()
            data class Error(val throwable: Throwable) : Status()
        }

        data class Message(val topic: String, val type: String, val payload: String)
    }
}
