/*
 * Lists the staking validators for the TOMO coin type and lets the user change how they are
 * sorted. Each fetch clears the shared bodies list and requests validators for the current
 * sortType. It wraps every result as a nodeRecommend DelegateMiningBody and hands the list to the
 * adapter. Both pull-to-refresh and the sort popup start a fetch, and finishRefresh hides the
 * spinner once the request completes or fails. bodies and the adapter are created in initView and
 * dereferenced with !! in the fetch, so no fetch may start before initView has run.
 */
package wallet.gem.com.gem.tomo.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_tomo_validator_select.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.cosmos.atom.ui.DelegateFilterPop
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.tomo.adapter.TomoDelegateMiningAdapter
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ToastUtils

class TomoValidatorSelectActivity : ATokenActivity() {
    private var delegateMiningAdapter: TomoDelegateMiningAdapter? = null
    private var bodies: MutableList<DelegateMiningBody<*>>? = null
    private var filterPop: DelegateFilterPop? = null
    /**
     * Holds one of the popup's types 1, 2 or 3. The default of 1 matches the vote-capacity label
     * that initView first shows.
     */
    private var sortType = 1
    private fun fetchRecommendValidators() {
        // The list is cleared before the request goes out. If the server returns an empty list,
        // onSuccess returns before setData, so the adapter is not given the cleared list.
        bodies!!.clear()
        recyclerView.scrollToPosition(0)
        val params = RequestParamsBuilder.create()
        params.put("sortType", sortType.toString())
        // The TOMO enum name, lowercased, selects the coin. bindUntilEvent disposes the request
        // when the activity is destroyed.
        ApiClient.createService(WalletApi::class.java).getStakingValidators(CoinTypeUtils.TOMO.name.toLowerCase(), params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<List<ValidatorBean>>() {

                    // finishRefresh runs on both completion and error, so the spinner ends
                    // whichever way the request finishes.
                    override fun onComplete() {
                        super.onComplete()
                        finishRefresh()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        finishRefresh()
                    }

                    override fun onSuccess(t: List<ValidatorBean>?) {
                        t?.let {
                            if (t.isEmpty()) {
                                return
                            }
                            for (bean in it) {
                                bodies!!.add(DelegateMiningBody(DelegateMiningViewType.nodeRecommend, bean))
                            }
                            delegateMiningAdapter!!.setData(bodies)
                        }

                    }

                })
    }

    private fun finishRefresh() {
        swipeRefresh?.let {
            if (it.isRefreshing) {
                // Hides the spinner 900 ms later, and only if it is showing. A fetch started from
                // the sort popup never turns the spinner on, so in that case nothing happens here.
                it.postDelayed({ swipeRefresh.isRefreshing = false }, 900)
            }
        }
    }

    private fun refresh() {
        // The spinner is turned on here by hand, so an initial load also shows it and not only a
        // pull gesture.
        swipeRefresh.isRefreshing = true
        fetchRecommendValidators()
    }

    override val layoutId = R.layout.activity_tomo_validator_select


    override fun initData(savedInstanceState: Bundle?) {
        refresh()
    }

    override fun initView() {
        delegateMiningAdapter = TomoDelegateMiningAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = delegateMiningAdapter
        swipeRefresh.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

        })
        bodies = mutableListOf()
        tvSelect.text = ToastUtils.getLocalizedResources().getString(R.string.string_vote_capacity)
        // throttleFirst passes the first tap and drops any further taps within 500 ms, so a double
        // tap cannot open the popup twice.
        tvSelect.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe{
            // The popup is built once on the first tap and reused after that.
            if (filterPop == null) {
                var titles = arrayOf(ToastUtils.getLocalizedResources().getString(R.string.string_vote_capacity),
                        ToastUtils.getLocalizedResources().getString(R.string.string_estimate_annual_return),
                        ToastUtils.getLocalizedResources().getString(R.string.string_vote_person_number))
                // These values run parallel to the titles: 1 is vote capacity, 2 is estimated
                // annual return and 3 is vote person number. The chosen value becomes sortType.
                var types = intArrayOf(1, 2, 3)
                filterPop = DelegateFilterPop(this@TomoValidatorSelectActivity, titles, types, sortType)
                filterPop!!.setOnFilterSelectListener(object : DelegateFilterPop.OnFilterSelectListener{
                    override fun onSelect(type: Int, titles: String) {
                        tvSelect.text = titles
                        sortType = type
                        // This fetch does not switch the spinner on. It clears the list and
                        // reloads it in the new sort order.
                        fetchRecommendValidators()
                    }

                })
            }
            // Resets the popup's marked choice to the current sortType each time it opens.
            filterPop!!.selectedType = sortType
            filterPop!!.showAsDropDown(tvSelect, DisplayUtils.dpToPx(10f))
        }.plusSelf()
    }


}
