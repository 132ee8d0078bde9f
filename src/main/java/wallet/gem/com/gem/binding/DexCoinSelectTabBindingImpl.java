/*
 * Concrete binding for the coin tab layout: it locates the root, icon and name views and tracks a
 * dirty flag, but binds no expressions. The public constructor collects the views with
 * mapBindings, and the private one hands them to the base type, then forces a first pass through
 * invalidateAll. executeBindings only clears the flag, so the views show whatever the layout or
 * callers put in them.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.CornerMarkView;

public class DexCoinSelectTabBindingImpl extends DexCoinSelectTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root view, which is
        // why mapBindings asks for 3 slots.
        sViewsWithIds.put(R.id.iv_coin, 1);
        sViewsWithIds.put(R.id.tv_coin_name, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public DexCoinSelectTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DexCoinSelectTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CornerMarkView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings matched the root by; setRootTag then stores this binding on
        // root so DataBindingUtil.getBinding can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is observed; any nonzero value keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are registered (count 0), so every change returns false and no rebind
        // is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
