/*
 * Lets the user pick one wallet from a list passed in by the caller and returns it as the activity
 * result. initView reads the extras: the verify type picks the title and the rule for accepting a
 * pick, coinType feeds the fit check, markWallet marks the current choice and multiWallets fills
 * the adapter. When the adapter reports a pick, onWalletSelected either runs the coin fit check
 * (withdraw) or requires validFlag 1 (withdraw_verify, eos_create) before finishWithWallet sends
 * the wallet back with result code 17. A successful backup event on EventBus makes it refetch the
 * backup status for the last chosen wallet id and refresh the list.
 */
package wallet.gem.com.gem.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.BackUpEvent;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.WalletCheckUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.vex.callback.WalletCheckCallback;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.bean.WalletBackupBean;
import wallet.gem.com.gem.withdraw.WithDrawUtils;
import wallet.gem.com.gem.withdraw.adapter.WalletSwitchAdapter;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

public class SwitchWalletActivity extends ATokenActivity implements WalletSwitchAdapter.WalletSwitchListener {
    @BindView(R.id.topbar)
    Topbar mTopbar;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayoute;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private WalletSwitchAdapter adapter;
    /**
     * Set only from the "theType" extra. onWalletSelected switches on it, so the activity must be
     * started with that extra.
     */
    private WithDrawUtils.VERIFY_TYPE verifyType;
    private String coinType;
    /**
     * Starts as the id of the markWallet extra and is replaced on every pick, even a rejected one.
     * It is the id whose backup status gets refetched.
     */
    private String selectedWalletId;

    /**
     * Acts only on non-null events whose status is exactly "success"; every other event is
     * ignored.
     */
    @Subscribe
    public void handleWalletBackupEvent(BackUpEvent event) {
        if (event != null) {
            if ("success".equals(event.getStatus())) {
                WalletApi walletApi = ApiClient.create(WalletApi.class);
                RequestParamsBuilder builder = RequestParamsBuilder.create();
                builder.put("walletIds", selectedWalletId);
                walletApi.getRecoveryMnemonic(builder.build())
                        .compose(RxSchedulers.applySchedulers())
                        .compose(getMThis().bindToLifecycle())
                        .subscribe(new ApiObserver<List<WalletBackupBean>>() {
                            @Override
                            protected void onFailure(int code, String msg, boolean needLogout) {
                                super.onFailure(code, msg, needLogout);
                            }

                            @Override
                            protected void onSuccess(List<WalletBackupBean> backupBeans) {
                                // Copies each returned backup flag onto the listed wallet with the
                                // same id. The inner loop stops at the first match, and the list
                                // is redrawn once for each match.
                                List<WithDrawWalletBean> wallets = adapter.getWallets();
                                if (wallets != null) {
                                    for (WalletBackupBean backupBean : backupBeans) {
                                        for (WithDrawWalletBean wallet : wallets) {
                                            if (wallet.getWalletId().equals(backupBean.getWalletId())) {
                                                wallet.setBackup(backupBean.isBackup());
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy; without that pair, the bus
        // would keep delivering backup events to a destroyed activity.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verifyType = (WithDrawUtils.VERIFY_TYPE) bundle.getSerializable("theType");
            if (verifyType != null) {
                switch (verifyType) {
                    case withdraw:
                        mTopbar.setTitle(getString(R.string.string_withdraw_wallet));
                        break;
                    case withdraw_verify:
                    case eos_create:
                        mTopbar.setTitle(getString(R.string.string_verify_wallet));
                        break;
                    default:
                        break;
                }
            }
            coinType = bundle.getString("coinType");
            WithDrawWalletBean selectedBean = (WithDrawWalletBean) bundle.getSerializable("markWallet");
            // The adapter is created even when no markWallet extra is given; in that case no
            // wallet starts as selected.
            adapter = new WalletSwitchAdapter(this, selectedBean);
            if (selectedBean != null) {
                selectedWalletId = selectedBean.getWalletId();
            }
            // The "multiWallets" extra must be an ArrayList of WithDrawWalletBean for this cast
            // and the adapter to work.
            ArrayList<WithDrawWalletBean> list = (ArrayList<WithDrawWalletBean>) bundle.getSerializable("multiWallets");
            adapter.setWallets(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            refreshLayoute.setPureScrollModeOn();

            // This second switch runs after the first and decides the final title: withdraw keeps
            // the withdraw title, and every other type, not just the two verify cases, gets the
            // verify title.
            if (verifyType != null)
            switch (verifyType) {
                case withdraw:
                    mTopbar.setTitle(getString(R.string.string_withdraw_wallet));
                    break;
                default:
                    mTopbar.setTitle(getString(R.string.string_verify_wallet));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so that no event arrives during or after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_wallet;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    /**
     * Reuses the launching Intent, so the caller's original extras come back as well, with
     * "markWallet" replaced by the chosen wallet and result code 17.
     */
    private void finishWithWallet(WithDrawWalletBean bean) {
        dismissProgress();
        Intent intent = getIntent();
        intent.putExtra("markWallet", bean);
        setResult(17, intent);
        finish();
    }

    @Override
    public void onWalletSelected(int position, final WithDrawWalletBean wallet) {
        selectedWalletId = wallet.getWalletId();
        switch (verifyType) {
            case withdraw:
                // For withdrawals, the screen finishes only when the fit check calls isSuccess;
                // otherwise the list stays open.
                WalletCheckUtils.INSTANCE.isWalletFit(this, coinType, new WalletCheckCallback() {
                    @Override
                    public void isSuccess() {
                        finishWithWallet(wallet);
                    }
                });
                break;
            case withdraw_verify:
            case eos_create:
                // Only wallets with validFlag 1 are accepted for verification or EOS creation; any
                // other wallet gets an error toast and the screen stays open.
                if (wallet.getValidFlag() == 1) {
                    finishWithWallet(wallet);
                } else {
                    ToastUtils.showErrorToastRes(R.string.string_under_72h);
                }
                break;
            // For any other verify type, a pick is recorded in selectedWalletId but nothing else
            // happens.
            default:
                break;
        }


    }
}
