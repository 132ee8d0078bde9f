package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of dialog_dex_select_coin. Only LayoutDataBinderMapper names it yet, so it holds no views.
 */
public class DialogDexSelectCoinBindingImpl extends EmptyBinding {

    public DialogDexSelectCoinBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
