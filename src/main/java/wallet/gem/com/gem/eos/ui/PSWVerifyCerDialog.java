/*
 * Two-step withdrawal check. First, a local password check against the target wallet. Second, a
 * server call that carries the withdrawal fields taken from the arguments. Only the server's
 * outcome reaches the host activity, through VerifyDialogCallback. Confirming never dismisses the
 * dialog; only cancel closes it, so the host decides when to close it after a result.
 */
package wallet.gem.com.gem.eos.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;

/**
 * Asks for the password of the wallet a withdrawal goes to ("walletTransferId") and, when it is
 * right, confirms the withdrawal the arguments describe with the server (withdraw/confirm). The
 * host activity, a VerifyDialogCallback, hears the outcome: success, or failure with a message.
 */
public class PSWVerifyCerDialog extends BaseDialogFragment {

    public interface VerifyDialogCallback {
        void onVerifyResult(boolean success, String password, String message);
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_psw;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText input = view.findViewById(R.id.et_password);
        TextView error = view.findViewById(R.id.tv_error_msg);
        // Shares PSWDialog's layout, with the repeat field hidden.
        view.findViewById(R.id.et_password_again).setVisibility(View.GONE);
        // Cancel closes the dialog without any callback, so the host hears nothing.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString();
            if (TextUtils.isEmpty(pwd)) return;
            // A wrong password shows the error locally, and no server call is made.
            if (!HdUtils.checkPwd(pwd, args.getString("walletTransferId"))) {
                error.setText(R.string.string_pwd_error);
                return;
            }
            confirm(args, pwd);
        });
    }

    private void confirm(Bundle args, String pwd) {
        JsonParams json = JsonParams.getInstance();
        // The session id comes from the application instance, not from the arguments.
        json.addParam("jessionId", GEMApplication.instance.getJessionId());
        // Bundle.getString gives null for any argument that was not supplied.
        json.addParam("currencyType", args.getString("coinType"));
        json.addParam("amount", args.getString("withdrawAmount"));
        // The same walletTransferId whose password was just checked.
        json.addParam("walletId", args.getString("walletTransferId"));
        json.addParam("withdrawCoinType", args.getString("withdrawCoinType"));
        json.addParam("memo", args.getString("memo"));
        json.addParam("vcode", args.getString("vcode"));
        json.addParam("mobile", args.getString("mobile"));
        json.addParam("email", args.getString("email"));
        json.addParam("region", args.getString("region"));
        ApiClient.create(WalletApi.class).withdrawConfirm(json.buildJ())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Success reports an empty message.
                        report(true, pwd, "");
                    }

                    @Override
                    protected void onFailure(int code, String msg, boolean show) {
                        // Failure passes on the server's message; the code and show flag are not
                        // used.
                        report(false, pwd, msg);
                    }
                });
    }

    private void report(boolean success, String pwd, String message) {
        // The check fails when the dialog is detached (getActivity is null) or when the host does
        // not implement the callback; in either case the result is dropped silently.
        if (getActivity() instanceof VerifyDialogCallback) {
            ((VerifyDialogCallback) getActivity()).onVerifyResult(success, pwd, message);
        }
    }
}
