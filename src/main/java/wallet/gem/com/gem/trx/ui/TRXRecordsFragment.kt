/*
 * Loads the current wallet's resource records page by page into a list, optionally filtered by the
 * resource code stored in its arguments. refresh resets to the first page, shows the spinner and
 * calls getTxRecords, and the adapter's load-more callback calls getTxRecords again for later
 * pages. Each response goes to loadTxList, which replaces or appends rows, advances pageIndex,
 * stops load-more on a short page and shows the empty layout when no rows exist. Requests are
 * bound to the view's lifetime, ending at DESTROY_VIEW.
 */
package wallet.gem.com.gem.trx.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_trx_records.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.trx.adapter.TRXRecordsAdapter
import wallet.gem.com.gem.trx.bean.TRXResourceBean
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TRXRecordsFragment : AtokenFragment() {

    companion object {

        const val PAGE_SIZE = 10
        fun newInstance(type: String): TRXRecordsFragment {
            val fragment = TRXRecordsFragment()
            fragment.arguments = Bundle().apply { putString("resource", type) }
            return fragment
        }
    }

    /**
     * Page number for the next request; starts at 1 and advances only after a non-empty page is
     * shown.
     */
    private var pageIndex = 1
    /**
     * Read from arguments on each access; a missing argument gives an empty string, which means no
     * filter.
     */
    private val mResource: String
        get() = arguments?.getString("resource") ?: ""

    private lateinit var mAdapter: TRXRecordsAdapter

    override val contentView: Int = R.layout.fragment_trx_records


    /**
     * Hides the spinner after 900 ms; the null checks guard against the view being gone when a
     * response arrives late.
     */
    private fun finishRefresh() {
        if (null != swipeRefresh && swipeRefresh.isRefreshing) {
            swipeRefresh?.postDelayed({
                swipeRefresh?.isRefreshing = false
            }, 900)
        }
    }

    private fun getTxRecords() {
        val builder: RequestParamsBuilder = RequestParamsBuilder.create()
        builder.put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        builder.put("page", pageIndex.toString())
        builder.put("page_size", PAGE_SIZE.toString())
        if (mResource.isNotEmpty()) {
            builder.put("resource", mResource)
        }

        ApiClient.create(WalletApi::class.java)
                .getTrxResourcesList(builder.build()).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ApiObserver<List<TRXResourceBean>>() {
                    // Stopping the spinner on both completion and error keeps it from spinning
                    // forever when the request fails.
                    override fun onComplete() {
                        super.onComplete()
                        finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        finishRefresh()
                    }

                    override fun onSuccess(listRsp: List<TRXResourceBean>) {
                        loadTxList(listRsp)
                    }


                })
    }


    private fun loadTxList(listRsp: List<TRXResourceBean>?) {
        if (null != listRsp && listRsp.isNotEmpty()) {
            // The first page replaces the list (a refresh), and later pages append to it.
            if (pageIndex === 1) {
                mAdapter.setNewData(listRsp)
            } else {
                mAdapter.addData(listRsp)
            }
            mAdapter.loadMoreComplete()
            pageIndex++
        }

        // With PAGE_SIZE 10, a 7-item page is appended and pageIndex advances, then loading more
        // ends; an empty or null page ends it without changing pageIndex.
        if (listRsp == null || listRsp.size < PAGE_SIZE) {
            mAdapter.loadMoreEnd()
        }
        // The empty layout depends on all loaded rows, not just this response, so a short final
        // page keeps earlier rows visible.
        emptyLayout.visibility = if (null != mAdapter.data && mAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE

        finishRefresh()
    }

    private fun refresh() {
        pageIndex = 1
        swipeRefresh.isRefreshing = true
        recyclerView.scrollToPosition(0)
        // Load-more is turned off while the first page reloads, so scrolling cannot request a
        // later page at the same time.
        mAdapter.setEnableLoadMore(false)
        getTxRecords()
    }


    override fun initView(rootView: View?) {
        mAdapter = TRXRecordsAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Load-more reuses getTxRecords, which sends pageIndex and so already points at the next
        // page.
        mAdapter.setOnLoadMoreListener({
            getTxRecords()
        }, recyclerView)

        recyclerView.adapter = mAdapter
        swipeRefresh.setOnRefreshListener {
            refresh()
        }
        // Starts the first load as soon as the view is set up.
        refresh()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
