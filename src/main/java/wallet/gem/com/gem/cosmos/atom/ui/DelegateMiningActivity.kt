/*
 * Builds the delegate-mining screen from three independent requests: the wallet's rewards, the
 * validators it delegates to, and the recommended validators. Each reply is stored in its own
 * field. showRows rebuilds the full list in a fixed order: reward card, delegated title, delegated
 * rows, recommended title, recommended rows. The reward reply redraws only the card. refresh fires
 * all three requests at once. Reward-card actions come back through onTransaction, and a pushed
 * transaction triggers refresh.
 */
package wallet.gem.com.gem.cosmos.atom.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_atom_validator_select.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATomRewardBean
import wallet.gem.com.gem.cosmos.atom.ATomTransactionType
import wallet.gem.com.gem.cosmos.atom.AtomTxUtils
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.adapter.DelegateMiningAdapter
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * ATOM delegate mining: the wallet's reward card, the validators it delegates to, and the
 * recommended ones; the card's withdraw and re-stake send the rewards' transaction with the wallet's
 * password, then the page reloads.
 */
class DelegateMiningActivity : ATokenActivity(), DelegateMiningAdapter.TransactionListener {
    /**
     * Set in initView; showRows in initData and every reply callback use it.
     */
    private lateinit var adapter: DelegateMiningAdapter
    /**
     * Null until the rewards reply; the card row is shown even then.
     */
    private var reward: ATomRewardBean? = null
    /**
     * Empty until getDelegateValidators replies; a null reply also becomes empty.
     */
    private var delegated: List<ValidatorBean> = emptyList()
    private var recommended: List<ValidatorBean> = emptyList()

    /**
     * Shares the select screen's layout, which supplies recyclerView and swipeRefresh.
     */
    override val layoutId = R.layout.activity_atom_validator_select

    override fun initView() {
        adapter = DelegateMiningAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        swipeRefresh.setOnRefreshListener { refresh() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Shows the card and both titles before any data arrives.
        showRows()
        swipeRefresh.isRefreshing = true
        refresh()
    }

    private fun showRows() {
        // The two fixed rows come first. With 2 delegated and 3 recommended validators there are 1
        // + 1 + 2 + 1 + 3 = 8 rows.
        val rows = mutableListOf<DelegateMiningBody<*>>(DelegateMiningBody(DelegateMiningViewType.reward, reward),
            DelegateMiningBody<Any>(DelegateMiningViewType.nodeTitle, null))
        delegated.mapTo(rows) { DelegateMiningBody(DelegateMiningViewType.node, it) }
        rows.add(DelegateMiningBody<Any>(DelegateMiningViewType.nodeRecommendTitle, null))
        recommended.mapTo(rows) { DelegateMiningBody(DelegateMiningViewType.nodeRecommend, it) }
        adapter.setItems(rows)
    }

    /**
     * The adapter supplies the per-validator entries and the type (withdraw or re-stake). The
     * sender is the current wallet's ATOM address.
     */
    override fun onTransaction(txParam: ArrayList<ValidatorDelegateInfoBean>, type: ATomTransactionType) {
        val from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.ATOM.name, "")
        AtomTxUtils.payAndSend(this, AtomTxUtils.buildDelegateParams(this, "", CoinTypeUtils.ATOM.name, from, txParam, "", type),
            object : TransactionCallback {
                override fun pushTxDataSuccess(completeEvent: TransactionCompleteEvent) {
                    // Reloads all three requests so the card and lists show the state after the
                    // transaction.
                    refresh()
                }
            })
    }

    private fun refresh() {
        val params = RequestParamsBuilder.create()
        // The reward and delegated requests both use this wallet-scoped builder. The recommended
        // request uses its own empty builder.
        params.put("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        val api = ApiClient.create(WalletApi::class.java)
        api.getATomRewards("atom", params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<ATomRewardBean>() {
                override fun onSuccess(data: ATomRewardBean?) {
                    reward = data
                    // Patches only the card. The field keeps the reward, so a later showRows still
                    // shows it.
                    adapter.updateReward(data)
                }
            })
        api.getDelegateValidators("atom", params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ValidatorBean>>() {
                override fun onSuccess(data: List<ValidatorBean>?) {
                    delegated = data.orEmpty()
                    // Rebuilds the list from all three fields, so whichever reply comes last does
                    // not drop the others.
                    showRows()
                }
            })
        // Only this request drives the spinner, so the reward or delegated reply may still land
        // after it stops.
        api.getValidators("atom", RequestParamsBuilder.create().build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ValidatorBean>>() {
                override fun onComplete() {
                    super.onComplete()
                    // An Rx stream ends with either onComplete or onError, so the spinner stops
                    // either way.
                    swipeRefresh.isRefreshing = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    swipeRefresh.isRefreshing = false
                }

                override fun onSuccess(data: List<ValidatorBean>?) {
                    recommended = data.orEmpty()
                    showRows()
                }
            })
    }
}
