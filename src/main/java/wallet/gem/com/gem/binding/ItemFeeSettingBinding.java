/*
 * Declares the six views of a fee row for a subclass to supply through the constructor; inflate
 * asks the data binding library for the subclass it maps to item_fee_setting, using the default
 * binding component.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

/**
 * A row of the fee screen's fee types: a preset (title, value, wait time in groupItem) or the custom entry (tvCustom), with the check mark of the chosen one.
 */
public abstract class ItemFeeSettingBinding extends ViewDataBinding {

    public final android.widget.ImageView ivFeeSelect;
    public final android.widget.TextView tvCustom;
    public final android.widget.LinearLayout groupItem;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvValue;
    public final android.widget.TextView tvWaitTime;

    /**
     * The views arrive in the order ivFeeSelect, tvCustom, groupItem, tvTitle, tvValue,
     * tvWaitTime; passing them in another order puts a view in the wrong field without a compile
     * error, since tvCustom, tvTitle, tvValue and tvWaitTime are all TextViews.
     */
    protected ItemFeeSettingBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivFeeSelect
            , android.widget.TextView tvCustom
            , android.widget.LinearLayout groupItem
            , android.widget.TextView tvTitle
            , android.widget.TextView tvValue
            , android.widget.TextView tvWaitTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivFeeSelect = ivFeeSelect;
        this.tvCustom = tvCustom;
        this.groupItem = groupItem;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvWaitTime = tvWaitTime;
    }

    public static ItemFeeSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ItemFeeSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_fee_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
