package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of header_hot_coin. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class HeaderHotCoinBinding extends EmptyBinding {

    public HeaderHotCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
