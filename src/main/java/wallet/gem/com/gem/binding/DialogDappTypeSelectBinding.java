package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of dialog_dapp_type_select. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class DialogDappTypeSelectBinding extends EmptyBinding {

    public DialogDappTypeSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
