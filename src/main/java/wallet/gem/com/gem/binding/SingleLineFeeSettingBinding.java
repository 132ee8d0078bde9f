/*
 * Abstract binding for the single-line custom fee layout. It holds seven typed views, passed in by
 * a concrete subclass, and a SingleLineFeeSettingViewModel that the subclass sets through
 * setViewModel. inflate creates the layout with no parent and leaves it unattached, so the caller
 * must add the root view itself.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.fee.SingleLineFeeSettingViewModel;

public abstract class SingleLineFeeSettingBinding extends ViewDataBinding {

    public final AppCompatTextView tvCustomSwitchModel;
    public final AppCompatTextView tvCustomizeGasLowWarning;
    public final AppCompatTextView tvCustomizeValue;
    public final AppCompatTextView tvFeeAmountTitle;
    public final AppCompatTextView tvFeeRateUnit;
    public final AppCompatEditText etFeeRate;
    public final AppCompatTextView tvFeeUnit;
    /**
     * Holds null until a value is assigned; getViewModel returns it as stored.
     */
    protected SingleLineFeeSettingViewModel viewModel;

    /**
     * Arguments are positional, and six share the type AppCompatTextView, so a subclass call that
     * swaps two of them still compiles but binds the wrong view.
     */
    protected SingleLineFeeSettingBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView tvCustomSwitchModel
            , AppCompatTextView tvCustomizeGasLowWarning
            , AppCompatTextView tvCustomizeValue
            , AppCompatTextView tvFeeAmountTitle
            , AppCompatTextView tvFeeRateUnit
            , AppCompatEditText etFeeRate
            , AppCompatTextView tvFeeUnit) {
        super(bindingComponent, root, localFieldCount);
        this.tvCustomSwitchModel = tvCustomSwitchModel;
        this.tvCustomizeGasLowWarning = tvCustomizeGasLowWarning;
        this.tvCustomizeValue = tvCustomizeValue;
        this.tvFeeAmountTitle = tvFeeAmountTitle;
        this.tvFeeRateUnit = tvFeeRateUnit;
        this.etFeeRate = etFeeRate;
        this.tvFeeUnit = tvFeeUnit;
    }

    public static SingleLineFeeSettingBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleLineFeeSettingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToRoot false mean no layout params come from a container.
        return (SingleLineFeeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_single_line_custom_fee_setting, null, false, bindingComponent);
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(SingleLineFeeSettingViewModel ViewModel);

    public SingleLineFeeSettingViewModel getViewModel() {
        return viewModel;
    }
}
