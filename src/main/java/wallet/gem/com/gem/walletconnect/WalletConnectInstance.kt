package wallet.gem.com.gem.walletconnect

import android.content.Context
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.WCSessionStore
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.walletconnect.event.EventWalletStatusChange
import java.io.File

/**
 * The app's one WalletConnect session: its status and the approved topic, which outlives the process
 * so the service can connect it again.
 */
class WalletConnectInstance private constructor(context: Context) {
    companion object {
        val instance by lazy { WalletConnectInstance(GEMApplication.instance.appContext) }
    }

    private val prefs = context.getSharedPreferences("wallet_connect", Context.MODE_PRIVATE)

    val moShi: Moshi = Moshi.Builder().build()
    val sessionStore: WCSessionStore = FileWCSessionStore(File(context.filesDir, "wallet_connect_sessions.json"))

    /** An approved session exists (on handshakeTopic). */
    var isConnected: Boolean = prefs.getBoolean("connected", false)
        private set
    var handshakeTopic: String = prefs.getString("topic", "")!!
        private set
    /** The topic of the session being connected now. */
    var currentTopic: String? = null
        private set

    var status: WalletStatus = if (isConnected) WalletStatus.Reconnectable(handshakeTopic) else WalletStatus.Closed
        set(value) {
            field = value
            EventBus.getDefault().post(EventWalletStatusChange(value))
        }

    fun findState(topic: String): WCSessionStore.State? = sessionStore.load(topic)

    fun reset() {
        setApproved(false, "")
        currentTopic = null
        status = WalletStatus.Closed
    }

    fun markApproved(topic: String) {
        setApproved(true, topic)
        currentTopic = topic
        status = WalletStatus.Approved(topic)
    }

    fun markConnected(topic: String) {
        currentTopic = topic
        status = if (isConnected && handshakeTopic == topic) WalletStatus.Approved(topic) else WalletStatus.Pending(topic)
    }

    /** @param waitingNewConnect a queued session starts next, so the dropped one isn't connected again */
    fun markDisconnected(waitingNewConnect: Boolean) {
        status = if (isConnected && !waitingNewConnect) WalletStatus.Reconnectable(handshakeTopic) else WalletStatus.Closed
    }

    fun markClosed(topic: String) {
        if (topic == handshakeTopic) setApproved(false, "")
        if (topic == currentTopic) {
            currentTopic = null
            status = WalletStatus.Closed
        }
    }

    /** Dapp requests are shown only for an approved session. */
    fun canShowRequest() = status is WalletStatus.Approved

    private fun setApproved(connected: Boolean, topic: String) {
        isConnected = connected
        handshakeTopic = topic
        prefs.edit().putBoolean("connected", connected).putString("topic", topic).apply()
    }
}
