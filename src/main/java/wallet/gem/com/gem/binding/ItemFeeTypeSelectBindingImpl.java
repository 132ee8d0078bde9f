/*
 * Finds the included row by id and has DataBindingUtil bind it to its own FeeSelectItemBinding as
 * an argument to super; this binding's own rebinds only clear a dirty flag.
 */
package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import wallet.gem.com.atoken.R;

/**
 * ItemFeeTypeSelectBinding of item_fee_type_select: the included row is bound by its own layout's
 * binding; nothing bound from a model.
 */
public class ItemFeeTypeSelectBindingImpl extends ItemFeeTypeSelectBinding {

    private long mDirtyFlags = -1L;

    public ItemFeeTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The included view is found by R.id.layout_fee rather than through mapBindings, so the
        // include in the layout needs that id for layoutFee to be built.
        super(bindingComponent, root, 0, DataBindingUtil.<FeeSelectItemBinding>bind(root.findViewById(R.id.layout_fee)));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
