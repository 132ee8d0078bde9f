/*
 * Declares the binding for a custom fee form: editable gas price, gas limit and nonce inputs, a
 * fee summary with its unit, and a FeeSetting variable. The concrete subclass locates the views
 * and implements setFee. The static inflate methods inflate view_eth_custom_fee_setting without a
 * parent. Label views are taken by the constructor but not stored, so only the inputs and the
 * summary views are reachable.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.fee.FeeSetting;

public abstract class EthCustomFeeSettingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText gasPriceInput;
    @NonNull
    public final AppCompatEditText gasLimitInput;
    @NonNull
    public final AppCompatEditText nonceInput;
    @NonNull
    public final AppCompatTextView feeSummary;
    @NonNull
    public final AppCompatTextView feeUnit;
    /**
     * Declared for the subclass to hold the value passed to setFee; it is null until then.
     */
    protected FeeSetting mFee;

    protected EthCustomFeeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatEditText gasPriceInput
            , AppCompatEditText gasLimitInput
            , AppCompatEditText nonceInput
            , AppCompatTextView gasLabel
            , AppCompatTextView feeSummary
            , AppCompatTextView feeUnit
            , AppCompatTextView gasPriceLabel
            , AppCompatTextView gasLimitLabel
            , AppCompatTextView nonceLabel

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gasPriceInput = gasPriceInput;
        this.gasLimitInput = gasLimitInput;
        this.nonceInput = nonceInput;
        this.feeSummary = feeSummary;
        this.feeUnit = feeUnit;
    }

    public abstract void setFee(@Nullable FeeSetting fee);

    @NonNull
    public static EthCustomFeeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EthCustomFeeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root comes back unattached
        // and its XML layout_ attributes are dropped. The caller must add it to a container and
        // give it layout params.
        return (EthCustomFeeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_eth_custom_fee_setting, null, false, component);
    }
}
