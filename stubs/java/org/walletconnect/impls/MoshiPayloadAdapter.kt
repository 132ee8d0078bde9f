// Stand-in for the WalletConnect v1 client library's payload adapter (org.walletconnect.impls): JSON-RPC
// over Moshi, sealed with AES-256-CBC and an HMAC-SHA256 under the session key (hex).
package org.walletconnect.impls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.walletconnect.Session
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MoshiPayloadAdapter(moshi: Moshi) : Session.PayloadAdapter {
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    override fun parse(payload: String, key: String): Session.MethodCall {
        val sealed = mapAdapter.fromJson(payload)!!
        val data = hex(sealed["data"] as String)
        val iv = hex(sealed["iv"] as String)
        val keyBytes = hex(key)
        if (!MessageDigest.isEqual(hmac(keyBytes, data + iv), hex(sealed["hmac"] as String))) {
            throw IllegalArgumentException("Invalid hmac")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        return toCall(mapAdapter.fromJson(String(cipher.doFinal(data)))!!)
    }

    override fun prepare(data: Session.MethodCall, key: String): String {
        val keyBytes = hex(key)
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(mapAdapter.toJson(toRpc(data)).toByteArray())
        return mapAdapter.toJson(mapOf("data" to hex(encrypted), "hmac" to hex(hmac(keyBytes, encrypted + iv)),
            "iv" to hex(iv)))
    }

    private fun toCall(rpc: Map<String, Any?>): Session.MethodCall {
        val id = (rpc["id"] as Number).toLong()
        val params = rpc["params"] as? List<*>
        val first = params?.firstOrNull() as? Map<*, *>
        return when (rpc["method"]) {
            null -> Session.MethodCall.Response(id, rpc["result"], (rpc["error"] as? Map<*, *>)?.let {
                Session.Error((it["code"] as Number).toLong(), it["message"] as String)
            })
            "wc_sessionRequest" -> Session.MethodCall.SessionRequest(id,
                Session.PeerData(first!!["peerId"] as String, peerMeta(first["peerMeta"] as? Map<*, *>)))
            "wc_sessionUpdate" -> Session.MethodCall.SessionUpdate(id, Session.SessionParams(
                first!!["approved"] as Boolean, (first["chainId"] as? Number)?.toLong(),
                (first["accounts"] as? List<*>)?.map { it as String }, null))
            "eth_sendTransaction" -> Session.MethodCall.SendTransaction(id, first!!["from"] as String,
                first["to"] as? String, first["nonce"] as? String, first["gasPrice"] as? String,
                (first["gas"] ?: first["gasLimit"]) as? String, first["value"] as? String ?: "0x0",
                first["data"] as? String ?: "")
            "eth_sign" -> Session.MethodCall.SignMessage(id, params!![0] as String, params[1] as String)
            else -> Session.MethodCall.Custom(id, rpc["method"] as String, params)
        }
    }

    private fun toRpc(call: Session.MethodCall): Map<String, Any?> = when (call) {
        is Session.MethodCall.Response -> mapOf("id" to call.id, "jsonrpc" to "2.0",
            if (call.error == null) "result" to call.result
            else "error" to mapOf("code" to call.error.code, "message" to call.error.message))
        is Session.MethodCall.SessionUpdate -> mapOf("id" to call.id, "jsonrpc" to "2.0",
            "method" to "wc_sessionUpdate", "params" to listOf(mapOf("approved" to call.params.approved,
                "chainId" to call.params.chainId, "accounts" to call.params.accounts)))
        is Session.MethodCall.Custom -> mapOf("id" to call.id, "jsonrpc" to "2.0", "method" to call.method,
            "params" to call.params)
        else -> throw IllegalArgumentException("Unsupported call $call")
    }

    private fun peerMeta(m: Map<*, *>?) = m?.let {
        Session.PeerMeta(it["url"] as? String, it["name"] as? String, it["description"] as? String,
            (it["icons"] as? List<*>)?.map { icon -> icon as String })
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)

    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
}
