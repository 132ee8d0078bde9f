/*
 * Binds the fee selection layout to a FeeSelectViewModel: three LiveData strings drive the title,
 * subtitle and hint text views. setViewModel or a LiveData change sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the bits, rereads only the LiveData
 * whose masks match, re-registers the observers for those slots and writes the texts. Bits 0 to 2
 * follow the three LiveData, bit 3 the view model and bit 4 a full refresh, so a model change or a
 * full refresh updates all three texts.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.wallet.ui.fee.FeeSelectViewModel;

public class FeeSelectBindingImpl extends FeeSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id and take slots 4 to 8. Slots 1 to 3 hold the three
        // bound text views, found by their binding tags, and slot 0 holds the root, hence 9 slots.
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.tv_free_name, 5);
        sViewsWithIds.put(R.id.rcy_list, 6);
        sViewsWithIds.put(R.id.group_customize_detail, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FeeSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots used with updateLiveDataRegistration, numbered 0,
        // 1 and 2.
        super(bindingComponent, root, 3, (LinearLayout) bindings[7], (RecyclerView) bindings[6], (Topbar) bindings[4],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Bound views lose the tags mapBindings matched them by; setRootTag then stores this
        // binding on root so DataBindingUtil.getBinding can return it.
        this.tvFeeTitle.setTag(null);
        this.tvFeeHint.setTag(null);
        this.tvFeeSubtitle.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x10, which every mask in executeBindings
        // includes, so the first pass reads all three LiveData and sets all three texts.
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
    public void setViewModel(FeeSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in all three masks, so a new model, or null, makes executeBindings
            // reread and re-register every LiveData. With null, each slot is unregistered and each
            // text is set to null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them in, because bit 4 alone already selects
                // every refresh step.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * LiveData observers report a change with field id 0, which sets bit 0 (0x1) and returns true
     * so the base class schedules executeBindings. Any other id is ignored and returns false.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitle, for slot 1 and bit 0x2.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitle, for slot 2 and bit 0x4.
     */
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 feeAmountText, 1 rateText, 2 formattedFee.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            // Example: when rateText changes, slot 1 reaches onChangeSubtitle and sets bit 0x2. In
            // executeBindings, 0x2 matches only the 0x1a mask, so only tvFeeSubtitle is rewritten.
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeHint((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        // A slot beyond 2 has no observer here, so it returns false and nothing is rebound.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelHint = null;
        java.lang.String viewModelTitle = null;
        LiveData<java.lang.String> viewModelHint1 = null;
        LiveData<java.lang.String> viewModelTitle1 = null;
        LiveData<java.lang.String> viewModelSubtitle1 = null;
        // Read once into a local so a setViewModel call during the pass cannot switch models
        // partway through.
        FeeSelectViewModel viewModel = mViewModel;

        // 0x19 matches flag 0 (feeAmountText), flag 3 (view model) or flag 4 (full refresh). 0x1a and 0x1c
        // swap in rateText and formattedFee.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.feeAmountText
                    viewModelTitle1 = viewModel.getFeeAmountText();
                }
                // Called even when the LiveData is null, because registering null drops the old
                // observer in slot 0, so a replaced model's LiveData stops triggering rebinds.
                // LiveData changes reach onFieldChange only once a lifecycle owner has been set on
                // this binding.
                updateLiveDataRegistration(0, viewModelTitle1);


                // A null LiveData or an unset value leaves the text null, which setText shows as
                // empty.
                if (viewModelTitle1 != null) {
                    // read viewModel.feeAmountText.get()
                    viewModelTitle = viewModelTitle1.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.rateText
                    viewModelSubtitle1 = viewModel.getRateText();
                }
                // Slot 1 must match the case 1 branch of onFieldChange, or rateText changes would
                // set the wrong bit.
                updateLiveDataRegistration(1, viewModelSubtitle1);


                if (viewModelSubtitle1 != null) {
                    // read viewModel.rateText.get()
                    viewModelSubtitle = viewModelSubtitle1.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.formattedFee
                    viewModelHint1 = viewModel.getFormattedFee();
                }
                updateLiveDataRegistration(2, viewModelHint1);


                if (viewModelHint1 != null) {
                    // read viewModel.formattedFee.get()
                    viewModelHint = viewModelHint1.getValue();
                }
        }
        // Texts are written only after all reads, each under the same mask as its read, so a view
        // is touched only when its source may have changed. TextViewBindingAdapter.setText also
        // skips text equal to what is already shown.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeeTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeeHint, viewModelHint);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeeSubtitle, viewModelSubtitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feeAmountText
        flag 1 (0x2L): viewModel.rateText
        flag 2 (0x4L): viewModel.formattedFee
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
