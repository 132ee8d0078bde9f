/*
 * Tells the user that an e-mail login failed and shows the failure count that newInstance stored
 * in the arguments. It offers retry on the left and reset on the right. Every text comes from
 * ToastUtils.getLocalizedResources rather than the fragment's own resources, and the count fills
 * the content string's format argument. Each button dismisses the dialog and then calls the
 * matching abstract method of the listener, if one is set.
 */
package wallet.gem.com.gem.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Shown after a failed e-mail login: how many times it failed, with "try again" on the left and
 * "reset password" on the right. Either button closes it.
 */
public class LoginEmailErrorDialog extends BaseDialogFragment {
    /**
     * Set through setOnDialogClickListener; while it is null, both buttons only dismiss.
     */
    private OnDialogClickListener onDialogClickListener;

    /**
     * An abstract class rather than an interface, so callers subclass it and must implement both
     * methods.
     */
    public abstract static class OnDialogClickListener {
        public abstract void onClickTwoPositive(View view);

        public abstract void onClickTwoCancel(View view);
    }

    /**
     * The count goes into the arguments and survives recreation; for example, newInstance(3) shows
     * the content string with 3 in place of its format argument.
     */
    public static LoginEmailErrorDialog newInstance(int errorCount) {
        LoginEmailErrorDialog dialog = new LoginEmailErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("error_count", errorCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_two_btn;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(ToastUtils.getLocalizedResources().getString(R.string.string_login_email_error_title));
        ((TextView) view.findViewById(R.id.tv_content)).setText(ToastUtils.getLocalizedResources()
                .getString(R.string.string_login_email_error_content, requireArguments().getInt("error_count")));
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);
        // The left button is retry and reports onClickTwoCancel; the right button is reset and
        // reports onClickTwoPositive.
        left.setText(ToastUtils.getLocalizedResources().getString(R.string.string_login_email_error_retry));
        right.setText(ToastUtils.getLocalizedResources().getString(R.string.string_login_email_error_reset));
        left.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onClickTwoCancel(v);
            }
        });
        right.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onClickTwoPositive(v);
            }
        });
    }
}
