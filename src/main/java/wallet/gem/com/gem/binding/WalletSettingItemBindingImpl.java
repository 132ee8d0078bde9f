/*
 * Concrete binding for the wallet settings row. It maps the row's view tree into six slots, casts
 * them into the parent's typed fields and keeps the dirty flag the binding lifecycle needs. The
 * layout binds no variables, so executeBindings only clears the flag.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public class WalletSettingItemBindingImpl extends WalletSettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Pairs each view id with its slot in the mapBindings array; slot 0 is the root
        // LinearLayout. The constructor reads views by these numbers: walletName comes from slot
        // 4, which holds R.id.tv_wallet_name, and walletType comes from slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_wallet_type, 1);
        sViewsWithIds.put(R.id.card_item, 2);
        sViewsWithIds.put(R.id.container_item, 3);
        sViewsWithIds.put(R.id.tv_wallet_name, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }

    /**
     * -1 makes hasPendingBindings true before any pass has run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public WalletSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true
        // until executeBindings has run.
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
