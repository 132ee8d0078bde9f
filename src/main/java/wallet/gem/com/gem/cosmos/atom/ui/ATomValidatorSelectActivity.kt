/*
 * Loads the ATOM validator list from the backend and shows each validator as a
 * recommended-validator row. initData turns the spinner on and starts the first fetch, and
 * pull-to-refresh reruns the same fetch. The spinner is turned off when the request either
 * completes or fails. Each successful reply replaces the whole list.
 */
package wallet.gem.com.gem.cosmos.atom.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_atom_validator_select.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.adapter.DelegateMiningAdapter
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder

/** The ATOM validators to delegate to; a row opens the validator's details. */
class ATomValidatorSelectActivity : ATokenActivity() {
    private lateinit var adapter: DelegateMiningAdapter

    override val layoutId = R.layout.activity_atom_validator_select

    override fun initView() {
        adapter = DelegateMiningAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // A pull runs the same request as the first load. SwipeRefreshLayout has already turned
        // its spinner on.
        swipeRefresh.setOnRefreshListener { fetchValidators() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Set by hand because only a user's pull turns the spinner on by itself.
        swipeRefresh.isRefreshing = true
        fetchValidators()
    }

    private fun fetchValidators() {
        ApiClient.create(WalletApi::class.java).getValidators("atom", RequestParamsBuilder.create().build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ValidatorBean>>() {
                // An Rx stream ends with either onComplete or onError, so turning the spinner off
                // in both stops it for every request.
                override fun onComplete() {
                    super.onComplete()
                    swipeRefresh.isRefreshing = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    swipeRefresh.isRefreshing = false
                }

                override fun onSuccess(data: List<ValidatorBean>?) {
                    // A null reply becomes an empty list, which clears the rows. Each validator
                    // keeps its order as a nodeRecommend row.
                    adapter.setItems(data.orEmpty().map { DelegateMiningBody(DelegateMiningViewType.nodeRecommend, it) })
                }
            })
    }
}
