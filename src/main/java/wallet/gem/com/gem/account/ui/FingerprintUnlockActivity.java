/*
 * Runs the fingerprint check only while the screen is in the foreground. onResume starts
 * identification on the sensor object held by AppLockManager, and onPause cancels it, so each
 * return to the screen starts a new round. FingerprintUnlockPresenter handles every outcome; this
 * class only shows the mismatch message.
 */
package wallet.gem.com.gem.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.security.presenter.FingerprintUnlockPresenter;

/**
 * The fingerprint unlock screen. It asks the sensor for up to 5 tries while it is shown: a match
 * unlocks through FingerprintUnlockPresenter.onUnlockDone; when the sensor gives up, or the link
 * is tapped, the wallet password unlock opens instead.
 */
public class FingerprintUnlockActivity extends BaseActivity<FingerprintUnlockPresenter.FingerprintUnlockView, FingerprintUnlockPresenter>
        implements FingerprintUnlockPresenter.FingerprintUnlockView {
    /**
     * Set from AppLockManager in onCreate, which runs before the onResume and onPause that use it.
     */
    private FingerprintIdentify fingerprintIdentify;

    @Override
    protected FingerprintUnlockPresenter createPresenter() {
        return new FingerprintUnlockPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fingerprint_unlock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finder().findView(R.id.tv_verify_login).setOnClickListener(v -> getPresenter().startFingerprintLock());
        fingerprintIdentify = AppLockManager.getFingerprintIdentify();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the limit of 5 applies to each visit and does not carry
        // over after the screen was left.
        fingerprintIdentify.startIdentify(5, new BaseFingerprint.IdentifyListener() {
            @Override
            public void onSucceed() {
                getPresenter().onUnlockDone();
            }

            @Override
            public void onNotMatch(int availableTimes) {
                // availableTimes is not used, so every mismatch shows the same fixed text.
                TextView errorMsg = finder().findTextView(R.id.tv_error_msg);
                errorMsg.setVisibility(View.VISIBLE);
                errorMsg.setText(R.string.finger_print_check_fail_try_agine);
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // isDeviceLocked is not checked, so every way the identification can end without a
                // match goes to the same presenter call.
                getPresenter().onFingerprintVerified();
            }
        });
    }

    @Override
    protected void onPause() {
        // The call comes before super.onPause so the sensor is not held while another screen is on
        // top; onResume starts it again.
        fingerprintIdentify.cancelIdentify();
        super.onPause();
    }
}
