/*
 * Starts and binds WalletConnectService. Once bound, it hands the scanned link to startNewConnect,
 * but only when the Intent action is "action_go_connect". The service's events arrive over
 * EventBus: a session request, a status change or a disconnect sets a view-model LiveData, and an
 * error sets the status text. The observers then update the peer name, URL, status and Approve
 * button. Approve sends the current ETH address to the service, while Reject tells the service and
 * closes the screen. onDestroy undoes the registration and the binding.
 */
package wallet.gem.com.gem.walletconnect.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarefen.hdaccount.CoinTypeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.WalletConnectScanBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.walletconnect.WalletStatus
import wallet.gem.com.gem.walletconnect.event.EventWalletStatusChange
import wallet.gem.com.gem.walletconnect.event.WCEventDisConnected
import wallet.gem.com.gem.walletconnect.event.WCEventError
import wallet.gem.com.gem.walletconnect.event.WCEventSessionRequest
import wallet.gem.com.gem.walletconnect.service.WalletConnectService
import wallet.gem.com.gem.walletconnect.viewmodel.WalletConnectViewModel

/**
 * Connects to the DApp a wc: link names and lets the user approve or reject its session request with
 * the current ETH address.
 */
class WalletConnectActivity : ATokenActivity() {
    companion object {
        private const val EXTRA_CONNECT = "wc_connect"

        @JvmStatic
        fun openConnect(activity: Activity, action: String, bean: WalletConnectScanBean) {
            activity.startActivity(
                Intent(activity, WalletConnectActivity::class.java).setAction(action).putExtra(EXTRA_CONNECT, bean)
            )
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(WalletConnectViewModel::class.java) }
    private var service: WalletConnectService? = null
    /**
     * Binding is asynchronous, so service stays null until onServiceConnected runs, and the safe
     * calls make earlier button clicks do nothing.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as WalletConnectService.WalletConnectBinder).service
            if (intent.action == "action_go_connect") {
                // With any other action the screen only binds and listens; no new connection is
                // started.
                intent.getParcelableExtra<WalletConnectScanBean>(EXTRA_CONNECT)?.let { service!!.startNewConnect(it) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_wallet_connect

    override fun initView() {
        findViewById<Button>(R.id.btnApprove).setOnClickListener {
            service?.approvedConnect(
                ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                    .getCurrentAddressByName(CoinTypeUtils.ETH.name)
            )
        }
        findViewById<Button>(R.id.btnReject).setOnClickListener {
            service?.rejectConnect()
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val status = findViewById<TextView>(R.id.tvStatus)
        // Only a session request enables Approve. The peer's name and URL come from its meta and
        // stay blank when meta is null.
        viewModel.sessionRequest.observe(this) { (_, peer) ->
            findViewById<TextView>(R.id.tvPeerName).text = peer.meta?.name
            findViewById<TextView>(R.id.tvPeerUrl).text = peer.meta?.url
            status.setText(R.string.wc_session_request)
            findViewById<Button>(R.id.btnApprove).isEnabled = true
        }
        viewModel.connected.observe(this) {
            // A false value changes nothing, so after approval the connected text and the disabled
            // Approve button stay until a disconnect or a new request replaces them.
            if (it) {
                status.setText(R.string.wc_connected)
                findViewById<Button>(R.id.btnApprove).isEnabled = false
            }
        }
        viewModel.disconnected.observe(this) { if (it) status.setText(R.string.wc_disconnected) }
        // Registering before the service is started means the events it posts while starting
        // already reach this screen.
        EventBus.getDefault().register(this)
        val serviceIntent = Intent(this, WalletConnectService::class.java)
        // Calling startService as well as bindService keeps the service running after onDestroy
        // unbinds it.
        startService(serviceIntent)
        bindService(serviceIntent, connection, BIND_AUTO_CREATE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionRequest(event: WCEventSessionRequest) {
        viewModel.sessionRequest.value = event.handshakeTopic to event.peerData
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChange(event: EventWalletStatusChange) {
        // Any status other than Approved, e.g. Pending or Reconnectable, posts false.
        viewModel.connected.value = event.status is WalletStatus.Approved
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisConnected(event: WCEventDisConnected) {
        viewModel.disconnected.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(event: WCEventError) {
        findViewById<TextView>(R.id.tvStatus).text = event.throwable.message
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unbindService(connection)
        super.onDestroy()
    }
}
