/*
 * Passes the PIN from a PSWDialog to DappOntUtils.handleInvoke, together with the address set at
 * construction. cancel keeps the interface's default behaviour.
 */
package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.eos.ui.PSWDialog;

public final class OntTransferPwdListener implements PSWDialog.PinDialogListener {

    private final String address;
    private final DappOntUtils ontUtils;


    public OntTransferPwdListener(DappOntUtils ontUtils, String address) {
        this.ontUtils = ontUtils;
        this.address = address;
    }

    @Override
    public void cancel() {
        PSWDialog.PinDialogListener.super.cancel();
    }

    @Override
    public final void onMakeSure(boolean haveFingerAuth, String pwd) {
        ontUtils.handleInvoke(address, haveFingerAuth, pwd);
    }
}
