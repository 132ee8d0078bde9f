package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of item_search_coin_detail. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ItemSearchCoinDetailBinding extends EmptyBinding {

    public ItemSearchCoinDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
