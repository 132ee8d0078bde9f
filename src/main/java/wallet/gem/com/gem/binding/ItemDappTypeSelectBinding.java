/*
 * Abstract binding for the item_dapp_type_select layout that exposes its coinNameText view.
 * inflate builds both the view tree and the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public abstract class ItemDappTypeSelectBinding extends ViewDataBinding {

    public final TextView coinNameText;

    protected ItemDappTypeSelectBinding(Object bindingComponent, View root, int localFieldCount
            , TextView coinNameText) {
        super(bindingComponent, root, localFieldCount);
        this.coinNameText = coinNameText;

    }

    /**
     * Returns the binding created for that layout resource; with attachToRoot true the inflated
     * view is added to root.
     */
    @Deprecated
    public static ItemDappTypeSelectBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemDappTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dapp_type_select, root, attachToRoot, bindingComponent);
    }

    public static ItemDappTypeSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                    boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
