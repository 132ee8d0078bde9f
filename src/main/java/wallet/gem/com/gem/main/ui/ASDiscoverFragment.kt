/*
 * Builds the Discover screen: a top pager of two list pages (index 0 for collected dapps, index 1
 * for browsing history), a server-loaded banner, and a lower pager with one dapp list tab per coin
 * type returned by the server. initView registers with EventBus, reads the launch flag and calls
 * init, which starts all three loads with the refresh spinner showing; pull-to-refresh reloads the
 * pages in place instead of rebuilding them. EventBus events keep the top tabs and the "all" label
 * in step with the database. A QR scan result comes back through onActivityResult and is routed to
 * account registration, WalletConnect or a dapp type picker.
 */
package wallet.gem.com.gem.main.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding3.view.clicks
import com.to.aboomy.banner.IndicatorView
import com.trello.rxlifecycle3.android.FragmentEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_as_discover.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.WalletConnectScanBean
import wallet.gem.com.gem.core.PageJumpData
import wallet.gem.com.gem.dapp.ui.DappSearchHomeActivity
import wallet.gem.com.gem.db.ATokenDataBase
import wallet.gem.com.gem.dialog.DappTypeSelectDialog
import wallet.gem.com.gem.genesis.model.UpdateDiscoverHisEvent
import wallet.gem.com.gem.genesis.model.UpdateMineDappEvent
import wallet.gem.com.gem.genesis.ui.DAppListActivity
import wallet.gem.com.gem.main.bean.DiscoverTabBean
import wallet.gem.com.gem.main.event.CollectionDappCountEvent
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.TabEntity
import com.quarefen.hdaccount.CoinTypeUtils
import wallet.gem.com.gem.wallet.ui.EosHelpRegisterActivity
import wallet.gem.com.gem.walletconnect.ui.WalletConnectActivity

class ASDiscoverFragment : AtokenFragment() {
    /**
     * Defaults to true and is replaced by the launch argument in initView; it only decides whether
     * the back button is shown.
     */
    private var isFromActivity: Boolean = true
    /**
     * Read from dappHistoryDao in initTopFragment and updateDiscoverEvent; when it is above zero,
     * a second "recent" tab title is shown.
     */
    private var historyCount: Int = 0 //浏览历史数量,控制顶部tab删除,只有为0时才删除
    /**
     * Always holds two TopListFragments after initTopFragment, even when topTabList has only the
     * collection title, so the pager page for history exists before its tab does.
     */
    private val topFragmentList = ArrayList<Fragment>()
    private val topTabList = ArrayList<CustomTabEntity>()
    /**
     * dappFragmentList and dappTabList run in parallel, with one entry per non-empty coin type, so
     * index i of one matches index i of the other.
     */
    private val dappFragmentList = ArrayList<Fragment>()
    private val dappTabList = ArrayList<String>()

    override val contentView: Int = R.layout.fragment_as_discover

    override fun initData(savedInstanceState: Bundle?) {
        //返回按钮
        topBarBack.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Reachable only when isFromActivity made the button visible.
                    activity?.finish()
                }.plusSelf()
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener {
            // post defers the reload to the next pass of the UI message queue rather than running
            // it inside the gesture callback.
            swipeRefreshLayout.post {
                refresh()
            }
        }
        //全部按钮
        tvAllCount.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // tvAllCount is visible only while top tab 0 is selected (see setAllVisible),
                    // so the title passed is normally the collection tab's title.
                    val intent = Intent(instance, DAppListActivity::class.java)
                    intent.putExtra("title", topTabList[topTabLayout.currentTab].tabTitle)
                    intent.putExtra("is_edit", true)
                    startActivity(intent)
                }.plusSelf()
        //搜索框
        rlSearch.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val searchHome = Intent(context, DappSearchHomeActivity::class.java)
                    // NEW_TASK is set because the start goes through a Context rather than the
                    // fragment.
                    searchHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.startActivity(searchHome)
                }.plusSelf()
        //扫描二维码
        rlQRCode.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The scanner's result comes back in onActivityResult below.
                    ScanHelper.startBackUpScanFromFragment(this, 3)
                }.plusSelf()
    }

    /**
     * 设置[isFromActivity]判断是否从入口Activity进入,控制返回按钮显示状态
     */
    override fun initView(view: View?) {
        // The guard stops a second registration when the view is recreated on the same fragment
        // instance. Registering also delivers any sticky UpdateDiscoverHisEvent or
        // UpdateMineDappEvent at once, before init() below clears and rebuilds the top lists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //修改 Discover 字体
        FontUtils.applyFont(tv_dapp_title)

        // Missing arguments or a missing key both fall back to true.
        isFromActivity = arguments?.getBoolean("isFromActivity", true)
                ?: true
        if (isFromActivity) {
            topBarBack.visibility = View.VISIBLE
        } else {
            topBarBack.visibility = View.GONE
        }
        init()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A WalletConnect link connects; any other non-empty scan result opens the type picker.
            // A null result or empty contents does nothing.
            if (!TextUtils.isEmpty(result.contents)) {
                val url = result.contents
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showErrorToastRes(R.string.string_eos_transfer_zing_erro)
                    return
                }
                // A new account's code (CommonUtils.buildScanJson) opens its registration by a friend.
                val chain = listOf(CoinTypeUtils.EOS.name, CoinTypeUtils.VEX.name).firstOrNull { url.contains(it + "_SCAN_ACCOUNT") }
                if (chain != null) {
                    // Passes the chain name and the whole raw scan text on to the registration
                    // screen.
                    startActivity(Intent(context, EosHelpRegisterActivity::class.java).putExtra("coin_name", chain).putExtra("data", url))
                    return
                }
                // The account check runs first, so account codes never reach parseScanResult.
                val scanned = ScanHelper.parseScanResult(url)
                if (scanned is WalletConnectScanBean) {
                    WalletConnectActivity.openConnect(requireActivity(), "action_go_connect", scanned)
                    return
                }
                // Anything that is neither an account code nor a WalletConnect link is treated as
                // a dapp address.
                showDappTypeSelect(url)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The same guarded unregister also runs in onDestroyView; the isRegistered check makes the
        // second call do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun updateAllCountEvent(event: CollectionDappCountEvent) {
        // Zero shows only the localized "all" label; a count of 5 shows that label, a space and
        // "5".
        if (event.count == 0) {
            tvAllCount.text = ToastUtils.getLocalizedResources().getString(R.string.all)
        } else {
            tvAllCount.text = ToastUtils.getLocalizedResources().getString(R.string.all) + " " + event.count
        }
    }


    /**
     * Sticky, so the latest event is also replayed on registration. It re-reads the history count
     * from the database on the posting thread, and it adds the recent tab only when exactly one
     * tab exists, so repeated events never add a duplicate. This method never removes the tab.
     */
    @Subscribe(sticky = true)
    fun updateDiscoverEvent(updateDiscoverHisEvent: UpdateDiscoverHisEvent) {
        val dappHistoryDao = ATokenDataBase.getInstance(instance).dappHistoryDao
        historyCount = dappHistoryDao.count()
        if (historyCount > 0) {
            if (topTabList.size == 1) {
                topTabList.add(TabEntity(getString(R.string.string_discover_tab_recent), 0, 0))
                topTabLayout.setTabData(topTabList)
            }
        }
        //刷新浏览历史
        refreshTopFragment(1)
    }

    @Subscribe(sticky = true)
    fun updateMineDappEvent(updateMineDappEvent: UpdateMineDappEvent) {
        // Page 0 is the collection list.
        refreshTopFragment(0)
    }

    /**
     * Refreshes only the fragment at the given index; a position outside the list refreshes
     * nothing.
     */
    private fun refreshTopFragment(position: Int) {
        topFragmentList.forEachIndexed { i, fragment ->
            if (position == i && fragment is TopListFragment) {
                fragment.refresh()
            }
        }
    }

    private fun showDappTypeSelect(url: String) {
        // The listener below dereferences instance with !!, so without it no dialog is shown.
        if (instance == null) {
            return
        }
        val dappTypeSelectDialog = DappTypeSelectDialog()
        // After the user picks a type, DAppNavigator opens the scanned URL with that type and the
        // dialog is closed.
        dappTypeSelectDialog.setOnTypeSelectListener { type ->
            DAppNavigator.open(instance!!, url, type)
            dappTypeSelectDialog.dismiss()
        }
        // Uses the state-loss-tolerant show, since a scan result can arrive around lifecycle
        // transitions.
        dappTypeSelectDialog.showAllowingStateLoss(activity)
    }

    /**
     * 首次加载时初始化tab下fragment
     */
    fun initDAppFragment(list: List<DiscoverTabBean>) {
        // An empty server list leaves the existing tabs and fragments as they are.
        if (list.isEmpty()) {
            return
        }
        dappFragmentList.clear()
        dappTabList.clear()
        // The selected index is captured before rebuilding so the same position is reselected
        // afterwards.
        val currentTab = dappTabLayout.currentTab
        list.forEach { tabBean ->
            if (tabBean.coinType.isNotEmpty()) {
                dappTabList.add(tabBean.coinType)
                val tabFragment = DappListFragment.newInstance(tabBean.coinType)
                dappFragmentList.add(tabFragment)
            }
        }
        //tab适配器
        val adapter = AtokenFragmentPagerAdapter(requireActivity().supportFragmentManager, dappFragmentList.toList(), null)
        dappViewPager.adapter = adapter
        // A limit equal to the page count keeps every dapp page alive, so refreshDAppFragment
        // reaches all of them.
        dappViewPager.offscreenPageLimit = dappFragmentList.size

        dappTabLayout.setViewPager(dappViewPager, dappTabList.toTypedArray(), activity, dappFragmentList)
        dappTabLayout.setCurrentTab(currentTab)
        dappViewPager.setCurrentItem(currentTab)
        dappTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Both tab taps and swipes end in measureDAppViewPagerHeight, so the pager's height
            // follows the selected page.
            override fun onTabSelect(position: Int) {
                dappViewPager.setCurrentItem(position)
                //测量dapp viewPager高度
                measureDAppViewPagerHeight(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        dappViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab strip in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                dappTabLayout.currentTab = position
                measureDAppViewPagerHeight(position)

            }
        })
    }


    private fun init() {
        // The spinner stays on until getTabDAppList finishes; the banner request does not stop it.
        swipeRefreshLayout.isRefreshing = true
        //初始化顶部收藏和浏览历史列表
        initTopFragment()
        //dapp banner
        getDAppBanner()
        //tab dapp列表
        getTabDAppList(false)
    }

    private fun getDAppBanner() {
        ApiClient.createService(WalletApi::class.java)
            .getBanner(RequestParamsBuilder.create().apply {
                put("model", "10")
            }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<List<PageJumpData>>() {
                override fun onFailure(code: Int, msg: String?, isNet: Boolean) {
                    super.onFailure(code, msg, isNet)
                    // On failure the banner is simply hidden, and the rest of the screen is
                    // unaffected.
                    banner.visibility = View.GONE
                }

                override fun onSuccess(t: List<PageJumpData>?) {
                    // Null or an empty list also hides the banner.
                    if (t.isNullOrEmpty()) {
                        //返回值为空
                        banner.visibility = View.GONE
                    } else {
                        banner.visibility = View.VISIBLE
                        val bannerLayoutParams = banner.layoutParams
                        bannerLayoutParams.width = DisplayUtils.getScreenWidth()
                        // Fixed 75:24 aspect ratio in integer math, e.g. a width of 1080 px gives
                        // 1080 * 24 / 75 = 345 px (345.6 truncated).
                        bannerLayoutParams.height = bannerLayoutParams.width * 24 / 75
                        banner.layoutParams = bannerLayoutParams


                        // The page indicator is pinned to the banner's bottom-right corner, 10 dp
                        // up and 25 dp in.
                        val indicatorViewLayout = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        indicatorViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        indicatorViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        indicatorViewLayout.bottomMargin = DisplayUtils.dpToPx(10f)
                        indicatorViewLayout.rightMargin = DisplayUtils.dpToPx(25f)
                        val indicatorView = IndicatorView(instance).apply {
                            setIndicatorColor(ContextCompat.getColor(activity!!, R.color.color_99ffffff))
                            setIndicatorStyle(1)
                            setIndicatorSelectorColor(Color.WHITE)
                            setParams(indicatorViewLayout)
                            setIndicatorRadius(2.5f)
                            setIndicatorSpacing(5f)
                        }
                        banner.setIndicator(indicatorView)
                        banner.setPageMargin(DisplayUtils.dpToPxInt(8), DisplayUtils.dpToPxInt(7))
                        // Each banner item is built at the same size computed for the banner
                        // itself.
                        banner.setHolderCreator(BannerImageItem((bannerLayoutParams.width), (bannerLayoutParams.height)))
                        banner.setPages(t)
                    }
                }

            })
    }

    /**
     * 首次加载时初始化tab下fragment
     */
    private fun initTopFragment() {
        // Both lists are rebuilt from scratch, so calling this again does not stack duplicate tabs
        // or fragments.
        topFragmentList.clear()
        topTabList.clear()
        val currentTab = topTabLayout.currentTab
        val dappHistoryDao = ATokenDataBase.getInstance(instance).dappHistoryDao
        historyCount = dappHistoryDao.count()
        //topTab
        val mineTabFragment = TopListFragment.newInstance(0)
        topFragmentList.add(mineTabFragment)
        val recentTabFragment = TopListFragment.newInstance(1)
        topFragmentList.add(recentTabFragment)
        val mineDapp = getString(R.string.string_discover_tab_collection)
        topTabList.add(TabEntity(mineDapp, 0, 0))
        // With no history, only the collection tab is shown, although page 1 is still in the
        // pager.
        if (historyCount > 0) {
            val recentDapp = getString(R.string.string_discover_tab_recent)
            topTabList.add(TabEntity(recentDapp, 0, 0))
        }
        topTabLayout.setTabData(topTabList)
        //tab适配器
        val adapter = AtokenFragmentPagerAdapter(childFragmentManager, topFragmentList.toList(), null)
        topViewPager.adapter = adapter
        topViewPager.offscreenPageLimit = topFragmentList.size
        topTabLayout.setCurrentTab(currentTab)
        topViewPager.setCurrentItem(currentTab)
        tvAllCount.text = ToastUtils.getLocalizedResources().getString(R.string.all)
        // Called after the current tab is restored, so the "all" label matches the restored
        // selection.
        setAllVisible()

        topTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                topViewPager.setCurrentItem(position)
                setAllVisible()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        topViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                topTabLayout.currentTab = position
                setAllVisible()
            }
        })
    }

    /**
     * Unlike refreshTopFragment(position), this overload reloads both top pages.
     */
    private fun refreshTopFragment() {
        topFragmentList.forEach {
            if (it is TopListFragment) {
                it.refresh()
            }
        }
    }

    /**
     * Reloads the existing dapp pages in place; the tab set is rebuilt only by initDAppFragment.
     */
    private fun refreshDAppFragment() {
        dappFragmentList.forEach {
            if (it is DappListFragment) {
                it.refresh()
            }
        }
    }

    /**
     * Run from pull-to-refresh, where the layout already shows its spinner, so init's isRefreshing
     * = true is not repeated.
     */
    private fun refresh() {
        //刷新收藏和浏览历史
        refreshTopFragment()
        //刷新banner
        getDAppBanner()
        //刷新dapp列表
        getTabDAppList(true)
    }

    fun setAllVisible() {
        // The "all" entry applies only to the collection tab (index 0).
        if (topTabLayout.currentTab == 0) {
            tvAllCount.visibility = View.VISIBLE
        } else {
            tvAllCount.visibility = View.GONE
        }
    }

    fun finishRefresh() {
        // Safe calls are used because the delayed action can run after the view is gone. The
        // spinner is stopped 1800 ms (300 * 6) after the call, and only if it is spinning.
        swipeRefreshLayout?.apply {
            if (isRefreshing) {
                postDelayed({
                    swipeRefreshLayout?.isRefreshing = false
                }, 300 * 6)
            }
        }
    }

    private fun getTabDAppList(isRefresh: Boolean) {
        ApiClient.createService(WalletApi::class.java)
                .getDiscoveryTabList()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ApiObserver<List<DiscoverTabBean>>() {
                    // Called on failure too, so a failed load never leaves the spinner running.
                    override fun onFailure(code: Int, msg: String?, isNet: Boolean) {
                        super.onFailure(code, msg, isNet)
                        //接口失败,停止刷新
                        finishRefresh()
                    }

                    override fun onSuccess(t: List<DiscoverTabBean>?) {
                        //接口成功,停止刷新
                        finishRefresh()
                        if (t == null) {
                            return
                        }
                        // The first load builds the tabs from the response; a refresh ignores the
                        // new list's contents and only reloads the existing pages.
                        if (!isRefresh) {
                            initDAppFragment(t)
                        } else {
                            refreshDAppFragment()
                        }
                    }
                })
    }

    /**
     * 延迟测量dapp list高度
     */
    fun measureDAppViewPagerHeight(position: Int) {
        // The 500 ms delay gives the newly selected page time to lay out before its height is
        // measured.
        dappViewPager.postDelayed({
            dappViewPager.measureCurrentView(position)
        }, 500)
    }

    override fun onDestroyView() {
        // Unregisters before super so no event reaches the views while they are being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    companion object {
        /**
         * The flag stored here is read back in initView to decide whether the back button is
         * shown.
         */
        fun newInstance(isFromActivity: Boolean): ASDiscoverFragment {
            val fragment = ASDiscoverFragment()
            val args = Bundle()
            args.putBoolean("isFromActivity", isFromActivity)
            fragment.arguments = args
            return fragment
        }
    }
}
