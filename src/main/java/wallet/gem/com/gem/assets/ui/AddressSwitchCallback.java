package wallet.gem.com.gem.assets.ui;

import wallet.gem.com.gem.eos.ui.PSWDialog;

/**
 * The PIN dialog of the address switch prompt: hands the outcome and the password to the page.
 */
class AddressSwitchCallback implements PSWDialog.PinDialogListener {
    private final AssetsActivity activity;

    AddressSwitchCallback(AssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMakeSure(boolean success, String pwd) {
        activity.verifyPasswordAndProceed(success, pwd);
    }
}
