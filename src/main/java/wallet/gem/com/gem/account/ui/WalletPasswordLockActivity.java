package wallet.gem.com.gem.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * The wallet password unlock the gesture and fingerprint screens fall back to (extra
 * "unlock_mode": "gesture_mode" or "fingerprint_mode"). The current wallet's password clears the
 * wrong-try count and the lock-out, and reports RESULT_OK with "unlock_is_success" to the screen
 * that asked, which then goes on as after its own unlock; a wrong one is refused.
 */
public class WalletPasswordLockActivity extends ATokenActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_password_lock;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_confirm).setOnClickListener(v -> unlock(((EditText) findViewById(R.id.et_pwd)).getText().toString()));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private void unlock(String password) {
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        if (!HdUtils.checkPwd(password, walletId)) {
            findViewById(R.id.tvPwdError).setVisibility(View.VISIBLE);
            return;
        }
        AppLockManager.resetUnlockWrongCount();
        SpUtils.putBoolean("gesture_unlock_islosed", false);
        SpUtils.putBoolean("lock_finger_over_use_time", false);
        setResult(RESULT_OK, new Intent().putExtra("unlock_is_success", true));
        finish();
    }
}
