/*
 * Base of the placeholder bindings: it tags the root, marks itself dirty and asks for a rebind,
 * which only clears the dirty flag again.
 */
package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding of a layout that only LayoutDataBinderMapper names yet: it holds no views and binds nothing.
 */
public abstract class EmptyBinding extends ViewDataBinding {

    /**
     * Briefly -1 after field setup, 1 after invalidateAll, 0 once executeBindings has run; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    protected EmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
        // No observable fields were declared (0 passed to super), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
