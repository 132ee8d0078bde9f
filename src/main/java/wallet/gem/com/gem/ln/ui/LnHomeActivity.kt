/*
 * Sets up its buttons once in initView. onResume then refreshes the wallet name, the deposit
 * address and two server reads for the current Lightning wallet: the tx config, for the balance,
 * and the tx list, for the records. The two requests run independently, and either may finish
 * first. Both are bound until destroy. Scan results come back through onActivityResult, which
 * routes the scanned text by its kind. Settings are opened for a result that is not acted on here.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.adapter.LnRowAdapter
import wallet.gem.com.gem.ln.bean.LnHomeListEntity
import wallet.gem.com.gem.ln.bean.LnTxConfigEntity
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.ui.WalletListManageActivity

/**
 * The Lightning wallet's home, opened after the splash, an unlock, the wallet's set-up or a
 * transfer: its balance and on-chain deposit address, receive, deposit, send and scan, its records
 * (a tap opens the record's detail), its settings and the switch to another wallet. The balance and
 * records are read again each time the screen shows.
 */
class LnHomeActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_ln_home

    /**
     * The title is desc, or address when desc is null or empty. The content is the amount in the
     * current unit with its short label.
     */
    private val records = LnRowAdapter<LnHomeListEntity>(
        { it.desc.orEmpty().ifEmpty { it.address.orEmpty() } to "${BtcUnitUtils.toDisplayAmount(it.amount)} ${BtcUnitUtils.getCurrentUnit().showUnit}" },
        {
            // The whole record travels as JSON under "ln_home_item".
            val details = if (it.txRecordType == "onchain") LnTransferDetailsOnchainActivity::class.java else LnTransferDetailsActivity::class.java
            startActivity(Intent(this, details).putExtra("ln_home_item", Gson().toJson(it)))
        })

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@LnHomeActivity)
            adapter = records
        }
        findViewById<TextView>(R.id.tvWalletName)!!.setOnClickListener {
            startActivity(Intent(this, WalletListManageActivity::class.java))
        }
        findViewById<TextView>(R.id.tvSettings)!!.setOnClickListener {
            startActivityForResult(Intent(this, LnSettingsActivity::class.java), REQUEST_SETTINGS)
        }
        findViewById<TextView>(R.id.tvReceive)!!.setOnClickListener {
            startActivity(Intent(this, LnReceiptEditActivity::class.java))
        }
        // The receipt screen without a payment request shows the on-chain deposit
        findViewById<TextView>(R.id.tvDeposit)!!.setOnClickListener {
            startActivity(Intent(this, LnReceiptActivity::class.java))
        }
        findViewById<TextView>(R.id.tvSend)!!.setOnClickListener {
            startActivity(Intent(this, LnTransferActivity::class.java))
        }
        findViewById<TextView>(R.id.tvScan)!!.setOnClickListener {
            // onActivityResult expects result code 2 with the scanned text under "data".
            startActivityForResult(Intent(this, LnHomeScanActivity::class.java), REQUEST_SCAN)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // With no Lightning wallet it returns before touching any field, so the screen keeps
        // whatever it showed before.
        val wallet = LnWalletUtils2.getLnWallet() ?: return
        findViewById<TextView>(R.id.tvWalletName)!!.text = wallet.walletName
        // A missing address leaves an empty host address in the formatted string.
        findViewById<TextView>(R.id.tvDepositAddress)!!.text =
            getString(R.string.string_ln_home_deposit_address, LnWalletUtils2.currentLnAddress()?.hostAddr.orEmpty())
        val service = ApiClient.create(ApiService::class.java)
        // The request carries the fiat currency code, the transfer type "lightning" and the wallet
        // id. Only the amount is used here, as the balance.
        service.getLnTxConfig(RequestParamsBuilder.create().apply {
            put("ln_currency_code", CurrencyUtils.getCurrencyCode())
            put("txType", "lightning")
            put("walletId", wallet.walletId)
        }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnTxConfigEntity?>() {
                override fun onSuccess(data: LnTxConfigEntity?) {
                    // The unit is read at each response, so a unit changed in the settings shows
                    // after returning.
                    findViewById<TextView>(R.id.tvBalance)!!.text =
                        "${BtcUnitUtils.toDisplayAmount(data?.amount)} ${BtcUnitUtils.getCurrentUnit().showUnit}"
                }
            })
        // Records are replaced wholesale, and a null response clears them.
        service.lnTxList(RequestParamsBuilder.create().apply { put("walletId", wallet.walletId) }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<LnHomeListEntity>?>() {
                override fun onSuccess(data: List<LnHomeListEntity>?) {
                    records.items = data.orEmpty()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A payment request goes to the transfer, a BTC address to the on-chain send.
        val text = data?.getStringExtra("data").orEmpty()
        // The request code and the result code must both be 2. Empty text or any other code does
        // nothing.
        if (requestCode == REQUEST_SCAN && resultCode == 2 && text.isNotEmpty()) {
            val next = if (LnWalletUtils2.isPaymentRequest(text)) {
                // The extracted payment request is passed on, not the raw scanned text.
                Intent(this, LnTransferActivity::class.java).putExtra("address", LnWalletUtils2.extractPaymentRequest(text))
            } else {
                // When no chain address can be parsed, the return leaves without starting any
                // screen.
                Intent(this, LnTransferOnChainActivity::class.java).putExtra("address", LnWalletUtils2.parseChainAddress(text) ?: return)
            }
            startActivity(next)
        }
        // Result 3 from the settings: the wallet was renamed; onResume shows the new name.
    }

    /**
     * Tell apart the two screens opened for a result.
     */
    companion object {
        private const val REQUEST_SETTINGS = 1
        private const val REQUEST_SCAN = 2
    }
}
