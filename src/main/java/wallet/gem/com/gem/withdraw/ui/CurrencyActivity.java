/*
 * Shows the escrow amount of one coin. initView reads the coin from the intent, titles the page
 * with its type and wires Withdraw to WithDrawDetailActivity. initData asks getWithdrawInfo for
 * that coin's amount. When the withdraw screen comes back with result code 48, the same request
 * runs again to refresh the figure.
 */
package wallet.gem.com.gem.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.EscrowAccountVolistEntity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.withdraw.bean.WithDrawAccountInfoBean;

/**
 * One coin of the user's escrow account (extra "currency_type"): its amount from withdraw/info, and
 * Withdraw, which opens the withdraw form and shows the amount again after a withdrawal.
 */
public class CurrencyActivity extends ATokenActivity {
    private static final int REQUEST_WITHDRAW = 1;
    private EscrowAccountVolistEntity currency;

    @Override
    public int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    public void initView() {
        currency = (EscrowAccountVolistEntity) getIntent().getSerializableExtra("currency_type");
        // A missing extra leaves currency null. The title is then blank, and the amount request is
        // sent with an empty currencyType.
        String coinType = currency != null ? currency.getCoinType() : "";
        ((Topbar) findViewById(R.id.top_bar)).setTitle(coinType);
        // Hands the whole coin entry to the withdraw screen under the key coinType and waits for
        // its result.
        findViewById(R.id.tvWithdraw).setOnClickListener(v -> startActivityForResult(
                new Intent(this, WithDrawDetailActivity.class).putExtra("coinType", currency), REQUEST_WITHDRAW));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as backing out, leaves the shown amount as it is.
        if (requestCode == REQUEST_WITHDRAW && resultCode == 48) {
            initData(null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView amount = findViewById(R.id.tvCurrencyAmount);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("jessionId", GEMApplication.instance.getJessionId());
        params.put("currencyType", currency != null ? currency.getCoinType() : "");
        // Results stop at DESTROY, so onSuccess never runs on a destroyed activity. Only onSuccess
        // is overridden here.
        ApiClient.create(WalletApi.class).getWithdrawInfo(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<WithDrawAccountInfoBean>() {
                    @Override
                    protected void onSuccess(WithDrawAccountInfoBean info) {
                        // A null response or an empty allAmount shows 0.
                        String all = info == null || TextUtils.isEmpty(info.getAllAmount()) ? "0" : info.getAllAmount();
                        amount.setText(NumberStringUtils.trimTrailingZeros(all));
                    }
                });
    }
}
