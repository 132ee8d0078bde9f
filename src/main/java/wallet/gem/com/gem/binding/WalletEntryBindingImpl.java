/*
 * Concrete RefreshListBinding for the wallet entry layout: a top bar, a SmartRefreshLayout, a
 * list, and an option row with import and create text views, all found by id. It binds no
 * expressions. The constructor maps the views, hands them to RefreshListBinding and marks one
 * dirty bit, and executeBindings just clears that bit.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

public class WalletEntryBindingImpl extends RefreshListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 and slot 0 is the root, hence 7 in mapBindings.
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.layoutOption, 4);
        sViewsWithIds.put(R.id.tvImportWallet, 5);
        sViewsWithIds.put(R.id.tvCreateWallet, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WalletEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WalletEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] goes to the tvCreateWallet parameter and bindings[5] to tvImportWallet,
        // matching their ids' slots. Keep slot and parameter order in step when the layout
        // changes, since swapped TextViews would still compile.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RecyclerView) bindings[3],
                (SmartRefreshLayout) bindings[2], (Topbar) bindings[1], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5]);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // With no observer slots this always returns false, so no data change ever triggers a
        // rebind here.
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
