/*
 * Hosts the stake and unstake pages of one resource and feeds them data over EventBus. initView
 * picks the resource (default RAM), the coin (default EOS) and the EOS or VEX page pair, wires
 * them to tabs and hooks fragment view creation to replay stored events. initData requests the
 * account details and prices in parallel; each reply goes through post, which stores it by tag and
 * broadcasts it. A successful EosTxEvent calls initData again, so the pages receive fresh details
 * and prices. The EventBus registration made in initView ends in onDestroy.
 */
package wallet.gem.com.gem.eossource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarefen.hdaccount.CoinTypeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eos.bean.EosTxEvent;
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean;
import wallet.gem.com.gem.eossource.bean.EOSResourceEvent;
import wallet.gem.com.gem.eosres.EosResUtil;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.CommonDialogs;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Stake/buy and unstake/sell of one EOS or VEX resource (extras "intent_eos_source_type" and
 * "coin_name") in two tabs; the pages ask getResourceType for the resource. The account's details
 * and the resource prices go to the pages as EOSResourceEvents, again to each page made later (not to
 * a dialog over them). A sent action's EosTxEvent shows its result, and success reloads the account;
 * a result of a screen a page started here goes to the pages. The coin page is told to reload on return.
 */
public class EosResourceOperateActivity extends ATokenActivity implements MvpView {
    private String resourceType;
    private String coinName;
    /**
     * The latest event per tag, kept so pages whose view appears later still receive them.
     */
    private final List<EOSResourceEvent> posted = new ArrayList<>();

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
        coinName = getIntent().getStringExtra("coin_name");
        if (coinName == null) {
            coinName = CoinTypeUtils.EOS.name();
        }
        ((Topbar) findViewById(R.id.top_bar)).setTitle(EosResUtil.getResourceName(this, resourceType));
        // Set up front, so leaving in any way returns RESULT_OK.
        setResult(RESULT_OK);
        boolean vex = CoinTypeUtils.isVEX(coinName);
        // Both pages are made once; getItem always hands back these same instances.
        Fragment[] pages = {vex ? VexStakeOrBuyFragment.Companion.newInstance(coinName) : EosStakeOrBuyFragment.Companion.newInstance(coinName),
                vex ? VexUnstakeOrSaleFragment.Companion.newInstance(coinName) : EosUnstakeOrSaleFragment.Companion.newInstance(coinName)};
        String[] titles = {getString(R.string.string_eos_tab_stake), getString(R.string.string_eos_tab_unstake)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Only the page in view is resumed; the other stays merely started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Replays on every page view creation, including recreation after the pager drops a view,
        // so a page does not wait for the next reply. Dialog fragments are skipped, a copy is
        // iterated so changes to posted during delivery cannot disturb the loop, and the false
        // flag limits this to fragments directly under this activity.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment page, @NonNull View view, Bundle state) {
                if (page instanceof DialogFragment) {
                    return;
                }
                for (EOSResourceEvent event : new ArrayList<>(posted)) {
                    EventBus.getDefault().post(event);
                }
            }
        }, false);
        // Registration needs the @Subscribe method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void post(EOSResourceEvent event) {
        // Replacing by tag means a reload's new details supersede the old ones on replay instead
        // of piling up.
        posted.removeIf(old -> old.getTag().equals(event.getTag()));
        posted.add(event);
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onTxEvent(EosTxEvent event) {
        // Statuses other than success and failure are ignored.
        if (event.getStatus() == EosTxEvent.STATUS_TX_SUCCESS) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this, getString(R.string.string_eos_transfer_push_succes));
            initData(null);
        } else if (event.getStatus() == EosTxEvent.STATUS_TX_FAIL) {
            // The failure dialog shows the event's own message.
            CommonDialogs.showMessageDialog(this, event.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager, dialogs included, receives every result, so each must
        // check the request code itself.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String account = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName, "");
        // The coin name goes lower-cased, for example "EOS" as "eos".
        Map<String, String> params = RequestParamsBuilder.create().put("account_name", account)
                .put("coin_type", coinName.toLowerCase()).build();
        WalletApi api = ApiClient.create(WalletApi.class);
        // VEX accounts use their own endpoints for both requests.
        boolean vex = CoinTypeUtils.isVEX(coinName);
        (vex ? api.getVexAccountInfo(params) : api.getEosAccountInfos(params))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<EosAccountDetailsBean>() {
                    @Override
                    protected void onSuccess(EosAccountDetailsBean bean) {
                        // The two replies arrive in any order; each is stored and sent on its own.
                        post(new EOSResourceEvent("EosAccountDetailsBean", bean));
                    }
                });
        (vex ? api.getVexResourcesPriceInfo(params) : api.getEosResourcesPriceInfo(params))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<EOSResPriceBean>() {
                    @Override
                    protected void onSuccess(EOSResPriceBean bean) {
                        post(new EOSResourceEvent("EOSResPriceBean", bean));
                    }
                });
    }
}
