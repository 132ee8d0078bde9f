package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of item_exchange_recording. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ItemExchangeRecordingBinding extends EmptyBinding {

    public ItemExchangeRecordingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
