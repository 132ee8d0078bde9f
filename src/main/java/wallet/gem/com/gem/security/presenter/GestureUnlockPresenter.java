/*
 * Checks a drawn gesture against the stored one. It allows 5 wrong attempts, counted in
 * AppLockManager so the count survives across screens. Each short or wrong drawing increments that
 * counter and lowers remainingTries. At zero, a persisted flag is set and the wallet password lock
 * opens under request 1001, and while the flag is set every further drawing goes straight to that
 * lock. A correct gesture either applies a settings change, when launched with setting_lock, or
 * routes onward like a successful password result, using the go_setting and is_ln extras.
 */
package wallet.gem.com.gem.security.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.UnlockSettingActivity;
import wallet.gem.com.gem.account.ui.WalletPasswordLockActivity;
import wallet.gem.com.gem.ln.ui.LnHomeActivity;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.widget.NineCircularGridLayout;

public class GestureUnlockPresenter extends BasePresenter<GestureUnlockPresenter.GestureUnlockView>
        implements NineCircularGridLayout.OnSelectListener {
    private NineCircularGridLayout gridLayout;
    /**
     * Set to 5 minus the persisted wrong count and decremented before each display, so it can
     * reach zero on the first wrong draw after a restart.
     */
    private int remainingTries;
    private boolean goSetting;
    private boolean isLn;
    private boolean isSettingLock;
    private boolean enableLock;

    /**
     * @param remainingTries 剩余尝试次数
     */
    private void showRemainingTries(int remainingTries) {
        // Clamps the shown number to zero. Example: with 4 stored wrong attempts, remainingTries
        // starts at 1; one wrong draw makes it 0, shows 0 and opens the password lock.
        if (remainingTries <= 0) {
            remainingTries = 0;
        }
        getView().setErrorText(String.format(getActivity().getString(R.string.gesture_try_errio), String.valueOf(remainingTries)));

        if (remainingTries <= 0) {
            onLockClosed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        //启动当前界面的目标是设置
        isSettingLock = getActivity().getIntent().getBooleanExtra("setting_lock", false);
        //当前是否是设置或者开启锁
        enableLock = getActivity().getIntent().getBooleanExtra("enable_lock", false);
        if (isSettingLock) {
            getView().finder().findView(R.id.tv_verify_login).setVisibility(View.GONE);
        }

        // The counter is shared and persistent, so earlier failures, including ones from other
        // screens, reduce the tries left here.
        remainingTries = 5 - AppLockManager.getUnlockWrongCount();
        if (remainingTries < 0) {
            remainingTries = 0;
        }
    }

    @Override
    public void attachView(MVPActivity activity, GestureUnlockView v) {
        super.attachView(activity, v);

        gridLayout = getView().getGridLayout();
        gridLayout.setOnSelectListener(this);

        // The error line stays hidden until the first failed attempt fills it through
        // setErrorText.
        getView().finder().findView(R.id.tv_error_msg).setVisibility(View.INVISIBLE);
        goSetting = getActivity().getIntent().getBooleanExtra("go_setting", false);
        isLn = getActivity().getIntent().getBooleanExtra("is_ln", false);

        // The password fallback label reads as unlock when opened for settings and as open
        // otherwise.
        getView().finder().findTextView(R.id.tv_verify_login).setText(goSetting
                ? R.string.finger_print_unlock_by_wallet_pwd : R.string.finger_print_open_by_wallet_pwd);
    }

    private void onLockClosed() {
        // This flag is only set in this file; while it stays set, onOkSelect opens the password
        // lock before comparing any gesture.
        SpUtils.putBoolean("gesture_unlock_islosed", true);
        openPasswordLock();
    }

    public void openPasswordLock() {
        Intent gesturePasswordUnlockIntent = new Intent(getActivity(), WalletPasswordLockActivity.class);
        gesturePasswordUnlockIntent.putExtra("unlock_mode", "gesture_mode");
        getActivity().startActivityForResult(gesturePasswordUnlockIntent, 1001);
    }

    /** The wallet password (request 1001) opened the lock instead of a gesture. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed password attempt leaves the user on the gesture screen.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            routeAfterUnlock();
        }
    }

    private void routeAfterUnlock() {
        if (goSetting) {
            if (isLn) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                getActivity().startActivity(new Intent(getActivity(), UnlockSettingActivity.class));
                getActivity().finish();
            }
        } else {
            if (isLn) {
                openLnHome();
            } else {
                openMain();
            }
        }
    }

    private void openLnHome() {
        Intent lnHomeActivity = new Intent(getActivity(), LnHomeActivity.class);
        lnHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(lnHomeActivity);
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        getActivity().finish();
    }

    private void openMain() {
        Intent main = new Intent(getActivity(), ASMainActivity.class);
        // The main screen is started with CLEAR_TOP and CLEAR_TASK, unlike the fingerprint
        // presenter's openMain.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(main);
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        getActivity().finish();
    }

    @Override
    public void onLessSelectMin(String pickedString, int selectCount) {
        // A too-short drawing costs an attempt here, unlike during gesture setup.
        AppLockManager.increaseUnlockWrongCount();
        showRemainingTries(--remainingTries);
        gridLayout.notifyErrorDelayed();
    }

    @Override
    public boolean onOkSelect(String pickedString, List<Integer> selectedDrawableIdList) {
        boolean notifyPasswordError = true;
        // With no stored gesture, every drawing counts as wrong.
        String password = AppLockManager.getGestureId();
        boolean isLocked = SpUtils.getBoolean("gesture_unlock_islosed", false);
        if (isLocked) {
            openPasswordLock();
        } else if (TextUtils.isEmpty(password) || !pickedString.equals(password)) {
            AppLockManager.increaseUnlockWrongCount();
            showRemainingTries(--remainingTries);
            gridLayout.notifyErrorDelayed();
            notifyPasswordError = true;
        } else {
            notifyPasswordError = false;
            AppLockManager.resetUnlockWrongCount();

            // In settings mode no routing happens. enableLock true re-saves the drawn gesture as
            // the lock, false removes the lock entirely, and the screen closes without setting a
            // result.
            if (isSettingLock) {
                if (enableLock) {
                    AppLockManager.setGestureLock(pickedString);
                } else {
                    AppLockManager.unsetLock();
                }
                getActivity().finish();
            } else {
                routeAfterUnlock();
            }
        }

        return notifyPasswordError;
    }

    public interface GestureUnlockView extends MvpView {
        void setErrorText(String errorText);

        NineCircularGridLayout getGridLayout();
    }
}
