/*
 * Maps the dialog's one tagged view into the array mapBindings returns, hands it to the base, then
 * marks itself dirty; a later rebind only clears the flag, since nothing comes from a model.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

/**
 * DialogEthSelectFeeBinding of dialog_eth_select_fee: each view found by its id; nothing bound from a model.
 */
public class DialogEthSelectFeeBindingImpl extends DialogEthSelectFeeBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id rcy_list goes to slot 1; slot 0 is never given an id here, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.rcy_list, 1);
    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor, so hasPendingBindings is
     * true until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogEthSelectFeeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogEthSelectFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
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
