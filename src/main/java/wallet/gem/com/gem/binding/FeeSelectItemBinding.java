/*
 * Declares the views of one fee option row, an icon, a fee label and a wait-time label, which a
 * subclass fills in through the constructor.
 */
package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FeeSelectItemBinding extends ViewDataBinding {
    public final android.widget.ImageView ivFeeSelect;
    public final android.widget.TextView tvFeeSelect;
    public final android.widget.TextView tvWaitTime;

    protected FeeSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFeeSelect
        , android.widget.RelativeLayout rlFee
        , android.widget.TextView tvFeeSelect
        , android.widget.TextView tvFreeFeeFlag
        , android.widget.TextView tvWaitTime
        ) {
        // _localFieldCount is the number of observer slots; the row subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeeSelect = ivFeeSelect;
        this.tvFeeSelect = tvFeeSelect;
        this.tvWaitTime = tvWaitTime;
    }
}
