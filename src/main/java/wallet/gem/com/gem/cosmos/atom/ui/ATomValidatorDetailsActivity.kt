package wallet.gem.com.gem.cosmos.atom.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_atom_validator_details.*
import wallet.gem.com.atoken.R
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
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * An ATOM validator: its card (from the "atom_node_info" extra, or fetched by the
 * "validatorAddress" extra) and the current wallet's delegation records with it under the card.
 */
class ATomValidatorDetailsActivity : ATokenActivity() {
    private lateinit var adapter: ATomValidatorDetailsAdapter
    private var validator: ValidatorBean? = null
    private var records: List<ATomDelegateRecordBean> = emptyList()

    override val layoutId = R.layout.activity_atom_validator_details

    override fun initView() {
        adapter = ATomValidatorDetailsAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        validator = intent.getSerializableExtra("atom_node_info") as ValidatorBean?
        val address = validator?.address ?: intent.getStringExtra("validatorAddress") ?: return
        showRows()
        if (validator == null) {
            fetchValidator(address)
        }
        fetchRecords(address)
    }

    /** The card first, then one row per record. */
    private fun showRows() {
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
                    validator = data
                    adapter.updateValidator(data)
                }
            })
    }

    private fun fetchRecords(address: String) {
        val params = RequestParamsBuilder.create()
        params.put("validatorAddress", address)
        params.put("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        ApiClient.create(WalletApi::class.java).getDelegateRecords("atom", params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ATomDelegateRecordBean>>() {
                override fun onSuccess(data: List<ATomDelegateRecordBean>?) {
                    records = data ?: emptyList()
                    showRows()
                }
            })
    }
}
