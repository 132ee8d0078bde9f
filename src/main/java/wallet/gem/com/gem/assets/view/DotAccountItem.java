/*
 * Inflates the DOT card, sets its status line from status and makes Delegate open
 * VerifyPledgeActivity. status must be non-null. "STAKING".equals keeps a null status string safe:
 * it shows the not-staking text, while "STAKING" shows the staking text filled with the total
 * income.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.DotStatusBean;
import wallet.gem.com.gem.polka.PolkaKeyUtils;
import wallet.gem.com.gem.polka.ui.VerifyPledgeActivity;

/**
 * The DOT card: whether the wallet's DOT stakes (and what it earned); Delegate opens the pledge
 * screen for the wallet's address.
 */
public class DotAccountItem implements AssetsItemView {
    private final Activity activity;
    private final DotStatusBean status;

    public DotAccountItem(Activity activity, DotStatusBean status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public View createView() {
        // The card is inflated with no parent, so the layout's root layout_ parameters are dropped
        // until a container adds it.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dot_account_item, null);
        ((TextView) view.findViewById(R.id.tvStatus)).setText("STAKING".equals(status.getStatus())
                ? activity.getString(R.string.string_dot_staking_status, status.getTotal_income())
                : activity.getString(R.string.string_dot_not_staking));
        // The address is read from PolkaKeyUtils.getStashAddress when the button is tapped, not
        // when the card is built.
        view.findViewById(R.id.btnDelegate).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, VerifyPledgeActivity.class).putExtra("address", PolkaKeyUtils.getStashAddress())));
        return view;
    }
}
