/*
 * Shows a two-part screen of resource records: a tab strip over a swipeable pager with three pages
 * for all records, bandwidth and energy. initView builds the three tab titles and creates one
 * TRXRecordsFragment per tab, each with a different resource filter, then hands them to the pager
 * adapter in the same order. Two listeners keep the tab strip and the pager on the same position,
 * whichever one the user moves.
 */
package wallet.gem.com.gem.trx.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_trx_records.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.view.TabEntity

class TRXRecordsActivity : ATokenActivity() {

    companion object {
        /**
         * Resource filter codes given to TRXRecordsFragment.newInstance; the fragment sends them
         * as the "resource" request parameter.
         */
        const val RESOURCE_BANDWIDTH = "1"
        const val RESOURCE_ENERGY = "2"
    }

    private lateinit var allFragment: TRXRecordsFragment
    private lateinit var netFragment: TRXRecordsFragment
    private lateinit var energyFragment: TRXRecordsFragment

    private val fragmentList = ArrayList<AtokenFragment>()


    override val layoutId: Int = R.layout.activity_trx_records

    override fun initView() {
        initFragment()
    }

    private fun initFragment() {
        val resTitles = ArrayList<CustomTabEntity>()
        resTitles.add(TabEntity(getString(R.string.all)))
        resTitles.add(TabEntity(getString(R.string.string_trx_net)))
        resTitles.add(TabEntity(getString(R.string.string_trx_energy)))

        tabLayout.setTabData(resTitles)

        // An empty filter makes the fragment leave out the "resource" parameter, so this page
        // lists every record.
        allFragment = TRXRecordsFragment.newInstance("")
        netFragment = TRXRecordsFragment.newInstance(RESOURCE_BANDWIDTH)
        energyFragment = TRXRecordsFragment.newInstance(RESOURCE_ENERGY)

        // Order must match resTitles, because a tab position is used directly as the pager index
        // and the reverse.
        fragmentList.add(allFragment)
        fragmentList.add(netFragment)
        fragmentList.add(energyFragment)

        viewPager.adapter = AtokenFragmentPagerAdapter(supportFragmentManager, fragmentList, null)

        viewPager.currentItem = 0

        // Tapping a tab moves the pager, while onPageSelected below moves the tab when the user
        // swipes.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }
        })
    }


    override fun initData(savedInstanceState: Bundle?) {

    }

}
