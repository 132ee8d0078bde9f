/*
 * Lets the user pick coins from a server-provided recommended list, shown as one tab per group,
 * and then creates, imports or extends a wallet with the chosen coins. initView reads the
 * password, session id, mode and mnemonic JSON from the intent. initData fetches the list and
 * wires up the listeners; each non-empty group becomes a SelectImportCoinFragment, and the
 * fragments report selections back through selectCoinChanged. Pressing Next shows a synchronizing
 * dialog and, by importType, runs doCreate, doImport or doAdd, and each of their callbacks
 * dismisses that dialog.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.quarefen.hdaccount.bean.RecommendCoinBean
import com.quarefen.hdaccount.bean.RecommendCoinListData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_select_import_coin.*
import wallet.gem.com.analytics.AnalyticsTracker
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.dialog.WalletSynchronizingDialog
import wallet.gem.com.gem.home.bean.VerifyBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.controller.AuthController
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.rx.RxBus
import wallet.gem.com.gem.rx.SimpleSubscriber
import wallet.gem.com.gem.rx.subscribeEvent
import wallet.gem.com.gem.utils.AddressUploader
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class SelectImportCoinActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_select_import_coin

    /**
     * Replaced with a new instance on every Next press, so dismissWalletSynchronizingDialog only
     * closes the most recent one.
     */
    private var dialog: WalletSynchronizingDialog? = null

    private var tabList = ArrayList<String>()

    /**
     * Maintained by selectCoinChanged as the subset of importedCoins whose onlyNeedSaveFlag is
     * false; when it is empty, Next is disabled.
     */
    private var createAddressCoinList = ArrayList<RecommendCoinBean>()// 需要生成地址的币种
    /**
     * Holds every selected coin, including ones that only need saving; it is handed to
     * finishWalletCreation or appendRecommendCoins after a successful upload.
     */
    private var importedCoins = ArrayList<RecommendCoinBean>() // 已经导入的币种 需要创建钱包
    private var pwd = ""
    private var sessionId = ""

    // 1创建2导入 3添加新币
    private var importType = 1

    // 已经保存过的币种
    private var saveStateCoinList = ArrayList<RecommendCoinBean>()

    /**
     * Stays null unless the "mnemonic_list" extra is non-empty and parses as a JSON string array;
     * only doImport reads it.
     */
    private var mnemonicList: List<String>? = null

    /**
     * The progress indicator shown here is dismissed only by the success or failure callback of
     * fetchRecommendCoinList.
     */
    override fun initData(savedInstanceState: Bundle?) {
        showProgress()
        fetchRecommendCoinList()
        initListener()
        // On this event, the main screen is opened with KEY_RELOAD in a cleared task, which
        // removes this activity and everything beneath it.
        RxBus.instance.toObservable("update_auth_success").subscribeEvent(this) {
            val intent = Intent(this@SelectImportCoinActivity, ASMainActivity::class.java)
            intent.putExtra(AppConfig.KEY_RELOAD, true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * 下一步
     */
    private fun initListener() {
        // throttleFirst ignores further taps within 500 ms of the first, so one double tap cannot
        // start two uploads at once.
        btnNext.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            showDialog()
            when(importType) {
                1 -> doCreate()
                2 -> doImport()
                3 -> doAdd()
            }
        }.plusSelf()
        // These two listeners mirror each other, so swiping the pager moves the tab indicator and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    private fun showDialog() {
        // The dialog receives the current createAddressCoinList, which is the list the helpers
        // below will upload.
        dialog = WalletSynchronizingDialog.newInstance(0,createAddressCoinList)
        dialog?.showAllowingStateLoss(this)
    }

    fun dismissWalletSynchronizingDialog() {
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Temporary wallet data is cleared first, and only after that completes is the HD wallet built
     * from pwd, sessionId and the selected coins.
     */
    private fun doCreate() {
        WalletImportHelper.clearTempWalletData()
            .compose(ApiClient.bindView<Boolean>(null))
            .subscribe(object : SimpleSubscriber<Boolean>() {
                override fun onNext(b: Boolean?) {
                    super.onNext(b)
                    WalletImportHelper.importHdWallet(this@SelectImportCoinActivity, pwd, sessionId, createAddressCoinList, object : AddressUploader.ResultCallback{
                        override fun onSuccess2(bean: VerifyBean?) {
                            // doCreate passes true as the second argument here, while doImport
                            // passes false; this is the only difference between their
                            // finishWalletCreation calls.
                            WalletImportHelper.finishWalletCreation(this@SelectImportCoinActivity, true, bean, false, importedCoins)
                            dismissWalletSynchronizingDialog()
                            AuthController.LoginSessionManager.getInstance().addCallback(this@SelectImportCoinActivity)
                            // Only the create path sets these two preference flags; the import and
                            // add paths leave them untouched.
                            SpUtils.putBoolean("sp_wallet_complete", true)
                            SpUtils.putBoolean("new_create_need_backups", true)
                            ToastUtils.showToastIfNotEmpty(getString(R.string.string_created_success))
                            AnalyticsTracker.trackWalletProfile()
                        }

                        override fun onFailure2(msg: String) {
                            WalletImportHelper.handleUploadFailure(msg)
                            dismissWalletSynchronizingDialog()
                            // The button stays enabled, so the next press runs doCreate again from
                            // the clearing step.
                            btnNext.setText(R.string.string_reupload)
                        }
                    })
                }
            })
    }

    private fun doImport() {
        WalletImportHelper.clearTempWalletData()
            .compose(ApiClient.bindView<Boolean>(null))
            .subscribe(object : SimpleSubscriber<Boolean>() {
                override fun onNext(b: Boolean?) {
                    super.onNext(b)
                    // mnemonicList may still be null here if the intent carried no mnemonic extra.
                    WalletImportHelper.importWalletFromWords(this@SelectImportCoinActivity, mnemonicList, pwd, sessionId, createAddressCoinList, object : AddressUploader.ResultCallback{
                        override fun onSuccess2(bean: VerifyBean?) {
                            WalletImportHelper.finishWalletCreation(this@SelectImportCoinActivity, false, bean, false, importedCoins)
                            dismissWalletSynchronizingDialog()
                            AuthController.LoginSessionManager.getInstance().addCallback(this@SelectImportCoinActivity)
                            ToastUtils.postToastMessage(getString(R.string.import_success))
                            AnalyticsTracker.trackWalletProfile()
                        }

                        override fun onFailure2(s: String?) {
                            WalletImportHelper.handleUploadFailure(s)
                            dismissWalletSynchronizingDialog()
                            // The failure screen opens on top of this activity, which remains
                            // underneath.
                            startActivity(Intent(this@SelectImportCoinActivity, MnemonicImportFailActivity::class.java))
                        }
                    })
                }
            })
    }

    /**
     * Unlike the other modes, no temp data is cleared. walletId is read before the async call, so
     * results are saved into the wallet that was current when Next was pressed.
     */
    private fun doAdd() {
        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        WalletImportHelper.importWalletDirect(this@SelectImportCoinActivity, pwd, sessionId, createAddressCoinList, object : AddressUploader.ResultCallback{
            override fun onSuccess2(bean: VerifyBean?) {
                // Addresses returned by the upload are stored for the wallet, and then every
                // selected coin, including save-only ones, is appended to its coin list.
                WalletImportHelper.saveSelectedAddresses(walletId, bean, false)
                WalletImportHelper.appendRecommendCoins(walletId, importedCoins)
                dismissWalletSynchronizingDialog()
                ToastUtils.postToastMessage(getString(R.string.import_success))
                val intent = Intent(this@SelectImportCoinActivity, ASMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            override fun onFailure2(s: String?) {
                dismissWalletSynchronizingDialog()
                startActivity(Intent(this@SelectImportCoinActivity, MnemonicImportFailActivity::class.java))
            }
        })
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f5f8fa)
        pwd = intent.getStringExtra("field_pwd")
        sessionId = intent.getStringExtra("sessionId") ?: ""
        // If the "type" extra is missing, the screen runs in create mode.
        importType = intent.getIntExtra("type", 1)
        val mnemoniList = intent?.getStringExtra("mnemonic_list")
        // A null or empty extra leaves mnemonicList null. Malformed JSON closes the screen.
        if (mnemoniList != null && mnemoniList.isNotEmpty()) {
            try {
                mnemonicList =  Gson().fromJson(mnemoniList, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                finish()
            }
        }
    }

    /**
     * 导入的币列表
     */
    private fun fetchRecommendCoinList() {
        // Binding to DESTROY stops the callbacks below from touching views after the activity is
        // gone.
        ApiClient.create(WalletApi::class.java)
            .recommendedCoinList
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<MutableList<RecommendCoinListData>>() {

                override fun onFailure(code: Int, msg: String?, showError: Boolean) {
                    super.onFailure(code, msg, showError)
                    dismissProgress()
                }

                override fun onSuccess(listResponse: MutableList<RecommendCoinListData>?) {
                    // With no data, the progress indicator is hidden and no tabs are built, so
                    // Next stays disabled.
                    if (listResponse == null || listResponse.isEmpty()) {
                        dismissProgress()
                        return
                    }

                    // Each group's coins are replaced with only those passing appIsSupportMain;
                    // for example, a group of 3 coins with 1 unsupported keeps 2.
                    listResponse.forEach {
                        val coins = it.coins
                        coins.filter {
                            coin-> coin.appIsSupportMain()
                        }.run { it.coins = ArrayList(this) }
                    }

                    // Groups left with no coins after filtering are dropped, so they produce no
                    // tab.
                    val areaList = mutableListOf<RecommendCoinListData>()
                    listResponse.forEach {
                        if (it.coins != null && it.coins.isNotEmpty()) {
                            areaList.add(it)
                        }
                    }

                    initFragment(areaList)

                    dismissProgress()
                }
            })
    }

    private var fragmentList = ArrayList<Fragment>()

    /**
     * Rebuilding resets both selection lists, so fragments must report their selections again
     * through selectCoinChanged.
     */
    private fun initFragment(listResponse: MutableList<RecommendCoinListData>) {
        createAddressCoinList.clear()
        importedCoins.clear()
        // The tab index is captured before anything is cleared, so the rebuilt pager reopens on
        // the same tab.
        val selPosition = tabLayout.currentTab
        fragmentList.clear()
        tabList.clear()
        // 添加新币处理后续流程需要的初始数据
        if(importType == 3) {
            // In add mode, coins already saved in the current wallet are loaded and passed to
            // every fragment. In other modes this list stays empty.
            saveStateCoinList = WalletImportHelper.getRecommendCoins(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        }

        listResponse
                .filter {
                    it.coins.isNotEmpty()
                }
                .forEach {
                    tabList.add(it.name)
                    val fragment = SelectImportCoinFragment.newInstance(it.coins, saveStateCoinList, importType)
                    fragmentList.add(fragment)
                }
        val adapter = AtokenFragmentPagerAdapter(supportFragmentManager, fragmentList.toMutableList(), null)
        viewPager.adapter = adapter
        // Keeping every page alive preserves each tab's selections and lets selectCoinChanged push
        // updates to all fragments.
        viewPager.offscreenPageLimit = fragmentList.size

        tabLayout.setViewPager(viewPager, tabList.toTypedArray(), this, fragmentList)
        tabLayout.currentTab = selPosition
        viewPager.currentItem = selPosition
    }

    /**
     * 多选币的选中状态变化 包括导入币 创建地址币
     */
    fun selectCoinChanged(coinBean: RecommendCoinBean, isSelected: Boolean, isClick: Boolean) {
        // A coin with onlyNeedSaveFlag set joins only importedCoins, so selecting just such coins
        // leaves Next disabled. The contains checks stop repeated selections from adding
        // duplicates.
        if (isSelected) {
            if (!coinBean.onlyNeedSaveFlag && !createAddressCoinList.contains(coinBean)) {
                createAddressCoinList.add(coinBean)
            }

            if(!importedCoins.contains(coinBean)) {
                importedCoins.add(coinBean)
            }
        } else {
            // Deselecting removes the coin from both lists; a coin absent from either list is
            // simply ignored.
            createAddressCoinList.remove(coinBean)
            importedCoins.remove(coinBean)
        }

        // Only user clicks send the updated list to every fragment, so other tabs can refresh
        // their selection state.
        if (isClick) {
            fragmentList.forEach {
                if (it is SelectImportCoinFragment) {
                    it.updateAdapter(createAddressCoinList)
                }
            }
        }

        btnNext.isEnabled = createAddressCoinList.isNotEmpty()
    }

    companion object
}
