/*
 * Shows one ATOM validator card with the current wallet's delegation records under it, and sends a
 * delegate transaction to that validator. initData takes the validator from the intent, or fetches
 * it by address when the extra is absent, and fetches the records in parallel. Both replies land
 * in the shared fields validator and records. showRows rebuilds the whole list from those two
 * fields, while the validator reply redraws only the card. delegate reads the address from
 * validator first and falls back to the extra, so it works before the fetch returns. After a
 * pushed transaction the screen hands over to DelegateMiningActivity and closes.
 */
package wallet.gem.com.gem.cosmos.atom.ui

import android.content.Intent
import android.os.Bundle
import com.quarefen.hdaccount.CoinTypeUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_atom_validator_details.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.ATomTransactionType
import wallet.gem.com.gem.cosmos.atom.AtomTxUtils
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.adapter.ATomValidatorDetailsAdapter
import wallet.gem.com.gem.cosmos.atom.bean.ATomDelegateRecordBean
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * An ATOM validator: its card (from the "atom_node_info" extra, or fetched by the
 * "validatorAddress" extra) and the current wallet's delegation records with it under the card;
 * Delegate sends the amount typed to it with the wallet's password, then opens delegate mining.
 */
class ATomValidatorDetailsActivity : ATokenActivity() {
    /**
     * Set in initView; showRows and both fetch callbacks use it, so it must exist before initData
     * runs.
     */
    private lateinit var adapter: ATomValidatorDetailsAdapter
    /**
     * Null until the extra or fetchValidator supplies one; a null fetch reply also leaves it null,
     * and the card row is still shown.
     */
    private var validator: ValidatorBean? = null
    /**
     * Empty until fetchRecords succeeds; a null reply also becomes empty, so showRows never sees
     * null.
     */
    private var records: List<ATomDelegateRecordBean> = emptyList()

    override val layoutId = R.layout.activity_atom_validator_details

    override fun initView() {
        adapter = ATomValidatorDetailsAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        btnDelegate.setOnClickListener { delegate() }
    }

    private fun delegate() {
        val amount = etAmount.text.toString().trim()
        // Falls back to the intent extra because validator is still null while fetchValidator is
        // in flight.
        val address = validator?.address ?: intent.getStringExtra("validatorAddress")
        // An empty field becomes "0" so the comparison gets a number: "" → "0" → not greater than
        // 0 → toast and nothing is sent; the same toast covers a missing address.
        if (!BigDecimalUtils.isGreaterThan(amount.ifEmpty { "0" }, "0") || address == null) {
            ToastUtils.showErrorToastRes(R.string.string_amount_not_null)
            return
        }
        // The sender is the current wallet's ATOM address, the validator address is the recipient,
        // and the trimmed amount text goes unchanged with type Delegate.
        val params = AtomTxUtils.buildSendParams(this, "", CoinTypeUtils.ATOM.name, ManagerWalletDBHelper.ManagerWalletDBHelperHolder
            .getInstance().getCurrentAddressByName(CoinTypeUtils.ATOM.name, ""), address, amount, "", ATomTransactionType.Delegate)
        // Only success is handled here; if payment or push fails, this screen stays open with its
        // input.
        AtomTxUtils.payAndSend(this, params, object : TransactionCallback {
            override fun pushTxDataSuccess(completeEvent: TransactionCompleteEvent) {
                // CLEAR_TOP reuses a DelegateMiningActivity already in the back stack and drops
                // the activities above it; finish() also closes this screen when none was there.
                startActivity(Intent(this@ATomValidatorDetailsActivity, DelegateMiningActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The nullable cast yields null when the extra is missing instead of throwing.
        validator = intent.getSerializableExtra("atom_node_info") as ValidatorBean?
        val address = validator?.address ?: intent.getStringExtra("validatorAddress") ?: return
        // Draws the card right away (possibly with a null validator) and no record rows yet.
        showRows()
        if (validator == null) {
            fetchValidator(address)
        }
        // Records are fetched in every case. Because showRows reads both fields, the replies may
        // arrive in either order.
        fetchRecords(address)
    }

    /** The card first, then one row per record. */
    private fun showRows() {
        // The card row is always first, even with a null validator: 2 records give 3 rows.
        val rows = mutableListOf<DelegateMiningBody<*>>(DelegateMiningBody(DelegateMiningViewType.node, validator))
        records.mapTo(rows) { DelegateMiningBody(DelegateMiningViewType.txRecords, it) }
        adapter.setItems(rows)
    }

    private fun fetchValidator(address: String) {
        val params = RequestParamsBuilder.create()
        params.put("validatorAddress", address)
        ApiClient.create(WalletApi::class.java).getAtomAddressValidator(params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<ValidatorBean>() {
                override fun onSuccess(data: ValidatorBean?) {
                    // Kept so a later showRows from fetchRecords keeps the card, and so delegate
                    // can read the address.
                    validator = data
                    // Redraws only the card instead of rebuilding the list, so record rows already
                    // shown stay.
                    adapter.updateValidator(data)
                }
            })
    }

    private fun fetchRecords(address: String) {
        val params = RequestParamsBuilder.create()
        params.put("validatorAddress", address)
        // The wallet id limits the records to the current wallet's delegations with this
        // validator.
        params.put("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        ApiClient.create(WalletApi::class.java).getDelegateRecords("atom", params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ATomDelegateRecordBean>>() {
                override fun onSuccess(data: List<ATomDelegateRecordBean>?) {
                    records = data ?: emptyList()
                    // Rebuilds all rows from both fields, so a validator fetched earlier stays on
                    // the card.
                    showRows()
                }
            })
    }
}
