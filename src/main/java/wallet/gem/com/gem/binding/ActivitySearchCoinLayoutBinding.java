package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_search_coin_layout. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ActivitySearchCoinLayoutBinding extends EmptyBinding {

    public ActivitySearchCoinLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
