package wallet.gem.com.gem.eossource.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quarefen.hdaccount.CoinTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eosres.EosResUtil;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.view.TabEntity;
import wallet.gem.com.gem.view.Topbar;

/**
 * Stake/buy and unstake/sell of one EOS or VEX resource (extras "intent_eos_source_type" and
 * "coin_name"), one tab each; the pages ask getResourceType for the resource.
 */
public class EosResourceOperateActivity extends ATokenActivity implements MvpView {
    private String resourceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eos_resource_operate;
    }

    public String getResourceType() {
        return resourceType;
    }

    @Override
    public void initView() {
        resourceType = getIntent().getStringExtra("intent_eos_source_type");
        if (resourceType == null) {
            resourceType = EosResUtil.TYPE_RAM;
        }
        ((Topbar) findViewById(R.id.top_bar)).setTitle(EosResUtil.getResourceName(this, resourceType));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String coinName = getIntent().getStringExtra("coin_name");
        List<Fragment> fragments = CoinTypeUtils.isVEX(coinName)
                ? Arrays.asList(VexStakeOrBuyFragment.Companion.newInstance(coinName), VexUnstakeOrSaleFragment.Companion.newInstance(coinName))
                : Arrays.asList(EosStakeOrBuyFragment.Companion.newInstance(coinName), EosUnstakeOrSaleFragment.Companion.newInstance(coinName));
        boolean ram = EosResUtil.TYPE_RAM.equals(resourceType);
        List<String> titles = Arrays.asList(getString(ram ? R.string.string_eos_buy : R.string.string_eos_stake),
                getString(ram ? R.string.string_eos_sell : R.string.string_eos_unstake));
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title, 0, 0));
        }

        CommonTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setTabData(tabs);
        viewPager.setAdapter(new AtokenFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }
}
