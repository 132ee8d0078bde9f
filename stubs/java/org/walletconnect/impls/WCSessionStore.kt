// Stand-in for the WalletConnect v1 client library's session store (org.walletconnect.impls): the stored
// state of one session, keyed by its handshake topic.
package org.walletconnect.impls

import org.json.JSONArray
import org.json.JSONObject
import org.walletconnect.Session
import java.io.File

interface WCSessionStore {
    fun load(id: String): State?
    fun store(id: String, state: State)
    fun remove(id: String)

    data class State(
        val config: Session.FullyQualifiedConfig,
        val clientData: Session.PeerData,
        val peerData: Session.PeerData?,
        val handshakeId: Long?,
        val approvedAccounts: List<String>?,
        val chainId: Long?
    )
}

/** Keeps the states in one JSON file, so a session outlives the process. */
class FileWCSessionStore(private val file: File) : WCSessionStore {
    private val states = LinkedHashMap<String, WCSessionStore.State>()

    init {
        if (file.exists()) {
            val json = JSONObject(file.readText())
            json.keys().forEach { states[it] = readState(json.getJSONObject(it)) }
        }
    }

    @Synchronized
    override fun load(id: String) = states[id]

    @Synchronized
    override fun store(id: String, state: WCSessionStore.State) {
        states[id] = state
        write()
    }

    @Synchronized
    override fun remove(id: String) {
        states.remove(id)
        write()
    }

    private fun write() {
        val json = JSONObject()
        states.forEach { (id, s) ->
            json.put(id, JSONObject()
                .put("topic", s.config.handshakeTopic).put("bridge", s.config.bridge).put("key", s.config.key)
                .put("protocol", s.config.protocol).put("version", s.config.version)
                .put("client", peerJson(s.clientData)).putOpt("peer", s.peerData?.let { peerJson(it) })
                .putOpt("handshakeId", s.handshakeId).putOpt("chainId", s.chainId)
                .putOpt("accounts", s.approvedAccounts?.let { JSONArray(it) }))
        }
        file.writeText(json.toString())
    }

    private fun peerJson(p: Session.PeerData) = JSONObject().put("id", p.id).putOpt("meta", p.meta?.let {
        JSONObject().putOpt("url", it.url).putOpt("name", it.name).putOpt("description", it.description)
            .putOpt("icons", it.icons?.let { icons -> JSONArray(icons) })
    })

    private fun readPeer(o: JSONObject) = Session.PeerData(o.getString("id"), o.optJSONObject("meta")?.let {
        Session.PeerMeta(it.optString("url", null), it.optString("name", null), it.optString("description", null),
            it.optJSONArray("icons")?.let { a -> List(a.length()) { i -> a.getString(i) } })
    })

    private fun readState(o: JSONObject) = WCSessionStore.State(
        Session.FullyQualifiedConfig(o.getString("topic"), o.getString("bridge"), o.getString("key"),
            o.getString("protocol"), o.getInt("version")),
        readPeer(o.getJSONObject("client")),
        o.optJSONObject("peer")?.let { readPeer(it) },
        if (o.has("handshakeId")) o.getLong("handshakeId") else null,
        o.optJSONArray("accounts")?.let { a -> List(a.length()) { i -> a.getString(i) } },
        if (o.has("chainId")) o.getLong("chainId") else null
    )
}
