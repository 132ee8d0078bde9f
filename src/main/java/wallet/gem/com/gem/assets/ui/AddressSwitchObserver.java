package wallet.gem.com.gem.assets.ui;

import rx.Subscriber;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Ends the address switch once the wallet password is checked: the choice is recorded for the
 * wallet and coin, the prompt no longer blocks receipt and transfer, and the page reloads.
 */
class AddressSwitchObserver extends Subscriber<Boolean> {
    private final AssetsActivity activity;
    private final String password;

    AddressSwitchObserver(AssetsActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onNext(Boolean verified) {
        activity.dismissProgress();
        if (verified) {
            SpUtils.putBoolean("had_select_address_" + activity.walletId + activity.coinName, true);
            activity.saveForceType(0);
            activity.updateAddress();
            activity.refreshAll();
        } else {
            ToastUtils.showErrorToastRes(R.string.string_pwd_error);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgress();
        ToastUtils.showErrorToastRes(R.string.string_pwd_error);
    }
}
