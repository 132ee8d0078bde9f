package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of fragment_dapp_transation_confirmation. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class FragmentDappTransationConfirmationBinding extends EmptyBinding {

    public FragmentDappTransationConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
