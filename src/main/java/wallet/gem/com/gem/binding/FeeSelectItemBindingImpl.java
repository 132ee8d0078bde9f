/*
 * Concrete binding for a fee option row: it finds five views by id, hands them to
 * FeeSelectItemBinding and otherwise binds nothing. Its dirty flag only records whether the first,
 * empty executeBindings pass has run.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public class FeeSelectItemBindingImpl extends FeeSelectItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 come from these ids and slot 0 is the root, hence 6 in mapBindings.
        sViewsWithIds.put(R.id.rlFee, 1);
        sViewsWithIds.put(R.id.tvFeeSelect, 2);
        sViewsWithIds.put(R.id.tvFreeFeeFlag, 3);
        sViewsWithIds.put(R.id.tvWaitTime, 4);
        sViewsWithIds.put(R.id.ivFeeSelect, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FeeSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeeSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order (icon, row container, label, free-fee flag,
        // wait time), not slot order. A swapped TextView pair would still compile but bind the
        // wrong views.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (RelativeLayout) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings stays true until the first executeBindings.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observer slots declared, every change returns false and never schedules a rebind.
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
