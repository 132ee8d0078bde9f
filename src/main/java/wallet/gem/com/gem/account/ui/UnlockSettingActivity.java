/*
 * Acts as a passive view for LockSettingPresenter: row taps go to the presenter, which reads and
 * sets the three check boxes through this class's methods. Each setter first clears all three
 * boxes and then sets only its own, so at most one box is checked after any setter. Whether the
 * fingerprint row appears is decided by the presenter through setFingerprintAvailable.
 */
package wallet.gem.com.gem.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.security.presenter.LockSettingPresenter;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * The app lock settings: one row each for no lock, fingerprint and gesture, the row of the stored
 * lock type checked (LockSettingPresenter).
 */
public class UnlockSettingActivity extends BaseActivity<LockSettingPresenter.LockSettingView, LockSettingPresenter>
        implements LockSettingPresenter.LockSettingView {

    @Override
    protected LockSettingPresenter createPresenter() {
        return new LockSettingPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unlock_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps on the rows, not on the boxes, go to the presenter, which then decides the checked
        // state.
        finder().findView(R.id.none_ll).setOnClickListener(v -> getPresenter().onLockSwitchOff());
        finder().findView(R.id.fingerprint_ll).setOnClickListener(v -> getPresenter().onFingerprintSwitch());
        finder().findView(R.id.gesture_ll).setOnClickListener(v -> getPresenter().onGestureSwitch());
    }

    /**
     * Looks the box up again on each call; each id passed in must name a CheckBox in the layout
     * for the returned type to fit.
     */
    private CheckBox select(int id) {
        return finder().findView(id);
    }

    @Override
    public boolean isNoneChecked() {
        return select(R.id.select_none).isChecked();
    }

    @Override
    public boolean isGestureChecked() {
        return select(R.id.select_gesture).isChecked();
    }

    @Override
    public boolean isFingerprintChecked() {
        return select(R.id.select_fingerprint).isChecked();
    }

    @Override
    public void showFingerprintDisabled() {
        ToastUtils.showErrorToastRes(R.string.finger_print_open);
    }

    @Override
    public void setNoneChecked(boolean shouldIgnoreStatus) {
        resetSwitches();
        // The parameter is the new state of this box; with false, all three boxes end up
        // unchecked.
        select(R.id.select_none).setChecked(shouldIgnoreStatus);
    }

    @Override
    public void setGestureChecked(boolean shouldIgnoreStatus) {
        resetSwitches();
        select(R.id.select_gesture).setChecked(shouldIgnoreStatus);
    }

    @Override
    public void setFingerprintChecked(boolean shouldIgnoreStatus) {
        resetSwitches();
        select(R.id.select_fingerprint).setChecked(shouldIgnoreStatus);
    }

    @Override
    public void resetSwitches() {
        select(R.id.select_none).setChecked(false);
        select(R.id.select_fingerprint).setChecked(false);
        select(R.id.select_gesture).setChecked(false);
    }

    @Override
    public void setFingerprintAvailable(boolean isAvailable) {
        // GONE takes the row out of the layout rather than only hiding it.
        finder().findView(R.id.fingerprint_ll).setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }
}
