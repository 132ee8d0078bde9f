/*
 * Drives the fingerprint unlock screen. onFingerprintVerified stores a preference flag and opens
 * the wallet password lock in fingerprint mode under request 1000. An OK result for that request
 * runs onUnlockDone, which resets the wrong-attempt count and routes onward. The go_setting and
 * is_ln extras read in attachView choose the destination: the unlock settings screen, a plain OK
 * result to the caller, the LN home in a cleared task, or the main screen.
 */
package wallet.gem.com.gem.security.presenter;

import android.app.Activity;
import android.content.Intent;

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

public class FingerprintUnlockPresenter extends BasePresenter<FingerprintUnlockPresenter.FingerprintUnlockView> {

    private boolean goSetting;
    private boolean isLn;

    @Override
    public void attachView(MVPActivity activity, FingerprintUnlockView v) {
        super.attachView(activity, v);

        // Both flags are read once at attach time, and onUnlockDone relies on them, so attachView
        // must run before any unlock completes.
        goSetting = this.getActivity().getIntent().getBooleanExtra("go_setting", false);
        isLn = this.getActivity().getIntent().getBooleanExtra("is_ln", false);
    }

    private void openLnHome() {
        Intent lnHomeActivity = new Intent(getActivity(), LnHomeActivity.class);
        lnHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(lnHomeActivity);
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        getActivity().finish();
    }

    /**
     * Unlike openLnHome, this adds no clear flags and relies only on finish() to drop this screen
     * from the stack.
     */
    private void openMain() {
        Intent main = new Intent(getActivity(), ASMainActivity.class);
        getActivity().startActivity(main);
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        getActivity().finish();
    }

    public void onFingerprintVerified() {
        // The flag is stored before the password lock is launched, so it is set even if that
        // screen is later cancelled.
        SpUtils.putBoolean("lock_finger_over_use_time", true);
        startFingerprintLock();
    }

    public void onUnlockDone() {
        // Every successful unlock clears the shared wrong-attempt counter that the gesture unlock
        // also counts against.
        AppLockManager.resetUnlockWrongCount();

        // For example, go_setting true with is_ln false opens UnlockSettingActivity and closes
        // this screen, while go_setting true with is_ln true just returns RESULT_OK to the caller.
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

    /** The wallet password (request 1000) opened the lock instead of a finger. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or any other request code is ignored, and the user stays on this
        // screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onUnlockDone();
        }
    }

    public void startFingerprintLock() {
        Intent fingerprintUnlockIntent = new Intent(getActivity(), WalletPasswordLockActivity.class);
        fingerprintUnlockIntent.putExtra("unlock_mode", "fingerprint_mode");
        getActivity().startActivityForResult(fingerprintUnlockIntent, 1000);
    }

    public interface FingerprintUnlockView extends MvpView {

    }
}
