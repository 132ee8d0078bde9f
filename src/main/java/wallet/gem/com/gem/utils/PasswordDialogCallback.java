package wallet.gem.com.gem.utils;

import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.bean.LoginSignBody;
import com.quarefen.hdaccount.core.HDAccount;

import wallet.gem.com.gem.eos.ui.PSWDialog;
import wallet.gem.com.gem.transaction.HdAccountHelper;

/**
 * Adapts the PIN dialog to WalletImportHelper. A right password makes the login sign from the stored mode,
 * activity and wallet id and hands it to the callback. Cancel uses the listener's
 * default.
 */
public final class PasswordDialogCallback implements PSWDialog.PinDialogListener {
    private final int mode;
    private final FragmentActivity activity;
    private final String walletId;
    private final WalletImportHelper.LoginSignCallback callback;

    public PasswordDialogCallback(int mode, FragmentActivity activity, String walletId, WalletImportHelper.LoginSignCallback callback) {
        this.mode = mode;
        this.activity = activity;
        this.walletId = walletId;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        PSWDialog.PinDialogListener.super.cancel();
    }

    @Override
    public final void onMakeSure(boolean success, String password) {
        // The body of WalletImportHelper.fetchLoginSign's dialog listener: mode is the address type.
        if (success) {
            HDAccount account = HdAccountHelper.createAccount(password, this.mode);
            LoginSignBody body = account.createLoginSign(this.activity, account.getMasterKey(), this.walletId);
            if (this.callback != null) {
                this.callback.onLoginSignReady(body);
            }
        }
    }
}
