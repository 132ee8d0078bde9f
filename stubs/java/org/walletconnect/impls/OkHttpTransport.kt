// Stand-in for the WalletConnect v1 client library's bridge transport (org.walletconnect.impls): one OkHttp
// WebSocket to the bridge URL; each message travels as {topic, type, payload, silent}.
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.walletconnect.Session

class OkHttpTransport(
    private val client: OkHttpClient,
    private val url: String,
    private val statusHandler: (Session.Transport.Status) -> Unit,
    private val messageHandler: (Session.Transport.Message) -> Unit,
    moshi: Moshi
) : Session.Transport, WebSocketListener() {
    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val queue = mutableListOf<Session.Transport.Message>()
    private var socket: WebSocket? = null
    private var connected = false

    @Synchronized
    override fun connect(): Boolean {
        if (socket != null) return false
        socket = client.newWebSocket(Request.Builder().url(url.replaceFirst("wss:", "https:")
            .replaceFirst("ws:", "http:")).build(), this)
        // This stub returns false even right after opening a new socket, whereas the library's
        // transport returns true when connect starts a new socket.
        return false
    }

    @Synchronized
    override fun send(message: Session.Transport.Message) {
        queue += message
        if (connected) drain()
    }

    @Synchronized
    override fun close() {
        socket?.close(1000, null)
    }

    private fun drain() {
        queue.forEach {
            socket?.send(adapter.toJson(mapOf("topic" to it.topic, "type" to it.type, "payload" to it.payload,
                "silent" to true)))
        }
        queue.clear()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(this) { connected = true }
        statusHandler(Session.Transport.Status.Connected)
        synchronized(this) { drain() }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val m = adapter.fromJson(text) ?: return
        messageHandler(Session.Transport.Message(m["topic"] as String, m["type"] as String, m["payload"] as String))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = disconnected()

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        statusHandler(Session.Transport.Status.Error(t))
        disconnected()
    }

    private fun disconnected() {
        synchronized(this) {
            socket = null
            connected = false
        }
        statusHandler(Session.Transport.Status.Disconnected)
    }

    class Builder(private val client: OkHttpClient, private val moshi: Moshi) : Session.Transport.Builder {
        override fun build(
            url: String,
            statusHandler: (Session.Transport.Status) -> Unit,
            messageHandler: (Session.Transport.Message) -> Unit
        ): Session.Transport = OkHttpTransport(client, url, statusHandler, messageHandler, moshi)
    }
}
