/*
 * Inflates the EOS card, fills the account name and liquid balance from accountDetails, and adds
 * the view built by EosResourceItem when the resource data is present. accountDetails must be
 * non-null.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;

/**
 * The EOS account card: the account name and its liquid balance above the RAM/CPU/NET rings.
 */
public class EosAccountItem implements AssetsItemView {
    private final Activity activity;
    private final EosAccountDetailsBean accountDetails;
    private final ATCoinBean coin;

    public EosAccountItem(Activity activity, EosAccountDetailsBean accountDetails, ATCoinBean coin) {
        this.activity = activity;
        this.accountDetails = accountDetails;
        this.coin = coin;
    }

    @Override
    public View createView() {
        // With no parent given, the root's layout_ parameters are ignored until the card is placed
        // in its container.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_eos_account_item, null);
        ((TextView) view.findViewById(R.id.tv_account_name)).setText(accountDetails.getAccount_name());
        ((TextView) view.findViewById(R.id.tv_account_balance)).setText(accountDetails.getCore_liquid_balance());
        // All three of resource_stats, cpu_limit and net_limit must be present. If any is null,
        // fl_resources stays empty and only the name and balance show.
        if (accountDetails.getResource_stats() != null && accountDetails.getCpu_limit() != null && accountDetails.getNet_limit() != null) {
            FrameLayout resources = view.findViewById(R.id.fl_resources);
            // The same details and coin are passed on, so the resource view reflects the data this
            // card was built with.
            resources.addView(new EosResourceItem(activity, accountDetails, coin).createView());
        }
        return view;
    }
}
