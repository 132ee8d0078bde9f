package wallet.gem.com.gem.assets.view;

import android.view.View;

/**
 * A per-chain card of the coin page: builds its own view from the account it was given.
 */
public interface AssetsItemView {
    View createView();
}
