/*
 * Inflates the TRON card with energy and bandwidth written as "available / limit", for example
 * "1200 / 5000". Tapping the card opens TRXManagerActivity. account must be non-null.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.trx.ui.TRXManagerActivity;
import wallet.gem.com.gem.wallet.bean.TRXAccountBean;

/**
 * The TRON account card: available energy and bandwidth against their limits; a tap opens the
 * resource screen.
 */
public class TrxAccountItem implements AssetsItemView {
    private final Activity activity;
    private final TRXAccountBean account;

    public TrxAccountItem(Activity activity, TRXAccountBean account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public View createView() {
        // With no parent given, the root's layout_ parameters are ignored until the card is
        // placed.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_trx_account_item, null);
        ((TextView) view.findViewById(R.id.tv_energy)).setText(account.getAvailableEnergy() + " / " + account.getEnergyLimit());
        ((TextView) view.findViewById(R.id.tv_bandwidth)).setText(account.getAvailableNet() + " / " + account.getNetLimit());
        // The intent carries no extras, so the resource screen gets no account data from this
        // card.
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, TRXManagerActivity.class)));
        return view;
    }
}
