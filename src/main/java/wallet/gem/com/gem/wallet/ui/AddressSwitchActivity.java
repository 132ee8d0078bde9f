/*
 * Hosts the address-switch pages for the coin given in the intent extras. A BTC main coin gets two
 * pages, SegWit first and common second, with a tab strip kept in sync with the ViewPager both
 * ways. Any other coin gets one common page and a hidden tab strip. The whole extras bundle,
 * including coin_bean and address, is passed on to each page fragment.
 */
package wallet.gem.com.gem.wallet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.view.TabEntity;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.ui.fragment.AddressSwitchFragment;

public class AddressSwitchActivity extends ATokenActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_switch;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        final Bundle extras = getIntent().getExtras();
        // Without extras the method returns early, and the pager is left without an adapter.
        if (extras == null) {
            return;
        }
        ATCoinBean coinBean = (ATCoinBean) extras.getSerializable("coin_bean");
        // Tab titles and fragments are added in the same order so the tab index matches the page
        // index; in the single-page case entities stays empty.
        ArrayList entities = new ArrayList<>();
        final List fragments = new ArrayList<>();
        if (CoinFilters.isBtcMainCoin(coinBean)) {
            fragments.add(AddressSwitchFragment.newInstance(extras, AddressSwitchFragment.TYPE_SEGWIT));
            fragments.add(AddressSwitchFragment.newInstance(extras, AddressSwitchFragment.TYPE_COMMON));
            entities.add(new TabEntity(ToastUtils.getLocalizedResources().getString(R.string.string_address_segwit), 0, 0));
            entities.add(new TabEntity(ToastUtils.getLocalizedResources().getString(R.string.string_address_common), 0, 0));
            tabLayout.setTabData(entities);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    // Tab tap moves the pager to the same index.
                    viewPager.setCurrentItem(i);
                }

                @Override
                public void onTabReselect(int i) {

                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            fragments.add(AddressSwitchFragment.newInstance(extras, AddressSwitchFragment.TYPE_COMMON));
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping moves the tab highlight, closing the two-way sync.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AtokenFragmentPagerAdapter fragmentPagerAdapter = new AtokenFragmentPagerAdapter(getSupportFragmentManager(), fragments, entities);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens on the first page, which is the SegWit page for BTC main coins.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }
}
