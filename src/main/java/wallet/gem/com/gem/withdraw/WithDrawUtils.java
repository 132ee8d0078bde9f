package wallet.gem.com.gem.withdraw;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.verify.geetest.GeetestParser;
import wallet.gem.com.gem.wallet.bean.GeetestResulutEntity;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/**
 * Helpers of the withdraw screens.
 */
public class WithDrawUtils {
    /** Why a wallet is being picked: to withdraw into, or to verify a withdraw or an EOS account. */
    public enum VERIFY_TYPE {
        withdraw, withdraw_verify, eos_create
    }

    /** The outcome of a request: whether it succeeded, and the server's message when it didn't. */
    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }

    /** The wallets of this device with their names and single-coin kind; ones that can't be read are left out. */
    public static ArrayList<WithDrawWalletBean> filterWallets(List<String> walletIds) {
        ManagerWalletDBHelper db = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String currentId = db.getCurrentWalletId();
        ArrayList<WithDrawWalletBean> list = new ArrayList<>();
        for (String walletId : walletIds) {
            if (TextUtils.isEmpty(walletId) || db.queryWalletDataById(walletId) == null) continue;
            WithDrawWalletBean bean = new WithDrawWalletBean();
            bean.setWalletId(walletId);
            bean.setWalletName(db.queryWalletNameById(walletId));
            bean.setSingle(db.isWalletSingle(walletId));
            if (bean.isSingle()) bean.setCoinType(db.getWalletSingleCoin(walletId));
            bean.setBackup(db.isBackups(walletId));
            bean.setDefaultWallet(walletId.equals(currentId));
            list.add(bean);
        }
        return list;
    }

    /** Copies each wallet's balance and BTC value from the server's list; a missing BTC value is balance x btcRate. */
    public static void mergeWalletBalances(List<WithDrawWalletBean> wallets, List<WithDrawWalletBean> remote, String btcRate) {
        if (wallets == null || remote == null) return;
        for (WithDrawWalletBean wallet : wallets) {
            for (WithDrawWalletBean item : remote) {
                if (wallet.getWalletId() == null || !wallet.getWalletId().equals(item.getWalletId())) continue;
                wallet.setBalance(item.getBalance());
                String btcValue = item.getBtcValue();
                if (TextUtils.isEmpty(btcValue) && !TextUtils.isEmpty(item.getBalance()) && !TextUtils.isEmpty(btcRate)) {
                    btcValue = new BigDecimal(item.getBalance()).multiply(new BigDecimal(btcRate)).toPlainString();
                }
                wallet.setBtcValue(btcValue);
            }
        }
    }

    /** A copy of the wallets, the highest BTC value first. */
    public static ArrayList<WithDrawWalletBean> sortWallets(List<WithDrawWalletBean> wallets) {
        ArrayList<WithDrawWalletBean> sorted = new ArrayList<>();
        if (wallets == null) return sorted;
        sorted.addAll(wallets);
        Collections.sort(sorted, (a, b) -> valueOf(b.getBtcValue()).compareTo(valueOf(a.getBtcValue())));
        return sorted;
    }

    private static BigDecimal valueOf(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Sends a code to the phone (with its region) or the email, after the captcha result verifyCode. */
    public static void sendSmsCode(String verifyCode, String region, String mobile, String email, int type, ResultCallback callback) {
        JsonParams json = JsonParams.getInstance();
        json.addParam("region", region);
        json.addParam("mobile", mobile);
        json.addParam("email", email);
        json.addParam("type", type);
        GeetestResulutEntity param = TextUtils.isEmpty(verifyCode) ? null : GeetestParser.parse(verifyCode);
        if (param != null) {
            json.addParam("geetest_challenge", param.getGeetest_challenge());
            json.addParam("geetest_validate", param.getGeetest_validate());
            json.addParam("geetest_seccode", param.getGeetest_seccode());
        }
        ApiClient.create(WalletApi.class).sendVerificationCode(json.buildJ())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver(callback));
    }

    /** Checks the code the account received for the given use ("apply") with the server. */
    public static void verifyWithdrawCode(FragmentActivity activity, String accountNo, String vcode, String type, ResultCallback callback) {
        JsonParams json = JsonParams.getInstance();
        json.addParam("jessionId", GEMApplication.instance.getJessionId());
        json.addParam("account", accountNo);
        json.addParam("vcode", vcode);
        json.addParam("type", type);
        ApiClient.create(WalletApi.class).checkWithdrawVCode(json.buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(((LifecycleProvider<?>) activity).bindToLifecycle())
                .subscribe(new ResultObserver(callback));
    }

    private static class ResultObserver extends ApiObserver<Object> {
        private final ResultCallback callback;

        ResultObserver(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(Object o) {
            callback.onResult(true, "");
        }

        @Override
        protected void onFailure(int code, String msg, boolean show) {
            super.onFailure(code, msg, false);
            callback.onResult(false, msg);
        }
    }
}
