package wallet.gem.com.gem.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import kotlinx.android.synthetic.main.activity_as_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.WalletConnectScanBean
import wallet.gem.com.gem.account.language.LanguageHelper
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.event.MainTabEvent
import wallet.gem.com.gem.genesis.DeFiFragment
import wallet.gem.com.gem.genesis.PosStakingActivity
import wallet.gem.com.gem.ln.LnSettingChangeEvent
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.flutter.FlutterMethodHandler
import wallet.gem.com.gem.service.FlutterEngineScheduler
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.walletconnect.event.EventWalletToStart
import wallet.gem.com.gem.walletconnect.ui.WalletConnectActivity
import wallet.gem.com.gem.welcome.bean.TabShowEntity
import wallet.gem.com.update.UpdateManager

/**
 * The main screen: the tab bar rlBottomLayout over the wallet, DEX, DeFi, discover and mine pages.
 * The DEX and discover tabs show as api/tab/show allows.
 */
class ASMainActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_as_main

    private lateinit var tabs: List<Pair<View, () -> Fragment>>
    private var dexChannel: MethodChannel? = null

    override fun initView() {
        val tabShow = GEMApplication.tabShowEntity
                ?: Gson().fromJson(SpUtils.getString(AppConfig.tabShowKey), TabShowEntity::class.java)
        main_dex_tab.visibility = if (tabShow?.isDex == true) View.VISIBLE else View.GONE
        main_dapp_tab.visibility = if (tabShow?.isDiscover == true) View.VISIBLE else View.GONE
        tabs = listOf(
                Pair(main_wallet_tab, { ASWalletFragment() }),
                Pair(main_dex_tab, { ASDexFragment() }),
                Pair(main_defi_tab, { DeFiFragment() }),
                Pair(main_dapp_tab, { ASDiscoverFragment.newInstance(false) }),
                Pair(main_account_tab, { ASMineFragment() }))
        tabs.forEach { (tab, _) -> tab.setOnClickListener { showTab(tab) } }
        EventBus.getDefault().register(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (main_dex_tab.visibility == View.VISIBLE) {
            initDexChannel()
        }
        showTab(main_wallet_tab)
        UpdateManager.UpdateManagerHolder.getInstance().checkUpdate(this, true, null)
    }

    /** A forced update found earlier shows again each time the main screen comes back. */
    override fun onResume() {
        super.onResume()
        UpdateManager.UpdateManagerHolder.getInstance().showCachedUpdate(this)
    }

    /** Shows the tab's page (made the first time) and hides the others. */
    private fun showTab(selected: View) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { (tab, newFragment) ->
            val tag = tab.id.toString()
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (tab == selected) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, newFragment(), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            tab.isSelected = tab == selected
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * A link's route (PageJumpHelper): to the discover tab, or to mining (tab 6), which opens the POS
     * staking list; the main screen has no other tab it names.
     */
    @Subscribe
    fun onMainTabEvent(event: MainTabEvent) {
        if (event.tab == 5 && main_dapp_tab.visibility == View.VISIBLE) {
            showTab(main_dapp_tab)
        } else if (event.tab == 6) {
            startActivity(Intent(this, PosStakingActivity::class.java))
        }
    }

    /** The wc: link the app was opened with (kept by SplashActivity) connects once the wallet is open. */
    @Subscribe(sticky = true)
    fun onWalletToStart(event: EventWalletToStart) {
        EventBus.getDefault().removeStickyEvent(event)
        WalletConnectScanBean.getWcBeanByUri(event.uri)?.let { WalletConnectActivity.openConnect(this, "action_go_connect", it) }
    }

    /** A language picked in the settings: the screen and its tabs are made again in it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingChanged(event: LnSettingChangeEvent) {
        if (resources.configuration.locales[0] != LanguageHelper.getLocale()) recreate()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The DEX page's way back (its back_listener_call): returns to the wallet tab. */
    fun goBack() {
        showTab(main_wallet_tab)
    }

    private fun initDexChannel() {
        val engine = FlutterEngineCache.getInstance().get(DEX_ENGINE)
                ?: FlutterEngineScheduler.start(this, DEX_ENGINE, false)!!
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, DEX_CHANNEL)
        dexChannel = channel
        // FlutterMethodHandler answers the DEX page's calls on this channel.
        channel.setMethodCallHandler { call, result -> FlutterMethodHandler(this).handleMethodCall(call, result) }
    }

    companion object {
        /** The DEX page's engine: its initial route and its key in FlutterEngineCache. */
        const val DEX_ENGINE = "dex"
        const val DEX_CHANNEL = "wallet.gem.com/dex"
    }
}
