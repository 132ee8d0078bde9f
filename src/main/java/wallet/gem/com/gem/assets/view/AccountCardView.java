package wallet.gem.com.gem.assets.view;

import android.view.View;

import androidx.cardview.widget.CardView;

import wallet.gem.com.gem.utils.DisplayUtils;

/**
 * Puts an account card's view into a rounded card; the view is built on the first getView call.
 */
public class AccountCardView {
    private final AssetsItemView item;
    private View view;

    public AccountCardView(AssetsItemView item) {
        this.item = item;
    }

    public View getView() {
        if (view == null) {
            View content = item.createView();
            CardView card = new CardView(content.getContext());
            card.setRadius(DisplayUtils.dpToPx(8));
            card.setCardElevation(DisplayUtils.dpToPx(2));
            card.setUseCompatPadding(true);
            card.addView(content);
            view = card;
        }
        return view;
    }
}
