package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of item_wallet_manager_switch_disable. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class ItemWalletManagerSwitchDisableBinding extends EmptyBinding {

    public ItemWalletManagerSwitchDisableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
