/*
 * Drives the DeFi screen: a loan-rate label, a scrolling rate notice and a list of pledge products
 * and DApps, all filled from two network requests. initView binds the views, sets up the adapter
 * and starts both fetches, and onHiddenChanged repeats them each time the fragment becomes visible
 * again. fetchDeFiInfo feeds the adapter's pledge data, the rate label and the notice view, with
 * buildRateDynamics turning coin-rate pairs into notice items. fetchDAppInfo stores the DApp list
 * in dApps, which the adapter and handleDAppClick share. The exchange button reads the notice
 * currently shown to preselect a pair, and the loan button opens a DApp by name after an ETH
 * wallet check.
 */
package wallet.gem.com.gem.genesis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.changelly.ui.ChangellyActivity;
import wallet.gem.com.gem.genesis.adapter.DeFiAdapter;
import wallet.gem.com.gem.genesis.bean.DeFiBean;
import wallet.gem.com.gem.genesis.bean.DeFiDAppBean;
import wallet.gem.com.gem.genesis.bean.DeFiRateNoticeBean;
import wallet.gem.com.gem.genesis.view.DeFiRateNoticeView;
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.DAppNavigator;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.WalletCheckUtils;
import wallet.gem.com.gem.vex.callback.WalletCheckCallback;
import wallet.gem.com.gem.widget.MyLinearLayoutManager;

public class DeFiFragment extends AtokenFragment {
    @BindView(R.id.do_exchange)
    TextView exchangeTv;
    @BindView(R.id.loan)
    TextView loanTv;
    @BindView(R.id.string_mortgage_loan_rate)
    TextView mortgageLoanTv;

    @BindView(R.id.home_notice)
    DeFiRateNoticeView noticeView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeFiAdapter deFiAdapter;
    /**
     * Null until the first fetchDAppInfo succeeds, and handleDAppClick opens nothing while it is
     * null or too short for the requested index.
     */
    private List<DeFiDAppBean> dApps;

    @OnClick({R.id.do_exchange, R.id.loan})
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.do_exchange:
                Intent intent = new Intent(getActivity(), ChangellyActivity.class);
                // When no notice is current, ChangellyActivity starts with no extras and no
                // preselected pair.
                DeFiRateNoticeBean noticeBean = noticeView.getCurrentNotice();
                if (noticeBean != null) {
                    Bundle bundle = new Bundle();
                    // Names are compared without regard to case, so for a notice with name1 "USDT"
                    // and name2 "ETH" the bundle gets fromShowName "USDT(ERC20)" and toShowName
                    // "ETH".
                    bundle.putString("fromShowName", "usdt".equalsIgnoreCase(noticeBean.getName1()) ? "USDT(ERC20)" : noticeBean.getName1());
                    bundle.putString("toShowName", "usdt".equalsIgnoreCase(noticeBean.getName2()) ? "USDT(ERC20)" : noticeBean.getName2());
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.loan:
                // Index 0 is tried first, and handleDAppClick falls back to searching by name if
                // that entry's name differs.
                handleDAppClick(0, "MakerDao");
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_defi;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView(@Nullable View rootView) {
        // Binding must come before anything touches the annotated fields, because the fetch
        // callbacks below write to mortgageLoanTv and noticeView.
        ButterKnife.bind(this, rootView);
        FontUtils.INSTANCE.applyFont(mortgageLoanTv);
        // The cast requires the host activity to be an RxAppCompatActivity, and handleDAppClick
        // relies on the same cast.
        deFiAdapter = new DeFiAdapter((RxAppCompatActivity) getActivity());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(deFiAdapter);
        fetchDeFiInfo();
        fetchDAppInfo();
    }

    private void fetchDAppInfo() {
        // bindToLifecycle disposes this request at the lifecycle event that pairs with the one it
        // was subscribed in, so a late result is dropped instead of reaching the adapter.
        ApiClient.create(WalletApi.class)
                .getDaiConfig(RequestParamsBuilder.create().build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeFiDAppBean>>() {
                    @Override
                    protected void onFailure(int code, String msg, boolean isNetWorkError) {
                        super.onFailure(code, msg, true);
                    }

                    @Override
                    protected void onSuccess(List<DeFiDAppBean> bean) {
                        // The list is replaced as a whole, so a later click always looks up the
                        // newest result.
                        dApps = bean;
                        deFiAdapter.setDapps(dApps);
                    }
                });
    }

    private void fetchDeFiInfo() {
        // This request stays subscribed until the fragment is destroyed, unlike fetchDAppInfo's.
        ApiClient.create(WalletApi.class)
                .getPledgeInfo(RequestParamsBuilder.create().build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<DeFiBean>() {
                    @Override
                    protected void onFailure(int code, String msg, boolean isNetWorkError) {
                        super.onFailure(code, msg, true);
                        // A failure shows "0%" rather than leaving the label with its earlier
                        // value.
                        mortgageLoanTv.setText("0%");
                    }

                    @Override
                    protected void onSuccess(DeFiBean bean) {
                        // An empty pledge list leaves the adapter's previous data in place.
                        if (!bean.getPledgeDTOS().isEmpty()) {
                            deFiAdapter.setData(bean.getPledgeDTOS());
                        }

                        // A daiBorrow of "5.5", for example, is shown as "5.5%".
                        mortgageLoanTv.setText(bean.getDaiBorrow() + "%");
                        noticeView.withRedpoint(false).start(buildRateDynamics(bean));
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Each time the fragment becomes visible again, both requests run again, so the rates
            // and the DApp list are refreshed.
            fetchDeFiInfo();
            fetchDAppInfo();
        }
    }

    private List<DeFiRateNoticeBean> buildRateDynamics(DeFiBean bean) {
        List<DeFiRateNoticeBean> list = new ArrayList<>();
        // The try wraps the whole loop, so a name without "_" makes arr[1] throw and the method
        // returns only the entries built before it.
        try {
            if (bean.getCoinRateDTOS() != null && !bean.getCoinRateDTOS().isEmpty()) {
                for (DeFiBean.RateBody rateBody : bean.getCoinRateDTOS()) {
                    if (!TextUtils.isEmpty(rateBody.getCoinName())) {
                        // coin names come as "FROM_TO" pairs
                        String[] arr = rateBody.getCoinName().split("_");
                        // For example, coinName "eth_usdt" with rate "0.03" gives an item with
                        // name1 "ETH", name2 "USDT" and rate "0.03".
                        list.add(new DeFiRateNoticeBean("", arr[0].toUpperCase(),arr[1].toUpperCase(), rateBody.getRate()));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    private void handleDAppClick(int which, String clickName) {

        // The callback runs only when the ETH wallet check succeeds, and nothing here reacts to a
        // failed check.
        WalletCheckUtils.INSTANCE.isWalletFit(((RxAppCompatActivity) getActivity()), "ETH", new WalletCheckCallback() {
            @Override
            public void isSuccess() {
                if (dApps == null || dApps.size() <= which) {
                    return;
                }

                DeFiDAppBean bean = dApps.get(which);

                // A match at the given index opens that entry directly. Otherwise the loop opens
                // the first entry whose name matches, and if none matches nothing opens.
                if (clickName.equalsIgnoreCase(bean.getName())) {
                    DAppNavigator.open(getActivity(), bean.getUrl(), bean.getCoinType(), "", "", "");
                    return;
                }
                for (DeFiDAppBean dApp : dApps) {
                    if (dApp.getName().equalsIgnoreCase(clickName)) {
                        DAppNavigator.open(getActivity(), dApp.getUrl(), dApp.getCoinType(), "", "", "");
                        break;
                    }
                }
            }
        });

    }

}
