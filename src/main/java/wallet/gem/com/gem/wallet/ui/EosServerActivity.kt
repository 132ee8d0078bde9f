/*
 * Lets the user have an EOS or VEX account made by a paid service. On start it sends the account
 * order with the wallet's owner and active public keys, and in parallel it fetches what must be
 * paid, which is shown as a description. Create then asks the service to make the account, picking
 * the VEX or EOS call by coin name. On success it checks the chain for the wallet's account before
 * confirming. Every request is bound to the activity's destroy event.
 */
package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eos.bean.EOSPaymentInfo
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.vex.callback.VexAccountCallback
import wallet.gem.com.gem.vex.manager.VexTranscationManager
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * The service's way to a new account (extras "eos_account", "coin_name"): the name is ordered with
 * the wallet's public keys (api/v1/eos_activation/payment/) and the screen shows what to send the
 * service for it; Create asks the service to make it (api/v1/eos_activation/,
 * api/v1/vex_activation/), and the wallet then takes the accounts its key owns, as for one found
 * on the chain.
 */
class EosServerActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.layout_eos_server

    private val api = ApiClient.create(WalletApi::class.java)
    /**
     * EOS unless the "coin_name" extra names another coin.
     */
    private var coinName = CoinTypeUtils.EOS.name
    private var account = ""
    /**
     * A getter, not a stored value, so each use reads the current wallet id again.
     */
    private val walletId get() = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        coinName = intent.getStringExtra("coin_name") ?: coinName
        account = intent.getStringExtra("eos_account") ?: ""
        findViewById<Topbar>(R.id.topBar).setTitle(String.format(ToastCustomUtil.getResources().getString(R.string.create_eos_account), coinName))
        findViewById<TextView>(R.id.tvAccountName).text = account
        findViewById<View>(R.id.btnConfirm).setOnClickListener { activate() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val coinType = CoinTypeUtils.getByName(coinName).coinType
        // The order and the fee query start together and neither waits for the other; the order's
        // reply is not read.
        api.postEosActivationAction(JsonParams.getInstance().addParam("account_name", account).addParam("coin_type", coinName)
            .addParam("owner_key", EosKeyUtils.getCoinAddress(coinType, walletId, coinName))
            .addParam("active_key", EosKeyUtils.getActiveCoinAddress(coinType, walletId, coinName))
            .addParam("wallet_id", walletId).build())
            .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<Any>() {
                override fun onSuccess(data: Any?) {
                }
            })
        api.getEosActivationFee(mapOf("coin_type" to coinName, "account_name" to account))
            .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<EOSPaymentInfo>() {
                override fun onSuccess(payment: EOSPaymentInfo?) {
                    // A null payment leaves the description as the layout has it.
                    payment ?: return
                    // The string resource takes four arguments in this order: amount, coin,
                    // receiving account, memo.
                    findViewById<TextView>(R.id.tvServerDes).text =
                        getString(R.string.eos_server_describe, payment.amount, payment.coin, payment.account, payment.memo)
                }
            })
    }

    private fun activate() {
        // Only the account name and coin go with the create call; the keys went with the order in
        // initData.
        val body = JsonParams.getInstance().addParam("account_name", account).addParam("coin_type", coinName).build()
        (if (CoinTypeUtils.isVEX(coinName)) api.vexActiveAccountAction(body) else api.eosActivateAccountAction(body))
            .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<Any>() {
                // After the service accepts, checkCoinAccount looks up this coin's account for the
                // wallet. Its success shows the done dialog, and its failure shows the message it
                // returns.
                override fun onSuccess(data: Any?) {
                    VexTranscationManager.checkCoinAccount(this@EosServerActivity, coinName, walletId, object : VexAccountCallback {
                        override fun syncIsFail(msg: String?) = CommonDialogs.showMessageDialog(this@EosServerActivity, msg)

                        override fun syncIsSuccess(eosAccount: EosAccount?, isRemote: Boolean, isRegister: Boolean) {
                            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this@EosServerActivity,
                                getString(R.string.eos_create_eos_success, coinName))
                        }
                    })
                }

                // A refused create shows the service's message in a dialog, and the screen stays
                // open, so Create can be pressed again.
                override fun onFailure(code: Int, msg: String?, show: Boolean) {
                    CommonDialogs.showMessageDialog(this@EosServerActivity, msg)
                }
            })
    }
}
