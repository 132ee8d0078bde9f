package wallet.gem.com.gem.wallet.ui;

import android.os.Bundle;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.view.Topbar;

/**
 * The send screen of a coin: the coin comes in the "to_exchange" bundle ("coin_bean"), the
 * opening page in "enter_path".
 */
public class NewExchangeActivity extends ATokenActivity {
    private ATCoinBean coinBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_exchange;
    }

    public ATCoinBean getCoinBean() {
        return coinBean;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("to_exchange");
        coinBean = bundle == null ? null : (ATCoinBean) bundle.getSerializable("coin_bean");
        ((Topbar) findViewById(R.id.top_bar)).setTitle(getString(R.string.string_send_coin, coinBean == null ? "" : coinBean.getName()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
