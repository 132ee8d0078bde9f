package wallet.gem.com.gem.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quarefen.hdaccount.ChainConstants;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ScanAddressBean;
import wallet.gem.com.gem.account.bean.ScanResult;
import wallet.gem.com.gem.account.bean.ScanTransferBean;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.Account;
import wallet.gem.com.gem.chain.loader.AccountListener;
import wallet.gem.com.gem.chain.loader.AccountLoader;
import wallet.gem.com.gem.chain.loader.BalanceListener;
import wallet.gem.com.gem.chain.loader.BalanceLoader;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.transaction.TransactionDispatcher;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.ScanHelper;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.bean.BalanceData;
import wallet.gem.com.gem.wallet.bean.PayDetailConfirmBean;
import wallet.gem.com.gem.wallet.bean.TRXAccountBean;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * The send screen of a coin: the coin comes in the "to_exchange" bundle ("coin_bean"), the
 * opening page in "enter_path". It holds the receiving address, the amount, the balance and the
 * coin family's fee panel (an ExchangeFragment), and refuses a send whose amount and fee are more
 * than the balance; a send that passes goes through the pay sheet and the wallet's password to
 * the coin's sender (TransactionDispatcher).
 */
public class NewExchangeActivity extends ATokenActivity implements BalanceListener, AccountListener {
    /** Besides EOS and VEX, the coins whose transfer carries a memo. */
    private static final List<String> MEMO_COINS = Arrays.asList("ATOM", "XWC");
    private ATCoinBean coinBean;
    private ExchangeFragment feeFragment;
    private String balance = "";
    private boolean sendAll;
    /** "All" was tapped and the amount not edited since: a new fee changes the amount too. */
    private boolean all;
    private TransactionParams transactionParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_exchange;
    }

    public ATCoinBean getCoinBean() {
        return coinBean;
    }

    public ExchangeFragment getFeeFragment() {
        return feeFragment;
    }

    /** The params of the last send that passed the checks, for the signing step. */
    public TransactionParams getTransactionParams() {
        return transactionParams;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("to_exchange");
        coinBean = bundle == null ? null : (ATCoinBean) bundle.getSerializable("coin_bean");
        initTitle();
        EditText amount = findViewById(R.id.et_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (feeFragment != null && feeFragment.getView() != null && !sendAll) {
                    all = false;
                    feeFragment.getUTXOs(s.toString(), balance, false);
                }
            }
        });
        findViewById(R.id.tv_all).setOnClickListener(v -> {
            all = true;
            refreshAllAmount();
            if (feeFragment != null) feeFragment.getUTXOs(balance, balance, true);
        });
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        // A swap's order hands on where its deposit goes and how much.
        if (bundle != null) {
            ((EditText) findViewById(R.id.et_address)).setText(bundle.getString("address"));
            amount.setText(bundle.getString("amount"));
        }
        findViewById(R.id.topBarNext).setOnClickListener(v -> ScanHelper.startScan(this));
        if (coinBean != null) {
            String symbol = CoinFilters.getDisplaySymbol(coinBean);
            ExchangeFragment creator = ChainConstants.EXCHANGE_TYPE_BTC.contains(symbol) || "ATOM".equalsIgnoreCase(coinBean.getName())
                    ? new BTCExchangeFragment() : new OtherExchangeFragment();
            findViewById(R.id.etMemo).setVisibility(CoinFilters.isEosChain(coinBean) || MEMO_COINS.contains(symbol) ? View.VISIBLE : View.GONE);
            feeFragment = creator.newInstance(coinBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fee, feeFragment).commitNow();
        }
    }

    /** The title bar: "Send", the coin's name and the scan icon. */
    protected void initTitle() {
        ((ImageView) findViewById(R.id.topBarNext)).setImageResource(R.drawable.shao_icon);
        ((Topbar) findViewById(R.id.top_bar)).setTitle(getString(R.string.string_send_coin, coinBean == null ? "" : coinBean.getName()));
        ((TextView) findViewById(R.id.topBarTitle)).setText(coinBean == null ? "" : coinBean.getName());
    }

    /**
     * A scanned code fills the address: the app's own payment code (with its amount, when it asks
     * one), or an address with or without its chain's prefix ("ethereum:0x…").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan == null || TextUtils.isEmpty(scan.getContents())) return;
        ScanResult result = ScanHelper.parseScanResult(scan.getContents());
        ScanAddressBean plain = ScanHelper.parseAddress(scan.getContents());
        String address = result instanceof ScanTransferBean ? ((ScanTransferBean) result).getAddress() : plain == null ? null : plain.getAddress();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.postToastMessage(getString(R.string.string_addr_type_error));
            return;
        }
        ((EditText) findViewById(R.id.et_address)).setText(address);
        if (result instanceof ScanTransferBean && BigDecimalUtils.isGreaterThan(((ScanTransferBean) result).getValue(), "0")) {
            ((EditText) findViewById(R.id.et_amount)).setText(((ScanTransferBean) result).getValue());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setAssets();
    }

    /**
     * Loads the balance of the coin at the sender's address as its page does, and the fee coin's
     * when a token's fee is paid in its chain's coin (its price values the fee); a TRX sender's
     * resources too.
     */
    protected void setAssets() {
        if (coinBean == null) return;
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
        BalanceLoader.loadCoinBalance(this, coinBean, from, coinBean.getName(), this);
        String feeCoin = CoinFilters.getDisplaySymbol(coinBean);
        if (!feeCoin.equalsIgnoreCase(coinBean.getName())) BalanceLoader.loadDefaultBalance(this, feeCoin, this);
        if (CoinTypeUtils.isTRX(feeCoin)) AccountLoader.loadTrxAccount(this, from, coinBean.getContractAddr(), this);
    }

    @Override
    public void handleBalance(BalanceData data, String coinName) {
        if (feeFragment != null && feeFragment.getView() != null && CoinFilters.getDisplaySymbol(coinBean).equalsIgnoreCase(coinName)) {
            feeFragment.setFeePrice(data.getPrice());
        }
        if (coinBean.getName().equalsIgnoreCase(coinName)) showBalance(data.getBalance());
    }

    /** A TRX transfer is free while the sender's bandwidth covers it, else it burns 0.1 TRX. */
    @Override
    public void handleAccount(Account account) {
        if (!(account.getAccount() instanceof TRXAccountBean) || !(feeFragment instanceof OtherExchangeFragment)) return;
        TRXAccountBean trx = (TRXAccountBean) account.getAccount();
        ((OtherExchangeFragment) feeFragment).setTRXFee(BigDecimalUtils.isGreaterThan(trx.getConsumptionBandwidth(), trx.getAvailableNet()) ? "0.1" : "0");
    }

    public void showBalance(String balance) {
        this.balance = balance == null ? "" : balance;
        ((TextView) findViewById(R.id.tv_balance)).setText(getString(R.string.string_exchange_balance, this.balance, coinBean == null ? "" : coinBean.getName()));
    }

    /** The amount that the transaction carries and the pay dialog shows. */
    protected String getAmount4Transaction() {
        return ((EditText) findViewById(R.id.et_amount)).getText().toString().trim();
    }

    protected void addNFTParams(TransactionParams params) {
    }

    /** The amount unit the pay dialog shows. */
    protected String payDialogCoinUnit() {
        return coinBean == null ? "" : coinBean.getName();
    }

    protected boolean isNFT() {
        return false;
    }

    /**
     * The BTC family's fee choice (fast, standard or custom) from the panel's bundle: "feeType" is
     * the current mode, "propose"/"standard" the fees, "proposeTime"/"standardTime" their waits.
     */
    public void applyFeeBundle(Bundle bundle) {
        showFeeDialog(bundle);
    }

    /** Fee modes offered: fast when the bundle has a proposed fee, standard, and custom. */
    public void showFeeDialog(Bundle bundle) {
        if (feeFragment == null) return;
        final boolean hasFast = bundle.containsKey("propose");
        String fast = getString(R.string.exchange_fee_type_fast) + " " + bundle.getString("propose", "");
        String standard = getString(R.string.exchange_fee_type_standard) + " " + bundle.getString("standard", "");
        String custom = getString(R.string.exchange_fee_type_custom);
        String[] items = hasFast ? new String[]{fast, standard, custom} : new String[]{standard, custom};
        int current = bundle.getInt("feeType", ExchangeFeeFragment.FEE_STANDARD) - (hasFast ? 1 : 2);
        new AlertDialog.Builder(this)
                .setTitle(R.string.exchange_fee_select)
                .setSingleChoiceItems(items, current, (dialog, which) -> {
                    feeFragment.setFeeMode(which + (hasFast ? 1 : 2));
                    dialog.dismiss();
                    updateFeeResult();
                })
                .show();
    }

    /** After the fee changed while sending the whole balance: the amount becomes balance minus fee. */
    public void updateFeeResult() {
        if (all) refreshAllAmount();
    }

    /**
     * The whole balance less the selected fee when the fee is paid in the coin itself (a token's fee
     * is paid in its chain's coin, so its whole balance goes); never below zero.
     */
    public void refreshAllAmount() {
        if (TextUtils.isEmpty(balance) || coinBean == null || feeFragment == null) return;
        String amount = balance;
        if (CoinFilters.getDisplaySymbol(coinBean).equalsIgnoreCase(coinBean.getName())) {
            amount = BigDecimalUtils.add(balance, "-" + feeFragment.getSelectedFee());
            if (BigDecimalUtils.isGreaterThan("0", amount)) amount = "0";
        }
        sendAll = true;
        ((EditText) findViewById(R.id.et_amount)).setText(amount);
        sendAll = false;
    }

    /**
     * Checks the address, the amount, and that amount plus fee (for a coin that pays its own fee)
     * fit the balance, then gathers the transaction's params (the sender is the wallet's address of
     * the coin, an EOS/VEX account name for those) and shows the pay sheet.
     */
    private void send() {
        String to = ((EditText) findViewById(R.id.et_address)).getText().toString().trim();
        String amount = isNFT() ? "1" : getAmount4Transaction();
        if (TextUtils.isEmpty(to)) {
            ToastUtils.postToastMessage(getString(R.string.exchange_address_empty));
            return;
        }
        if (!isNFT() && (TextUtils.isEmpty(amount) || !BigDecimalUtils.isGreaterThan(amount, "0"))) {
            ToastUtils.postToastMessage(getString(R.string.exchange_amount_empty));
            return;
        }
        String fee = feeFragment == null ? "0" : feeFragment.getSelectedFee();
        String total = coinBean != null && !isNFT() && CoinFilters.getDisplaySymbol(coinBean).equalsIgnoreCase(coinBean.getName())
                ? BigDecimalUtils.add(amount, fee) : amount;
        if (!isNFT() && BigDecimalUtils.isGreaterThan(total, balance)) {
            ToastUtils.postToastMessage(getString(R.string.exchange_balance_not_enough));
            return;
        }
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
        // A coin whose panel has no gas ("0") leaves its sender's own gas (ONT's defaults).
        String gasPrice = feeFragment == null ? null : given(feeFragment.getSelectedFeeText());
        TransactionParams params = new TransactionParams().from(from).to(to).outputAmount(amount).fee(fee)
                .gaslimit(feeFragment == null ? null : given(feeFragment.getSelectedGasLimit()))
                .gasprice(gasPrice).gasPremium(gasPrice)
                .type(coinBean.getName()).daddy(coinBean.getDaddy()).typeInt(coinBean.getTypeInt())
                .decimals(coinBean.getDecimals()).contract_addr(coinBean.getContractAddr())
                .walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
                .balance(balance).symbol(coinBean.getName())
                .conment(((EditText) findViewById(R.id.etMemo)).getText().toString().trim());
        params.setTip(feeFragment == null ? "0" : feeFragment.getFeeBase());
        params.setTomoOperateType("NORMAL");
        addNFTParams(params);
        transactionParams = params;
        showPayDialog(params);
    }

    private static String given(String value) {
        return "0".equals(value) ? null : value;
    }

    /**
     * The pay sheet (amount, from, to, fee); with the wallet's password the transfer goes to its
     * chain's sender, and once broadcast the coin page is told (a TransactionCompleteEvent, and
     * "mode" in the result) and the screen closes.
     */
    private void showPayDialog(TransactionParams params) {
        PayDetailConfirmBean detail = new PayDetailConfirmBean().from(params.getFrom()).to(params.getTo())
                .outputAmount(getAmount4Transaction()).type(payDialogCoinUnit())
                .fee(params.getFee() + " " + CoinFilters.getDisplaySymbol(coinBean));
        PayConfirmFragment pay = new PayConfirmFragment();
        pay.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(detail)), R.string.pay_detail);
        pay.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionSucceed(@NonNull String pwd) {
                TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(NewExchangeActivity.this, params.pwd(pwd), event -> {
                    EventBus.getDefault().post(event);
                    setResult(RESULT_OK, new Intent().putExtra("mode", true));
                    finish();
                });
            }

            @Override
            public void onPermissionFailed() {
            }
        });
        pay.showAllowingStateLoss(this);
    }
}
