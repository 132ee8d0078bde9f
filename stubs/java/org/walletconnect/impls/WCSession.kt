// Stand-in for the WalletConnect v1 client library's session (org.walletconnect.impls.WCSession): the wallet
// side of one session over the bridge named in the config; written from the app's calls.
package org.walletconnect.impls

import org.walletconnect.Session
import java.util.UUID

class WCSession(
    private val config: Session.FullyQualifiedConfig,
    private val payloadAdapter: Session.PayloadAdapter,
    private val sessionStore: WCSessionStore,
    transportBuilder: Session.Transport.Builder,
    clientMeta: Session.PeerMeta,
    clientId: String? = null
) : Session {
    private val callbacks = mutableSetOf<Session.Callback>()
    private val transport = transportBuilder.build(config.bridge, ::handleStatus, ::handleMessage)
    private val clientData: Session.PeerData
    private var peerData: Session.PeerData? = null
    private var handshakeId: Long? = null
    private var approvedAccounts: List<String>? = null
    private var chainId: Long? = null

    init {
        val state = sessionStore.load(config.handshakeTopic)
        clientData = state?.clientData ?: Session.PeerData(clientId ?: UUID.randomUUID().toString(), clientMeta)
        peerData = state?.peerData
        handshakeId = state?.handshakeId
        approvedAccounts = state?.approvedAccounts
        chainId = state?.chainId
        storeSession()
    }

    override fun init() {
        if (transport.connect()) handleStatus(Session.Transport.Status.Connected)
    }

    override fun addCallback(cb: Session.Callback) {
        synchronized(callbacks) { callbacks += cb }
    }

    override fun peerMeta() = peerData?.meta

    override fun approve(accounts: List<String>, chainId: Long) {
        val id = handshakeId ?: return
        approvedAccounts = accounts
        this.chainId = chainId
        send(Session.MethodCall.Response(id, mapOf(
            "approved" to true, "chainId" to chainId, "accounts" to accounts,
            "peerId" to clientData.id, "peerMeta" to metaMap(clientData.meta)
        )))
        storeSession()
        propagate { it.onStatus(Session.Status.Approved) }
    }

    override fun reject() {
        handshakeId?.let { send(Session.MethodCall.Response(it, mapOf("approved" to false))) }
        endSession()
    }

    override fun approveRequest(id: Long, response: Any) = send(Session.MethodCall.Response(id, response))

    override fun rejectRequest(id: Long, errorCode: Long, errorMsg: String) =
        send(Session.MethodCall.Response(id, null, Session.Error(errorCode, errorMsg)))

    override fun kill() {
        send(Session.MethodCall.SessionUpdate(System.currentTimeMillis(),
            Session.SessionParams(false, null, null, null)))
        endSession()
    }

    private fun handleStatus(status: Session.Transport.Status) {
        when (status) {
            Session.Transport.Status.Connected -> {
                // The handshake topic carries the dapp's session request; our own id carries the rest.
                transport.send(Session.Transport.Message(config.handshakeTopic, "sub", ""))
                transport.send(Session.Transport.Message(clientData.id, "sub", ""))
                propagate { it.onStatus(Session.Status.Connected) }
            }
            Session.Transport.Status.Disconnected -> propagate { it.onStatus(Session.Status.Disconnected) }
            is Session.Transport.Status.Error -> propagate { it.onStatus(Session.Status.Error(status.throwable)) }
        }
    }

    private fun handleMessage(message: Session.Transport.Message) {
        if (message.type != "pub") return
        val call = try {
            payloadAdapter.parse(message.payload, config.key)
        } catch (e: Exception) {
            propagate { it.onStatus(Session.Status.Error(e)) }
            return
        }
        when (call) {
            is Session.MethodCall.SessionRequest -> {
                handshakeId = call.id
                peerData = call.peer
                storeSession()
            }
            is Session.MethodCall.SessionUpdate -> if (!call.params.approved) {
                propagate { it.onMethodCall(call) }
                endSession()
                return
            }
            else -> {}
        }
        propagate { it.onMethodCall(call) }
    }

    private fun send(call: Session.MethodCall) {
        val topic = peerData?.id ?: return
        transport.send(Session.Transport.Message(topic, "pub", payloadAdapter.prepare(call, config.key)))
    }

    private fun endSession() {
        sessionStore.remove(config.handshakeTopic)
        approvedAccounts = null
        transport.close()
        propagate { it.onStatus(Session.Status.Closed) }
    }

    private fun storeSession() = sessionStore.store(config.handshakeTopic,
        WCSessionStore.State(config, clientData, peerData, handshakeId, approvedAccounts, chainId))

    private fun propagate(action: (Session.Callback) -> Unit) =
        synchronized(callbacks) { callbacks.toList() }.forEach(action)

    companion object {
        fun metaMap(meta: Session.PeerMeta?) = meta?.let {
            mapOf("url" to it.url, "name" to it.name, "description" to it.description, "icons" to it.icons)
        }
    }
}
