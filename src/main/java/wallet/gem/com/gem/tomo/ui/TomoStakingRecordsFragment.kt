/*
 * Shows a swipe-refreshable list of TOMO staking transactions for the current wallet, filtered by
 * the type given to newInstance. Each refresh turns the spinner on, scrolls to the top, disables
 * load-more and calls getRecords. Responses go to loadTxList, which fills the adapter and toggles
 * the empty view; finishRefresh then clears the spinner after a delay.
 */
package wallet.gem.com.gem.tomo.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_staking_records.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.tomo.adapter.TomoStakingRecordsAdapter
import wallet.gem.com.gem.tomo.bean.StakingTxsBean
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TomoStakingRecordsFragment : AtokenFragment() {

    companion object {
        fun newInstance(txType: String?): TomoStakingRecordsFragment = TomoStakingRecordsFragment().also { it.arguments = Bundle().apply { putString("txType", txType) }
        }
    }

    private lateinit var mAdapter: TomoStakingRecordsAdapter

    /**
     * Read from the arguments on every access, so it is null when the fragment was built without
     * newInstance.
     */
    private val mType: String?
        get() = arguments?.getString("txType")

    override val contentView: Int = R.layout.fragment_staking_records

    override fun initView(view: View?) {
        mAdapter = TomoStakingRecordsAdapter().apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Reaching the list end calls getRecords with the same wallet and type parameters as a
            // refresh.
            setOnLoadMoreListener({ getRecords() }, recyclerView)
        }
        recyclerView.adapter = mAdapter
        swipeRefresh.setOnRefreshListener {
            refresh()
        }
        // Loads records as soon as the view is built, without waiting for a swipe.
        refresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun getRecords() {
        val params = RequestParamsBuilder.create().apply {
            put("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
            put("txType", mType)
        }.build()
        // The path uses the lower-cased TOMO enum name, and the stream is cut off when the view is
        // destroyed.
        ApiClient.create(WalletApi::class.java)
                .getStakingTxs(CoinTypeUtils.TOMO.name.toLowerCase(), params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ApiObserver<List<StakingTxsBean>>() {
                    override fun onComplete() {
                        super.onComplete()
                        finishRefresh()
                    }

                    // Errors also clear the spinner, so a failed request does not leave it
                    // running.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        finishRefresh()
                    }

                    override fun onSuccess(list: List<StakingTxsBean>) {
                        loadTxList(list)
                    }
                })
    }

    private fun finishRefresh() {
        // Synthetic view properties are null once the view is gone, so late callbacks stop here.
        val refreshLayout = swipeRefresh ?: return
        if (refreshLayout.isRefreshing) {
            // The view is looked up again inside the runnable because it may be destroyed during
            // the 900 ms delay.
            refreshLayout.postDelayed({
                swipeRefresh?.setRefreshing(false)
            }, 900)
        }
    }

    private fun loadTxList(txListData: List<StakingTxsBean>?) {
        // A null or empty reply keeps the current rows, while a non-empty reply replaces them all.
        txListData?.let {
            if (it.isNotEmpty()) {
                mAdapter.setNewData(it)
                mAdapter.loadMoreEnd()
            }
        }
        // This checks the adapter's data, not the reply, so an empty reply after earlier data
        // keeps the old rows visible.
        emptyLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        finishRefresh()
    }

    private fun refresh() {
        swipeRefresh.setRefreshing(true)
        recyclerView.scrollToPosition(0)
        mAdapter.setEnableLoadMore(false)
        getRecords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
