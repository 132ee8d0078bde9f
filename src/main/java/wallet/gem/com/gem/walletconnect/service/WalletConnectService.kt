/*
 * Runs one WalletConnect session (WCSession) inside an Android bound service and drives its
 * lifecycle. A scanned connect info enters through startNewConnect, and startConnect builds the
 * session from the shared transport, the payload adapter and WalletConnectInstance's session
 * store. Session callbacks are re-posted to the main looper, where method calls become EventBus
 * events or popup launches and status changes update WalletConnectInstance. Reconnects come from
 * onStartCommand, from the network listener, or 10 s after a disconnect. Bound clients reach the
 * service through WalletConnectBinder and answer requests with the approve and reject methods.
 */
package wallet.gem.com.gem.walletconnect.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.quarefen.hdaccount.utils.LogUtils
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.walletconnect.Session
import org.walletconnect.impls.MoshiPayloadAdapter
import org.walletconnect.impls.OkHttpTransport
import org.walletconnect.impls.WCSession
import wallet.gem.com.gem.account.bean.WalletConnectScanBean
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.NetworkChangeListenHelper
import wallet.gem.com.gem.walletconnect.WalletConnectInstance
import wallet.gem.com.gem.walletconnect.WalletStatus
import wallet.gem.com.gem.walletconnect.event.WCEventDisConnected
import wallet.gem.com.gem.walletconnect.event.WCEventError
import wallet.gem.com.gem.walletconnect.event.WCEventSessionRequest
import wallet.gem.com.gem.walletconnect.model.WcSignMsg
import wallet.gem.com.gem.walletconnect.ui.WalletConnectPopActivity
import java.util.concurrent.TimeUnit

class WalletConnectService : Service() {
    companion object {

        /**
         * Companion-held, so every service instance and every session share one client: 10 s
         * connect, read and write timeouts, and a WebSocket ping every 20 s.
         */
        private val okHttpClient: OkHttpClient = run {
            val builder = OkHttpClient.Builder()
            builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .pingInterval(20, TimeUnit.SECONDS)
            builder.build()
        }

        /**
         * Lazy, so WalletConnectInstance's Moshi is first read when the first session is built.
         */
        private val moShiPayloadAdapter by lazy { MoshiPayloadAdapter(WalletConnectInstance.instance.moShi) }

        /**
         * Transport builder handed to each WCSession, which uses it to open its own transport; the
         * same builder object is reused for every session.
         */
        private val okHttpTransport: OkHttpTransport.Builder by lazy {
            OkHttpTransport.Builder(
                okHttpClient,
                WalletConnectInstance.instance.moShi
            )
        }
    }


    /**
     * The session the public approve and reject methods act on; startConnect replaces it, and each
     * method is skipped through ?. while it is null.
     */
    private var wcSession: WCSession? = null
    /**
     * True only between onCreate and onDestroy; the delayed retry checks it so it does not
     * reconnect for a destroyed service.
     */
    private var isActive = false
    private var netWorkIsOk = false;
    @Volatile
    private var waitNewConnect: Session.Config? = null
    private var networkChangeListenHelper: NetworkChangeListenHelper? = null
    /**
     * Each onStartCommand calls this, but the isListening check stops a second listener from being
     * registered on top of a live one.
     */
    private fun registerNetworkListener() {
        if (networkChangeListenHelper?.isListening == true) return
        networkChangeListenHelper = NetworkChangeListenHelper()
        networkChangeListenHelper!!.register(object : NetworkChangeListenHelper.Listener {
            override fun onNetworkChanged(isAvailable: Boolean) {
                if (!isAvailable) {
                    netWorkIsOk = false;
                } else {
                    netWorkIsOk = true;
                    tryStartConnect();
                }
            }
        })

    }

    /**
     * Restarts only when WalletConnectInstance reports isConnected and a Reconnectable status,
     * reusing the config and client meta saved under handshakeTopic; the !! throws
     * NullPointerException if the store has no state for that topic.
     */
    private fun tryStartConnect() {
        // 必须是最后重连的
        if (WalletConnectInstance.instance.status is WalletStatus.Reconnectable && WalletConnectInstance.instance.isConnected) {
            val cacheState =
                WalletConnectInstance.instance.sessionStore.load(WalletConnectInstance.instance.handshakeTopic)!!
            startConnect(
                cacheState.config,
                cacheState.clientData.meta
            )
        }
    }

    /**
     * Handed out by onBind so a bound client can call the service's public methods directly on the
     * same process object.
     */
    internal inner class WalletConnectBinder : Binder() {
        // 返回一个当前Service的实例
        val service: WalletConnectService
            get() = this@WalletConnectService
    }

    private val binder = WalletConnectBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        isActive = true
    }

    /**
     * Removing every pending message cancels a queued delayTry retry, so it cannot fire after the
     * service is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        networkChangeListenHelper?.unregister()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every start command re-arms the network listener, and when a connection is recorded it tries
     * to resume it at once.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        registerNetworkListener()
        if (WalletConnectInstance.instance.isConnected)
            tryStartConnect()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The no-argument constructor binds to the looper of the creating thread, which for a Service
     * is the main thread, so delayed retries run there.
     */
    private val handler = Handler()

    /**
     * Schedules one retry 10 000 ms later, only if the connection is connected and Reconnectable
     * now; e.g. a Disconnected at time t is retried at t+10 s, unless the service is inactive, the
     * network is down or the status has changed.
     */
    private fun delayTry() {
        if (WalletConnectInstance.instance.isConnected
            && WalletConnectInstance.instance.status is WalletStatus.Reconnectable
        )
            handler.postDelayed({
                // The retry is skipped when the service is inactive or the network is down.
                // Otherwise it goes on to recheck the status, because it may have changed
                // during the 10 s wait.
                if (!isActive
                    || !CommonUtils.isNetworkAvailable(GEMApplication.instance.appContext)
                ) {
                    return@postDelayed
                }
                if (WalletConnectInstance.instance.status is WalletStatus.Reconnectable)
                    tryStartConnect()
            }, 10000)//10s
    }

    /**
     * 授权连接
     */
    fun approvedConnect(walletEthAddress: String) {
        LogUtils.d(
            WalletConnectService::class.java.name,
            "approvedConnect: ---" + walletEthAddress
        )
        // Approves with the one given address as the account list and 1 as the chain id.
        wcSession?.approve(listOf(walletEthAddress), 1L)

    }

    /**
     * 拒绝连接
     */
    fun rejectConnect() {
        LogUtils.d(
            WalletConnectService::class.java.name,
            "rejectConnect: ---"
        )
        wcSession?.reject()
        // Shared connection state is reset even when no session exists to reject.
        WalletConnectInstance.instance.reset()
    }

    fun approveRequest(id: Long, result: String) {
        wcSession?.approveRequest(id, result)
    }

    /**
     * errorCode is parsed with toLong, so the default "1001" is sent as 1001 and a non-numeric
     * code throws NumberFormatException.
     */
    fun rejectRequest(id: Long, errorCode: String = "1001", errorMsg: String = "") {
        wcSession?.rejectRequest(id, errorCode.toLong(), errorMsg)
    }

    /**
     * Marks the status Connecting before the session exists; clientMeta is null for a fresh scan,
     * in which case an empty PeerMeta is used, while reconnects pass the saved one.
     */
    private fun startConnect(config: Session.FullyQualifiedConfig, clientMeta: Session.PeerMeta?=null) {
        LogUtils.d(
            WalletConnectService::class.java.name,
            "startConnect: ---" + config
        )
        WalletConnectInstance.instance.status = WalletStatus.Connecting.instance;
        wcSession = WCSession(
            config,
            moShiPayloadAdapter,
            WalletConnectInstance.instance.sessionStore,
            okHttpTransport,
            clientMeta?:Session.PeerMeta()
        )

        wcSession!!.addCallback(object : Session.Callback {
            override fun onMethodCall(call: Session.MethodCall) {
                LogUtils.d(
                    WalletConnectService::class.java.name,
                    "onMethodCall: ---" + Thread.currentThread().name + "-" + call
                )
                // Whatever thread the session calls back on, handling moves to the main thread, so
                // WalletConnectInstance updates, EventBus posts and activity launches all happen
                // there in order.
                Handler(Looper.getMainLooper())
                    .post {
                        when (call) {
                            is Session.MethodCall.SessionRequest -> {
                                // The UI answers this event by calling approvedConnect or
                                // rejectConnect on the bound service.
                                EventBus.getDefault().post(
                                    WCEventSessionRequest(
                                        config.handshakeTopic,
                                        call.peer
                                    )
                                )
                            }
                            is Session.MethodCall.SessionUpdate -> {
                                // A peer update with approved false is treated as the peer ending
                                // the session, so shared state is reset.
                                val approved: Boolean = call.params.approved
                                if (approved)
                                    WalletConnectInstance.instance.markApproved(config.handshakeTopic)
                                else WalletConnectInstance.instance.reset();
                            }
                            is Session.MethodCall.SendTransaction -> {
                                // When canShowRequest is false the request is dropped here with no
                                // reply to the peer.
                                if (WalletConnectInstance.instance.canShowRequest()) {
                                    WalletConnectPopActivity.showTransaction(
                                        this@WalletConnectService,
                                        call
                                    )
                                }
                            }
                            is Session.MethodCall.SignMessage -> {
                                if (WalletConnectInstance.instance.canShowRequest()) {
                                    WalletConnectPopActivity.showSignMessage(
                                        this@WalletConnectService,
                                        WcSignMsg.fromSignMessage(call)
                                    )
                                }
                            }
                            is Session.MethodCall.Custom -> {
                                // The refusal for an unsupported method uses rejectRequest's
                                // default error code 1001.
                                if (WalletConnectInstance.instance.canShowRequest()) {
                                    // A method the wallet doesn't handle is refused at once.
                                    val wcSignMsg = WcSignMsg.fromCustom(call)
                                    wcSignMsg?.let {
                                        WalletConnectPopActivity.showSignMessage(
                                            this@WalletConnectService,
                                            it
                                        )
                                    } ?: rejectRequest(call.id, errorMsg = "Unsupported method ${call.method}")
                                }
                            }
                            else -> {

                            }

                        }

                    }
            }


            // Status events follow the same main-looper hop as method calls.
            override fun onStatus(status: Session.Status) {
                Handler(Looper.getMainLooper())
                    .post {
                        LogUtils.d(
                            WalletConnectService::class.java.name,
                            "onStatus:" + status + " -" +
                                    Thread.currentThread().name + "--" + wcSession!!.peerMeta()
                        )
                        when (status) {
                            is Session.Status.Connected -> {
                                // config is the one captured for this session, so the topic marked
                                // is the one whose session raised the event.
                                WalletConnectInstance.instance.markConnected(config.handshakeTopic)

                            }
                            is Session.Status.Approved -> {
                                WalletConnectInstance.instance.markApproved(config.handshakeTopic)
                            }

                            is Session.Status.Disconnected -> {
                                // markDisconnected learns whether a replacement is queued. A
                                // queued config, left by startNewConnect's kill, starts its new
                                // session here; otherwise listeners are told and a delayed retry
                                // is scheduled.
                                WalletConnectInstance.instance.markDisconnected(null != waitNewConnect)
                                if (null != waitNewConnect) {
                                    val waitingConfig = waitNewConnect!!
                                    startConnect(waitingConfig.toFullyQualifiedConfig())
                                    // Cleared only after startConnect so a queued config is never
                                    // lost before its session exists.
                                    waitNewConnect = null
                                } else {
                                    EventBus.getDefault()
                                        .post(WCEventDisConnected(config.handshakeTopic))
                                    delayTry()
                                }

                            }
                            is Session.Status.Closed -> {
                                WalletConnectInstance.instance.markClosed(config.handshakeTopic)
                                // 连接关闭
                            }
                            is Session.Status.Error -> {
                                // Errors are only reported; the status is left as is, so any
                                // recovery depends on a following Disconnected.
                                EventBus.getDefault().post(
                                    WCEventError(
                                        config.handshakeTopic,
                                        status.throwable
                                    )
                                )
                                // 发生错误
                            }
                            else -> {
                            }
                        }
                    }
            }
        })
        wcSession!!.init()
    }

    /**
     * 开始新的连接
     */
    fun startNewConnect(wcConnectInfo: WalletConnectScanBean) {
        // Everything below relies on this check, since the topic, bridge and key are unwrapped
        // with !!.
        if (!wcConnectInfo.isFullyQualified()) {
            throw IllegalArgumentException("wc_connectInfo must be fully qualified")
        }
        val handshakeTopic = wcConnectInfo.handshakeTopic!!
        val protocol = wcConnectInfo.protocol
        val bridge = wcConnectInfo.bridge!!
        val key = wcConnectInfo.key!!
        val version = wcConnectInfo.version;
        val config = Session.Config(handshakeTopic, bridge, key, protocol, version)
        // While a connection is Pending or Connecting, a scan of the same topic whose client meta
        // is known re-posts the stored session request instead of reconnecting.
        if (WalletConnectInstance.instance.status is WalletStatus.Pending
            || WalletConnectInstance.instance.status is WalletStatus.Connecting
        ) {
            val state=WalletConnectInstance.instance.findState(wcConnectInfo.handshakeTopic!!);
            val clientData=state?.clientData;
            if (WalletConnectInstance.instance.currentTopic == wcConnectInfo.handshakeTopic&&
                    clientData?.meta!=null){
                LogUtils.d(WalletConnectService::class.java.name, "startNewConnect: -2--copy")
                EventBus.getDefault().post(WCEventSessionRequest(wcConnectInfo.handshakeTopic, clientData))
                return
            }

            LogUtils.d(WalletConnectService::class.java.name, "startNewConnect: -3--waiting")
            // Otherwise the running session is rejected and killed and the new config waits for
            // its Disconnected; with no session the code falls through to connect directly.
            wcSession?.apply {
                reject()
                kill()
                waitNewConnect = config;
                // This return exits startNewConnect itself, not just the apply block.
                return;
            }
        }


        LogUtils.d(WalletConnectService::class.java.name, "startNewConnect: -1--" + config)
        // No connection in progress, so the new config connects at once.
        startConnect(config.toFullyQualifiedConfig())
    }

}
