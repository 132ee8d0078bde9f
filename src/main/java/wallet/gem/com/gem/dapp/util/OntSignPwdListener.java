package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.eos.ui.PSWDialog;
import wallet.gem.com.gem.eos.ui.PinDialogHelper;

public final class OntSignPwdListener implements PSWDialog.PinDialogListener {

    private final String address;
    private final DappOntUtils ontUtils;


    public OntSignPwdListener(DappOntUtils ontUtils, String address) {
        this.ontUtils = ontUtils;
        this.address = address;
    }

    @Override
    public void cancel() {
        PinDialogHelper.cancel(this);
    }

    @Override
    public final void onMakeSure(boolean haveFingerAuth, String pwd) {
        ontUtils.handleLogin(address, haveFingerAuth, pwd);
    }
}
