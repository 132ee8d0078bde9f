/*
 * Password dialog with two modes chosen by its arguments. For an existing wallet, it checks the
 * typed text with HdUtils.checkPwd and hands the result and text to PinDialogListener. For a new
 * wallet, it shows a second field and gives the password to CreatePinListener only when both
 * fields match. Listeners have to be set before confirm is tapped; with none set, the outcome is
 * dropped.
 */
package wallet.gem.com.gem.eos.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * Asks for a wallet's password ("wallet_id") and reports whether it is right, or, for a new
 * wallet ("is_new_creat"), asks for a new password twice.
 */
public class PSWDialog extends BaseDialogFragment {
    private PinDialogListener pinDialogListener;
    private CreatePinListener createPinListener;

    public interface PinDialogListener {
        void onMakeSure(boolean success, String pwd);

        /**
         * A no-op default lets callers implement only onMakeSure. It runs after the dialog has
         * been dismissed by cancel.
         */
        default void cancel() {
        }
    }

    public interface CreatePinListener {
        void onPinCreated(String pin);
    }

    public void setPinDialogListener(PinDialogListener listener) {
        this.pinDialogListener = listener;
    }

    public void setCreatePinListener(CreatePinListener listener) {
        this.createPinListener = listener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_psw;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the dialog was shown without an
        // arguments bundle.
        boolean isNew = requireArguments().getBoolean("is_new_creat", false);
        String walletId = requireArguments().getString("wallet_id");
        EditText input = view.findViewById(R.id.et_password);
        EditText again = view.findViewById(R.id.et_password_again);
        TextView error = view.findViewById(R.id.tv_error_msg);
        again.setVisibility(isNew ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (pinDialogListener != null) {
                pinDialogListener.cancel();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString();
            // Empty input is ignored with no message, and the dialog stays open.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            if (isNew) {
                // A mismatch shows the error and keeps the dialog open. The new password is only
                // compared with its repeat, never checked against a wallet.
                if (!pwd.equals(again.getText().toString())) {
                    error.setText(R.string.string_pwd_error);
                    return;
                }
                // The dialog is dismissed before the listener runs, in both modes.
                dismissAllowingStateLoss();
                if (createPinListener != null) {
                    createPinListener.onPinCreated(pwd);
                }
                return;
            }
            dismissAllowingStateLoss();
            if (pinDialogListener != null) {
                // The dialog closes and reports even for a wrong password; onMakeSure then gets
                // false, and the caller decides what follows.
                pinDialogListener.onMakeSure(HdUtils.checkPwd(pwd, walletId), pwd);
            }
        });
    }
}
