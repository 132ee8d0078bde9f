/*
 * Binds a FeeSetting's LiveData fields to the fee setting views, and copies edited text back into
 * those fields. setFee stores the model and marks it dirty. Each observed LiveData change sets its
 * own bit in mDirtyFlags through onFieldChange. requestRebind later runs executeBindings, which
 * snapshots and clears the flags, re-reads and re-registers only the fields whose bits are set,
 * then updates the views. The three inverse listeners run the other way: each copies an edit
 * field's text into a MutableLiveData, whose change then comes back as a dirty bit.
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
import androidx.lifecycle.MutableLiveData;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.fee.FeeSetting;
import wallet.gem.com.gem.wallet.ui.fee.FeeSetting.FeeOption;

public class CustomFeeSettingBindingImpl extends EthCustomFeeSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array built by mapBindings; slots 10 to 13 are reached only
     * through these ids, not through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Attached to gasPriceInput in executeBindings: on each text change it copies that field's
     * text into fee.getLowGasWarning(). It does nothing when no FeeSetting is set or that LiveData
     * is null.
     */
    private InverseBindingListener lowGasWarningListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String viewModelLowGasWarningGetValue = TextViewBindingAdapter.getTextString(gasPriceInput);
                    FeeSetting eth = mFee;
                    if ((eth != null) ? true : false) {
                        MutableLiveData<String> viewModelLowGasWarning = eth.getLowGasWarning();
                        if ((viewModelLowGasWarning != null) ? true : false) {
                            viewModelLowGasWarning.setValue(viewModelLowGasWarningGetValue);
                        }
                    }
                }
            };
    /**
     * Attached to gasLimitInput: copies its text into fee.getGasPrice(), with the same null checks
     * as the listener above.
     */
    private InverseBindingListener gasPriceListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String viewModelGasPriceGetValue = TextViewBindingAdapter.getTextString(gasLimitInput);
                    FeeSetting eth = mFee;
                    if ((eth != null) ? true : false) {
                        MutableLiveData<String> viewModelGasPrice = eth.getGasPrice();
                        if ((viewModelGasPrice != null) ? true : false) {
                            viewModelGasPrice.setValue(viewModelGasPriceGetValue);
                        }
                    }
                }
            };
    /**
     * Attached to nonceInput: copies its text into fee.getGasLimit(), skipping a null model or
     * LiveData.
     */
    private InverseBindingListener gasLimitListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String viewModelGasLimitGetValue = TextViewBindingAdapter.getTextString(nonceInput);
                    FeeSetting eth = mFee;
                    if ((eth != null) ? true : false) {
                        MutableLiveData<String> viewModelGasLimit = eth.getGasLimit();
                        if ((viewModelGasLimit != null) ? true : false) {
                            viewModelGasLimit.setValue(viewModelGasLimitGetValue);
                        }
                    }
                }
            };
    /**
     * Pending work bits: 0x1 fee option, 0x2 fee text, 0x4 gas price, 0x8 gas limit and 0x10 low
     * gas warning, each set by a LiveData change; 0x20 a new FeeSetting; 0x40 a full rebind. It
     * starts at -1, so every bit counts as pending until the constructor's invalidateAll sets it
     * to 0x40.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout gasPriceContainer;
    private final LinearLayout gasLimitContainer;
    private final LinearLayout gasInputContainer;
    private final LinearLayout customFeeContainer;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvGasPrice, 10);
        sViewsWithIds.put(R.id.tvGasPriceUnit, 11);
        sViewsWithIds.put(R.id.tvGasLimit, 12);
        sViewsWithIds.put(R.id.tv_customize_gas_low_warning, 13);
    }

    public CustomFeeSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 14 view slots; slots not listed in sViewsWithIds are filled from the views'
        // binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes,
                sViewsWithIds));
    }

    private CustomFeeSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, ids 0 to 4, used by
        // updateLiveDataRegistration and onFieldChange. The casts fix which array slot becomes
        // which base-class view field.
        super(bindingComponent, view, 5
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]);
        // Clears the tags that mapBindings used to find these views.
        this.gasPriceInput.setTag(null);
        this.gasLimitInput.setTag(null);
        this.nonceInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gasPriceContainer = (LinearLayout) bindings[1];
        this.gasPriceContainer.setTag(null);
        this.gasLimitContainer = (LinearLayout) bindings[3];
        this.gasLimitContainer.setTag(null);
        this.gasInputContainer = (LinearLayout) bindings[5];
        this.gasInputContainer.setTag(null);
        this.customFeeContainer = (LinearLayout) bindings[7];
        this.customFeeContainer.setTag(null);
        this.feeSummary.setTag(null);
        this.feeUnit.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        // Schedules the first full bind; without it the views would show no model values until the
        // first change.
        invalidateAll();
    }

    /**
     * True while any dirty bit remains, that is, between a change or setFee and the next
     * executeBindings.
     */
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
            // Replaces the flags rather than ORing them. Every mask tested in executeBindings
            // includes 0x40, so every view is refreshed and the text watchers are attached.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. The casts rely on slot 0
        // holding feeOption, 1 feeText, 2 gasPrice, 3 gasLimit and 4 lowGasWarning. Returning true
        // asks the base class for a rebind; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFeeOption((MutableLiveData<FeeOption>) object, fieldId);
            case 1:
                return onChangeViewModelFeeText((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelGasPrice((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelGasLimit((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelLowGasWarning((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only when fieldId is 0, which means the LiveData value itself changed; any
     * other id is ignored.
     */
    private boolean onChangeViewModelFeeOption(MutableLiveData<FeeOption> ViewModelFeeOption,
                                               int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x2 for the fee text.
     */
    private boolean onChangeViewModelFeeText(LiveData<String> ViewModelFeeText,
                                             int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x4 for the gas price.
     */
    private boolean onChangeViewModelGasPrice(MutableLiveData<String> ViewModelGasPrice,
                                              int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x8 for the gas limit.
     */
    private boolean onChangeViewModelGasLimit(MutableLiveData<String> ViewModelGasLimit,
                                              int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x10 for the low gas warning.
     */
    private boolean onChangeViewModelLowGasWarning(MutableLiveData<String> ViewModelLowGasWarning,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFee(FeeSetting Fee) {
        this.mFee = Fee;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during the bind
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeeSetting fee = this.mFee;
        java.lang.String viewModelFeeOptionLabel = null;
        java.lang.String viewModelGasPriceGetValue = null;
        java.lang.String viewModelFeeTextGetValue = null;
        java.lang.String viewModelGasLimitGetValue = null;
        int viewModelFeeOptionCustomViewGONEViewVISIBLE = 0;
        int viewModelFeeOptionCustomViewGONEViewVISIBLE1 = 0;
        FeeOption viewModelFeeOptionGetValue = null;
        MutableLiveData<FeeOption> viewModelFeeOption = null;
        java.lang.String viewModelLowGasWarningGetValue = null;
        MutableLiveData<String> viewModelGasLimit = null;
        MutableLiveData<String> viewModelLowGasWarning = null;
        MutableLiveData<String> viewModelGasPrice = null;
        LiveData<String> viewModelFeeText = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // This section runs on 0x1 (option changed), 0x20 (new model) or 0x40 (full rebind).
            if ((dirtyFlags & 0x61L) != 0) {

                if (fee != null) {
                    // read fee.feeOption
                    viewModelFeeOption = fee.getFeeOption();
                }
                // Registering null in slot 0 releases any earlier observer, so with no model the
                // option is no longer observed.
                updateLiveDataRegistration(0, viewModelFeeOption);


                if (viewModelFeeOption != null) {
                    // read fee.feeOption.getValue()
                    viewModelFeeOptionGetValue = viewModelFeeOption.getValue();
                }


                // read fee.feeOption == FeeOption.Kind.CUSTOM
                boolean viewModelFeeOptionCustom = FeeOption.Kind.CUSTOM == viewModelFeeOptionGetValue;
                // read fee.feeOption != FeeOption.Kind.CUSTOM
                boolean viewModelFeeOptionCustom1 = FeeOption.Kind.CUSTOM != viewModelFeeOptionGetValue;
                // Records in the local flag copy which result each comparison gave: 0x100 or 0x80
                // for the equal-to-CUSTOM test, 0x400 or 0x200 for the not-equal test.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelFeeOptionCustom) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelFeeOptionCustom1) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }

                if (viewModelFeeOptionGetValue != null) {
                    // read fee.feeOption.getValue().getLabel()
                    viewModelFeeOptionLabel = viewModelFeeOptionGetValue.getLabel();
                }
                // Example: when the option is not CUSTOM, including when it is null, the first
                // value is GONE and the second VISIBLE. With CUSTOM the two swap.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read fee.feeOption != FeeOption.Kind.CUSTOM ? View.GONE : View.VISIBLE
                    viewModelFeeOptionCustomViewGONEViewVISIBLE1 = (viewModelFeeOptionCustom1) ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // read fee.feeOption != FeeOption.Kind.CUSTOM ? View.VISIBLE : View.GONE
                    viewModelFeeOptionCustomViewGONEViewVISIBLE = (viewModelFeeOptionCustom1) ? View.VISIBLE : View.GONE;
                }
            }
            // This and the next three sections repeat the pattern: fee text (bit 0x2, slot 1), gas
            // price (0x4, slot 2), gas limit (0x8, slot 3) and low gas warning (0x10, slot 4).
            // Each leaves its value null when the model or the LiveData is missing.
            if ((dirtyFlags & 0x62L) != 0) {

                if (fee != null) {
                    // read fee.feeText
                    viewModelFeeText = fee.getFeeText();
                }
                updateLiveDataRegistration(1, viewModelFeeText);


                if (viewModelFeeText != null) {
                    // read fee.feeText.getValue()
                    viewModelFeeTextGetValue = viewModelFeeText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (fee != null) {
                    // read fee.gasPrice
                    viewModelGasPrice = fee.getGasPrice();
                }
                updateLiveDataRegistration(2, viewModelGasPrice);


                if (viewModelGasPrice != null) {
                    // read fee.gasPrice.getValue()
                    viewModelGasPriceGetValue = viewModelGasPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (fee != null) {
                    // read fee.gasLimit
                    viewModelGasLimit = fee.getGasLimit();
                }
                updateLiveDataRegistration(3, viewModelGasLimit);


                if (viewModelGasLimit != null) {
                    // read fee.gasLimit.getValue()
                    viewModelGasLimitGetValue = viewModelGasLimit.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (fee != null) {
                    // read fee.lowGasWarning
                    viewModelLowGasWarning = fee.getLowGasWarning();
                }
                updateLiveDataRegistration(4, viewModelLowGasWarning);


                if (viewModelLowGasWarning != null) {
                    // read fee.lowGasWarning.getValue()
                    viewModelLowGasWarningGetValue = viewModelLowGasWarning.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // gasPriceInput shows the low gas warning value. setText skips the write when the text
            // already matches, so a value that the inverse listener wrote back does not bounce
            // into the field again.
            TextViewBindingAdapter.setText(this.gasPriceInput, viewModelLowGasWarningGetValue);
        }
        // Watchers are attached only on a full rebind (0x40), not on every model change. Each one
        // supplies only the inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.gasPriceInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, lowGasWarningListener);
            TextViewBindingAdapter.setTextWatcher(this.gasLimitInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, gasPriceListener);
            TextViewBindingAdapter.setTextWatcher(this.nonceInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, gasLimitListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // gasLimitInput shows the gas price value.
            TextViewBindingAdapter.setText(this.gasLimitInput, viewModelGasPriceGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // nonceInput shows the gas limit value.
            TextViewBindingAdapter.setText(this.nonceInput, viewModelGasLimitGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The three gas containers share one visibility and customFeeContainer takes the
            // opposite one. feeUnit shows the option's label, or null when no option is set.
            this.gasPriceContainer.setVisibility(viewModelFeeOptionCustomViewGONEViewVISIBLE1);
            this.gasLimitContainer.setVisibility(viewModelFeeOptionCustomViewGONEViewVISIBLE1);
            this.gasInputContainer.setVisibility(viewModelFeeOptionCustomViewGONEViewVISIBLE1);
            this.customFeeContainer.setVisibility(viewModelFeeOptionCustomViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.feeUnit, viewModelFeeOptionLabel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs on 0x2, 0x20 or 0x40 and shows the fee text in feeSummary.
            TextViewBindingAdapter.setText(this.feeSummary, viewModelFeeTextGetValue);
        }
    }

}
