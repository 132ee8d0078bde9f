/*
 * Base binding for list screens with a top bar, a refresh container, a list and an option row with
 * create and import wallet text views. A subclass maps the views and passes them to the
 * constructor, which keeps the ones callers use in public final fields.
 */
package wallet.gem.com.gem.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RefreshListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, so callers can reach these views directly after inflation
     * without looking them up by id.
     */
    public final LinearLayout layoutOption;
    public final RecyclerView recyclerView;
    public final wallet.gem.com.gem.view.Topbar topBar;
    public final androidx.appcompat.widget.AppCompatTextView tvCreateWallet;
    public final androidx.appcompat.widget.AppCompatTextView tvImportWallet;

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutOption
        , RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , wallet.gem.com.gem.view.Topbar topBar
        , androidx.appcompat.widget.AppCompatTextView tvCreateWallet
        , androidx.appcompat.widget.AppCompatTextView tvImportWallet
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOption = layoutOption;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvCreateWallet = tvCreateWallet;
        this.tvImportWallet = tvImportWallet;
    }
}
