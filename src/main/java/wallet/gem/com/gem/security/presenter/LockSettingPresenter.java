package wallet.gem.com.gem.security.presenter;

import android.content.Intent;

import wallet.gem.com.gem.account.ui.GesturePasswordSettingActivity;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;

/**
 * Keeps three mutually exclusive lock switches (none, fingerprint, gesture) in step with
 * AppLockManager. onResume clears all switches and checks the one matching the stored lock type. A
 * stored fingerprint lock whose fingerprint is no longer usable is removed and shown as none. Each
 * switch handler acts only when its switch is not already on, then closes the screen. A result
 * carrying unlock_is_success with the matching request and result code pair (10 and 30, or 20 and
 * 40) continues into gesture setup or fingerprint enabling.
 */
public class LockSettingPresenter extends BasePresenter<LockSettingPresenter.LockSettingView> {

    /**
     * 是否开启指纹
     */
    private boolean hasFingerprintEnabled() {
        // Fingerprint counts as usable only when it is enabled and at least one fingerprint is
        // registered.
        return AppLockManager.getFingerprintIdentify().isFingerprintEnable() && AppLockManager.getFingerprintIdentify().isRegisteredFingerprint();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshLockState();
    }

    /**
     * 刷新界面状态
     */
    private void refreshLockState() {
        getView().resetSwitches();
        int lockType = AppLockManager.getLockType();
        // After resetSwitches, a lock type outside the three cases leaves every switch off.
        switch (lockType) {
            case AppLockManager.LOCK_NONE:
                getView().setNoneChecked(true);
                break;
            case AppLockManager.LOCK_FINGERPRINT:
                if (hasFingerprintEnabled()) {
                    getView().setFingerprintChecked(true);
                } else {
                    AppLockManager.unsetLock();
                    getView().setNoneChecked(true);
                }
                break;
            case AppLockManager.LOCK_GESTURE:
                getView().setGestureChecked(true);
                break;
        }
    }

    public void onFingerprintSwitch() {
        if (hasFingerprintEnabled()) {
            // If the switch is already on nothing happens; if fingerprint is unusable only the
            // disabled notice is shown, and nothing is stored.
            if (!getView().isFingerprintChecked()) {
                enableFingerprintLock();
                getActivity().finish();
            }
        } else {
            getView().showFingerprintDisabled();
        }
    }

    /**
     * 开启指纹识别
     */
    private void enableFingerprintLock() {
        getView().setFingerprintChecked(true);
        AppLockManager.setFingerprintLock();
    }

    public void onGestureSwitch() {
        if (!getView().isGestureChecked()) {
            // The setting screen is launched before this one closes, so the user lands on gesture
            // setup.
            openGestureSetting();
            getActivity().finish();
        }
    }

    /**
     * 跳转到手势密码设置页面
     */
    private void openGestureSetting() {
        getView().setGestureChecked(true);
        Intent gestureSetting = new Intent(getActivity(), GesturePasswordSettingActivity.class);
        // Both extras are set to true so the launched screen treats the visit as setting and
        // enabling a lock.
        gestureSetting.putExtra("enable_lock", true);
        gestureSetting.putExtra("setting_lock", true);
        getActivity().startActivity(gestureSetting);
    }

    public void onLockSwitchOff() {
        if (!getView().isNoneChecked()) {
            getView().setNoneChecked(true);
            AppLockManager.unsetLock();
            getActivity().finish();
        }
    }

    @Override
    public void attachView(MVPActivity activity, LockSettingView v) {
        super.attachView(activity, v);

        // Availability depends only on hardware and is checked once at attach; whether a
        // fingerprint is registered is checked later, on each switch tap.
        getView().setFingerprintAvailable(AppLockManager.getFingerprintIdentify().isHardwareEnable());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a missing or false unlock_is_success flag ignores the result whatever
        // its codes.
        if (data == null) {
            return;
        }

        boolean success = data.getBooleanExtra("unlock_is_success", false);
        if (!success) {
            return;
        }

        if (requestCode == 10
                && resultCode == 30) {
            openGestureSetting();
        } else if (requestCode == 20
                && resultCode == 40) {
            enableFingerprintLock();
        }
    }

    public interface LockSettingView extends MvpView {
        boolean isNoneChecked();

        boolean isGestureChecked();

        boolean isFingerprintChecked();

        void showFingerprintDisabled();

        void setNoneChecked(boolean shouldIgnoreStatus);

        void setGestureChecked(boolean shouldIgnoreStatus);

        void setFingerprintChecked(boolean shouldIgnoreStatus);

        void resetSwitches();

        void setFingerprintAvailable(boolean isAvailable);
    }
}
