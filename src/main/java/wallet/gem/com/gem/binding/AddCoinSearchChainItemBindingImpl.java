/*
 * Concrete binding for the coin search chain item. It maps the inflated view tree into an array of
 * slots, hands those slots to the parent constructor as typed views, and keeps the dirty flag the
 * binding lifecycle needs. The layout binds no variables, so executeBindings has nothing to
 * compute and only clears the flag.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.CornerMarkView;

public class AddCoinSearchChainItemBindingImpl extends AddCoinSearchChainItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Pairs each view id with a slot index in the array that mapBindings fills. Slot 0 is the
        // root, so the indices run from 1 to 10, and the constructor below reads views by these
        // same numbers; for example, R.id.tv_chain lands in slot 1 and becomes tvChain.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_chain, 1);
        sViewsWithIds.put(R.id.coin_logo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_full_name, 4);
        sViewsWithIds.put(R.id.home_item_hex, 5);
        sViewsWithIds.put(R.id.coin_add, 6);
        sViewsWithIds.put(R.id.empty_click, 7);
        sViewsWithIds.put(R.id.buttom_layout, 8);
        sViewsWithIds.put(R.id.tv_buttom_hide, 9);
        sViewsWithIds.put(R.id.tv_buttom_show, 10);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public AddCoinSearchChainItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddCoinSearchChainItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[8]
                , (SwitchCompat) bindings[6]
                , (CornerMarkView) bindings[2]
                , (View) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root view so it can be looked up from that view later.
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
        synchronized (this) {
            mDirtyFlags = 1;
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
