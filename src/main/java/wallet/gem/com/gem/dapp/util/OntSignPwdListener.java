/*
 * Passes the PIN from a PSWDialog to DappOntUtils.handleLogin, together with the address set at
 * construction. cancel keeps the interface's default behaviour.
 */
package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.eos.ui.PSWDialog;

public final class OntSignPwdListener implements PSWDialog.PinDialogListener {

    private final String address;
    private final DappOntUtils ontUtils;


    public OntSignPwdListener(DappOntUtils ontUtils, String address) {
        this.ontUtils = ontUtils;
        this.address = address;
    }

    @Override
    public void cancel() {
        PSWDialog.PinDialogListener.super.cancel();
    }

    @Override
    public final void onMakeSure(boolean haveFingerAuth, String pwd) {
        ontUtils.handleLogin(address, haveFingerAuth, pwd);
    }
}
