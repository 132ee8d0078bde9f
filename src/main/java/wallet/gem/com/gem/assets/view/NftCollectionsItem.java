/*
 * Builds the NFT card entirely in code: a vertical LinearLayout holding a title and then one
 * clickable row per collection in list order. Each row's tap starts NFTFinanceActivity with that
 * collection's contract address and name.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.wallet.bean.NFTBean;
import wallet.gem.com.gem.wallet.ui.nft.NFTFinanceActivity;

/**
 * ETH's card: the NFT collections the wallet holds, a row each (name and count); a row opens the
 * collection's tokens.
 */
public class NftCollectionsItem implements AssetsItemView {
    private final Activity activity;
    private final List<NFTBean> collections;

    public NftCollectionsItem(Activity activity, List<NFTBean> collections) {
        this.activity = activity;
        this.collections = collections;
    }

    @Override
    public View createView() {
        // No layout is inflated, so all spacing and colours are set here.
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        // 15 dp is converted once to whole pixels. Rows use half of it as top spacing with integer
        // division, so an odd value such as 45 gives 22.
        int padding = DisplayUtils.dpToPxInt(15);
        view.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(R.string.nft_tab_title);
        title.setTextColor(activity.getResources().getColor(R.color.color_333333));
        view.addView(title);
        // collections must be non-null; an empty list gives a card with only the title.
        for (NFTBean collection : collections) {
            TextView row = new TextView(activity);
            // For example, name "Punks" with count 3 shows "Punks (3)".
            row.setText(collection.getName() + " (" + collection.getCount() + ")");
            row.setPadding(0, padding / 2, 0, 0);
            // Each lambda captures its own loop element, so every row opens the collection it
            // shows.
            row.setOnClickListener(v -> NFTFinanceActivity.Companion.start(activity, collection.getContractAddr(), collection.getName()));
            view.addView(row);
        }
        return view;
    }
}
