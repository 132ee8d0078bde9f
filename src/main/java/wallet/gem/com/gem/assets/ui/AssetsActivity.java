/*
 * Shows one coin's asset page: the balance and its fiat value, the receive address, a
 * chain-specific account card and four transaction-list tabs. initView reads the coin from the
 * "to_assets" bundle, builds the tabs and listeners, then checkAddressSelection either refreshes
 * everything or, for BCH and ETC, first forces the user through an address-switch dialog. Balance
 * and account data arrive asynchronously through handleBalance and handleAccount, which update the
 * header and the custom card. The request codes given to startActivityForResult (11, 16, 32, 97)
 * are matched in onActivityResult to decide whether to reload the address and refresh. A
 * TransactionCompleteEvent from EventBus triggers a refresh and, for BTC with fee type 2, the
 * free-fee status check and dialog flow.
 */
package wallet.gem.com.gem.assets.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.quarefen.hdaccount.ChainConstants;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import wallet.gem.com.analytics.AnalyticsTracker;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.EscrowAccountVolistEntity;
import wallet.gem.com.gem.account.ui.LoginHelper;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.Account;
import wallet.gem.com.gem.assets.bean.CoinIntroduction;
import wallet.gem.com.gem.assets.bean.DotStatusBean;
import wallet.gem.com.gem.assets.view.AccountCardView;
import wallet.gem.com.gem.assets.view.AtomAssetsItem;
import wallet.gem.com.gem.assets.view.DotAccountItem;
import wallet.gem.com.gem.assets.view.EosAccountItem;
import wallet.gem.com.gem.assets.view.EosResourceItem;
import wallet.gem.com.gem.assets.view.NftCollectionsItem;
import wallet.gem.com.gem.assets.view.ONGHintDialog;
import wallet.gem.com.gem.assets.view.OngAccountItem;
import wallet.gem.com.gem.assets.view.TrxAccountItem;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.chain.loader.AccountListener;
import wallet.gem.com.gem.chain.loader.AccountLoader;
import wallet.gem.com.gem.chain.loader.BalanceListener;
import wallet.gem.com.gem.chain.loader.BalanceLoader;
import wallet.gem.com.gem.chain.loader.RateLoader;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eossource.ui.EosResourceManageActivity;
import wallet.gem.com.gem.eostx.EosTransactionManager;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.wallet.ui.WebViewActivity;
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.ont.ONGAccountBean;
import wallet.gem.com.gem.tomo.bean.StakingStatusBean;
import wallet.gem.com.gem.wallet.bean.NFTBean;
import wallet.gem.com.gem.trx.ui.TRXManagerActivity;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.CurrencyUtils;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.WhiteTopbar;
import wallet.gem.com.gem.view.TabEntity;
import wallet.gem.com.gem.wallet.bean.BalanceData;
import wallet.gem.com.gem.wallet.bean.FreeFeeInfo;
import wallet.gem.com.gem.wallet.bean.TRXAccountBean;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.AddrMoneyActivity;
import wallet.gem.com.gem.wallet.ui.NewExchangeActivity;
import wallet.gem.com.gem.widget.MySwipeRefreshLayout;
import wallet.gem.com.gem.withdraw.ui.CurrencyActivity;

/**
 * Passes itself as both BalanceListener and AccountListener to the loaders, so every balance or
 * account result comes back into this instance through handleBalance or handleAccount.
 */
public class AssetsActivity extends ATokenActivity implements BalanceListener, AccountListener {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_coin_icon)
    CornerMarkView ivCoinIcon;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.iv_ong_hint)
    ImageView ivOngHint;
    @BindView(R.id.tv_coin_amount)
    TextView tvCoinAmount;
    @BindView(R.id.tv_coin_amount_money)
    TextView tvCoinAmountMoney;
    @BindView(R.id.tv_coin_address)
    TextView tvCoinAddress;
    @BindView(R.id.iv_copy_address)
    ImageView ivCopyAddress;
    @BindView(R.id.switch_add)
    ImageView switchAdd;
    @BindView(R.id.iv_addr_etc)
    ImageView switchEtcAddr;
    @BindView(R.id.tv_faucet)
    TextView tvFaucet;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh)
    MySwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.custom_layout)
    LinearLayout customLayout;
    @BindView(R.id.eos_dapp_layout)
    LinearLayout eosDappLayout;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.iv_test_net)
    ImageView ivTestNet;
    @BindView(R.id.topBar)
    WhiteTopbar topBar;

    /**
     * The four list fragments share coinBean and differ only by their filter key; refreshFragments
     * calls all of them, so initFragment must create them before any refresh runs.
     */
    private TxListFragment allFragment;
    private TxListFragment inFragment;
    private TxListFragment outFragment;
    private TxListFragment otherFragment;

    /**
     * Set from the intent in readIntentCoin. handleBalance overwrites its amount and price, so
     * updateAmount always reads the latest values from this object.
     */
    ATCoinBean coinBean;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Current receive address, reloaded by loadCurrentAddress. While it is empty, loadBalance and
     * loadAccountInfo return without requesting anything.
     */
    private String address;
    private BalanceData balance;
    /**
     * Assigned only in pushSuccess for BTC; submitTxHash and checkFreeFee return immediately while
     * it is empty.
     */
    private String txHash;
    /**
     * 1 or 2, recorded by showFreeFeeDialog and read back by handleFreeFeeResult when request 200
     * returns.
     */
    private int freeFeeType;
    /**
     * Last account delivered to handleAccount; addCoinCustomView casts its payload to the bean
     * type for the coin.
     */
    private Account currentAccount;
    /**
     * Part of the preference keys for the BCH/ETC force type and the "had_select_address_" flag,
     * so these settings are kept per wallet.
     */
    String walletId;
    private boolean isWalletSingle = false;
    private FreeFeeDialog freeFeeDialog;

    /**
     * Filled by loadCoinIntroduction; the top bar's next button opens a web page only once this is
     * non-empty.
     */
    private String introUrl;
    String coinName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assets;
    }

    /**
     * Used for ETC wallets with no recorded address choice. Fetches the server balance of the
     * current address: a first entry above zero keeps the address and reloads balance and account
     * data; otherwise the switch dialog is forced only if no external ETC address is stored. This
     * path calls refreshBalanceAndTx, not refreshAll, so the transaction tabs are not refreshed
     * here. An empty or null result only dismisses the progress.
     */
    private void loadBalanceAndCheckAddress() {
        showProgress();
        // Read once here so that the balance request and the ETC address lookup below use the same
        // wallet id.
        final String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("coin_type", coinName);
        params.put("addr", address);
        params.put("wallet_id", currentWalletId);
        ApiClient.create(WalletApi.class).getWalletBalance(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<BalanceData>>() {
                    @Override
                    protected void onSuccess(List<BalanceData> result) {
                        dismissProgress();
                        if (result != null && !result.isEmpty()) {
                            BalanceData balanceData = result.get(0);
                            // Example: an amount of "0.5" keeps the address and refreshes; "0" or
                            // a smaller value goes to the stored-address check.
                            if (BigDecimalUtils.isGreaterThan(balanceData.getAmount(), "0")) {
                                updateAddress();
                                refreshBalanceAndTx();
                            } else {
                                // If a stored external ETC address is found with these arguments,
                                // nothing more happens and the page stays as it is.
                                String etcAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(
                                        CoinTypeUtils.ETC.coinType, 0, currentWalletId, 0, CoinTypeUtils.ETC.name());
                                if (TextUtils.isEmpty(etcAddress)) {
                                    showAddressSwitchDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns early when the coin type or full name is empty. Spaces in the full name are sent as
     * underscores, so "Bitcoin Cash" becomes "Bitcoin_Cash"; the returned URL is stored in
     * introUrl for the top bar button.
     */
    private void loadCoinIntroduction() {
        if (TextUtils.isEmpty(coinBean.getCoinType()) || TextUtils.isEmpty(coinBean.getFullName())) {
            return;
        }
        WalletApi walletApi = ApiClient.create(WalletApi.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("coinType", coinBean.getCoinType());
        params.put("fullName", coinBean.getFullName().replace(" ", "_"));
        params.put("tokenType", coinBean.getTokenType());
        walletApi.getCoinIntroduction(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<CoinIntroduction>() {
                    @Override
                    protected void onSuccess(CoinIntroduction result) {
                        if (result != null) {
                            introUrl = result.getUrl();
                        }
                    }
                });
    }

    /**
     * Picks the first matching loader in branch order, so a coin that passes an earlier test is
     * never checked against later ones. ETH loads NFT collections, TOMO is keyed by coin name
     * rather than address, and a null TRX contract address is sent as "". Every loader reports
     * back through handleAccount.
     */
    private void loadAccountInfo() {
        if (TextUtils.isEmpty(address)) {
            return;
        }

        if (CoinFilters.isEosChain(coinBean)) {
            AccountLoader.loadEosAccount(this, address, coinBean.getCoinType(), this);
        } else if (CoinTypeUtils.isTRX(coinBean.getTypeInt())) {
            AccountLoader.loadTrxAccount(this, address, coinBean.getContractAddr() == null ? "" : coinBean.getContractAddr(), this);
        } else if (CoinTypeUtils.isONG(coinBean.getName())) {
            AccountLoader.loadOngAccount(this, address, this);
        } else if (CoinTypeUtils.isDOT(coinBean.getName())) {
            AccountLoader.loadDotAccount(this, address, this);
        } else if (CoinTypeUtils.isTOMO(coinBean.getName())) {
            AccountLoader.loadTomoAccount(this, coinBean.getName(), this);
        } else if (CoinTypeUtils.isETH(coinBean.getName())) {
            AccountLoader.loadNftCollections(this, address, this);
        } else if (CoinFilters.hasChainAccount(coinBean)) {
            AccountLoader.loadChainAccount(this, address, coinBean.getCoinType(), this);
        }
    }

    /**
     * An empty address returns early, so even the default loader, which takes no address, isn't
     * reached.
     */
    private void loadBalance() {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // The result comes back through handleBalance because this activity is passed as the
        // listener.
        BalanceLoader.loadCoinBalance(this, coinBean, address, coinName, this);
    }

    /**
     * Looks the address up by coin name and parent chain. For BTG the stored address goes through
     * toggleAddressPrefix, so both the displayed and the queried address are in the converted
     * form.
     */
    private void loadCurrentAddress() {
        address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());

        if (CoinTypeUtils.isBTG(coinName)) {
            address = WalletImportHelper.toggleAddressPrefix(address);
        }
    }

    /**
     * Per-wallet flag for BCH and ETC; every other coin always gets 0. showAddressSwitchDialog
     * stores 1 and checkAddressSelection stores 0, and the receipt and transfer actions are
     * blocked while it reads 1.
     */
    private int getForceType() {
        if (CoinTypeUtils.isBCH(coinName)) {
            return SpUtils.getInt("BCH_FORCE_TYPE_" + walletId, 0);
        } else if (CoinTypeUtils.isETC(coinName)) {
            return SpUtils.getInt("ETC_FORCE_TYPE_" + walletId, 0);
        } else {
            return 0;
        }
    }

    /**
     * LoginCallback receives this activity; LoginHelper is released in onDestroy.
     */
    private void openAddressManage() {
        LoginHelper.from(this).login(new LoginCallback(this));
    }

    /**
     * Records the click, then either re-shows the switch dialog while the force type is 1 or opens
     * the receive page with request code 16. onActivityResult reloads the address when that page
     * returns the extra "updateAddress" set to true.
     */
    private void onReceiptClick() {
        AnalyticsTracker mAnalyticsTracker = AnalyticsTracker.newInstance();
        mAnalyticsTracker.putStringProperty("coin_name", coinBean.getName());
        mAnalyticsTracker.track("WalletpageReceiptButton");

        if (getForceType() == 1) {
            showAddressSwitchDialog();
        } else {
            Intent intent = new Intent(AssetsActivity.this, AddrMoneyActivity.class);
            intent.putExtra("coin_bean", coinBean);
            startActivityForResult(intent, 16);
            if (balance != null) {
                balance.getBalance();
            }
            if (balance != null) {
                balance.getAvailableBalance();
            }
        }
    }

    /**
     * Same gating as the receipt action. Request code 11 leads to a full refresh in
     * onActivityResult when the result carries "mode" set to true.
     */
    private void onTransferClick() {

        AnalyticsTracker mAnalyticsTracker = AnalyticsTracker.newInstance();
        mAnalyticsTracker.putStringProperty("coin_name", coinBean.getName());
        mAnalyticsTracker.track("WalletpageTransferButton");

        if (getForceType() == 1) {
            showAddressSwitchDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("coin_bean", coinBean);
            Intent intent = new Intent(AssetsActivity.this, NewExchangeActivity.class);
            intent.putExtra("enter_path", "AssetDetailPage");
            intent.putExtra("to_exchange", bundle);
            startActivityForResult(intent, 11);

        }
    }

    /**
     * Resets the force type to 0 first, so it only becomes 1 again if showAddressSwitchDialog
     * runs. ETC and BCH take the special paths only when the per-wallet flag, e.g. key
     * "had_select_address_w1ETC" for wallet "w1", is false and no HD address version is stored.
     * ETC checks the balance first, BCH shows the dialog directly, and every other case refreshes
     * everything.
     */
    private void checkAddressSelection() {
        saveForceType(0);
        if (CoinTypeUtils.isETC(coinName) && !SpUtils.getBoolean("had_select_address_" + walletId + coinName, false)
                && OntAccountDao.getInstance().getHdAddressVersion(walletId, coinName) == null) {
            loadBalanceAndCheckAddress();
        } else if (CoinTypeUtils.isBCH(coinName) && !SpUtils.getBoolean("had_select_address_" + walletId + coinName, false)
                && OntAccountDao.getInstance().getHdAddressVersion(walletId, coinName) == null) {
            showAddressSwitchDialog();
        } else {
            refreshAll();
        }
    }

    /**
     * If the bundle holds no coin, this returns before coinName, walletId and isWalletSingle are
     * set.
     */
    private void readIntentCoin() {
        Bundle bundle = getIntent().getBundleExtra("to_assets");
        coinBean = (ATCoinBean) bundle.getSerializable("coin_bean");
        if (coinBean == null) {
            return;
        }

        coinName = coinBean.getName();
        walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        isWalletSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isWalletSingle(walletId);
    }

    private void bindListeners() {
        // Swipe-to-refresh is enabled only when the app bar is fully expanded (offset 0), so
        // pulling down on a collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> mSwipeRefresh.setEnabled(verticalOffset >= 0));

        topBar.setNextListener(v -> {
            AnalyticsTracker mAnalyticsTracker = AnalyticsTracker.newInstance();
            mAnalyticsTracker.putStringProperty("coin_name", coinBean.getName());
            mAnalyticsTracker.track("WalletpageIntroductionButton");
            if (!TextUtils.isEmpty(introUrl)) {
                WebViewActivity.Companion.start(this, introUrl, "");
            }
        });

        // post runs refreshAll on a later pass of the message loop instead of inside the refresh
        // callback.
        mSwipeRefresh.setOnRefreshListener(() -> mSwipeRefresh.post(this::refreshAll));
    }

    /**
     * ONG 提示
     */
    private void showOngHint() {
        // Only ONG shows the hint icon. Clicks are throttled to the first one in each 500 ms, so a
        // quick double tap opens one dialog.
        if (CoinTypeUtils.isONG(coinName)) {
            ivOngHint.setVisibility(View.VISIBLE);

            RxView.clicks(ivOngHint)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        //点击
                        new ONGHintDialog().showAllowingStateLoss(AssetsActivity.this);

                    });

        }
    }

    /**
     * Runs after request 200 returns result 200. Type 1 submits the stored transaction hash for
     * binding; type 2 opens the currency page for this coin and its parent chain.
     */
    private void handleFreeFeeResult() {
        if (this.freeFeeType == 1) {
            submitTxHash();
        } else if (this.freeFeeType == 2) {
            Intent intent = new Intent(AssetsActivity.this, CurrencyActivity.class);
            EscrowAccountVolistEntity itemBean = new EscrowAccountVolistEntity();
            itemBean.setCoinType(coinBean.getName());
            itemBean.setDaddy(coinBean.getDaddy());
            intent.putExtra("currency_type", itemBean);
            startActivity(intent);
        }
    }

    /**
     * Reloads balance and account data, then the four transaction lists.
     */
    final void refreshAll() {
        refreshBalanceAndTx();
        refreshFragments();
    }

    private void refreshBalanceAndTx() {
        // Shows the spinner before the loads start; stopRefreshing clears it later.
        mSwipeRefresh.setRefreshing(true);

        loadBalance();

        loadAccountInfo();
    }

    private void refreshFragments() {
        allFragment.refreshList();
        inFragment.refreshList();
        outFragment.refreshList();
        otherFragment.refreshList();
    }

    /**
     * Reloads the address from the database. When it is empty, a masked placeholder is shown and a
     * toast says the address does not exist.
     */
    final void updateAddress() {
        loadCurrentAddress();

        String currentAddress = address;
        if (TextUtils.isEmpty(address)) {
            currentAddress = "******";
            ToastUtils.showPlainToastRes(R.string.string_address_not_exist);
        }

        tvCoinAddress.setText(currentAddress);
    }

    /**
     * An empty amount is shown as "0". The fiat line is written only when both amount and price
     * are present: amount 2 and price 3.5 show "≈ " plus the currency symbol and their product, 7.
     * Otherwise the fiat text keeps its previous value.
     */
    private void updateAmount() {
        String symbol = CurrencyUtils.getCurrencySymbol();
        String integerPart = coinBean.getAmount();
        if (TextUtils.isEmpty(integerPart)) {
            integerPart = "0";
        }
        tvCoinAmount.setText(integerPart);
        FontUtils.applyFont(tvCoinAmount);
        FontUtils.applyFont(tvCoinAmountMoney);
        if (!TextUtils.isEmpty(coinBean.getAmount()) && !TextUtils.isEmpty(coinBean.getPrice())) {
            String amountStr = NumberStringUtils.multiplyPlain(coinBean.getAmount(), coinBean.getPrice());
            tvCoinAmountMoney.setText("≈ " + symbol + amountStr);
        }
    }

    /**
     * The dialog cannot be cancelled; its button opens a PIN dialog whose AddressSwitchCallback
     * continues the switch. Saving force type 1 keeps blocking receipt and transfer until
     * checkAddressSelection resets it.
     */
    private void showAddressSwitchDialog() {
        OneBtnDialog dialog = OneBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_address_switch_dialog_note),
                ToastUtils.getLocalizedResources().getString(R.string.string_address_switch_dialog_content));
        dialog.setCancelable(false);
        dialog.setClickListener(view -> DialogHelper.SingletonHolder.getInstance().showPinDialog(this, new AddressSwitchCallback(this)));
        dialog.showAllowingStateLoss(this);
        saveForceType(1);
    }

    /**
     * Fragment order and tab order must match, because the adapter and the tab/page listeners map
     * both by the same index: 0 ALL, 1 IN, 2 OUT, 3 OTHER.
     */
    private void initFragment() {
        allFragment = TxListFragment.newInstance("ALL", coinBean);
        inFragment = TxListFragment.newInstance("IN", coinBean);
        outFragment = TxListFragment.newInstance("OUT", coinBean);
        otherFragment = TxListFragment.newInstance("OTHER", coinBean);
        fragments.add(allFragment);
        fragments.add(inFragment);
        fragments.add(outFragment);
        fragments.add(otherFragment);

        ArrayList tabs = new ArrayList<>();
        tabs.add(new TabEntity(getString(R.string.all), 0, 0));
        tabs.add(new TabEntity(getString(R.string.string_tx_in), 0, 0));
        tabs.add(new TabEntity(getString(R.string.string_tx_out), 0, 0));
        tabs.add(new TabEntity(getString(R.string.string_tx_other), 0, 0));

        tabLayout.setTabData(tabs);

        AtokenFragmentPagerAdapter commentFragmentPagerAdapter = new AtokenFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);

        viewPager.setAdapter(commentFragmentPagerAdapter);
        // A limit of 4 is at least the three off-screen pages, so all four fragments stay alive
        // and refreshFragments can reach each of them.
        viewPager.setOffscreenPageLimit(4);
        // Tab selection moves the pager, and the page listener below moves the tab back, keeping
        // both in step whichever one the user touches.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionn, float positionOffset, int positionOffsetPixelss) {
            }

            @Override
            public void onPageSelected(int positionn) {
                tabLayout.setCurrentTab(positionn);
            }

            @Override
            public void onPageScrollStateChanged(int positionn) {
            }
        });
    }

    /**
     * Binds the stored transaction hash to the mobile number saved in preferences. On success it
     * checks the free-fee status again with showSucceedDialog true.
     */
    public void submitTxHash() {
        if (TextUtils.isEmpty(txHash)) {
            return;
        }
        String mobile = SpUtils.getString("center_account_mobile");
        ApiClient.create(WalletApi.class).bindFreeFee(JsonParams.getInstance()
                .addParam("txhash", txHash)
                .addParam("mobile", mobile)
                .build()
        ).compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        checkFreeFee(true);
                    }
                });
    }


    /**
     * Hides the spinner only if it is showing, and only after a 900 ms delay.
     */
    public void stopRefreshing() {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postDelayed(() -> mSwipeRefresh.setRefreshing(false), 900);
        }
    }

    @Override
    public void handleAccount(Account account) {
        // Stored before the card is built, because addCoinCustomView reads the payload from this
        // field.
        currentAccount = account;
        if (CoinTypeUtils.isDOT(account.getCoinName())) {
            DotStatusBean bean = (DotStatusBean) account.getAccount();
            if (bean != null) {
                if ("STAKING".equals(bean.getStatus()) || "CANCEL_STAKE".equals(bean.getStatus()) || "UPDATE_STAKE".equals(bean.getStatus())) {
                    // While a DOT account is in STAKING, CANCEL_STAKE or UPDATE_STAKE, it is
                    // reloaded every 3 seconds: each reload calls back here and schedules the next
                    // one until the status changes. onDestroy removes any pending reload.
                    getMHandler().postDelayed(() -> AccountLoader.loadDotAccount(AssetsActivity.this, address, AssetsActivity.this), 3000);
                }
            }
        }

        addCoinCustomView(account.getCoinName());
    }

    /**
     * Copies balance and price into coinBean before updateAmount reads them.
     */
    @Override
    public void handleBalance(BalanceData result, String coinName) {
        balance = result;
        coinBean.setAmount(result.getBalance());
        coinBean.setPrice(result.getPrice());
        updateAmount();
        // Only for non-single wallets, results not marked as a correction, and coins whose
        // upper-cased name is in LOGIN_SIGN_COINS, the login signature is fetched and uploaded
        // together with the coin name, wallet id and address.
        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle() && !result.isCorrection() && Arrays.asList(ChainConstants.LOGIN_SIGN_COINS).contains(this.coinName.toUpperCase())) {
            WalletImportHelper.fetchLoginSign(AssetsActivity.this, walletId, coinBean.getTypeInt(),
                    body -> RateLoader.uploadLoginSign(this.coinName, walletId, address, body));
        }
    }

    @OnClick({R.id.btn_receipt, R.id.tv_coin_address, R.id.btn_transfer, R.id.iv_copy_address, R.id.iv_manager,
            R.id.eos_cpu_layout, R.id.eos_rex_layout, R.id.eos_manager_layout, R.id.iv_addr_etc})
    void handleClick(View view) {
        // Tapping the address text does the same as the receipt button.
        switch (view.getId()) {
            case R.id.btn_receipt:
            case R.id.tv_coin_address:
                onReceiptClick();
                break;
            case R.id.btn_transfer:
                onTransferClick();
                break;
            case R.id.iv_copy_address:
                CommonUtils.copyToClipboard(tvCoinAddress.getText().toString());
                break;
            case R.id.iv_manager:
                // The manager icon is only visible for TRX, and the check here keeps other coins
                // from opening the TRX page.
                if (CoinTypeUtils.isTRX(coinBean.getTypeInt())) {
                    startActivity(new Intent(this, TRXManagerActivity.class));
                }
                break;
            case R.id.eos_cpu_layout:
                // The CPU and REX entries open the same service through showAuthorizationOnce with
                // different parameters, each under its own dialog key.
                EosTransactionManager.SingletonHolder.getInstance()
                        .showAuthorizationOnce(this, "eos_cpu_dapp_dialog", "https://ibankeos.io/eos?onlycpu=1&locale=zh-CN&utm_source=atoken");
                break;
            case R.id.eos_rex_layout:
                EosTransactionManager.SingletonHolder.getInstance()
                        .showAuthorizationOnce(this, "eos_rex_dapp_dialog", "https://ibankeos.io/eos?locale=zh-CN&utm_source=atoken");
                break;
            case R.id.eos_manager_layout:
                // Request 32 returning RESULT_OK reloads the address and refreshes.
                if (CoinFilters.isEosChain(coinBean)) {
                    Intent intent = new Intent(this, EosResourceManageActivity.class);
                    intent.putExtra("coin_name", coinName);
                    startActivityForResult(intent, 32);
                }
                break;
            case R.id.iv_addr_etc:
                // Request code 97 pairs with result code 97 in onActivityResult, which reloads the
                // address and refreshes.
                Intent intent = new Intent(this, EtcAddressesActivity.class);
                intent.putExtra("coinbean", coinBean);
                startActivityForResult(intent, 97);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Holds the activity only through a WeakReference, so the manager does not keep a
        // destroyed activity from being collected.
        new AssetsFloatInfoManager(new WeakReference<>(this), coinBean);
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them, and the coin must be read before
        // initFragment passes it to the fragments.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.color_1988ff);
        // Paired with the unregister in onDestroy; needed for pushSuccess to receive transaction
        // events.
        EventBus.getDefault().register(this);
        readIntentCoin();
        initFragment();
        bindListeners();
        loadCoinIntroduction();

        // Without a coin the header is never filled in and no load starts.
        if (coinBean == null) {
            return;
        }

        topBar.setTitle(CommonUtils.buildAmountSpan(coinName, coinBean.getTokenType(), getString(R.string.string_assets)));
        // Custom tokens show no introduction label in the top bar.
        String nextText = CoinFilters.isCustomToken(coinBean) ? "" : getResources().getString(R.string.string_introduction);
        topBar.setNextContent(nextText, null);

        ivCoinIcon.setIconSizes(35, 14);
        ivCoinIcon.setCoinMark(coinBean.getImgurl(), coinBean.getName(), coinBean.getDaddy());

        tvCoinName.setText(coinBean.getName());

        showOngHint();

        ivManager.setVisibility(CoinTypeUtils.isTRX(coinBean.getTypeInt()) ? View.VISIBLE : View.GONE);
        eosDappLayout.setVisibility(CoinFilters.isEosChain(coinBean) ? View.VISIBLE : View.GONE);

        mSwipeRefresh.setOnRefreshListener(this::refreshAll);

        updateAmount();
        // The address is loaded before checkAddressSelection so that any balance request it starts
        // already has an address.
        updateAddress();
        checkAddressSelection();

        // The ETC address switch is offered only for non-single wallets, and only when no HD
        // address version is stored or the stored one reports isAddressVersion.
        if (CoinTypeUtils.isETC(coinName) && !isWalletSingle) {
            EtcAddressInfo etcAddressInfo = OntAccountDao.getInstance().getHdAddressVersion(walletId, coinName);
            switchEtcAddr.setVisibility(etcAddressInfo == null || etcAddressInfo.isAddressVersion() ? View.VISIBLE : View.GONE);
        } else {
            switchEtcAddr.setVisibility(View.GONE);
        }

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // scale is the collapsed fraction: an offset of -150 with a scroll range of 300 gives
            // 0.5, which blends the status bar halfway toward white and sets the banner alpha to
            // 0.5. The range > 0 check avoids dividing by zero.
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() && appBarLayout.getTotalScrollRange() > 0) {
                float scale = Math.abs(Float.valueOf(verticalOffset)) / (float) appBarLayout.getTotalScrollRange();
                int endColor = StatusBarUtils.blendColors(scale, ContextCompat.getColor(this, R.color.color_1988ff), Color.WHITE);
                StatusBarUtils.setWindowColor(getWindow(), endColor);
                ivActivity.setAlpha(1 - scale);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception thrown inside these handlers is caught and ends the method without further
        // action.
        try {
            if (data != null) {
                // Read as (11 with "mode" true) or 15, so request 15 refreshes whatever its extras
                // are, as long as data is not null.
                if (requestCode == 11 && data.getBooleanExtra("mode", false) || requestCode == 15) {
                    refreshAll();
                } else if (requestCode == 16 && data.getBooleanExtra("updateAddress", false)) {
                    updateAddress();
                }
            }

            // These checks use result codes, not extras, so they run even when data is null.
            if (requestCode == 32 && resultCode == RESULT_OK) {
                updateAddress();
                refreshAll();
            }

            if (requestCode == 97 && resultCode == 97) {
                updateAddress();
                refreshAll();
            }

            if (requestCode == 200 && resultCode == 200) {
                handleFreeFeeResult();
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending handler callbacks, including the scheduled DOT reload, before the
        // activity goes away.
        getMHandler().removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        LoginHelper.release();
        super.onDestroy();
    }

    /**
     * Every completed transaction refreshes the page. For BTC with type 0 the hash is kept for the
     * free-fee flow; when free fees are supported and the fee type is 2, the per-coin counter
     * drops by one (e.g. key "BTCsp_free_fee_count" from 3 to 2) and the status is checked without
     * the success dialog. ONG also shows a success alert.
     */
    @Subscribe
    public void pushSuccess(TransactionCompleteEvent event) {
        refreshAll();

        if (coinBean.getTypeInt() == 0 && "BTC".equalsIgnoreCase(coinName)) {
            txHash = event.getTx_hash();
            if (CoinFilters.supportsFreeFee(coinBean) && event.getFee_type() == 2) {
                int i = SpUtils.getInt(coinBean.getName().toUpperCase() + "sp_free_fee_count", 0);
                SpUtils.putInt(coinBean.getName().toUpperCase() + "sp_free_fee_count", --i);
                checkFreeFee(false);
            }
        }

        if (coinName.equalsIgnoreCase("ong")) {
            DialogHelper.SingletonHolder.getInstance().showSweetAlert(this,
                    getString(R.string.string_eos_transfer_push_succes), "", 2, true);
        }
    }

    /**
     * Each cast assumes the loader returned the bean type that matches the coin name. Child 0 of
     * customLayout stays in place, and the child at index 1 is dropped before the new card is
     * appended, so repeated account callbacks replace the card instead of stacking cards.
     */
    private void addCoinCustomView(String coinName) {
        AccountCardView view = null;
        if (CoinTypeUtils.isEOS(coinName)) {
            view = new AccountCardView(new EosAccountItem(this, (EosAccountDetailsBean) currentAccount.getAccount(), coinBean));
        } else if (CoinTypeUtils.isTRX(coinName)) {
            view = new AccountCardView(new TrxAccountItem(this, (TRXAccountBean) currentAccount.getAccount()));
        } else if (CoinTypeUtils.isONG(coinName)) {
            view = new AccountCardView(new OngAccountItem(this, (ONGAccountBean) currentAccount.getAccount(), coinBean));
        } else if (CoinTypeUtils.isDOT(coinName)) {
            view = new AccountCardView(new DotAccountItem(this, (DotStatusBean) currentAccount.getAccount()));
        } else if (CoinTypeUtils.isTOMO(coinName)) {
            view = new AccountCardView(new AtomAssetsItem(this, (StakingStatusBean) currentAccount.getAccount(), coinName));
        } else if (CoinTypeUtils.isVEX(coinName)) {
            view = new AccountCardView(new EosResourceItem(this, (EosAccountDetailsBean) currentAccount.getAccount(), coinBean));
        } else if (CoinTypeUtils.isETH(coinName)) {
            view = new AccountCardView(new NftCollectionsItem(this, (List<NFTBean>) currentAccount.getAccount()));
        }
        if (view == null) {
            return;
        }
        View mCardView = view.getView();
        mCardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (customLayout.getChildCount() > 1) {
            customLayout.removeViewAt(1);
        }

        customLayout.addView(mCardView);
        customLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only BCH and ETC write the flag; for other coins this does nothing, matching getForceType
     * returning 0.
     */
    final void saveForceType(int type) {
        if (CoinTypeUtils.isBCH(coinName)) {
            SpUtils.putInt("BCH_FORCE_TYPE_" + walletId, type);
        }
        if (CoinTypeUtils.isETC(coinName)) {
            SpUtils.putInt("ETC_FORCE_TYPE_" + walletId, type);
        }
    }

    /**
     * Does nothing unless verification succeeded. Otherwise it shows progress and checks the
     * wallet password against the new address; AddressSwitchObserver handles the Boolean result.
     */
    public void verifyPasswordAndProceed(boolean verifySucceed, String newAddress) {
        if (verifySucceed) {
            showProgress();
            WalletImportHelper.verifyWalletPassword(newAddress, CoinTypeUtils.getByName(coinName))
                    .compose(ApiClient.<Boolean>bindView((MvpView) null))
                    .subscribe(new AddressSwitchObserver(this, newAddress));
        }
    }

    /**
     * DOT asks countFee and other coins ask getFeeBindStatus, but both handle the reply the same
     * way: bind status 0 shows the type 1 dialog without the success message; otherwise return
     * status 1 shows type 2. Any other combination shows nothing.
     */
    public void checkFreeFee(final boolean showSucceedDialog) {
        if (TextUtils.isEmpty(txHash)) {
            return;
        }
        if (CoinTypeUtils.isDOT(coinName)) {
            ApiClient.create(WalletApi.class).countFee(JsonParams.getInstance()
                    .addParam("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
                    .addParam("txHash", txHash)
                    .build()
            ).compose(RxSchedulers.applySchedulers())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiObserver<FreeFeeInfo>() {
                        @Override
                        protected void onSuccess(FreeFeeInfo data) {
                            if (data.getBindStatus() == 0) {
                                showFreeFeeDialog(1, false);
                            } else if (data.getReturnFeeStatus() == 1) {
                                showFreeFeeDialog(2, showSucceedDialog);
                            }
                        }
                    });
        } else {
            ApiClient.create(WalletApi.class).getFeeBindStatus(JsonParams.getInstance()
                    .addParam("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
                    .addParam("txHash", txHash)
                    .build()
            ).compose(RxSchedulers.applySchedulers())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiObserver<FreeFeeInfo>() {
                        @Override
                        protected void onSuccess(FreeFeeInfo data) {
                            if (data.getBindStatus() == 0) {
                                showFreeFeeDialog(1, false);
                            } else if (data.getReturnFeeStatus() == 1) {
                                showFreeFeeDialog(2, showSucceedDialog);
                            }
                        }
                    });
        }
    }

    private void showFreeFeeDialog(int type, boolean showSucceedDialog) {
        // The type is recorded before the opt-out check, so handleFreeFeeResult knows it even when
        // the type 2 dialog is suppressed by "sp_no_more_free_fee_dialog".
        freeFeeType = type;
        if (type == 2 && SpUtils.getBoolean("sp_no_more_free_fee_dialog", false)) {
            return;
        }

        freeFeeDialog = FreeFeeDialog.newInstance(coinBean, type, showSucceedDialog);
        freeFeeDialog.setOnActionListener(new FreeFeeDialog.OnActionListener() {
            @Override
            public void onBindClick() {
                // Binding always goes through the login flow first.
                openAddressManage();
                freeFeeDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onViewClick() {
                // An empty application token leads to login; otherwise the currency page for this
                // coin opens directly.
                if (TextUtils.isEmpty(GEMApplication.Companion.getToken())) {
                    openAddressManage();
                } else {
                    Intent intent = new Intent(AssetsActivity.this, CurrencyActivity.class);
                    EscrowAccountVolistEntity itemBean = new EscrowAccountVolistEntity();
                    itemBean.setCoinType(coinBean.getName());
                    itemBean.setDaddy(coinBean.getDaddy());
                    intent.putExtra("currency_type", itemBean);
                    startActivity(intent);
                }
                freeFeeDialog.dismissAllowingStateLoss();
            }
        });
        freeFeeDialog.showAllowingStateLoss(AssetsActivity.this);
    }
}
