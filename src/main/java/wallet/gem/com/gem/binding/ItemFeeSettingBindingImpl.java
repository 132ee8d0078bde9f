/*
 * Maps the row's six views by id into slots 1 to 6 of the array mapBindings builds, casts each to
 * its field's type for the base constructor, and then marks the binding dirty; a rebind only
 * clears that flag.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

/**
 * ItemFeeSettingBinding of item_fee_setting: each view found by its id; nothing bound from a model.
 */
public class ItemFeeSettingBindingImpl extends ItemFeeSettingBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the cast indices in the private constructor: slot 1 is the
        // ImageView, 3 the LinearLayout, and 2, 4, 5 and 6 the TextViews.
        sViewsWithIds.put(R.id.iv_fee_select, 1);
        sViewsWithIds.put(R.id.tv_custom, 2);
        sViewsWithIds.put(R.id.group_item, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_value, 5);
        sViewsWithIds.put(R.id.tv_wait_time, 6);
    }

    private long mDirtyFlags = -1L;

    public ItemFeeSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots cover indices 0 to 6; slot 0 is not mapped to any id here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemFeeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose layout type does not match its cast fails here with a ClassCastException
        // during inflation.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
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
