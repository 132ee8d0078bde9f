/*
 * Declares the views of the fee selection screen that other code may reach, a customize-detail
 * group, a list and four text views, plus the view model the layout reads from. A subclass
 * collects the views, passes them to this constructor and implements setViewModel, which stores
 * the model and schedules a rebind.
 */
package wallet.gem.com.gem.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import wallet.gem.com.gem.wallet.ui.fee.FeeSelectViewModel;

public abstract class FeeSelectBinding extends ViewDataBinding {
    public final LinearLayout groupCustomizeDetail;
    public final RecyclerView recyclerList;
    public final androidx.appcompat.widget.AppCompatTextView tvConfirm;
    public final androidx.appcompat.widget.AppCompatTextView tvFeeHint;
    public final androidx.appcompat.widget.AppCompatTextView tvFeeSubtitle;
    public final androidx.appcompat.widget.AppCompatTextView tvFeeTitle;

    /**
     * Set only through setViewModel; executeBindings reads it once per pass and treats null as no
     * data, leaving the bound texts null.
     */
    protected FeeSelectViewModel mViewModel;
    protected FeeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout groupCustomizeDetail
        , RecyclerView recyclerList
        , wallet.gem.com.gem.view.Topbar topBar
        , androidx.appcompat.widget.AppCompatTextView tvFeeTitle
        , androidx.appcompat.widget.AppCompatTextView tvConfirm
        , androidx.appcompat.widget.AppCompatTextView tvFeeHint
        , androidx.appcompat.widget.AppCompatTextView tvFreeName
        , androidx.appcompat.widget.AppCompatTextView tvFeeSubtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCustomizeDetail = groupCustomizeDetail;
        this.recyclerList = recyclerList;
        this.tvFeeTitle = tvFeeTitle;
        this.tvConfirm = tvConfirm;
        this.tvFeeHint = tvFeeHint;
        this.tvFeeSubtitle = tvFeeSubtitle;
    }
    /**
     * Implementations must also set the view-model dirty bit, since executeBindings rereads the
     * LiveData only when their masks match a set bit.
     */
    public abstract void setViewModel(FeeSelectViewModel viewModel);
}
