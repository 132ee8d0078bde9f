/*
 * Shows dapp search results in a paged, pull-to-refresh list: a top swipe reloads page 1 and a
 * bottom swipe asks for the next page, both using the text currently in the host activity's
 * edSearch field. search sends the request and fills the shared list that the adapter displays.
 * pageIndex is shared by the swipe handler and the response callbacks, so the page to send and
 * whether results replace or extend the list both depend on it. The fragment also listens for
 * EosTxEvent on EventBus from initView until onDestroyView, and passes one event state on to the
 * adapter.
 */
package wallet.gem.com.gem.dapp.ui

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quarefen.hdaccount.CoinTypeUtils
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection

import kotlinx.android.synthetic.main.activity_dapp_home_search.edSearch
import kotlinx.android.synthetic.main.activity_dapp_search_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.adapter.SearchDappAdapter
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.eos.bean.EosTxEvent
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappSearchListFragment : AtokenFragment() , SwipyRefreshLayout.OnRefreshListener {
    private var adapter: SearchDappAdapter? = null
    /**
     * The adapter holds this same instance, so results are changed in place and then announced
     * with notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private var list: MutableList<DappSearchEntity> = arrayListOf()
    private var channel = ""
    /**
     * One-based: reset to 1 on a top swipe, raised before the request on a bottom swipe, and
     * lowered again if a later page fails.
     */
    var pageIndex = 1
    override val contentView: Int = R.layout.activity_dapp_search_list

    override fun initData(savedInstanceState: Bundle?) {


        // With no instance, neither the refresh listener nor the adapter is set, so the list stays
        // empty and swipes do nothing.
        if (instance == null) return
        swipyRefreshLayout.setOnRefreshListener(this)
        recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        adapter = SearchDappAdapter(instance!!,list)
        recyclerview.adapter = adapter

    }

    override fun initView(view: View?) {
        channel = CommonUtils.getUmengChannel(GEMApplication.instance)
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again, for example after the view is recreated.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    override fun onRefresh(direction: SwipyRefreshLayoutDirection?) {
        if(direction==null) return
        when (direction) {
            SwipyRefreshLayoutDirection.TOP -> {
                Log.e("jy ","top")
                // Turns bottom loading back on in case an earlier short page had limited swiping
                // to TOP.
                swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH)
                pageIndex=1
                var key = ""
                // If the activity or its search field is missing, key stays empty and the search
                // is sent with an empty string.
                activity?.edSearch?.text?.apply {
                    key = toString()
                }
                search(key)
            }

            SwipyRefreshLayoutDirection.BOTTOM -> {
                Log.e("jy ","BOTTOM")
                pageIndex++
                var key = ""
                activity?.edSearch?.text?.apply {
                    key = toString()
                }
                search(key)
            }
            else -> {}
        }
    }


    fun search(key:String){
        ApiClient.createService(WalletApi::class.java)
                .getDappRelation(
                        RequestParamsBuilder.create().run {
                            put("search", key)
                            put("page", pageIndex.toString())
                            put("channel", channel)
                            put("system", "2")
                            build()
                        })
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(object : ApiObserver<List<DappSearchEntity>?>() {
                    override fun onSuccess(list2: List<DappSearchEntity>?) {
                        swipyRefreshLayout.setRefreshing(false)
                        // Page 1 replaces the list and later pages append to it. For example, page
                        // 1 returns 20 items, giving a list of 20 and direction BOTH; page 2 then
                        // returns 7, giving 27 items and direction TOP.
                        if(pageIndex==1){
                            if(list.size>0){
                                list.clear()
                            }

                        }
                        // A null or empty response adds nothing but still refreshes the adapter
                        // and sets the swipe direction.
                        if ((list2?.size ?: 0) > 0) {
                            list.addAll(list2!!)

                        }
                        adapter?.notifyDataSetChanged()

                        // less than a full page means there is nothing more to load
                        if((list2?.size?:0)<20){
                            swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP)
                        } else {
                            swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH)
                        }
                    }

                    override fun onFailure(code: Int, msg: String?, flag: Boolean) {
                        super.onFailure(code, msg, flag)
                        // The list keeps its current contents on failure, the spinner stops, and
                        // a failed later page is requested again on the next bottom swipe.
                        swipyRefreshLayout.setRefreshing(false)
                        if (pageIndex > 1) pageIndex--
                    }
                })
    }

    @Subscribe
    fun toEosInfo(event: EosTxEvent) {
        // Only state 12 is acted on, and only when the current wallet has no imported EOS account;
        // in that case the adapter's eosResult is called.
        if (event.state == 12) {
            if (!EosAccountDBHelper.getInstance().isImportEosAccount(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
                            ,CoinTypeUtils.EOS.name)) {
                adapter?.eosResult()
            }
        }
    }
}
