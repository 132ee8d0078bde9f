/*
 * Shows the user's staking records in four tabs: all, vote, unvote and withdraw. Each tab is a
 * TomoStakingRecordsFragment created with its own record type string. initView builds the tab
 * titles and the fragments in the same order and gives the fragments to a pager adapter. It then
 * links the tab strip and the ViewPager so that selecting either one moves the other. Tab index i
 * and page index i must refer to the same record type.
 */
package wallet.gem.com.gem.tomo.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_staking_records.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.TabEntity

class TomoStakingRecordsActivity : ATokenActivity() {
    private lateinit var allFragment: TomoStakingRecordsFragment
    private lateinit var stakingFragment: TomoStakingRecordsFragment
    private lateinit var unstakingFragment: TomoStakingRecordsFragment
    private lateinit var rewardFragment: TomoStakingRecordsFragment
    /**
     * Pages appear in the order they are added here, so this order must match the order of the tab
     * titles built in initFragment.
     */
    private var fragmentList: MutableList<AtokenFragment> = mutableListOf()

    override val layoutId = R.layout.activity_staking_records

    /**
     * Left empty: the pages are set up in initView, and each fragment loads its own records from
     * its type string.
     */
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        initFragment()
    }

    private fun initFragment() {
        val tabEntityList = arrayListOf<CustomTabEntity>()
        tabEntityList.apply {
            // The title order (all, vote, unvote, withdraw) matches the fragment order below.
            // Adding or moving a tab means changing both lists together.
            add(TabEntity(ToastUtils.getLocalizedResources().getString(R.string.all)))
            add(TabEntity(ToastUtils.getLocalizedResources().getString(R.string.string_vote)))
            add(TabEntity(ToastUtils.getLocalizedResources().getString(R.string.string_unvote)))
            add(TabEntity(ToastUtils.getLocalizedResources().getString(R.string.string_withdraw)))
        }
        tabLayout.setTabData(tabEntityList)

        // The type string tells each fragment which kind of record it shows, and it pairs with the
        // tab title at the same index.
        allFragment = TomoStakingRecordsFragment.newInstance("ALL")
        stakingFragment = TomoStakingRecordsFragment.newInstance("VOTE")
        unstakingFragment = TomoStakingRecordsFragment.newInstance("UNVOTE")
        rewardFragment = TomoStakingRecordsFragment.newInstance("WITHDRAW")
        fragmentList.add(allFragment)
        fragmentList.add(stakingFragment)
        fragmentList.add(unstakingFragment)
        fragmentList.add(rewardFragment)
        viewPager.adapter = AtokenFragmentPagerAdapter(supportFragmentManager, fragmentList, null)
        viewPager.currentItem = 0
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A tap on a tab moves the pager. The pager then fires onPageSelected, which sets
                // the tab to the same index it already has.
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe updates the highlighted tab, so the tab strip and the pager stay in step
                // whichever one the user touches.
                tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }
}
