package wallet.gem.com.gem.eossource.ui;

import android.os.Bundle;



import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eosres.EosResUtil;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.view.Topbar;

/**
 * Stake/buy and unstake/sell of one EOS or VEX resource (extras "intent_eos_source_type" and
 * "coin_name"); the pages ask getResourceType for the resource.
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

    /**
     * The stake/buy and unstake/sell pages (Eos/VexStakeOrBuyFragment, Eos/VexUnstakeOrSaleFragment)
     * are still left out of the build, so the screen shows only its title.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
