/*
 * Concrete binding for a transaction confirmation layout with eleven id-matched views and no bound
 * expressions. It extends TopbarLayoutBinding, handing it the views in that type's constructor
 * order, keeps the root in rootLayout2 and tracks a single dirty bit. executeBindings only clears
 * that bit, and onFieldChange never requests a rebind.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

public class TransactionConfirmBindingImpl extends TopbarLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are assigned by id and slot 0 is the root, so mapBindings is sized 12.
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tv_transaction_amount, 2);
        sViewsWithIds.put(R.id.tv_transaction_unit, 3);
        sViewsWithIds.put(R.id.linear_address, 4);
        sViewsWithIds.put(R.id.tv_address_to, 5);
        sViewsWithIds.put(R.id.tv_pay_payment_address, 6);
        sViewsWithIds.put(R.id.constraint_fee, 7);
        sViewsWithIds.put(R.id.tvSelectFee, 8);
        sViewsWithIds.put(R.id.tv_fee_formula, 9);
        sViewsWithIds.put(R.id.ivFeeArrow, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public TransactionConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TransactionConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast slots must follow TopbarLayoutBinding's constructor parameters, not slot
        // numbers. A swapped pair of AppCompatTextView slots would compile yet bind the wrong
        // views, while mismatched types fail with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (AppCompatImageView) bindings[10],
                (LinearLayout) bindings[4], (Topbar) bindings[1], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on root so
        // DataBindingUtil.getBinding can return it.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings reports true until the first
        // executeBindings clears it.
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
        // No observer slots exist (count 0), so every change returns false.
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
