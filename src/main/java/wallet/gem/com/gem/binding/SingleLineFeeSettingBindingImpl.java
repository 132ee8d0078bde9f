/*
 * Binds a single-line fee input layout to a SingleLineFeeSettingViewModel and switches between a
 * rate input and an amount input by the model's fee mode. Five LiveData slots feed
 * executeBindings: a hint and text for etFeeRate, the fee mode that sets the visibility of three
 * layouts, and a hint and text for etFeeAmount. A change sets bits in mDirtyFlags, and each block
 * of executeBindings rereads, re-registers and applies only the sources its mask covers. The
 * textWatcher listener carries edits of etFeeAmount back into the model's input-fee LiveData,
 * closing a two-way loop with the text binding.
 */
package wallet.gem.com.gem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.fee.SingleLineFeeSettingViewModel;

public class SingleLineFeeSettingBindingImpl extends SingleLineFeeSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-matched views take slots 6 to 11, slots 1 to 5 are tag-matched bound views and slot 0
        // is the root, hence 12 in mapBindings.
        sViewsWithIds.put(R.id.tv_fee_rate_unit, 6);
        sViewsWithIds.put(R.id.tv_fee_amount_title, 7);
        sViewsWithIds.put(R.id.tv_fee_unit, 8);
        sViewsWithIds.put(R.id.tv_customize_value, 9);
        sViewsWithIds.put(R.id.tv_customize_gas_low_warning, 10);
        sViewsWithIds.put(R.id.tv_custom_switch_model, 11);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout layoutFeeRate;
    private final LinearLayout layoutFeeUnit;
    /**
     * Kept in its own field for the steps that set its hint and text, and for textWatcher, which
     * reads its text back.
     */
    private final AppCompatEditText etFeeAmount;
    private final LinearLayout layoutFeeAmount;

    public SingleLineFeeSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SingleLineFeeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, 0 to 4, that onFieldChange handles.
        super(bindingComponent, root, 5, (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6],
                (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutFeeRate = (LinearLayout) bindings[1];
        this.layoutFeeRate.setTag(null);
        this.layoutFeeUnit = (LinearLayout) bindings[3];
        this.layoutFeeUnit.setTag(null);
        this.etFeeAmount = (AppCompatEditText) bindings[4];
        this.etFeeAmount.setTag(null);
        this.layoutFeeAmount = (LinearLayout) bindings[5];
        this.layoutFeeAmount.setTag(null);
        this.etFeeRate.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x40, which every mask includes, so the first pass reads every source,
        // sets all visibilities and texts, and attaches textWatcher.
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
    public void setViewModel(SingleLineFeeSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 5 (0x20) is in every refresh mask, from 0x61 to 0x70, so a new model rereads all
            // five LiveData and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Unlike setViewModel, this replaces the flags. Bit 6 alone reaches every step,
                // including the watcher setup that only it triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Each onChange method marks one source bit only for whole-value changes (field id 0), which
     * is what a LiveData observer reports. Returning true asks the base class to schedule
     * executeBindings; returning false schedules nothing.
     */
    private boolean onChangeTitleHint(androidx.lifecycle.MutableLiveData<String> TitleHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2; the fee mode only drives layout visibility.
     */
    private boolean onChangeFeeModel(androidx.lifecycle.MutableLiveData<SingleLineFeeSettingViewModel.SingleLineFeeModel> FeeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is filled from getInputRate; its bit 0x4 leads to a setText on etFeeRate.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is filled from getDefaultFee; its bit 0x8 leads to the hint of etFeeAmount.
     */
    private boolean onChangeAmountHint(androidx.lifecycle.MutableLiveData<String> AmountHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is filled from getInputFee; its bit 0x10 leads to the text of etFeeAmount.
     * textWatcher writes to this same LiveData, so typing sets this bit and triggers a rebind.
     */
    private boolean onChangeAmountText(androidx.lifecycle.MutableLiveData<String> AmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of each updateLiveDataRegistration call in
        // executeBindings, or a change would set the wrong bit and refresh the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleHint((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeFeeModel((androidx.lifecycle.MutableLiveData<SingleLineFeeSettingViewModel.SingleLineFeeModel>) object, fieldId);
            case 2 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeAmountHint((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeAmountText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountText = null;
        int viewModelFeeModelRATEViewVISIBLEViewGONE = 0;
        boolean viewModelFeeModelUNITJavaLangObjectNull = false;
        LiveData<java.lang.String> viewModelTitleHint = null;
        java.lang.String viewModelTitleHintGet = null;
        LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        int viewModelFeeModelUNITViewVISIBLEViewGONE = 0;
        LiveData<java.lang.String> viewModelAmountText1 = null;
        LiveData<java.lang.String> viewModelAmountHint = null;
        LiveData<SingleLineFeeSettingViewModel.SingleLineFeeModel> viewModelFeeModel = null;
        SingleLineFeeSettingViewModel.SingleLineFeeModel viewModelFeeModelJavaLangObject = null;
        boolean viewModelFeeModelRATEJavaLangObjectNull = false;
        java.lang.String viewModelAmountHintGet = null;

        // Read once so every block in this pass sees the same model.
        SingleLineFeeSettingViewModel viewModel = this.viewModel;

        // 0x61 is bit 0 (etFeeRate hint source), bit 5 (model) and bit 6 (full refresh). The later
        // masks 0x62, 0x64, 0x68 and 0x70 swap bit 0 for bits 1 to 4.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.TitleHint
                    viewModelTitleHint = viewModel.getTitleHint();
                }
                // Registering even a null LiveData drops the observer left in this slot by a
                // previous model.
                updateLiveDataRegistration(0, viewModelTitleHint);


                if (viewModelTitleHint != null) {
                    // read viewModel.TitleHint.get()
                    viewModelTitleHintGet = viewModelTitleHint.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.FeeModel
                    viewModelFeeModel = viewModel.getFeeModel();
                }
                updateLiveDataRegistration(1, viewModelFeeModel);


                // Enums are compared by identity. A null model, LiveData or value makes both tests
                // false, so every fee layout becomes GONE. Example: the value RATE makes
                // layoutFeeRate and layoutFeeAmount VISIBLE and layoutFeeUnit GONE, and UNIT gives
                // the reverse.
                if (viewModelFeeModel != null) {
                    // read viewModel.FeeModel.get()
                    viewModelFeeModelJavaLangObject = viewModelFeeModel.getValue();
                }


                // read viewModel.FeeModel == SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT
                viewModelFeeModelUNITJavaLangObjectNull = (viewModelFeeModelJavaLangObject) == (SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT);
                // read viewModel.FeeModel == SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE
                viewModelFeeModelRATEJavaLangObjectNull = (viewModelFeeModelJavaLangObject) == (SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelFeeModelUNITJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelFeeModelRATEJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.FeeModel == SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT ? View.VISIBLE : View.GONE
                viewModelFeeModelUNITViewVISIBLEViewGONE = ((viewModelFeeModelUNITJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.FeeModel == SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE ? View.VISIBLE : View.GONE
                viewModelFeeModelRATEViewVISIBLEViewGONE = ((viewModelFeeModelRATEJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.TitleText
                    viewModelTitleText = viewModel.getInputRate();
                }
                // Slot 2 must stay the input-rate LiveData, matching the case 2 branch in
                // onFieldChange.
                updateLiveDataRegistration(2, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.TitleText.get()
                    viewModelTitleTextGet = viewModelTitleText.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.AmountHint
                    viewModelAmountHint = viewModel.getDefaultFee();
                }
                updateLiveDataRegistration(3, viewModelAmountHint);


                if (viewModelAmountHint != null) {
                    // read viewModel.AmountHint.get()
                    viewModelAmountHintGet = viewModelAmountHint.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.AmountText
                    viewModelAmountText1 = viewModel.getInputFee();
                }
                updateLiveDataRegistration(4, viewModelAmountText1);


                if (viewModelAmountText1 != null) {
                    // read viewModel.AmountText.get()
                    viewModelAmountText = viewModelAmountText1.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // layoutFeeAmount follows the same RATE test as layoutFeeRate, so those two always
            // share visibility while layoutFeeUnit takes the UNIT test.
            this.layoutFeeRate.setVisibility(viewModelFeeModelRATEViewVISIBLEViewGONE);
            this.layoutFeeUnit.setVisibility(viewModelFeeModelUNITViewVISIBLEViewGONE);
            this.layoutFeeAmount.setVisibility(viewModelFeeModelRATEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The raw value is passed, so a null default fee clears the hint.
            this.etFeeAmount.setHint(viewModelAmountHintGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // TextViewBindingAdapter.setText skips equal text, so a value that textWatcher just
            // wrote back does not reset the text or the cursor.
            TextViewBindingAdapter.setText(this.etFeeAmount, viewModelAmountText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the full-refresh bit attaches the watcher, so it is installed on the first pass
            // and on each invalidateAll, not on a model change. The null arguments leave the
            // before, on and after text callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.etFeeAmount, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // etFeeRate shows the Title values, not the Amount ones.
            this.etFeeRate.setHint(viewModelTitleHintGet);
        }
        // A null input-rate value leaves etFeeRate showing empty text.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.etFeeRate, viewModelTitleTextGet);
        }
    }
    // writes the edited amount back into viewModel.AmountText
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of etFeeAmount, reading its current text as a String.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etFeeAmount);
            // viewModel.AmountText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.AmountText != null
            boolean viewModelAmountTextJavaLangObjectNull = false;
            // viewModel
            SingleLineFeeSettingViewModel viewModel = SingleLineFeeSettingBindingImpl.this.viewModel;



            // Without a model or an input-fee LiveData the edit goes nowhere: the view keeps the
            // text but the model never sees it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.AmountText
                viewModelAmountText = viewModel.getInputFee();

                viewModelAmountTextJavaLangObjectNull = (viewModelAmountText) != (null);
                if (viewModelAmountTextJavaLangObjectNull) {

                    // setValue must run on the main thread; it notifies the slot 4 observer, which
                    // sets bit 0x10 and schedules a rebind whose setText then finds equal text and
                    // does nothing.
                    viewModelAmountText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }


        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.TitleHint
        flag 1 (0x2L): viewModel.FeeModel
        flag 2 (0x4L): viewModel.TitleText
        flag 3 (0x8L): viewModel.AmountHint
        flag 4 (0x10L): viewModel.AmountText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.FeeModel == UNIT ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.FeeModel == UNIT ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.FeeModel == RATE ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.FeeModel == RATE ? View.VISIBLE : View.GONE
    flag mapping end*/
}
