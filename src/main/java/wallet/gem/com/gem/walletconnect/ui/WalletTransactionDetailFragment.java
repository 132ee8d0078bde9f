/*
 * Sets up PayConfirmFragment for a WalletConnect transaction: newInstance gives it a
 * NormalPayDetailFragment, built from the same Bundle, as its detail page, titled with
 * string_exchange_detail. The password step's result goes to the PermissionCallback that
 * setPwdListener passes on.
 */
package wallet.gem.com.gem.walletconnect.ui;

import android.os.Bundle;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PermissionCallback;

/**
 * A WalletConnect transaction to confirm (the PayConfirmArgs rows), then the wallet password.
 * Closing it goes to the CallBack's onTakeClose.
 */
public class WalletTransactionDetailFragment extends PayConfirmFragment {

    private CallBack callBack;

    public interface CallBack {
        void onTakeClose();

        void gasChange(String gasprice, long gaslimit);
    }

    public static WalletTransactionDetailFragment newInstance(Bundle args) {
        WalletTransactionDetailFragment fragment = new WalletTransactionDetailFragment();
        fragment.setDetailFragment(NormalPayDetailFragment.newInstance(args), R.string.string_exchange_detail);
        // The listener reads callBack when the sheet closes, not when the listener is made, so a
        // later setCallBack still takes effect. With no callback set, closing calls nothing here.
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

    public void setPwdListener(PermissionCallback callback) {
        setPermissionCallback(callback);
    }
}
