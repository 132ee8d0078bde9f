/*
 * Opens the over-the-counter page. start puts the coin name into the intent, initView formats that
 * name into the top bar's title, and initData does nothing.
 */
package wallet.gem.com.gem.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.view.Topbar;

/**
 * The over-the-counter trade page of a coin (extra "coin_name"), opened from a web page.
 */
public class OtcActivity extends ATokenActivity {

    public static void start(Context context, String coinName) {
        // This extra key must match the one initView reads back.
        context.startActivity(new Intent(context, OtcActivity.class).putExtra("coin_name", coinName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otc;
    }

    @Override
    public void initView() {
        ((Topbar) findViewById(R.id.top_bar)).setTitle(getString(R.string.string_otc_title, getIntent().getStringExtra("coin_name")));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
