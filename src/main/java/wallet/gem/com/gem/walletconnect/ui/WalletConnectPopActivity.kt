/*
 * Receives either a WcSignMsg or a WcSendTransation as an extra, records its id, stores it in
 * RequestViewModel and passes it to DappEthApi. The result comes back over EventBus, not through
 * the handler. The first EventSuccessSend with the matching id answers the request through the
 * bound service and closes the screen, and so does an EventReject with that id or 888. requestId
 * is then cleared, so later events are ignored. FLAG_ACTIVITY_NEW_TASK lets the two starters be
 * called from a Context that is not an activity.
 */
package wallet.gem.com.gem.walletconnect.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quarefen.hdaccount.CoinTypeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.walletconnect.Session
import wallet.gem.com.gem.dapp.bean.EthTransactionJoEntity
import wallet.gem.com.gem.dapp.util.CompletionHandler
import wallet.gem.com.gem.dapp.util.DappEthApi
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.walletconnect.event.EventReject
import wallet.gem.com.gem.walletconnect.event.EventSuccessSend
import wallet.gem.com.gem.walletconnect.model.WcSendTransation
import wallet.gem.com.gem.walletconnect.model.WcSignMsg
import wallet.gem.com.gem.walletconnect.service.WalletConnectService
import wallet.gem.com.gem.walletconnect.viewmodel.RequestViewModel

/**
 * Shows one request of a connected DApp (a transaction or a message to sign) over whatever screen is
 * open, and answers it through the service.
 */
class WalletConnectPopActivity : ATokenActivity() {
    companion object {
        private const val EXTRA_TRANSACTION = "wc_transaction"
        private const val EXTRA_SIGN = "wc_sign"

        @JvmStatic
        fun showTransaction(context: Context, call: Session.MethodCall.SendTransaction) {
            context.startActivity(Intent(context, WalletConnectPopActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TRANSACTION, WcSendTransation.fromSendTransaction(call)))
        }

        @JvmStatic
        fun showSignMessage(context: Context, msg: WcSignMsg) {
            context.startActivity(Intent(context, WalletConnectPopActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_SIGN, msg))
        }
    }

    private val requestViewModel by lazy { ViewModelProvider(this).get(RequestViewModel::class.java) }
    /**
     * This is null before a request is read and again after it is answered, and both event
     * handlers return early while it is null.
     */
    private var requestId: Long? = null
    /**
     * The binding sets this asynchronously, so every call on it is a safe call.
     */
    private var service: WalletConnectService? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as WalletConnectService.WalletConnectBinder).service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** The answer travels as EventSuccessSend / EventReject. */
    private val handler = object : CompletionHandler<String> {
        override fun complete(responseData: String?) {}
        override fun setProgressData(progressData: String?) {}
        override fun complete() {}
    }

    override val layoutId: Int
        get() = 0

    override fun initView() {}

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        bindService(Intent(this, WalletConnectService::class.java), connection, BIND_AUTO_CREATE)
        (intent.getSerializableExtra(EXTRA_SIGN) as? WcSignMsg)?.let {
            requestId = it.id
            requestViewModel.setRequest(it)
            DappEthApi.showSignMessageFilter(it.id, it, CoinTypeUtils.ETH, this, handler)
        }
        (intent.getSerializableExtra(EXTRA_TRANSACTION) as? WcSendTransation)?.let {
            requestId = it.id
            requestViewModel.setRequest(it)
            // The transaction is rebuilt as JSON for EthTransactionJoEntity. putOpt leaves out a
            // null to, nonce, gas limit or gas price, and the gas limit is sent under both "gas"
            // and "gasLimit".
            val tx = JSONObject().put("from", it.from).putOpt("to", it.to).put("value", it.value).put("data", it.data)
                .putOpt("nonce", it.nonce).putOpt("gas", it.gasLimit).putOpt("gasLimit", it.gasLimit)
                .putOpt("gasPrice", it.gasPrice)
            // The transaction JSON is wrapped as {"id", "object"} with the request's id before
            // Gson parses it into the entity.
            val entity = Gson().fromJson(JSONObject().put("id", it.id).put("object", tx).toString(),
                EthTransactionJoEntity::class.java)
            DappEthApi.signTransactionByType(CoinTypeUtils.ETH, entity, this, 2, handler)
        }
    }

    /** The request is answered once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccess(event: EventSuccessSend) {
        if (event.id != requestId) return
        // Once cleared, a repeated EventSuccessSend, or a later EventReject, finds no request left
        // to answer.
        requestId = null
        service?.approveRequest(event.id, event.result)
        finish()
    }

    /** A transaction whose fee couldn't be had comes back as the reject DappEthApi numbers 888. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReject(event: EventReject) {
        val id = requestId ?: return
        // On 888 the stored id is answered, because the event's own id is not the request's.
        if (event.id != id && event.id != 888L) return
        requestId = null
        // When the event carries no message, the rejection is sent with an empty error message.
        service?.rejectRequest(id, errorMsg = event.msg ?: "")
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Unbinding lets the service stop, unless something else started it or is still bound.
        unbindService(connection)
        super.onDestroy()
    }
}
