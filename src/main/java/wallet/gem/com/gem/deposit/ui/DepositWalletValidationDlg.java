/*
 * Filters the locally stored wallets by their backend deposit balance and lets the user confirm
 * one with its password. initView starts the whole flow. It reads the wallets from OntAccountDao,
 * sends all their ids in one request and fills ll_wallets with a clickable row per wallet that has
 * a positive balance. A row opens DotH5PwdDialog for that wallet, and its result decides whether
 * this dialog closes. Outcomes go to a VerifyResultListener that may be unset; fail is the only
 * path to onVerifyFailed.
 */
package wallet.gem.com.gem.deposit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarefen.hdaccount.core.HDAccount;

import java.math.BigDecimal;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.deposit.bean.DepositWalletInfo;
import wallet.gem.com.gem.dialog.DotH5PwdDialog;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Picks the wallet that claims a deposit profit card (argument "cardName"): lists the user's
 * wallets that hold a deposit (backend api/vqWalletList), then asks for the picked wallet's
 * password. A right password reports the wallet's id and name; a failed request or no wallet with
 * a deposit reports the message; a wrong password leaves the list open to try again.
 */
public class DepositWalletValidationDlg extends BaseDialogFragment {

    /**
     * onVerifyFailed receives either the request's error message or the no-wallet text;
     * onVerifyPassed receives the picked wallet.
     */
    public interface VerifyResultListener {
        void onVerifyFailed(String data);

        void onVerifyPassed(String walletId, String walletName);
    }

    private VerifyResultListener verifyResultListener;

    public void setVerifyResultListener(VerifyResultListener verifyResultListener) {
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_deposit_wallet_validation;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.deposit_choose_wallet,
                requireArguments().getString("cardName", "")));
        // Cancel closes the dialog without calling the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        LinearLayout walletList = view.findViewById(R.id.ll_wallets);

        List<HDAccount.MultiWalletModel> wallets = OntAccountDao.getInstance().listMultiWalletModels();
        // Ids are joined with commas, so wallets w1 and w2 give "w1,w2". With no local wallets the
        // request still goes out, with an empty string.
        StringBuilder ids = new StringBuilder();
        for (HDAccount.MultiWalletModel wallet : wallets) {
            if (ids.length() > 0) ids.append(",");
            ids.append(wallet.getWalletId());
        }
        // The reply can arrive after the dialog is gone, which is why both callbacks check isAdded
        // before touching views.
        ApiClient.create(WalletApi.class)
                .getDepoistWalletList(JsonParams.getInstance().addParam("walletIds", ids.toString()).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<List<DepositWalletInfo>>() {
                    @Override
                    protected void onFailure(int code, String msg, boolean show) {
                        // The base observer's own handling runs first. The dialog then closes and
                        // reports msg, but only while it is still attached.
                        super.onFailure(code, msg, show);
                        if (isAdded()) fail(msg);
                    }

                    @Override
                    protected void onSuccess(List<DepositWalletInfo> data) {
                        if (!isAdded()) return;
                        if (data != null) {
                            // Every reply entry is matched against every local wallet by id. A
                            // wallet the backend lists twice gets two rows, and ids the backend
                            // returns that are not stored locally are skipped.
                            for (DepositWalletInfo info : data) {
                                for (HDAccount.MultiWalletModel wallet : wallets) {
                                    if (wallet.getWalletId().equals(info.getWalletId()) && hasDeposit(info.getBalance())) {
                                        walletList.addView(walletRow(wallet, info.getBalance()));
                                    }
                                }
                            }
                        }
                        // Also reached when data is null, or when every balance is zero, negative,
                        // empty or not a number.
                        if (walletList.getChildCount() == 0) {
                            fail(getString(R.string.deposit_no_wallet));
                        }
                    }
                });
    }

    /**
     * For example, "0.5" counts as a deposit. "0", "-1", "", null and "abc" do not; a non-numeric
     * string makes BigDecimal throw and is treated as no deposit.
     */
    private static boolean hasDeposit(String balance) {
        try {
            return !TextUtils.isEmpty(balance) && new BigDecimal(balance).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Each row shows the wallet name with the backend's balance string as received, at the height
     * given by deposit_wallet_row_height.
     */
    private TextView walletRow(HDAccount.MultiWalletModel wallet, String balance) {
        TextView row = new TextView(requireContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.deposit_wallet_row_height)));
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setText(getString(R.string.deposit_wallet_row, wallet.getWalletName(), balance));
        row.setOnClickListener(v -> verifyPassword(wallet));
        return row;
    }

    /**
     * A wrong password only shows a toast and leaves this list open for another pick. A right one
     * requests the dismiss first and then reports the wallet.
     */
    private void verifyPassword(HDAccount.MultiWalletModel wallet) {
        DotH5PwdDialog pwdDialog = new DotH5PwdDialog();
        Bundle bd = new Bundle();
        bd.putString("wallet_id", wallet.getWalletId());
        pwdDialog.setArguments(bd);
        pwdDialog.setOnVerifyListener((result, password) -> {
            if (!result) {
                ToastUtils.showPlainToastRes(R.string.string_pwd_error);
                return;
            }
            dismissAllowingStateLoss();
            if (verifyResultListener != null) {
                verifyResultListener.onVerifyPassed(wallet.getWalletId(), wallet.getWalletName());
            }
        });
        pwdDialog.showAllowingStateLoss(requireActivity());
    }

    /**
     * Dismisses before reporting, as the success path does, so the listener runs with this dialog
     * already closing.
     */
    private void fail(String data) {
        dismissAllowingStateLoss();
        if (verifyResultListener != null) {
            verifyResultListener.onVerifyFailed(data);
        }
    }
}
