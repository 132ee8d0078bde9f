/*
 * Inflates the ONG card, sets its title from the coin's name and shows ONGHintDialog when the card
 * is tapped. coin must be non-null.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.ont.ONGAccountBean;

/**
 * The ONG card: what ONG is and how it is claimed; a tap shows the ONG hint.
 */
public class OngAccountItem implements AssetsItemView {
    private final Activity activity;
    private final ONGAccountBean account;
    private final ATCoinBean coin;

    public OngAccountItem(Activity activity, ONGAccountBean account, ATCoinBean coin) {
        this.activity = activity;
        this.account = account;
        this.coin = coin;
    }

    @Override
    public View createView() {
        // With no parent given, the root's layout_ parameters are ignored until the card is added
        // to a container.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_ong_account_item, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(activity.getString(R.string.string_ong_card_title, coin.getName()));
        // The cast means the activity given to this card must be a FragmentActivity, or the tap
        // throws ClassCastException.
        view.setOnClickListener(v -> new ONGHintDialog().showAllowingStateLoss((FragmentActivity) activity));
        return view;
    }
}
