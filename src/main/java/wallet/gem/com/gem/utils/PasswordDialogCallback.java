package wallet.gem.com.gem.utils;

import androidx.fragment.app.FragmentActivity;

import wallet.gem.com.gem.eos.ui.PSWDialog;

/**
 * Adapts the PIN dialog to WalletImportHelper. Confirming forwards the stored mode, activity,
 * wallet id and callback together with the password and biometric choice. Cancel uses the listener's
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
    public final void onMakeSure(boolean showBio, String password) {
        WalletImportHelper.access$11400(this.mode, this.activity, this.walletId, this.callback, showBio, password);
    }
}
