package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of common_search_layout_no_search_btn. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class CommonSearchLayoutNoSearchBtnBinding extends EmptyBinding {

    public CommonSearchLayoutNoSearchBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
