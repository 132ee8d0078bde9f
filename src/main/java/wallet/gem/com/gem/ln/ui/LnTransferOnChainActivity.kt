/*
 * initData fetches the on-chain config (balance and fee) for the current wallet and fills in the
 * balance, fee and unit labels. initView shows the fixed destination address and wires the
 * transfer button. A tap converts the typed amount to BTC and checks it against that config. It
 * then asks for the password through the verify dialog and, if the password is right, sends the
 * request with an auth built from the password and the wallet. Both requests are dropped when the
 * screen is destroyed.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.dialog.LnVerifyPswDialog
import wallet.gem.com.gem.ln.bean.LnTxConfigEntity
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.LnToastUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.view.Topbar

/**
 * The on-chain transfer from the Lightning wallet to a BTC address (extra "address"): the amount is
 * typed in the current BTC unit beside the balance and the on-chain fee (more than the balance with
 * the fee is refused), the password signs the request, and the home shows again once it is sent.
 */
class LnTransferOnChainActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_transfer

    /**
     * Null until the config request succeeds. The transfer button does nothing while it is null,
     * so nothing can be sent before the balance and fee are known.
     */
    private var config: LnTxConfigEntity? = null

    override fun initData(savedInstanceState: Bundle?) {
        // With no wallet, no config is requested, so config stays null and the button stays inert.
        val wallet = LnWalletUtils2.getLnWallet() ?: return
        ApiClient.create(ApiService::class.java).btcconfig(RequestParamsBuilder.create().apply {
            put("ln_currency_code", CurrencyUtils.getCurrencyCode())
            // Asks for the on-chain fee rather than the Lightning one, in the currency the user
            // chose.
            put("txType", "onchain")
            put("walletId", wallet.walletId)
        }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnTxConfigEntity?>() {
                override fun onSuccess(t: LnTxConfigEntity?) {
                    config = t
                    // The unit is read once, when the config arrives. A missing amount or fee is
                    // shown as "0".
                    val unit = BtcUnitUtils.getCurrentUnit().showUnit
                    findViewById<TextView>(R.id.tvBalance)!!.text =
                        getString(R.string.string_ln_transfer_balance, BtcUnitUtils.toDisplayAmount(t?.amount), unit)
                    findViewById<TextView>(R.id.tvFee)!!.text = "${BtcUnitUtils.toDisplayAmount(t?.fee)} $unit"
                    findViewById<TextView>(R.id.tvUnit)!!.text = unit
                }
            })
    }

    override fun initView() {
        val address = intent.getStringExtra("address") ?: ""
        findViewById<Topbar>(R.id.topBar)!!.setTitle(getString(R.string.string_ln_transfer_on_chain_title))
        findViewById<EditText>(R.id.etPaymentRequest)!!.apply {
            setText(address)
            // The address comes from the caller and is only shown, so the field takes no focus.
            isFocusable = false
        }
        findViewById<TextView>(R.id.tvTransfer)!!.setOnClickListener {
            // Converted from the shown unit to BTC before any check, so it is compared in the same
            // unit as config.fee and config.amount. For example, 150000 typed in SAT becomes
            // "0.0015"; unreadable input becomes "0".
            val amount = BtcUnitUtils.toRequestAmount(findViewById<EditText>(R.id.edAmount)!!.text.toString())
            val wallet = LnWalletUtils2.getLnWallet()
            // signum() <= 0 refuses zero and negative amounts, including unreadable input.
            if (config == null || wallet == null || amount.toBigDecimal().signum() <= 0) return@setOnClickListener
            // Refuses when amount plus fee is greater than the balance. For example, with a
            // balance of 0.001 and a fee of 0.0001, an amount of 0.00095 gives 0.00105 and is
            // refused.
            if (BigDecimalUtils.isGreaterThan(BigDecimalUtils.add(amount, config?.fee), config?.amount)) {
                LnToastUtils.showErrorToastRes(R.string.insufficient_available_balance)
                return@setOnClickListener
            }
            DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(this, object : LnVerifyPswDialog.VerifyPswCallback {
                override fun onMakeSure(success: Boolean, pwd: String) {
                    // A failed password check ends here without any request.
                    if (!success) return
                    // The fee sent is the one from the config shown to the user. The wallet is the
                    // one read when the button was tapped.
                    ApiClient.create(ApiService::class.java).lnSendOnChain(
                        HdUtils.getLnMoneyAuth(pwd, wallet),
                        JsonParams.getInstance().addParam("address", address).addParam("amount", amount)
                            .addParam("fee", config?.fee).build()
                    ).compose(RxSchedulers.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(object : ApiObserver<Any>() {
                            // On success the Lightning home is started and this screen closes.
                            override fun onSuccess(t: Any?) {
                                startActivity(Intent(this@LnTransferOnChainActivity, LnHomeActivity::class.java))
                                finish()
                            }
                        })
                }
            })
        }
    }
}
