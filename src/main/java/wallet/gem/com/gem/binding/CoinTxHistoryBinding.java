/*
 * Declares the binding for the coin transaction history screen: a SmartRefreshLayout with its
 * MaterialHeader around a RecyclerView, plus a CoinTxHistoryViewModel slot that the concrete
 * subclass sets through setViewModel. The empty-state icon and text are passed to the constructor
 * but not kept as fields, so callers reach only the refresh layout, the header and the list.
 */
package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import wallet.gem.com.gem.main.ui.dex.CoinTxHistoryViewModel;

public abstract class CoinTxHistoryBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialHeader header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Stays null until setViewModel is called on the subclass.
     */
    protected CoinTxHistoryViewModel mViewModel;

    protected CoinTxHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView emptyIcon
            , SmartRefreshLayout refreshLayout
            , MaterialHeader header
            , AppCompatTextView emptyText
            , RecyclerView recyclerView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable CoinTxHistoryViewModel viewModel);
}
