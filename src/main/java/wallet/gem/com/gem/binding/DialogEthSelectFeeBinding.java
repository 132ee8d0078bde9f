/*
 * Declares the fee type dialog's binding with its one view, rcyList, which a subclass passes in;
 * inflate leaves it to the data binding library to choose that subclass for dialog_eth_select_fee.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

/**
 * The fee type dialog: its list of fee types.
 */
public abstract class DialogEthSelectFeeBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView rcyList;

    protected DialogEthSelectFeeBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView rcyList) {
        super(bindingComponent, root, localFieldCount);
        this.rcyList = rcyList;
    }

    public static DialogEthSelectFeeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the library's binder mapper returns a DialogEthSelectFeeBinding
        // for this layout id.
        return (DialogEthSelectFeeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_eth_select_fee, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
