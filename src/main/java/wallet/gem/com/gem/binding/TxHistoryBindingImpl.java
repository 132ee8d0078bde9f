/*
 * Binds a CoinTxHistoryViewModel to the transaction history screen; the only bound value is the
 * visibility of txListContainer. setViewModel marks the model dirty, and a change to its
 * transaction list LiveData marks the list dirty through onFieldChange. executeBindings then
 * snapshots and clears mDirtyFlags, re-registers the list observer and shows or hides the
 * container from the list size. The refresh layout, header, list and empty-state views are only
 * located and handed to the base class.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.bean.DexHistoryItem;
import wallet.gem.com.gem.main.ui.dex.CoinTxHistoryViewModel;

public class TxHistoryBindingImpl extends CoinTxHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 6 of the mapBindings array; slots 0 and 1 come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout txListContainer;
    /**
     * Pending bits: 0x1 the list LiveData changed, 0x2 a new view model, 0x4 a full rebind. It
     * starts at -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.smart_header, 3);
        sViewsWithIds.put(R.id.tx_list, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_not_record, 6);
    }

    public TxHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes,
                sViewsWithIds));
    }

    private TxHistoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1: one LiveData observer slot, id 0, for the transaction list.
        super(bindingComponent, view, 1
                , (AppCompatImageView) bindings[5]
                , (SmartRefreshLayout) bindings[2]
                , (MaterialHeader) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (RecyclerView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these layouts.
        this.rootLayout.setTag(null);
        this.txListContainer = (LinearLayout) bindings[1];
        this.txListContainer.setTag(null);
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
            // Replaces the flags with 0x4, which lies inside the 0x7 mask, so the next bind
            // recomputes the visibility.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, holding the list LiveData; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTransactions((MutableLiveData<List<DexHistoryItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTransactions(MutableLiveData<List<DexHistoryItem>> ViewModelTransactions,
                                                  int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, sets bit 0x1 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CoinTxHistoryViewModel ViewModel) {
        // Stores the model; bit 0x2 makes the next bind re-read its list. notifyPropertyChanged(2)
        // tells observers that variable id 2 changed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during the bind
        // sets fresh bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinTxHistoryViewModel viewModel = this.mViewModel;
        int viewModelTransactionsSizeGt0ViewGONEViewVISIBLE1 = 0;
        List<DexHistoryItem> viewModelTransactionsGetValue = null;
        boolean viewModelTransactionsSizeGt0 = false;
        MutableLiveData<List<DexHistoryItem>> viewModelTransactions = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.transactions
                viewModelTransactions = viewModel.getDexHistoryListLiveData();
            }
            // Registering null releases the earlier observer, so a missing model stops list
            // updates.
            updateLiveDataRegistration(0, viewModelTransactions);

            if (viewModelTransactions != null) {
                viewModelTransactionsGetValue = viewModelTransactions.getValue();
            }

            // read viewModel.transactions.size() > 0
            viewModelTransactionsSizeGt0 = ((viewModelTransactionsGetValue != null) ? viewModelTransactionsGetValue.size() : 0) > 0;
            // Records the branch in the local flag copy: 0x10 for a non-empty list, 0x8 otherwise.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelTransactionsSizeGt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.transactions.size() > 0 ? View.GONE : View.VISIBLE
            viewModelTransactionsSizeGt0ViewGONEViewVISIBLE1 = (viewModelTransactionsSizeGt0) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applies the visibility computed above, for a list change, a new model or a full
            // rebind.
            this.txListContainer.setVisibility(viewModelTransactionsSizeGt0ViewGONEViewVISIBLE1);
        }
    }

}
