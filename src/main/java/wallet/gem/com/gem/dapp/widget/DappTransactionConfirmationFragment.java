/*
 * Builds the confirmation screen for a transaction sent by a DApp page, on top of
 * PayConfirmFragment. newInstance turns a DappTransactionModel into CustomParams: the amount and
 * fee labelled with the chain's coin, to as the contract and payload as the data. It wraps these
 * in a NormalPayDetailFragment for the from address and routes closing to the CallBack. The
 * password step belongs to the base class, reached through setPwdListener.
 */
package wallet.gem.com.gem.dapp.widget;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.bean.CustomParams;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.utils.CoinAddressUtils;

/**
 * A DApp's transaction to confirm (amount, from, contract, fee), then the wallet password.
 * Closing it goes to the CallBack's onTakeClose.
 */
public class DappTransactionConfirmationFragment extends PayConfirmFragment {

    /**
     * May stay null; closing the fragment then notifies no one.
     */
    private CallBack callBack;

    public interface CallBack {
        void onTakeClose();

        void gasChange(String gasprice, long gaslimit);
    }

    /**
     * type is the chain of the page: 1 ETH, 5 TRX, 6 HT, 9 BNB. gasPrice is in Gwei; the fee
     * shown is gasLimit × gasPrice (none for TRX, whose limit is 0).
     */
    public static class DappTransactionModel {
        final int type;
        final String amount;
        final String from;
        final String to;
        final long gasLimit;
        final String gasPrice;
        final String payload;
        final String standardTime;

        public DappTransactionModel(int type, String amount, String from, String to, long gasLimit,
                                    String gasPrice, String payload, String standardTime) {
            this.type = type;
            this.amount = amount;
            this.from = from;
            this.to = to;
            this.gasLimit = gasLimit;
            this.gasPrice = gasPrice;
            this.payload = payload;
            this.standardTime = standardTime;
        }

        /**
         * Any type other than 5, 6 or 9, including 1, is labelled ETH.
         */
        String coinName() {
            switch (type) {
                case 5:
                    return "TRX";
                case 6:
                    return "HT";
                case 9:
                    return "BNB";
                default:
                    return "ETH";
            }
        }
    }

    public static DappTransactionConfirmationFragment newInstance(DappTransactionModel model) {
        DappTransactionConfirmationFragment fragment = new DappTransactionConfirmationFragment();
        CustomParams params = new CustomParams();
        // For example, amount "0.5" with type 9 is shown as "0.5 BNB".
        params.setAmount(model.amount + " " + model.coinName());
        params.setContract_addr(model.to);
        params.setData(model.payload);
        // With a gasLimit of 0 no fee is set. When it is positive, gasPrice must be a whole-number
        // string, or Long.parseLong throws NumberFormatException.
        if (model.gasLimit > 0) {
            params.setFee(CoinAddressUtils.formatGasCost(model.gasLimit, Long.parseLong(model.gasPrice)) + " " + model.coinName());
        }
        fragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(params, model.from)),
                R.string.dapp_transaction_confirm);
        // The lambda reads fragment.callBack only at close time, so a setCallBack call made after
        // newInstance still takes effect.
        fragment.setCloseListener(() -> {
            if (fragment.callBack != null) {
                fragment.callBack.onTakeClose();
            }
        });
        return fragment;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Hands the callback to PayConfirmFragment, which runs the password step.
     */
    public void setPwdListener(PermissionCallback callback) {
        setPermissionCallback(callback);
    }
}
