package wallet.gem.com.gem.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * Asks a web page's user for the password of the wallet in the "wallet_id" argument and reports
 * whether it is right, with the password typed. Cancel only closes it.
 */
public class DotH5PwdDialog extends BaseDialogFragment {
    private OnVerifyListener onVerifyListener;

    public interface OnVerifyListener {
        void onVerify(boolean result, String password);
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_psw;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EditText input = view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString();
            dismissAllowingStateLoss();
            if (onVerifyListener != null) {
                onVerifyListener.onVerify(HdUtils.checkPwd(pwd, requireArguments().getString("wallet_id")), pwd);
            }
        });
    }
}
