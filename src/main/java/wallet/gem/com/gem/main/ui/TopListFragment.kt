/*
 * Shows one horizontal row of DApps, and the type argument picks the source: type 0 fetches the
 * signed-in user's collection from the backend, and any other value reads the local history table.
 * initView reads the type and attaches the matching adapter before initData calls refresh, which
 * then fills that adapter. Both loads are bound to the view's lifetime. The collection load also
 * posts its size on the default event bus.
 */
package wallet.gem.com.gem.main.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_top_list.*
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.db.ATokenDataBase
import wallet.gem.com.gem.genesis.adapter.DiscoverDAppAdapter
import wallet.gem.com.gem.genesis.adapter.DiscoverHistoryDAppAdapter
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.main.event.CollectionDappCountEvent
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder

/**
 * A row of the discover tab's top pager: type 0 the user's DApp collection (api/dapp/list, its
 * count posted as CollectionDappCountEvent), type 1 the DApps opened before (local history).
 */
class TopListFragment : AtokenFragment() {
    /**
     * The type stays 0 when there are no arguments, so a fragment made without newInstance shows
     * the collection. Any value other than 0, not only 1, selects the history.
     */
    private var type = 0
    private val collectionAdapter = DiscoverDAppAdapter()
    private val historyAdapter = DiscoverHistoryDAppAdapter()

    override val contentView: Int = R.layout.fragment_top_list

    override fun initView(rootView: View?) {
        type = arguments?.getInt("type") ?: 0
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Both adapters are created, but only the one matching the type is attached and later
        // filled by refresh.
        recyclerView.adapter = if (type == 0) collectionAdapter else historyAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        refresh()
    }

    fun refresh() {
        if (view == null) {
            return
        }
        if (type == 0) {
            loadCollection()
        } else {
            loadHistory()
        }
    }

    private fun loadCollection() {
        ApiClient.createService(WalletApi::class.java)
                .getDAppList(RequestParamsBuilder.create().put("jessionId", GEMApplication.getJessionId()).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ApiObserver<List<DiscoverDappEntity>>() {
                    override fun onSuccess(t: List<DiscoverDappEntity>?) {
                        val list = t ?: emptyList()
                        collectionAdapter.setData(list.toMutableList())
                        // The count is posted after the adapter is filled. For a null body the
                        // count is 0, so listeners still get an event that reports an empty
                        // collection.
                        EventBus.getDefault().post(CollectionDappCountEvent(list.size))
                    }
                })
    }

    private fun loadHistory() {
        // The DAO query runs on the io scheduler, and its rows arrive on the main thread, where
        // the adapter can be updated.
        ATokenDataBase.getInstance(requireContext()).dappHistoryDao.finAllHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe { historyAdapter.setData(it.toMutableList()) }
    }

    companion object {
        fun newInstance(type: Int): TopListFragment {
            val fragment = TopListFragment()
            // The type is stored as an int so that getInt in initView reads it back; an absent key
            // reads as 0.
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
