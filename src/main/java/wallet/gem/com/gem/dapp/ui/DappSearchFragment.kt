/*
 * Shows a DApp search screen with a tag cloud of popular DApps fetched from the server and a list
 * of locally stored search history. initView wires the delete button, sets up the RecyclerView and
 * its adapter over the shared historyList, then starts loadHot and initHistory. Tapping a tag or a
 * history row stores the entity in dappSearchEntity and opens it through DAppNavigator. toEosInfo
 * later reads that stored entity. EventBus registration in initView is paired with unregistration
 * in onDestroyView.
 */
package wallet.gem.com.gem.dapp.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dapp.adapter.SearchLocalHistoryAdapter
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.db.ATokenDataBase
import wallet.gem.com.gem.eos.bean.EosTxEvent
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.genesis.model.UpdateDiscoverHisEvent
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.view.ColorItemDecoration
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.widget.MyLinearLayoutManager
import wallet.gem.com.gem.widget.flowlayout.FlowLayout
import wallet.gem.com.gem.widget.flowlayout.TagAdapter
import wallet.gem.com.gem.widget.flowlayout.TagFlowLayout

class DappSearchFragment : AtokenFragment() {
    /**
     * Holds the last DApp opened from a tag or history row, and stays null until a tap. toEosInfo
     * reads it to pick the DApp for EOS import.
     */
    private var dappSearchEntity: DappSearchEntity? = null
    /**
     * The adapter receives this same list object, so updates clear and refill it in place rather
     * than replace it. Otherwise the adapter would keep showing the old list.
     */
    var historyList: MutableList<DappSearchEntity> = ArrayList()
    private var adapter: SearchLocalHistoryAdapter? = null

    /**
     * Assigned in initView through a safe cast, so it is null when the host activity is of another
     * type.
     */
    private var activity: DappSearchHomeActivity? = null
    /**
     * Filled in initView before loadHot sends it as the channel parameter.
     */
    private var channel = ""

    override val contentView: Int = R.layout.activity_dapp_search

    override fun initData(savedInstanceState: Bundle?) {

        // The adapter is only created in initView, so this listener is attached only if initData
        // runs after it. Otherwise the safe call skips it.
        adapter?.setOnItemClickListener(object : SearchLocalHistoryAdapter.OnItemClickListener {
            override fun onItemClick(info: DappSearchEntity) {
                dappSearchEntity = info
                DAppNavigator.openHistoryDApp(activity!!, info)
            }
        })
    }

    /**
     * Requests the popular DApps with the channel and system "2" parameters. bindToLifecycle drops
     * the result once the fragment's lifecycle ends.
     */
    private fun loadHot() {
        val apiServe = ApiClient.createService(WalletApi::class.java)
        val requestParams = RequestParamsBuilder.create().apply {
            put("channel", channel)
            put("system", "2")
        }
        apiServe.getDappTop(requestParams.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(object : ApiObserver<List<DappSearchEntity>>() {
                    // On a failed request the tag area is hidden instead of left empty.
                    override fun onFailure(code: Int, msg: String?, silence: Boolean) {
                        super.onFailure(code, msg, silence)
                        val flowLayout: TagFlowLayout = requireView().findViewById(R.id.flowLayout)
                        flowLayout.visibility = View.GONE
                    }

                    override fun onSuccess(data: List<DappSearchEntity>?) {
                        // apply returns the non-null list, so the run branch below runs only when
                        // data is null or empty. Both cases hide the tag area.
                        data?.takeIf { it.isNotEmpty() }?.apply {
                            setFlowLayout(this)
                        }
                                ?: kotlin.run {
                                    val flowLayout: TagFlowLayout = requireView().findViewById(R.id.flowLayout)
                                    flowLayout.visibility = View.GONE
                                }
                    }
                })
    }

    /**
     * The tag adapter is set only for a non-empty list, but the click listener is attached in
     * every case.
     */
    private fun setFlowLayout(list: List<DappSearchEntity>) {
        if (list.isNotEmpty()) {
            val flowLayout: TagFlowLayout = requireView().findViewById(R.id.flowLayout)
            flowLayout.adapter = object : TagAdapter<DappSearchEntity>(list) {
                override fun getView(parent: FlowLayout, position: Int, info: DappSearchEntity): View {
                    // Passing the flow layout as parent with attachToRoot false gives the tag its
                    // layout params and leaves adding the view to TagFlowLayout.
                    val view = layoutInflater.inflate(R.layout.item_dapp_search_hot, requireView().findViewById(R.id.flowLayout), false)
                    val tvTag = view.findViewById<TextView>(R.id.tvTag)
                    tvTag.text = info.name
                    return view
                }

            }
        }
        val flowLayout: TagFlowLayout = requireView().findViewById(R.id.flowLayout)
        flowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // getOrNull returns null for an out-of-range position, and the method then returns
                // false so the click is not consumed.
                val entity = list.getOrNull(position)
                entity?.apply {
                    dappSearchEntity = entity
                    DAppNavigator.openHistoryDApp(requireActivity() as RxAppCompatActivity, entity)
                    return true
                }
                return false
            }
        })
    }


    /**
     * Shows or hides the history list and its header together, so a header never appears without
     * its list.
     */
    private fun showHis(isShow: Boolean) {
        if (isShow) {
            val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
            recyclerView.visibility = View.VISIBLE
            val view: RelativeLayout = requireView().findViewById(R.id.rlHistory)
            view.visibility = View.VISIBLE
        } else {
            val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
            recyclerView.visibility = View.GONE
            val view: RelativeLayout = requireView().findViewById(R.id.rlHistory)
            view.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    fun initHistory() {
        // Queries history on the io scheduler and handles the result on the main thread. A null or
        // empty result hides the section but leaves historyList as it was.
        ATokenDataBase.getInstance(activity)
                .dappHistoryDao
                .finAllHistory()
                ?.subscribeOn(Schedulers.io())
                ?.compose(bindToLifecycle())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { data: List<DappSearchEntity>? ->
                    if (data != null && data.isNotEmpty()) {
                        // Replaces the contents in place. With three stored rows, the list ends
                        // with exactly those three, however many it held before.
                        historyList.clear()
                        historyList.addAll(data)
                        showHis(true)
                        adapter?.notifyDataSetChanged()
                    } else {
                        showHis(false)
                    }
                }
    }

    override fun initView(view: View?) {
        EventBus.getDefault().register(this)
        channel = CommonUtils.getUmengChannel(GEMApplication.instance)
        // The delete action does nothing when no history is shown.
        requireView().findViewById<View>(R.id.ivHistoryDelete).setOnClickListener {
            if (historyList.size == 0) {
                return@setOnClickListener
            }
            // The deletion is posted to the message queue of the thread that creates this Handler,
            // so it runs after the click returns. The posted UpdateDiscoverHisEvent also reaches
            // updateListShow here, which reloads history.
            Handler().post {
                ATokenDataBase.getInstance(activity).dappHistoryDao.deleteAll()
                historyList.clear()
                adapter?.notifyDataSetChanged()
                EventBus.getDefault().post(UpdateDiscoverHisEvent())
                showHis(false)
            }
        }

        // This must be set before the layout manager and decoration below use it as their context.
        activity = instance as? DappSearchHomeActivity
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
        // Creating the layout manager and decoration only when none exists stops a second divider
        // from being added when the view is set up again.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                    ColorItemDecoration(activity,
                            0,
                            DisplayUtils.dpToPx(0.5f), ColorUtils.getColor(R.color.color_eeeeee)))
        }

        // The adapter is created before loadHot and initHistory so their callbacks find it ready
        // for notifyDataSetChanged.
        adapter = SearchLocalHistoryAdapter(requireActivity() as RxAppCompatActivity, historyList)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        loadHot()
        initHistory()
    }


    /**
     * Unregisters the bus that initView registered, so events no longer reach this fragment after
     * its view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun toEosInfo(event: EosTxEvent) {
        // Only state 11 is acted on. The import screen opens only when the current wallet has no
        // EOS account and a DApp was opened from this screen.
        if (event.state == 11) {
            val isImport = EosAccountDBHelper.getInstance().isImportEosAccount(
                    ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId, CoinTypeUtils.EOS.name)
            if (!isImport && dappSearchEntity != null) {
                DAppNavigator.openEosImport(requireActivity() as RxAppCompatActivity, dappSearchEntity!!)
            }
        }
    }

    /**
     * Because this subscriber is sticky, registering in initView also delivers any earlier sticky
     * UpdateDiscoverHisEvent. History can then load twice on setup.
     */
    @Subscribe(sticky = true)
    fun updateListShow(eventId: UpdateDiscoverHisEvent) {
        initHistory()
    }
}
