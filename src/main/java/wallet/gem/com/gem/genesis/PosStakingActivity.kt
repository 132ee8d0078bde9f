/*
 * Shows a staking screen: initView sets the status bar and title and builds a vertical list backed
 * by a DeFiAdapter, and initData then starts two independent network requests whose results fill
 * that adapter. Both requests share the scheduler transformer and are bound to the activity's
 * DESTROY event. Their success callbacks write straight into deFiAdapter, so the adapter must
 * exist before either reply is delivered.
 */
package wallet.gem.com.gem.genesis

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_pos_staking.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.genesis.adapter.DeFiAdapter
import wallet.gem.com.gem.genesis.bean.DeFiBean
import wallet.gem.com.gem.genesis.bean.DeFiDAppBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.widget.MyLinearLayoutManager

class PosStakingActivity: ATokenActivity() {
    override val layoutId = R.layout.activity_pos_staking

    /**
     * Last DApp list received; the adapter is given a mutable copy of it.
     */
    private var dApps: List<DeFiDAppBean>?= null
    private var deFiAdapter: DeFiAdapter?= null

    /**
     * The two requests start back to back with no ordering between their replies, and each fills a
     * different part of the same adapter.
     */
    override fun initData(bundle: Bundle?) {
        fetchDeFiInfo()
        fetchDAppInfo()
    }

    private fun fetchDAppInfo() {
        ApiClient.create(WalletApi::class.java).getDaiConfig(
            RequestParamsBuilder.create().build()
        ).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<DeFiDAppBean>>() {
                // Forwards to the base handling but always passes isLocal as true, whatever value
                // arrived.
                override fun onFailure(code: Int, msg: String, isLocal: Boolean) {
                    super.onFailure(code, msg, true)
                }

                override fun onSuccess(items: List<DeFiDAppBean>?) {
                    if (items == null) {
                        return
                    }
                    dApps = items
                    // The !! needs initView to have created the adapter first, and a null body
                    // returns earlier without touching it.
                    deFiAdapter!!.setDapps(dApps!!.toMutableList())
                }
            })
    }

    private fun fetchDeFiInfo() {
        // Bound to DESTROY, so no reply reaches the callbacks after the activity is gone.
        ApiClient.create(WalletApi::class.java).getPledgeInfo(
            RequestParamsBuilder.create().build()
        ).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<DeFiBean>() {
                override fun onFailure(code: Int, msg: String, isLocal: Boolean) {
                    super.onFailure(code, msg, true)
                }

                override fun onSuccess(bean: DeFiBean?) {
                    if (bean == null) {
                        return
                    }
                    // An empty pledge list is skipped, so the adapter keeps whatever pledge data
                    // it already held.
                    if(bean.pledgeDTOS.isNotEmpty()) {
                        deFiAdapter!!.setData(bean.pledgeDTOS)
                    }
                }
            })
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_fafafa)
        // Falls back to "POS Staking" when the launching intent carries no title extra.
        val title = intent.getStringExtra("title") ?: "POS Staking"
        topbar.setTitle(title)
        deFiAdapter = DeFiAdapter(this)
        recyclerView.layoutManager = MyLinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        recyclerView.adapter = deFiAdapter
    }
}
