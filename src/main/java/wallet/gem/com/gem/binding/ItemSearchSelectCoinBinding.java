package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of item_search_select_coin. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ItemSearchSelectCoinBinding extends EmptyBinding {

    public ItemSearchSelectCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
