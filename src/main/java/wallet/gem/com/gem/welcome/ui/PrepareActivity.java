/*
 * Shows the start screen, whose two buttons lead either to wallet creation, which begins at
 * SetPwdActivity, or to WalletRealImportGuideActivity for import.
 */
package wallet.gem.com.gem.welcome.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.wallet.ui.SetPwdActivity;
import wallet.gem.com.gem.wallet.ui.WalletRealImportGuideActivity;

/**
 * The first screen while no wallet exists: create a wallet or import one.
 */
public class PrepareActivity extends ATokenActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare;
    }

    @Override
    public void initView() {
        // Neither button finishes this activity, so pressing back from either flow returns here.
        // initData has nothing to load.
        findViewById(R.id.btn_create).setOnClickListener(v -> startActivity(new Intent(this, SetPwdActivity.class)));
        findViewById(R.id.btn_import).setOnClickListener(v -> startActivity(new Intent(this, WalletRealImportGuideActivity.class)));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
