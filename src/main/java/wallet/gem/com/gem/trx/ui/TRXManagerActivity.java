/*
 * Shows the current address's total, available and frozen balances, plus bandwidth and energy
 * usage bars, and links to resource management and a records list. initView binds the views, reads
 * the current address and starts two loads. Their callbacks, handleAccount and handleBalance,
 * arrive separately; each stores its result and calls showTotal, which draws the total only once
 * both results are present, so the callbacks may arrive in either order. Choosing bandwidth or
 * energy opens TRXBandwidthActivity for a result, and a returned code of 16 reloads both values
 * and shows a success dialog.
 */
package wallet.gem.com.gem.trx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.Account;
import wallet.gem.com.gem.chain.loader.AccountListener;
import wallet.gem.com.gem.chain.loader.AccountLoader;
import wallet.gem.com.gem.chain.loader.BalanceListener;
import wallet.gem.com.gem.chain.loader.BalanceLoader;
import wallet.gem.com.gem.dapp.ui.DappSearchHomeActivity;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.trx.Contract;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.bean.BalanceData;
import wallet.gem.com.gem.wallet.bean.TRXAccountBean;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.widget.HorizonalProgressView;

public class TRXManagerActivity extends ATokenActivity implements BalanceListener,
        AccountListener {

    @BindView(R.id.top_bar)
    Topbar topBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_assets)
    TextView tvTotalAssets;
    @BindView(R.id.tv_available_assets)
    TextView tvAvailableAssets;
    @BindView(R.id.tv_frozen_assets)
    TextView tvFrozenAssets;
    @BindView(R.id.tv_frozen_net)
    TextView tvFrozenNet;
    @BindView(R.id.tv_frozen_energy)
    TextView tvFrozenEnergy;
    @BindView(R.id.tv_progress_net)
    TextView tvProgressNet;
    @BindView(R.id.tv_progress_energy)
    TextView tvProgressEnergy;
    @BindView(R.id.progress_net)
    HorizonalProgressView progressNet;
    @BindView(R.id.progress_energy)
    HorizonalProgressView progressEnergy;

    /**
     * Read once in initView and reused by every load and by the copy action.
     */
    private String mAddr;
    /**
     * Both stay null until their loader reports back, and showTotal checks them before use.
     */
    private TRXAccountBean mTrxAccountBean;
    private BalanceData mBalanceData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trx_manager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Runs the account and balance loads with this activity as both context and listener. Each
     * result re-renders its part of the screen, so calling this again refreshes everything.
     */
    private void getTrxAccountDetail() {
        AccountLoader.loadTrxAccount(this, mAddr, "", this);
        BalanceLoader.loadChainBalance(this, mAddr, "trx", this);
    }

    @Override
    public void handleAccount(Account account) {
        // The account payload is cast to TRXAccountBean, so this listener expects the loader to
        // return a TRX account.
        handleTrxAccount((TRXAccountBean) account.getAccount());
    }

    @Override
    public void handleBalance(BalanceData balanceData, String coinName) {
        // Stored before showTotal runs, so the total can include this balance once the account has
        // also arrived.
        mBalanceData = balanceData;
        showTotal();
        tvAvailableAssets.setText(NumberStringUtils.normalizeDecimal(mBalanceData.getBalance()) + " TRX");
    }

    public void handleTrxAccount(TRXAccountBean trxAccountBean) {
        // Stored first so that showTotal can add the frozen total to any balance that is already
        // present.
        this.mTrxAccountBean = trxAccountBean;
        showTotal();
        tvFrozenAssets.setText(NumberStringUtils.normalizeDecimal(trxAccountBean.getFrozenTRXTotal()) + " TRX");
        tvFrozenNet.setText(NumberStringUtils.normalizeDecimal(String.valueOf(trxAccountBean.getFrozenBalance())) + " TRX");
        tvFrozenEnergy.setText(NumberStringUtils.normalizeDecimal(trxAccountBean.getFrozenEnergyBalance()) + " TRX");
        tvProgressNet.setText(CommonUtils.buildAvailableSpan(this, R.color.color_d9b47a,
                trxAccountBean.getAvailableNet() + " BP", trxAccountBean.getNetLimit() + " BP"));
        tvProgressEnergy.setText(CommonUtils.buildAvailableSpan(this, R.color.color_d9b47a,
                trxAccountBean.getAvailableEnergy() + " Energy", trxAccountBean.getEnergyLimit() + " Energy"));
        // The ratio is cut to 2 decimals before scaling, so the bar moves in whole percents.
        // For example, 1234 of 5000 gives "0.24", which becomes 24.0.
        progressNet.setPercent(Float.parseFloat(BigDecimalUtils.divide(trxAccountBean.getAvailableNet(), String.valueOf(trxAccountBean.getNetLimit()), 2)) * 100);
        progressNet.animateIndeterminate();
        progressEnergy.setPercent(Float.parseFloat(BigDecimalUtils.divide(trxAccountBean.getAvailableEnergy(), trxAccountBean.getEnergyLimit(), 2)) * 100);
        progressEnergy.animateIndeterminate();
    }

    /**
     * Adds the balance and the frozen total as BigDecimal values so no precision is lost; for
     * example, "10.5" and "2" give 12.5. If either value is not a number, the BigDecimal
     * constructor throws, and the catch then shows 0 instead of leaving an old total on screen.
     */
    private void showTotal() {
        try {
            if (null == mTrxAccountBean || null == mBalanceData)
                return;
            BigDecimal assertTotal = new BigDecimal(mBalanceData.getBalance())
                    .add(new BigDecimal(mTrxAccountBean.getFrozenTRXTotal()));
            tvTotalAssets.setText(showTotalAssets(NumberStringUtils.normalizeDecimal(assertTotal.toString())));
        } catch (Exception e) {
            tvTotalAssets.setText(showTotalAssets("0"));
        }
    }

    /**
     * Sizes the amount at 30 dip and the trailing unit at 16 dip; the space between them is
     * covered by neither span. For "12.5", the first span covers 0 to 4 and "TRX" covers 5 to 8.
     */
    private SpannableStringBuilder showTotalAssets(String assets) {
        SpannableStringBuilder span = new SpannableStringBuilder(assets + " ");
        span.setSpan(new AbsoluteSizeSpan(30, true), 0, assets.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int builderLen = span.length();
        span.append("TRX");
        span.setSpan(new AbsoluteSizeSpan(16, true), builderLen, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Binding must come before any view field is used below, because the fields are null until
        // then.
        ButterKnife.bind(this);
        topBar.setTitle(getString(R.string.string_trx_tools));
        topBar.setNextListener(v -> {
            toResourceList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The address has to be set before the loads start at the end of this method.
        mAddr = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("trx", "");
        tvAddress.setText(mAddr);
        FontUtils.applyFont(tvTotalAssets);
        FontUtils.applyFont(tvAvailableAssets);
        FontUtils.applyFont(tvFrozenAssets);
        getTrxAccountDetail();
    }

    /**
     * One handler serves four views and chooses its action by id. The shared intent is started
     * only in the two resource branches, and each tags it with the resource to manage.
     */
    @OnClick({R.id.tv_address, R.id.dapp_browser, R.id.rl_arrow_net, R.id.rl_arrow_energy})
    void trxClick(View v) {
        Intent intent = new Intent(this, TRXBandwidthActivity.class);
        switch (v.getId()) {
            case R.id.tv_address:
                CommonUtils.copyToClipboard(mAddr);
                break;
            case R.id.dapp_browser:
                Intent intent1 = new Intent(this, DappSearchHomeActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.rl_arrow_net:
                intent.putExtra("trx_resource_type", Contract.ResourceCode.BANDWIDTH);
                // Request code 16 is the code that onActivityResult checks before it refreshes.
                startActivityForResult(intent, 16);
                break;
            case R.id.rl_arrow_energy:
                intent.putExtra("trx_resource_type", Contract.ResourceCode.ENERGY);
                startActivityForResult(intent, 16);
                break;
        }
    }

    private void toResourceList() {
        Intent intent = new Intent(this, TRXRecordsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 16, so the child screen has to set result code 16 for the refresh and
        // the dialog to happen; a cancel or any other code does nothing here.
        if (requestCode == 16 && resultCode == 16) {
            getTrxAccountDetail();
            DialogHelper.SingletonHolder.getInstance().showSweetAlert(this, getString(R.string.string_eos_transfer_push_succes), "", 2, true);
        }
    }
}
