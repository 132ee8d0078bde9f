package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of item_header_hot_coin. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ItemHeaderHotCoinBinding extends EmptyBinding {

    public ItemHeaderHotCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
