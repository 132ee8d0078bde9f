package wallet.gem.com.gem.cosmos.atom;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import okhttp3.RequestBody;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.config.ApiConstants;
import wallet.gem.com.gem.cosmos.atom.bean.AtomGasBean;
import wallet.gem.com.gem.cosmos.atom.bean.AtomGasBody;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class AtomTxUtils {

    public interface GasCallback {
        void onGasEstimated(String gas);
    }

    /**
     * Scales a decimal string by 10^decimals and truncates toward zero, e.g. "1.5" with 6 gives
     * "1500000". Unparseable input is returned unchanged.
     */
    public static String toMinorUnits(String amountStr, long decimals) {
        double ratio = Math.pow(10d, decimals);
        try {
            float floatDouble = Float.valueOf(amountStr);
            long longRatio = (long) ratio;
            amountStr = String.valueOf((long) (floatDouble * longRatio));
        } catch (Exception ignore) {

        }
        return amountStr;
    }

    /**
     * Computes (amount2 × amount3) / 10^decimals, rounded up to the given number of places. For
     * example, "2", "0.25" and 1 give 0.05, which is shown as "0.1". Any parse or arithmetic error
     * returns "0".
     */
    public static String multiplyScaled(String amount2, String amount3, int decimals) {
        try {
            double ratio = Math.pow(10d, (double) decimals);
            BigDecimal a2 = new BigDecimal(amount2);
            BigDecimal a3 = new BigDecimal(amount3);
            BigDecimal denominator = new BigDecimal(ratio);
            BigDecimal product = a2.multiply(a3);
            BigDecimal quotient = product.divide(denominator, decimals, RoundingMode.UP);
            return quotient.stripTrailingZeros().toPlainString();
        } catch (Exception ignore) {
            return "0";
        }
    }

    /**
     * 格式化显示金额，而不用于提交使用
     *
     * @param inx 数量
     */
    public static String formatDisplayAmount(String inx) {
        // Null or empty input shows as "0".
        if (TextUtils.isEmpty(inx)) {
            return "0";
        }

        String amountNormal = inx;
        if (amountNormal.contains(".")) {
            String[] amountInt = amountNormal.split("[.]");
            // Only amounts with four or more integer digits are cut to two decimals, rounding
            // down, e.g. "1234.5678" becomes "1234.56". Shorter amounts keep all their decimals.
            if (amountInt.length > 1 && amountInt[0].length() >= 4) {
                return NumberStringUtils.normalizeDecimal(BigDecimalUtils.scale(inx, 2));
            }
        }
        return NumberStringUtils.normalizeDecimal(amountNormal);
    }


    public static TransactionParams buildSendParams(
            final ATokenBaseActivity activity, String pwd, String symbol, String from,
            String to, String amount,
            String comment, ATomTransactionType atomTranType
    ) {
        TransactionParams params = new TransactionParams()
                .pwd(pwd)
                .type(symbol)
                .from(from)
                .to(to)
                .outputAmount(amount)
                .conment(comment)
                .atomTranType(atomTranType)
                .coitType(118);
        return params;
    }


    /**
     * Delegate transactions carry a validator list instead of to and amount, plus the current
     * wallet id.
     */
    public static TransactionParams buildDelegateParams(
            final ATokenBaseActivity activity, String pwd, String symbol, String from,
            ArrayList<ValidatorDelegateInfoBean> validators,
            String comment, ATomTransactionType atomTranType
    ) {
        TransactionParams params = new TransactionParams()
                .pwd(pwd)
                .type(symbol)
                .from(from)
                .validators(validators)
                .conment(comment)
                .atomTranType(atomTranType)
                .coitType(118)
                .walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
        ;
        return params;
    }

    /**
     * Asks the server for a gas estimate. The callback, which may be null, gets the gas string or
     * "" when the request fails.
     */
    public static void fetchGasEstimate(final ATokenActivity activity, TransactionParams params, GasCallback callback) {
        ArrayList<ValidatorDelegateInfoBean> validators = new ArrayList<>();
        String[] atoms = ToastUtils.getLocalizedResources().getStringArray(R.array.atom_type);
        // Delegate and Undelegate send one validator built from the to address, with the amount in
        // 6-decimal minor units. The reward types copy the params' validator list, which must not
        // be null. Send sends an empty list.
        switch (params.getAtomTranType()) {
            case Delegate:
            case Undelegate:
                validators.add(new ValidatorDelegateInfoBean(params.getTo(), AtomTxUtils.toMinorUnits(params.getOutputAmount(), 6)));
                break;
            case WithdrawDelegationReward:
            case RepeatReward:
                ArrayList<ValidatorDelegateInfoBean> temp = new ArrayList<>(params.getValidators());
                validators.addAll(temp);
                break;
            default:
                break;
        }

        // The type string is picked by enum ordinal, so R.array.atom_type must list its entries in
        // ATomTransactionType order.
        AtomGasBody body = new AtomGasBody(params.getFrom(), params.getConment(), atoms[params.getAtomTranType().ordinal()], validators);
        ApiClient.create(WalletApi.class)
                .estimateAtomGas(RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, body.toJsonString()))
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<AtomGasBean>() {
                    @Override
                    protected void onSuccess(AtomGasBean body) {
                        if (callback != null) {
                            callback.onGasEstimated(body.getGas());
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String message, boolean elseError) {
                        super.onFailure(errorCode, message, true);
                        if (callback != null) {
                            // Callers treat an empty gas string as a failed estimate.
                            callback.onGasEstimated("");
                        }
                    }
                });
    }
}
