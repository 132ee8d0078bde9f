package wallet.gem.com.gem.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_as_wallet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.home.bean.HomeAssetData
import wallet.gem.com.gem.ln.LnSettingChangeEvent
import wallet.gem.com.gem.main.adapter.WalletAssetAdapter
import wallet.gem.com.gem.main.bean.WalletItemEntity
import wallet.gem.com.gem.main.event.HideSmallCoinChangedEvent
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CoinFilters
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.wallet.bean.ManagerWalletEvent
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.core.PageJumpHelper
import wallet.gem.com.gem.wallet.model.CoinCatalog
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.AddrMoneyActivity
import wallet.gem.com.gem.wallet.ui.WalletListManageActivity

/**
 * The wallet tab: the current wallet's coins with their balances and values, which the backend
 * reports for the wallet's addresses. Coins sort by the order the sort button picks (the list's
 * order, then value high to low, then low to high); small balances hide when the Mine tab's
 * setting says so. A coin opens its detail; swiping it offers receive and transfer. The wallet's
 * name opens the wallet list; a newly created wallet not yet backed up is offered its backup.
 */
class ASWalletFragment : AtokenFragment(), WalletAssetAdapter.AssetListener {

    override val contentView: Int = R.layout.fragment_as_wallet

    /** The wallet's coins, with the balances and prices last reported. */
    private val coins = ArrayList<ATCoinBean>()
    private val items = ArrayList<WalletItemEntity>()
    private val adapter = WalletAssetAdapter(items)
    private var totalAmount = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Companion.instance = this
    }

    override fun initView(rootView: View?) {
        adapter.listener = this
        asset_list.layoutManager = LinearLayoutManager(requireContext())
        asset_list.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { refreshAssets() }
        tvWalletName.setOnClickListener { startActivity(Intent(requireContext(), WalletListManageActivity::class.java)) }
        tvBackupWallet.setOnClickListener {
            val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
            DialogHelper.SingletonHolder.getInstance().showPinDialogWithPrompt(walletId, requireActivity(), null)
        }
        ivEye.setOnClickListener {
            SpUtils.putBoolean("show_asset", !SpUtils.getBoolean("show_asset", true))
            showTotal()
            adapter.notifyDataSetChanged()
        }
        ivAssetTitleSort.setOnClickListener {
            SpUtils.putInt(SORT_KEY, (SpUtils.getInt(SORT_KEY, 0) + 1) % 3)
            sortAsset()
            adapter.notifyDataSetChanged()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val url = pendingUrl
        if (url != null) {
            pendingUrl = null
            openUrl(url)
        }
        loadWallet()
    }

    /** A rename or a backup made on another screen shows on return. */
    override fun onResume() {
        super.onResume()
        showWalletName()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Shows the current wallet's coins from the stored list (or, before the first report, the
     * coins the wallet has addresses for), then asks the backend for their balances.
     */
    private fun loadWallet() {
        if (CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(CoinTypeUtils.BTC.name) == null) {
            CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets()
        }
        rx.Observable.just(0).map(DatabaseFlagMapper).subscribe { hasWallet ->
            coins.clear()
            if (hasWallet) {
                showWalletName()
                coins.addAll(storedCoins())
            }
            showAssets()
            if (hasWallet) {
                refreshAssets()
            }
        }
    }

    /** The current wallet's name, and the backup offer while a created wallet isn't backed up. */
    private fun showWalletName() {
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val walletId = manager.currentWalletId
        if (TextUtils.isEmpty(walletId)) {
            return
        }
        tvWalletName.text = manager.queryWalletNameById(walletId)
        val offer = SpUtils.getBoolean("new_create_need_backups", false) && !manager.isBackups(walletId)
        tvBackupWallet.visibility = if (offer) View.VISIBLE else View.GONE
    }

    /**
     * The coins last reported for the wallet, then the coins it has addresses for and the tokens
     * it took (its recommended coins of another chain) that the report doesn't hold yet (all of
     * them before the first report, a coin just added after).
     */
    private fun storedCoins(): List<ATCoinBean> {
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val stored = manager.queryMainWalletAssetsById()
        val list: List<ATCoinBean> = if (TextUtils.isEmpty(stored)) emptyList()
                else Gson().fromJson(stored, object : TypeToken<List<ATCoinBean>>() {}.type) ?: emptyList()
        val walletId = manager.currentWalletId
        val chosen = WalletImportHelper.getRecommendCoins(walletId)
        val tokens = chosen.filter { !it.coinName.equals(it.mainCoinName, true) }
        val names = OntAccountDao.getInstance().listCoinNamesInWallet(walletId) +
                OntAccountDao.getInstance().listCoinNamesOnt(walletId) + tokens.map { it.coinName }
        val catalog = CoinCatalog.CoinCatalogHolder.getInstance()
        return list + names.distinct().filter { name -> list.none { it.name.equals(name, true) } }.map { name ->
            // A token is its chain's (USDT on TRX is not USDT on ETH).
            val chain = tokens.firstOrNull { it.coinName.equals(name, true) }?.mainCoinName
            (catalog.coins.firstOrNull { it.name.equals(name, true) && it.daddy.equals(chain, true) }
                ?: catalog.findCoinByName(name))?.clone()
                ?: ATCoinBean(name, CoinTypeUtils.getByName(name)?.coinType ?: 0)
        }
    }

    /**
     * Asks the backend for the balances and prices of the coins at the wallet's addresses, then
     * keeps them for the wallet and shows them.
     */
    private fun refreshAssets() {
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val list = coins.map { coin ->
            mapOf(
                "name" to coin.name, "coin_type" to coin.coinType, "daddy" to coin.daddy,
                "contract_addr" to (coin.contractAddr ?: ""), "type" to coin.typeInt,
                "sortId" to coin.sortId, "address" to manager.getCurrentAddressByName(coin.name, coin.daddy)
            )
        }
        val body = JsonParams.getInstance()
            .addParam("wallet_id", manager.currentWalletId)
            .addParam("currency", CurrencyUtils.getCurrencyCode())
            .addParam("coins", list)
            .buildJ()
        ApiClient.create(WalletApi::class.java).getHomeAsset(body)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<HomeAssetData>() {
                override fun onSuccess(data: HomeAssetData?) {
                    swipeRefreshLayout?.isRefreshing = false
                    if (data == null) {
                        return
                    }
                    val reported = (data.backbone ?: emptyList()) + (data.bifurcate ?: emptyList()) +
                            (data.tokens ?: emptyList())
                    for (coin in coins) {
                        val report = reported.firstOrNull {
                            it.name.equals(coin.name, true) && it.daddy.equals(coin.daddy, true)
                        } ?: continue
                        coin.amount = report.amount
                        coin.price = report.price
                    }
                    totalAmount = data.total_amount ?: ""
                    manager.updateHomeDataCache(coins)
                    showAssets()
                }

                override fun onFailure(code: Int, msg: String?, show: Boolean) {
                    swipeRefreshLayout?.isRefreshing = false
                    super.onFailure(code, msg, show)
                }
            })
    }

    /** Rebuilds the rows from the coins: hides small balances if asked, sorts, shows. */
    private fun showAssets() {
        initCoinItem()
        updateHidden()
        sortAsset()
        showTotal()
        adapter.notifyDataSetChanged()
    }

    private fun initCoinItem() {
        items.removeAll(InitCoinItemTypeSixPredicate)
        items.removeAll(AssetTypeSevenEightPredicate)
        coins.forEach { items.add(WalletItemEntity(6, it)) }
        if (coins.isEmpty()) {
            items.add(WalletItemEntity(7))
        }
        items.sortWith(TypeComparator())
    }

    /**
     * With "hide_small_coin" on, coin rows worth less than [SMALL_VALUE] leave the list and a note
     * counts them.
     */
    private fun updateHidden() {
        items.removeAll(UpdateHiddenTypeFivePredicate)
        adapter.hiddenCount = 0
        if (SpUtils.getBoolean("hide_small_coin", false)) {
            val small = items.filter { it.type == 6 && isSmall(it.coinItem) }
            items.removeAll(small)
            adapter.hiddenCount = small.size
            if (small.isNotEmpty()) {
                items.add(WalletItemEntity(5))
            }
        }
        items.sortWith(TypeComparator())
    }

    private fun isSmall(coin: ATCoinBean?): Boolean {
        val value = NumberStringUtils.multiplyScaled(coin?.amount ?: "0", coin?.price ?: "0")
        return BigDecimalUtils.isGreaterThan(SMALL_VALUE, value)
    }

    /** Orders the coin rows as the sort button last chose; the other rows keep their places. */
    private fun sortAsset() {
        val coinRows = items.filter(SortAssetTypeSixPredicate)
        val comparator: Comparator<WalletItemEntity> = when (SpUtils.getInt(SORT_KEY, 0)) {
            1 -> AssetValueReverseComparator()
            2 -> AssetValueComparator()
            else -> CoinSortIdComparator()
        }
        items.removeAll(SortAssetTypeSixPredicate)
        items.addAll(coinRows.sortedWith(comparator))
        items.sortWith(TypeComparator())
    }

    private fun showTotal() {
        val show = SpUtils.getBoolean("show_asset", true)
        ivEye.setImageResource(if (show) R.drawable.icon_eyes_open else R.drawable.icon_eyes_close)
        tvTotalUnit.text = CurrencyUtils.getCurrencySymbol()
        tvTotalAsset.text = when {
            !show -> "******"
            TextUtils.isEmpty(totalAmount) -> "--"
            else -> totalAmount
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideSmallCoinChanged(event: HideSmallCoinChangedEvent) {
        showAssets()
    }

    /** A currency picked in the settings: the balances again, priced in it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingChanged(event: LnSettingChangeEvent) {
        refreshAssets()
    }

    /** A transfer sent (the send screen's event, which the coin page takes too): the balances again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransactionComplete(event: TransactionCompleteEvent) = refreshAssets()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletChanged(event: ManagerWalletEvent) {
        totalAmount = ""
        loadWallet()
    }

    /** The coin's detail screen; it is started by name, as it joins the build with the chains' screens. */
    override fun onCoinClick(coin: ATCoinBean) {
        val bundle = Bundle()
        bundle.putSerializable("coin_bean", coin)
        startActivity(Intent().setClassName(requireContext(), ASSETS_SCREEN).putExtra("to_assets", bundle))
    }

    override fun onReceive(coin: ATCoinBean) {
        startActivity(Intent(requireContext(), AddrMoneyActivity::class.java).putExtra("coin_bean", coin))
    }

    /** The send screen; like the detail screen it is started by name. */
    override fun onTransfer(coin: ATCoinBean) {
        val bundle = Bundle()
        bundle.putSerializable("coin_bean", coin)
        startActivity(
            Intent().setClassName(requireContext(), SEND_SCREEN)
                .putExtra("enter_path", "HomePage").putExtra("to_exchange", bundle)
        )
    }

    /**
     * Opens the url as the app's links open (PageJumpHelper: a deposit link on the Lightning page). Before the tab is shown (a link that starts the app), the
     * url waits until the main screen shows the tab.
     */
    fun openUrl(url: String) {
        val activity = activity
        if (activity == null) {
            pendingUrl = url
        } else {
            PageJumpHelper.openH5Page(activity, url)
        }
    }

    companion object {
        /** The wallet tab the main screen shows (the latest one attached). */
        @JvmField
        var instance = ASWalletFragment()

        private var pendingUrl: String? = null

        private const val SORT_KEY = "asset_sort_type"

        /** Balances worth less than this (in the chosen currency) are small. */
        private const val SMALL_VALUE = "1"

        private const val ASSETS_SCREEN = "wallet.gem.com.gem.assets.ui.AssetsActivity"
        private const val SEND_SCREEN = "wallet.gem.com.gem.wallet.ui.NewExchangeActivity"
    }
}
