/*
 * Shows and manages frozen TRX for either bandwidth or energy, chosen by the "trx_resource_type"
 * extra. initView reads that type and the current trx address, sets the title and builds a
 * two-page pager holding a freeze fragment and an unfreeze fragment. initData then requests the
 * account and the chain balance. Their callbacks pass the data to both fragments and fill the
 * frozen amount, the usage text and the progress bar. Tabs and pager keep each other in step, and
 * a TransactionCompleteEvent from EventBus closes the screen with a result code.
 */
package wallet.gem.com.gem.trx.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.doOnLayout
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_trx_bandwidth.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.Account
import wallet.gem.com.gem.chain.loader.AccountListener
import wallet.gem.com.gem.chain.loader.AccountLoader
import wallet.gem.com.gem.chain.loader.BalanceListener
import wallet.gem.com.gem.chain.loader.BalanceLoader
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.trx.Contract.ResourceCode
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.view.TabEntity
import wallet.gem.com.gem.wallet.bean.BalanceData
import wallet.gem.com.gem.wallet.bean.TRXAccountBean
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TRXBandwidthActivity : ATokenActivity(), BalanceListener, AccountListener {

    override val layoutId: Int = R.layout.activity_trx_bandwidth

    private var mAddr: String? = null
    /**
     * Only a default: initView overwrites it with a non-null cast of the extra, so callers must
     * always supply that extra.
     */
    private var mType = ResourceCode.BANDWIDTH

    /**
     * Uses mAddr and the fragments, so it relies on initView having run first. The progress shown
     * here is dismissed in handleTrxAccount.
     */
    override fun initData(bundle: Bundle?) {
        showProgress()
        // The replies fill the pager's fragments, which the pager makes at its first layout.
        viewPager.doOnLayout {
            AccountLoader.loadTrxAccount(this,mAddr,"",this)
            BalanceLoader.loadChainBalance(this,mAddr,"trx",this)
        }
    }

    /**
     * Only the freeze fragment receives the spendable balance; the unfreeze fragment gets account
     * data alone.
     */
    override fun handleBalance(balanceData: BalanceData, balanceCoinName: String) {
        mBalanceData = balanceData
        freezeFragment.setAvailable(balanceData.balance)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        mType = intent.getSerializableExtra("trx_resource_type") as ResourceCode
        // This address is what both loaders query and what both fragments receive alongside the
        // account.
        mAddr = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("trx", "")
        topBar.setTitle(getString(
                when(mType) {
                    ResourceCode.BANDWIDTH -> R.string.string_trx_bandwidth_point
                    else -> R.string.string_trx_energy
                }))
        topBar.setNextListener(View.OnClickListener { toResourceList() })
        initFragment()
    }

   private lateinit var freezeFragment:TRXFreezeFragment
   private lateinit var unFreezeFragment:TRXUnfreezeFragment

    private var mBalanceData:BalanceData? = null

    override fun handleAccount(account: Account<*>?) {
        // The inner account is cast straight to TRXAccountBean, so this listener expects only TRX
        // account replies.
        handleTrxAccount(account?.account as TRXAccountBean)
    }
    private fun handleTrxAccount(bean:TRXAccountBean) {
        dismissProgress()
        freezeFragment.setTrxAccount(bean, mAddr)
        unFreezeFragment.setTrxAccount(bean, mAddr)
        when(mType) {
            ResourceCode.BANDWIDTH -> {
                tvFrozen.text = "" + NumberStringUtils.normalizeDecimal(bean.frozenBalance.toString()) + " TRX"
                tvState.text = CommonUtils.buildAvailableSpan(this, R.color.color_d9b47a, "${bean.availableNet} BP", "${bean.netLimit} BP")
                // Percent of the limit still available, to two decimals: availableNet 600 with
                // netLimit 1500 gives 0.40, so 40f. A limit of zero or less shows 0 instead of
                // dividing.
                progressState.setPercent(if (BigDecimalUtils.isGreaterThan(bean.netLimit,"0")) BigDecimalUtils.divide(bean.availableNet, bean.netLimit.toString(),2).toFloat() * 100f else 0f)
                progressState.animateIndeterminate()
            } else -> {
                tvFrozen.text = "" + NumberStringUtils.normalizeDecimal(bean.frozenEnergyBalance) + " TRX"
                tvState.text =  CommonUtils.buildAvailableSpan(this, R.color.color_d9b47a, "${bean.availableEnergy} Energy", "${bean.energyLimit} Energy")
                // Same rule as bandwidth, using the energy limit and the available energy.
                progressState.setPercent(if (BigDecimalUtils.isGreaterThan(bean.energyLimit,"0")) BigDecimalUtils.divide(bean.availableEnergy, bean.energyLimit.toString(),2).toFloat() * 100f else 0f)
                progressState.animateIndeterminate()
            }
        }
    }
    //fragment 类型加载
    private fun initFragment() {
        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.add(TabEntity(getString( R.string.string_trx_freeze)))
        tabEntities.add(TabEntity(getString( R.string.string_trx_unfreeze)))
        tabLayout.setTabData(tabEntities)
        // Fragments are added in the same order as the tabs (freeze, then unfreeze), so tab
        // position, page index and the indices in showNote all agree.
        freezeFragment = TRXFreezeFragment.newInstance(mType)
        unFreezeFragment = TRXUnfreezeFragment.newInstance(mType)
        fragmentList.add(freezeFragment)
        fragmentList.add(unFreezeFragment)
        viewPager.adapter = AtokenFragmentPagerAdapter(supportFragmentManager, fragmentList, null)
        viewPager.currentItem = 0
        showNote()
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Setting the current item also fires onPageSelected below, so a tab click runs
                // updateHeight and showNote twice. The repeat only reapplies the same state.
                viewPager.currentItem = position
                viewPager.updateHeight(position)
                showNote()
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step with swipes. Its own listener is the tab-select one,
                // so this does not loop back into the pager.
                tabLayout.setCurrentTab(position)
                viewPager.updateHeight(position)
                showNote()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun showNote() {
        val index = viewPager.currentItem
        // Only pages 0 and 1 exist; any other index would leave the previous note in place.
        when(index) {
            0 -> {
                tvNote.text = getString(R.string.string_trx_freeze_note)
            }
            1 -> {
                tvNote.text = getString(R.string.string_trx_unfreeze_note)
            }
        }
    }

    /**
     * Filled once in initFragment; the pager adapter is built on this same list.
     */
    private var fragmentList = mutableListOf<AtokenFragment>()

    private fun toResourceList() {

                startActivity(Intent(this, TRXRecordsActivity::class.java))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun pushSuccess(event: TransactionCompleteEvent) {
        // RESULT_FIRST_USER is 1, so the caller sees 16 and can tell that a transaction finished
        // here.
        setResult(Activity.RESULT_FIRST_USER + 15)
        finish()
    }

}
