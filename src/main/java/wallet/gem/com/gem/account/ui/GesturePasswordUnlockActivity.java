package wallet.gem.com.gem.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.security.presenter.GestureUnlockPresenter;
import wallet.gem.com.gem.widget.NineCircularGridLayout;

/**
 * The gesture unlock screen; GestureUnlockPresenter checks the drawings, counts the wrong ones
 * and routes after a right one. The link below the pad opens the wallet password unlock.
 */
public class GesturePasswordUnlockActivity extends BaseActivity<GestureUnlockPresenter.GestureUnlockView, GestureUnlockPresenter>
        implements GestureUnlockPresenter.GestureUnlockView {

    @Override
    protected GestureUnlockPresenter createPresenter() {
        return new GestureUnlockPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_gesture_password_unlock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finder().findView(R.id.tv_verify_login).setOnClickListener(v -> getPresenter().openPasswordLock());
    }

    @Override
    public void setErrorText(String errorText) {
        TextView errorMsg = finder().findTextView(R.id.tv_error_msg);
        errorMsg.setVisibility(View.VISIBLE);
        errorMsg.setText(errorText);
    }

    @Override
    public NineCircularGridLayout getGridLayout() {
        return finder().findView(R.id.nine_grid_layout);
    }
}
