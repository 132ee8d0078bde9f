package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.eos.ui.PSWDialog;

/**
 * PIN dialog listener bound to one Tron pay request id.
 */
public final class PinConfirmCallback implements PSWDialog.PinDialogListener {

    private final String requestId;
    private final DappTronPayApi.ResultCallback callback;

    public PinConfirmCallback(String requestId, DappTronPayApi.ResultCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        PSWDialog.PinDialogListener.super.cancel();
    }

    @Override
    public final void onMakeSure(boolean isPass, String pin) {
        // Passes requestId, the pass flag and the PIN to DappTronPayApi. A cancel goes to
        // the listener's default instead.
        DappTronPayApi.handleResult(requestId, callback, isPass, pin);
    }
}
