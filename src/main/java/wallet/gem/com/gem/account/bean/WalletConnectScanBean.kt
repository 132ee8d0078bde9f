/*
 * Turns a scanned pairing URI into protocol, handshake topic, version, bridge and key, and carries
 * the result between Android components as a Parcelable. getWcBeanByUri does the parsing, isWcUri
 * is a cheap prefix test before it, and isFullyQualified tells whether a parsed bean has
 * everything needed to connect. The order in which writeToParcel writes fields must match the
 * order in which Creator reads them.
 */
package wallet.gem.com.gem.account.bean

import android.os.Parcel
import android.os.Parcelable
import java.net.URLDecoder
import java.util.Locale

data class WalletConnectScanBean(
    /**连接协议，默认是wc*/
    val protocol: String = "wc",
    /**握手主题*/
    val handshakeTopic: String? = null,
    /**协议版本，默认是1*/
    val version: Int = 1,
    /**桥接地址*/
    val bridge: String? = null,
    /**密钥*/
    val key: String? = null
) : ScanResult, Parcelable {

    /**
     * Protocol and version are not checked, only that topic, bridge and key are non-null and
     * non-empty.
     */
    fun isFullyQualified(): Boolean {
        return !handshakeTopic.isNullOrEmpty() && !bridge.isNullOrEmpty() && !key.isNullOrEmpty()
    }

    /**
     * Keep this field order in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(protocol)
        parcel.writeString(handshakeTopic)
        parcel.writeInt(version)
        parcel.writeString(bridge)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WalletConnectScanBean> {
        override fun createFromParcel(parcel: Parcel): WalletConnectScanBean {
            // The !! relies on writeToParcel always writing the non-null protocol first.
            return WalletConnectScanBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletConnectScanBean?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        // Parcelable 反序列化所需的 Creator
        val CREATOR = Creator()

        @JvmStatic
        fun getWcBeanByUri(uri: String): WalletConnectScanBean? {
            // 格式：protocol:handshakeTopic@version?bridge=...&key=...，解析失败返回null
            return try {
                val protocolIdx = uri.indexOf(':')
                // '@' is searched only from the colon on; if either is missing, substring throws
                // and the catch returns null.
                val topicIdx = uri.indexOf('@', protocolIdx)
                val qIdx = uri.indexOf('?')
                val protocol = uri.substring(0, protocolIdx)
                val topic = uri.substring(protocolIdx + 1, topicIdx)
                if (qIdx > 0) {
                    val version = uri.substring(topicIdx + 1, qIdx).toInt()
                    val queryString = uri.substring(qIdx + 1)
                    // A pair without '=' throws and the whole parse returns null; a repeated name
                    // keeps its last value.
                    val queryParts = queryString.split("&")
                        .map { it.split("=").first() to URLDecoder.decode(it.split("=")[1], "UTF-8") }
                        .toMap()
                    WalletConnectScanBean(
                        protocol,
                        topic,
                        version,
                        queryParts["bridge"].also {
                            // A missing bridge or key is only logged; the bean is still built with
                            // null there.
                            if (it == null) IllegalArgumentException("Missing bridge param in URI").printStackTrace()
                        },
                        queryParts["key"].also {
                            if (it == null) IllegalArgumentException("Missing key param in URI").printStackTrace()
                        }
                    )
                } else {
                    // With no query, everything after '@' must be an integer, as in "wc:abc@1".
                    val version = uri.substring(topicIdx + 1).toInt()
                    WalletConnectScanBean(protocol, topic, version, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }

        @JvmStatic
        fun isWcUri(s: String?): Boolean {
            // The check ignores case and surrounding spaces, so " WC:x" passes, and null gives
            // false.
            return s?.toLowerCase(Locale.getDefault())?.trim()?.startsWith("wc:") == true
        }

    }
}
