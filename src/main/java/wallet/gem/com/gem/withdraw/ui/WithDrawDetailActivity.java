/*
 * Runs the withdrawal form for one coin, taken from the "coinType" intent extra. initView fetches
 * the account's balance, fee and limits into accountInfo, and initData loads the local wallets and
 * merges server balances into them. A code request runs validateAmount, then JYVerifyManager calls
 * back into onVerifyCode, which sends the SMS or email code. Confirming runs validateAmount, then
 * fetchMaxAmount asks the server for the remaining limit, then showVerifyDialog checks the code
 * and opens PSWVerifyCerDialog, whose onVerifyResult finishes the screen. Most steps return early
 * until accountInfo has arrived, and selectedAmount carries the current cap between these
 * callbacks.
 */
package wallet.gem.com.gem.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.EscrowAccountVolistEntity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.bus.event.WithdrawSucceedEvent;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.ui.PSWVerifyCerDialog;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.net.WalletService;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.wallet.JYVerifyManager;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DecimalDigitsFilter;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.ValidateUtils;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.bean.Extend;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.widget.CountdownTextView;
import wallet.gem.com.gem.withdraw.WithDrawUtils;
import wallet.gem.com.gem.withdraw.bean.WithDrawAccountInfoBean;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/**
 * Implements two callbacks: JYVerifyManager delivers onVerifyCode, and PSWVerifyCerDialog delivers
 * onVerifyResult once the password step ends.
 */
public class WithDrawDetailActivity extends ATokenActivity implements PSWVerifyCerDialog.VerifyDialogCallback, JYVerifyManager.VerifyCallBack {
    @BindView(R.id.topbar)
    Topbar mTopbar;
    @BindView(R.id.withdraw_money_number)
    EditText moneyNumberEt;
    @BindView(R.id.withdraw_money_all)
    TextView quotaTv;
    @BindView(R.id.withdraw_make_sure)
    TextView withDrawTv;
    @BindView(R.id.withdraw_money_wallet)
    TextView walletTv;
    @BindView(R.id.withdraw_sms)
    EditText smsEt;
    @BindView(R.id.withdraw_sms_tv)
    CountdownTextView smsCodeTv;
    @BindView(R.id.withdraw_money_sum)
    TextView moneySumTv;
    @BindView(R.id.withdraw_money_fee)
    TextView feeTv;
    @BindView(R.id.withdraw_phone_number)
    TextView phoneTv;
    @BindView(R.id.withdraw_time_error)
    TextView codeErrorTv;
    @BindView(R.id.withdraw_memo)
    EditText memoEt;
    @BindView(R.id.ll_withdraw_total)
    LinearLayout llWithdrawTotal;
    @BindView(R.id.tv_withdraw_total)
    TextView tvWithdrawTotal;

    /**
     * Filtered local wallets whose balances are merged in place by the loadWallets response; null
     * until initData runs.
     */
    private ArrayList<WithDrawWalletBean> walletList;
    /**
     * Null until getWithdrawInfo succeeds with a body, and a null body leaves it null, so the
     * guards below treat that as not ready.
     */
    private WithDrawAccountInfoBean accountInfo;
    /**
     * Starts as the wallet matching the current wallet id in loadWallets, and is replaced by
     * whatever the picker returns in onActivityResult.
     */
    private WithDrawWalletBean selectedWallet;
    private PSWVerifyCerDialog verifyDialog;
    private ArrayList<WithDrawWalletBean> sortedWallets;
    private String coinType;
    /**
     * Parent coin from the intent entity, or coinType when it has none; the wallet picker keeps
     * single-coin wallets only for this coin.
     */
    private String daddyCoinType;
    /**
     * Cap used by fillAmount, set from coinDrawLimit on load, from the server's remaining limit,
     * or from the not-enough dialog; 0 means nothing can be withdrawn and triggers the limit
     * toast.
     */
    private double selectedAmount = 0;
    /**
     * Fraction digits for this coin from decimalsFor; drives the input filter, truncation in
     * parseAmount and every formatter.
     */
    private int decimalPlaces;
    /**
     * Created anew for each code request and destroyed in onDestroy, so the latest manager does
     * not outlive the screen.
     */
    private JYVerifyManager countdownTask;

    /**
     * Packs account and form data for PSWVerifyCerDialog; the account number goes to "email" when
     * it is a valid email and to "mobile" otherwise, with the other key set to "". The coin type
     * is sent only for single-coin wallets. If accountInfo is null the bundle stays empty.
     */
    private Bundle buildArguments() {
        Bundle bundle = new Bundle();
        if (accountInfo != null) {
            bundle.putSerializable("drawAccountInfoBean", accountInfo);
            bundle.putSerializable("region", accountInfo.getRegion());
            bundle.putSerializable("mobile", ValidateUtils.isValidEmail(accountInfo.getAccountNo()) ? "" : accountInfo.getAccountNo());
            bundle.putSerializable("memo", memoEt.getEditableText().toString());
            bundle.putSerializable("walletTransferId", selectedWallet.getWalletId());
            bundle.putSerializable("withdrawAmount", moneyNumberEt.getEditableText().toString());
            bundle.putSerializable("withdrawCoinType", selectedWallet.isSingle() ? selectedWallet.getCoinType() : "");
            bundle.putSerializable("email", ValidateUtils.isValidEmail(accountInfo.getAccountNo()) ? accountInfo.getAccountNo() : "");
        }
        return bundle;
    }

    private void showVerifyDialog() {
        if (accountInfo == null) return;
        // The typed code is checked on the server with action "apply" first; only on success is
        // the error label hidden and the password dialog built, and on failure nothing further
        // happens here.
        WithDrawUtils.verifyWithdrawCode(this, accountInfo.getAccountNo(), smsEt.getEditableText().toString(), "apply", (success, msg) -> {
            if (success) {
                codeErrorTv.setVisibility(View.GONE);
                verifyDialog = new PSWVerifyCerDialog();
                // Sorts the wallet list and passes only its first entry as "sortWallet", next to
                // the full list.
                sortedWallets = WithDrawUtils.sortWallets(walletList);
                Bundle bundle = buildArguments();
                if (sortedWallets != null && !sortedWallets.isEmpty()) {
                    bundle.putSerializable("sortWallet", sortedWallets.get(0));
                }
                bundle.putSerializable("multiWallets", walletList);
                bundle.putString("coinType", coinType);
                bundle.putString("vcode", smsEt.getEditableText().toString());
                bundle.putSerializable("theType", WithDrawUtils.VERIFY_TYPE.withdraw_verify);
                verifyDialog.setArguments(bundle);
                verifyDialog.showAllowingStateLoss(this);
            }
        });
    }

    /**
     * For coins HdUtils.isEosOrVex accepts, the wallet name is shown only when an EOS account
     * exists for that wallet and coin. A blank label keeps the confirm button disabled, because
     * AmountWatcher also watches walletTv.
     */
    private void updateWalletName() {
        if (selectedWallet != null) {
            if (HdUtils.isEosOrVex(coinType)) {
                boolean havaEosAccount = EosAccountDBHelper.getInstance().isHaveEosAccount(selectedWallet.getWalletId(), coinType);
                if (havaEosAccount) {
                    walletTv.setText(selectedWallet.getWalletName());
                } else {
                    walletTv.setText("");
                }
            } else {
                walletTv.setText(selectedWallet.getWalletName());
            }
        } else {
            walletTv.setText("");
        }
    }

    /**
     * Reads all local wallet ids, filters them, selects the one matching the current wallet id,
     * and requests their balances in a single comma-joined call.
     */
    private void loadWallets() {
        String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        walletList = WithDrawUtils.filterWallets(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < walletList.size(); i++) {
            sb.append(walletList.get(i).getWalletId());
            sb.append(",");
            if (walletList.get(i).getWalletId().equals(currentWalletId)) {
                selectedWallet = walletList.get(i);
            }
        }
        // With no wallets sb is empty and sb.length() - 1 would be -1, so the request is skipped.
        // For ids a and b the builder holds "a,b," and the trailing comma is cut to give "a,b".
        if (sb.length() == 0) return;
        String walletIds = sb.subSequence(0, sb.length() - 1).toString();
        WalletService apiService = ApiClient.create(WalletService.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("wallet_id", walletIds);
        // Not tied to a view, so the callbacks can run after the screen closes. onCompleted
        // refreshes the wallet label after the merge in onNext, and the empty onError leaves the
        // label as it was.
        apiService.getWalletsByIds(params.build()).compose(ApiClient.bindView((MvpView) null)).subscribe(new Subscriber<Response<StatusResponse<ArrayList<WithDrawWalletBean>>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                updateWalletName();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<StatusResponse<ArrayList<WithDrawWalletBean>>> response) {
                StatusResponse<ArrayList<WithDrawWalletBean>> body = response.body();
                if (body != null && body.getStatus() == 0) {
                    Extend extend = body.getExtend();
                    // The BTC rate is stored only when present, but the merge always receives
                    // whatever rate came back, empty or not.
                    if (!TextUtils.isEmpty(extend.getBtcRate())) {
                        SpUtils.put("btcRate", extend.getBtcRate());
                    }
                    WithDrawUtils.mergeWalletBalances(walletList, body.getData(), extend.getBtcRate());
                }
            }
        });
    }

    /**
     * With a zero cap the field is set to "0" and the limit toast shown. Otherwise the cap is
     * limited by the truncated balance: cap 12.5 and balance "10.123456" at 5 places give 10.12345
     * in the field.
     */
    private void fillAmount() {
        if (selectedAmount == 0) {
            moneyNumberEt.setText(formatInputAmount("0"));
            moneyNumberEt.setSelection(moneyNumberEt.getEditableText().length());
            ToastUtils.postToastMessage(String.format(getResources().getString(R.string.string_coin_limit), coinType));
        } else {
            if (accountInfo == null) return;
            double parseAmount = parseAmount(accountInfo.getAllAmount(), decimalPlaces);
            double displayAmount = selectedAmount;
            if (displayAmount > parseAmount) {
                displayAmount = parseAmount;
            }
            moneyNumberEt.setText(formatDisplayAmount(displayAmount));
            moneyNumberEt.setSelection(moneyNumberEt.getEditableText().length());
        }
    }

    /**
     * Checks run in order: non-empty and non-zero amount, enough balance, then per-withdrawal
     * maximum and minimum, daily limit and daily remaining. The first failure shows its toast and
     * returns false.
     */
    private boolean validateAmount() {
        if (accountInfo == null) return false;
        String amountText = moneyNumberEt.getEditableText().toString();
        // An empty balance counts as 0, which always fails the balance check below.
        double allAmount = Double.valueOf(TextUtils.isEmpty(accountInfo.getAllAmount()) ? "0" : accountInfo.getAllAmount());
        double amount = 0;
        if (!TextUtils.isEmpty(amountText)) {
            amount = Double.valueOf(amountText);
        }
        float fee = 0;
        if (!TextUtils.isEmpty(accountInfo.getFee())) {
            fee = Float.valueOf(accountInfo.getFee());
        }
        if (TextUtils.isEmpty(amountText) || amount == 0) {
            ToastUtils.showErrorToastRes(R.string.string_non_amount_tips);
            return false;
        }
        // Balance 5 with an amount of 6 fails here, and the toast shows the balance with trailing
        // zeros removed.
        if (allAmount <= 0 || amount > allAmount) {
            ToastUtils.showToastIfNotEmpty(String.format(getString(R.string.withdraw_notenough_prompt),
                    NumberStringUtils.trimTrailingZeros(accountInfo.getAllAmount()), coinType));
            return false;
        }
        if (accountInfo == null) return false;
        if (isAmountCheckEnabled()) {
            // A zero cap from the server means this coin cannot be withdrawn now, whatever amount
            // is typed.
            if (selectedAmount == 0) {
                ToastUtils.postToastMessage(String.format(getResources().getString(R.string.string_coin_limit), coinType));
                return false;
            }
            // Each limit is truncated to decimalPlaces before comparing: with onceLimitMax
            // "100.00" an amount of 150 fails, and the daily limit and daily remaining checks
            // share one message.
            double parseAmount = parseAmount(accountInfo.getOnceLimitMax(), decimalPlaces);
            if (amount > parseAmount) {
                ToastUtils.showPlainToastRes(R.string.string_once_limit_max);
                return false;
            }
            double parseAmount2 = parseAmount(accountInfo.getOnceLimitMin(), decimalPlaces);
            if (amount < parseAmount2) {
                ToastUtils.showPlainToastRes(R.string.string_once_limit_min);
                return false;
            }
            double parseAmount3 = parseAmount(accountInfo.getDayLimit(), decimalPlaces);
            if (amount > parseAmount3) {
                ToastUtils.postToastMessage(getResources().getString(R.string.string_day_limit));
                return false;
            }
            double parseAmount4 = parseAmount(accountInfo.getDayRemaining(), decimalPlaces);
            if (amount > parseAmount4) {
                ToastUtils.postToastMessage(getResources().getString(R.string.string_day_limit));
                return false;
            }
        }
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        // Wallet loading starts here, independent of the account-info request started in initView.
        loadWallets();
    }

    @Override
    public void initView() {
        // Views must be bound before the status bar, title and filters below touch them.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // The extra named "coinType" carries an EscrowAccountVolistEntity; when it is missing both
        // coin names become "".
        EscrowAccountVolistEntity serializableExtra = (EscrowAccountVolistEntity) getIntent().getSerializableExtra("coinType");
        coinType = serializableExtra != null ? serializableExtra.getCoinType() : "";
        mTopbar.setTitle(String.format(getString(R.string.string_withdraw_title), coinType));
        // Placeholders "--" stay until the account-info request answers, and are restored on
        // failure.
        showSummary("--", "--", "");
        daddyCoinType = serializableExtra != null ? serializableExtra.getDaddy() : "";
        if (TextUtils.isEmpty(daddyCoinType)) {
            daddyCoinType = coinType;
        }
        decimalPlaces = decimalsFor(coinType);
        // DecimalDigitsFilter limits how many fraction digits can be typed, matching the
        // truncation used elsewhere.
        moneyNumberEt.setFilters(new InputFilter[]{new DecimalDigitsFilter(decimalPlaces)});
        WalletApi apiService = ApiClient.create(WalletApi.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("jessionId", GEMApplication.instance.getJessionId());
        params.put("currencyType", coinType);
        // Bound to the activity lifecycle. On success it stores accountInfo, shows balance, fee
        // and masked account, sets selectedAmount and the limit texts; a null body shows zeros
        // instead.
        apiService.getWithdrawInfo(params.build()).compose(RxSchedulers.applySchedulers()).compose(getMThis().bindToLifecycle()).subscribe(new ApiObserver<WithDrawAccountInfoBean>() {
            @Override
            protected void onSuccess(WithDrawAccountInfoBean withDrawAccountInfoBean) {
                if (withDrawAccountInfoBean != null) {
                    accountInfo = withDrawAccountInfoBean;
                    String allAmount = TextUtils.isEmpty(withDrawAccountInfoBean.getAllAmount()) ? "0" : withDrawAccountInfoBean.getAllAmount();
                    showSummary(NumberStringUtils.trimTrailingZeros(allAmount),
                            NumberStringUtils.trimTrailingZeros(TextUtils.isEmpty(withDrawAccountInfoBean.getFee()) ? "0" : withDrawAccountInfoBean.getFee()),
                            withDrawAccountInfoBean.getAccountNo());
                    // coinDrawLimit "20.500000" is trimmed to "20.5" and parsed to 20.5, which
                    // becomes the first cap.
                    selectedAmount = parseAmount(NumberStringUtils.trimTrailingZeros(withDrawAccountInfoBean.getCoinDrawLimit()), decimalPlaces);
                    showLimits(withDrawAccountInfoBean);
                } else {
                    showSummary("0", "0", "");
                }
            }

            @Override
            protected void onFailure(int i, String str, boolean z) {
                super.onFailure(i, str, z);
                showSummary("--", "--", "");
            }
        });
        // One watcher class on all three inputs, so a change to any of them re-evaluates whether
        // confirm is enabled.
        moneyNumberEt.addTextChangedListener(new AmountWatcher());
        smsEt.addTextChangedListener(new AmountWatcher());
        walletTv.addTextChangedListener(new AmountWatcher());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 matches the picker started in onTrigger, and result 17 marks a wallet
        // chosen there.
        if (requestCode == 16 && resultCode == 17 && data != null) {
            WithDrawWalletBean selectedBean = (WithDrawWalletBean) data.getSerializableExtra("markWallet");
            selectedWallet = selectedBean;
            if (selectedBean != null) {
                walletTv.setText(selectedBean.getWalletName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the countdown manager before the activity is torn down.
        if (countdownTask != null) {
            countdownTask.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.withdraw_money_wallet, R.id.withdraw_money_all, R.id.withdraw_obtain_sms, R.id.withdraw_make_sure, R.id.topbar_next})
    void onTrigger(View v) {
        switch (v.getId()) {
            case R.id.withdraw_money_all:
                // Because isAmountCheckEnabled returns true, the all button always asks the server
                // for the remaining limit and fills that in through fillAmount.
                if (isAmountCheckEnabled() || accountInfo == null || TextUtils.isEmpty(accountInfo.getAllAmount())) {
                    fetchMaxAmount(true);
                    break;
                }
                double parsedAmount = parseAmount(accountInfo.getAllAmount(), decimalPlaces);
                moneyNumberEt.setText(String.valueOf(parsedAmount));
                moneyNumberEt.setSelection(moneyNumberEt.getEditableText().length());
                break;
            case R.id.withdraw_money_wallet:
                Intent intent = new Intent(WithDrawDetailActivity.this, SwitchWalletActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("markWallet", selectedWallet);
                ArrayList<WithDrawWalletBean> daddyWallets = new ArrayList<>();
                // The picker receives every multi-coin wallet plus single-coin wallets whose coin
                // equals daddyCoinType ignoring case, so with parent "ETH" a single wallet of coin
                // "eth" is kept.
                for (WithDrawWalletBean item : walletList) {
                    if (!item.isSingle() || (!TextUtils.isEmpty(item.getCoinType()) && item.getCoinType().equalsIgnoreCase(daddyCoinType))) {
                        daddyWallets.add(item);
                    }
                }
                bundle.putSerializable("multiWallets", daddyWallets);
                bundle.putString("coinType", coinType);
                bundle.putSerializable("theType", WithDrawUtils.VERIFY_TYPE.withdraw);
                intent.putExtras(bundle);
                startActivityForResult(intent, 16);
                break;
            case R.id.withdraw_make_sure:
                if (!validateAmount()) return;
                // After local validation, confirm asks the server for the remaining limit;
                // fetchMaxAmount(false) then compares the typed amount before verification.
                if (isAmountCheckEnabled()) {
                    fetchMaxAmount(false);
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.topbar_next:
                // Static help dialog with left-aligned text, opened from the top bar.
                OneBtnDialog dialog = new OneBtnDialog();
                Bundle bd = new Bundle();
                bd.putInt("gravity", Gravity.LEFT);
                bd.putString("title", getString(R.string.string_withdraw_tips_title));
                bd.putString("content", getString(R.string.string_withdraw_tips_content));
                dialog.setArguments(bd);
                dialog.showAllowingStateLoss(this);
                break;
            case R.id.withdraw_obtain_sms:
                // The amount must pass validation before a code is requested. JYVerifyManager calls
                // back into onVerifyCode.
                if (!validateAmount()) return;
                countdownTask = new JYVerifyManager(this, this);
                countdownTask.start();
                break;
        }
    }

    /**
     * Fraction digits by coin, ignoring case: EOS and USDT use 4, BTC uses 8, and every other
     * coin, including "", uses 5.
     */
    private int decimalsFor(String coin) {
        if ("EOS".equalsIgnoreCase(coin) || "USDT".equalsIgnoreCase(coin)) {
            return 4;
        } else if ("BTC".equalsIgnoreCase(coin)) {
            return 8;
        }
        return 5;
    }

    /**
     * Splits at the dot and truncates the fraction without rounding, then trims zeros: "1.234567"
     * with 4 places gives "1.2345". An empty input returns "0".
     */
    private String formatInputAmount(String value) {
        if (!TextUtils.isEmpty(value)) {
            StringBuilder sb = new StringBuilder();
            String[] s = value.split("\\.");
            sb.append(s[0]);
            if (s.length == 2) {
                sb.append(".");
                int index = s[1].length() >= decimalPlaces ? decimalPlaces : s[1].length();
                sb.append(s[1].substring(0, index));
            }
            return NumberStringUtils.trimTrailingZeros(sb.toString());
        }
        return "0";
    }

    /**
     * Shows the limit truncated toward zero, "3.141592" at 4 places becoming "3.1415", in a dialog
     * that cannot be cancelled. Its button makes the limit the new cap and fills it into the
     * field.
     */
    private void showNotEnoughDialog(double notEnoughParam) {
        OneBtnDialog dialog = new OneBtnDialog();
        Bundle bd = new Bundle();
        bd.putInt("gravity", Gravity.CENTER);
        bd.putString("title", getString(R.string.changelly_msg_title));
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(decimalPlaces);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.DOWN);
        String formateAllAmount = nf.format(notEnoughParam);
        bd.putString("content", String.format(getString(R.string.withdraw_notenough_prompt), formateAllAmount, coinType));
        dialog.setArguments(bd);
        dialog.showAllowingStateLoss(this);
        dialog.setCancelable(false);
        dialog.setClickListener((v) -> {
            selectedAmount = notEnoughParam;
            fillAmount();
        });
    }

    /**
     * Shows progress and asks the server for the remaining limit. true fills the field with that
     * limit, false checks the typed amount against it; failure only removes the progress.
     */
    private void fetchMaxAmount(final boolean fetchMaxParam) {
        showProgress();
        WalletApi apiService = ApiClient.create(WalletApi.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("jessionId", GEMApplication.instance.getJessionId());
        params.put("currencyType", coinType);
        apiService.getRemainLimit(params.build()).compose(RxSchedulers.applySchedulers()).compose(getMThis().bindToLifecycle()).subscribe(new ApiObserver<String>() {
            @Override
            protected void onSuccess(String str) {
                dismissProgress();
                // An empty or unparsable reply becomes 0 through parseAmount.
                double maxLimit = parseAmount(str, decimalPlaces);
                if (fetchMaxParam) {
                    selectedAmount = maxLimit;
                    fillAmount();
                } else {
                    // Typed 8 against a limit of 5 opens the dialog offering 5; typed 3 moves on
                    // to checkLimitAndProceed.
                    double inputAmount = parseAmount(moneyNumberEt.getEditableText().toString(), decimalPlaces);
                    if (inputAmount > maxLimit) {
                        showNotEnoughDialog(maxLimit);
                    } else {
                        checkLimitAndProceed(maxLimit);
                    }
                }
            }

            @Override
            protected void onFailure(int i, String str, boolean b) {
                super.onFailure(i, str, false);
                dismissProgress();
            }
        });
    }

    /**
     * Proceeds to verification only when the cap already equals the server limit or the balance is
     * at most that limit. Balance 10, limit 5, cap 20 opens the dialog offering 5 even for a typed
     * 3; accepting sets the cap to 5, so the next confirm proceeds.
     */
    private void checkLimitAndProceed(double maxLimit) {
        if (accountInfo == null) return;
        if (selectedAmount == maxLimit || parseAmount(accountInfo.getAllAmount(), decimalPlaces) <= maxLimit) {
            showVerifyDialog();
        } else {
            // A zero limit toasts and sets the field to "0" instead of offering a zero amount in
            // the dialog.
            if (maxLimit == 0) {
                ToastUtils.postToastMessage(String.format(getResources().getString(R.string.string_coin_limit), coinType));
                selectedAmount = maxLimit;
                fillAmount();
            } else {
                showNotEnoughDialog(maxLimit);
            }
        }
    }

    /**
     * Truncates toward zero with BigDecimal: "1.999999" at 5 places gives 1.99999 and "-1.25" at 1
     * gives -1.2. Empty input counts as "0", and any parse exception returns 0.
     */
    public double parseAmount(String value, int roundPlaces) {
        try {
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(roundPlaces, RoundingMode.DOWN);
            return bd.doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Truncates to decimalPlaces without grouping. In locales whose decimal separator is a comma,
     * 2.5 formats as "2,5", and the replace turns it into "2.5" so the field holds a dot-separated
     * number.
     */
    private String formatDisplayAmount(double amount) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(decimalPlaces);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.DOWN);
        String formatted = nf.format(amount);
        formatted = NumberStringUtils.trimTrailingZeros(formatted);
        if (formatted.contains(",")) {
            formatted = formatted.replace(",", ".");
        }
        return formatted;
    }

    @Override
    public void onVerifyCode(@NotNull String verifyCode) {
        if (accountInfo != null) {
            String phoneNumber = ValidateUtils.isValidEmail(accountInfo.getAccountNo()) ? "" : accountInfo.getAccountNo();
            String email = ValidateUtils.isValidEmail(accountInfo.getAccountNo()) ? accountInfo.getAccountNo() : "";
            WithDrawUtils.sendSmsCode(verifyCode, accountInfo.getRegion(), phoneNumber, email, 4, (success, msg) -> {
                if (success) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.init(60000L, 1000L, new CountdownCallback(this));
                } else {
                    ToastUtils.showToastIfNotEmpty(msg);
                }
            });
        }
    }

    @Override
    public void onVerifyResult(boolean success, String password, String seedPassword) {
        if (verifyDialog != null) {
            verifyDialog.dismissAllowingStateLoss();
            verifyDialog = null;
        }
        if (success) {
            ToastUtils.showSuccessToastRes(R.string.string_withdraw_succeed);
            EventBus.getDefault().post(new WithdrawSucceedEvent());
            setResult(48);
            finish();
        } else {
            ToastUtils.postToastMessage(seedPassword);
            smsEt.setText("");
        }
    }

    /**
     * Writes balance and fee with the coin name. An email account is masked with
     * maskEmailOrPhone(account, 2, 2) and any other value with maskMiddle; an empty account leaves
     * the phone label unchanged.
     */
    private void showSummary(String limit, String fee, String account) {
        moneySumTv.setText(String.format(getString(R.string.string_withdraw_limit), limit, coinType));
        feeTv.setText(String.format(getString(R.string.string_withdraw_fee), fee, coinType));
        if (!TextUtils.isEmpty(account)) {
            if (ValidateUtils.isValidEmail(account)) {
                phoneTv.setText(String.format(getString(R.string.string_withdraw_email_title), CommonUtils.maskEmailOrPhone(account, 2, 2)));
            } else {
                phoneTv.setText(String.format(getString(R.string.string_withdraw_phone_title), CommonUtils.maskMiddle(account)));
            }
        }
    }

    /**
     * The total banner appears only when both the per-withdrawal maximum and the daily limit are
     * present. Whole numbers get thousands formatting: "50000.00" is trimmed to "50000", then
     * parsed and grouped, while "1.5" is shown as trimmed.
     */
    private void showLimits(WithDrawAccountInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getOnceLimitMax()) && !TextUtils.isEmpty(bean.getDayLimit()) && isAmountCheckEnabled()) {
            String onceLimitDisplay = NumberStringUtils.trimTrailingZeros(bean.getOnceLimitMax());
            if (!onceLimitDisplay.contains(".")) {
                onceLimitDisplay = CommonUtils.formatThousands(CommonUtils.parseInt(onceLimitDisplay));
            }
            String dayLimitDisplay = NumberStringUtils.trimTrailingZeros(bean.getDayLimit());
            if (!dayLimitDisplay.contains(".")) {
                dayLimitDisplay = CommonUtils.formatThousands(CommonUtils.parseInt(dayLimitDisplay));
            }
            llWithdrawTotal.setVisibility(View.VISIBLE);
            tvWithdrawTotal.setText(String.format(getString(R.string.withdraw_total), onceLimitDisplay, coinType, dayLimitDisplay, coinType));
        }
        // The minimum per-withdrawal amount becomes the amount field's hint, with trailing zeros
        // removed.
        if (!TextUtils.isEmpty(bean.getOnceLimitMin())) {
            moneyNumberEt.setHint(String.format(getResources().getString(R.string.withdraw_mini_limit),
                    NumberStringUtils.trimTrailingZeros(bean.getOnceLimitMin()), coinType));
        }
    }

    // Limit checks are always applied.
    private boolean isAmountCheckEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    /**
     * Enables confirm only while the amount, the wallet label and the code are all non-empty; it
     * checks presence only, and the real checks run on click.
     */
    private class AmountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(moneyNumberEt.getEditableText().toString()) &&
                    !TextUtils.isEmpty(walletTv.getText().toString())
                    && !TextUtils.isEmpty(smsEt.getEditableText().toString())) {
                withDrawTv.setEnabled(true);
            } else {
                withDrawTv.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
