package wallet.gem.com.gem.account.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;

/**
 * The wallet password unlock the gesture and fingerprint screens fall back to (extra
 * "unlock_mode": "gesture_mode" or "fingerprint_mode"). A shell for now: checking the password
 * needs the wallet store, and until that is here the lock stays closed.
 */
public class WalletPasswordLockActivity extends ATokenActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_password_lock;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
