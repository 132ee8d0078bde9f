/*
 * Concrete binding for the dapp type item, with no variables and no observed data. The constructor
 * locates the root LinearLayout and the coin name text view. executeBindings only clears the
 * pending flag, so the views keep whatever the layout or the calling code sets.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public class ItemDappTypeSelectBindingImpl extends ItemDappTypeSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Only bit 0x1, a full rebind, is ever set; the starting -1 counts as pending until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coin_name, 1);
    }

    public ItemDappTypeSelectBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: slot 0 holds the root, and slot 1 holds the view with id tv_coin_name.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes,
                sViewsWithIds));
    }

    private ItemDappTypeSelectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 0, because nothing is observed.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flags makes hasPendingBindings report false after the
        // first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
