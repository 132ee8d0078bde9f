/*
 * Shows the current account's EOS or VEX resources. initView settles the coin name, defaulting to
 * "EOS", and sets RESULT_OK at once, so every way back counts as a success. initData hands the
 * account to AccountLoader, which reports back through handleAccount; that callback builds an
 * EosResourceItem card from the details and swaps it into the container.
 */
package wallet.gem.com.gem.eossource.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.Account;
import wallet.gem.com.gem.assets.view.AccountCardView;
import wallet.gem.com.gem.assets.view.EosResourceItem;
import wallet.gem.com.gem.chain.loader.AccountListener;
import wallet.gem.com.gem.chain.loader.AccountLoader;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Resources of the current EOS/VEX account (extra "coin_name"): RAM, CPU and NET rings, each
 * opening its stake/buy page. The coin page is told to reload on return.
 */
public class EosResourceManageActivity extends ATokenActivity implements AccountListener {
    private String coinName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eos_resource_manage;
    }

    @Override
    public void initView() {
        coinName = getIntent().getStringExtra("coin_name");
        if (coinName == null) {
            coinName = "EOS";
        }
        ((Topbar) findViewById(R.id.top_bar)).setTitle(getString(R.string.string_eos_resource_manage));
        setResult(RESULT_OK);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The current address for the coin serves as the account name, empty if there is none.
        String account = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName, "");
        AccountLoader.loadEosAccount(this, account, coinName, this);
    }

    @Override
    public void handleAccount(Account account) {
        EosAccountDetailsBean details = (EosAccountDetailsBean) account.getAccount();
        // Details lacking resource stats or either limit draw nothing and leave what is already
        // shown.
        if (details == null || details.getResource_stats() == null || details.getCpu_limit() == null || details.getNet_limit() == null) {
            return;
        }
        FrameLayout container = findViewById(R.id.fl_resources);
        // Emptied first so each callback replaces the card rather than adding another.
        container.removeAllViews();
        container.addView(new AccountCardView(new EosResourceItem(this, details, coinBean())).getView());
    }

    private ATCoinBean coinBean() {
        // The card gets a coin with only its name set.
        ATCoinBean coin = new ATCoinBean();
        coin.setName(coinName);
        return coin;
    }
}
