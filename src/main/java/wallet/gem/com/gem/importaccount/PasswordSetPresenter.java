/*
 * Validates and submits a new wallet password. onAttach takes the current password and wallet id
 * from the intent and wires the confirm button. The button's handler checks the two inputs in turn
 * and, when they pass, hides the keyboard and calls WalletImportHelper.changeWalletPassword. On
 * success the screen shows a message and closes.
 */
package wallet.gem.com.gem.importaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quarefen.hdaccount.utils.AddressChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.net.ApiClient;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;

public class PasswordSetPresenter extends BasePresenter<PasswordSetPresenter.PasswordSetView> {
    String originPass;
    String id;

    @Override
    public void onAttach(MVPActivity activity, PasswordSetView v) {
        super.onAttach(activity, v);
        originPass = getActivity().getIntent().getStringExtra("field_pwd");
        id = getActivity().getIntent().getStringExtra("mnemon_wallet_id");
        // Checks run in a fixed order and stop at the first failure: an empty first input, then
        // unequal inputs, then a length under 6 or rejection by AddressChecker.isValid. For
        // example, a matching "abc12" fails the length check. Analytics tracking runs on every
        // click.
        getView().finder().findView(R.id.set_pwd_confirm).setOnClickListener(v1 -> {
            String password1 = getView().first().getText().toString();
            String password2 = getView().getConfirmInput().getText().toString();
            if (TextUtils.isEmpty(password1)) {
                getView().first().requestFocus();
                ToastUtils.showErrorToastRes(R.string.string_pwd_cant_be_null);
            } else if (!password1.equals(password2)) {
                ToastUtils.showErrorToastRes(R.string.string_pwd_not_match);
                getView().getConfirmInput().requestFocus();
            } else if (password1.length() < 6 || !AddressChecker.isValid((CharSequence) password1)) {
                ToastUtils.showErrorToastRes(R.string.string_pwd_tips);
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().first().getWindowToken(), 0);
                submitNewPassword(password1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });

    }

    /**
     * Sends the original password, the new one and the wallet id, with an empty fourth argument.
     * The request is bound to the view through ApiClient.bindView. On success the message is shown
     * through the error-toast helper and the activity finishes.
     */
    private void submitNewPassword(String newPass) {
        WalletImportHelper.changeWalletPassword(originPass, newPass, id, "")
                .compose(ApiClient.bindView(getView()))
                .subscribe(r -> {
                    ToastUtils.showErrorToastRes(R.string.string_pwd_modify_success);
                    getActivity().finish();
                });
    }

    /**
     * first() is the new-password field and getConfirmInput() is the field that must repeat it.
     */
    public interface PasswordSetView extends MvpView {
        TextView getConfirmInput();

        TextView first();
    }
}
