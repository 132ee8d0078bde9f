/*
 * Holds the two views of the coin selection tab layout, an icon with a corner mark and a name
 * label, and inflates that layout into a binding. Callers use inflateCoinTab, which resolves the
 * layout through the data binding runtime. A concrete subclass collects the views and passes them
 * to the constructor.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.gem.view.CornerMarkView;

public abstract class DexCoinSelectTabBinding extends ViewDataBinding {
    public final CornerMarkView ivCoin;
    public final androidx.appcompat.widget.AppCompatTextView tvCoinName;

    protected DexCoinSelectTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CornerMarkView ivCoin
        , androidx.appcompat.widget.AppCompatTextView tvCoinName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoin = ivCoin;
        this.tvCoinName = tvCoinName;
    }
    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated view is also
     * added to root.
     */
    public static DexCoinSelectTabBinding inflateCoinTab(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateCoinTab(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DexCoinSelectTabBinding inflateCoinTab(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the runtime maps item_dex_coin_select_tab to a
        // binding of another type.
        return (DexCoinSelectTabBinding) ViewDataBinding.inflateInternal(inflater, wallet.gem.com.atoken.R.layout.item_dex_coin_select_tab, root, attachToRoot, component);
    }
}
