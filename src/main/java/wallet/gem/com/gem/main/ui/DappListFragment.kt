/*
 * Shows one chain's DApps in a five-column grid. newInstance stores the coin type in the
 * arguments. The base fragment calls initView and then initData once the view exists, and initData
 * calls refresh. refresh posts the coin type to the backend and hands the returned list to the
 * adapter. The request is bound to the view's lifetime, so a reply that arrives after the view is
 * destroyed is not delivered.
 */
package wallet.gem.com.gem.main.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_dapp_list.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.genesis.adapter.DiscoverDAppAdapter
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.main.bean.DiscoverDappBean
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder

/**
 * A page of the discover tab's DApp pager: the DApps of one chain (api/nav/discovery/dapp/list).
 */
class DappListFragment : AtokenFragment() {
    private val adapter = DiscoverDAppAdapter()

    override val contentView: Int = R.layout.fragment_dapp_list

    override fun initView(rootView: View?) {
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        refresh()
    }

    fun refresh() {
        // refresh is public, so it can be called while the page has no view; in that case it does
        // nothing, and initData loads the list once the view is made.
        if (view == null) {
            return
        }
        ApiClient.createService(WalletApi::class.java)
                .getDiscoveryDappList(RequestParamsBuilder.create().put("coinType", arguments?.getString("coinType")).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ApiObserver<List<DiscoverDappBean>>() {
                    override fun onSuccess(t: List<DiscoverDappBean>?) {
                        // A null body is turned into an empty list before it reaches the adapter.
                        adapter.setData((t ?: emptyList<DiscoverDappEntity>()).toMutableList())
                    }
                })
    }

    companion object {
        fun newInstance(coinType: String): DappListFragment {
            val fragment = DappListFragment()
            // The coin type is kept in the arguments so that it survives the fragment being
            // recreated; if the key is absent, refresh sends null.
            fragment.arguments = Bundle().apply { putString("coinType", coinType) }
            return fragment
        }
    }
}
