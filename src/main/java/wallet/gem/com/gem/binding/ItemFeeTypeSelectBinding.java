/*
 * Declares a dialog row whose only field is the binding of its included fee row, so callers reach
 * that row's views through layoutFee rather than through this class.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

/**
 * A row of the fee type dialog: the fee option row (item_dialog_select_fee) it includes as layoutFee.
 */
public abstract class ItemFeeTypeSelectBinding extends ViewDataBinding {

    public final FeeSelectItemBinding layoutFee;

    /**
     * A subclass builds layoutFee before calling this constructor and passes it in; the field is
     * final, so it cannot be replaced later.
     */
    protected ItemFeeTypeSelectBinding(Object bindingComponent, View root, int localFieldCount,
                                       FeeSelectItemBinding layoutFee) {
        super(bindingComponent, root, localFieldCount);
        this.layoutFee = layoutFee;
    }

    public static ItemFeeTypeSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ItemFeeTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_fee_type_select, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
