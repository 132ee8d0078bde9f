/*
 * Holds typed references to the views of the item_add_coin_search_chain layout, so callers can
 * reach each row view without findViewById. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which finds the concrete binding paired with the layout id and
 * returns it as this type. The concrete subclass fills the view fields through the protected
 * constructor. No binding variables are declared, so callers set view content directly through the
 * public fields.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.CornerMarkView;

public abstract class AddCoinSearchChainItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final SwitchCompat coinAdd;
    @NonNull
    public final CornerMarkView coinLogo;
    @NonNull
    public final View emptyClick;
    @NonNull
    public final TextView homeItemHex;
    @NonNull
    public final TextView tvButtomHide;
    @NonNull
    public final TextView tvButtomShow;
    @NonNull
    public final TextView tvChain;
    @NonNull
    public final TextView tvFullName;
    @NonNull
    public final TextView tvName;

    /**
     * Receives the views the subclass has already located and stores them in the final fields. The
     * argument order must match the order in which the subclass passes its slots: several
     * arguments share the TextView type, so a swap would still compile but would wire the wrong
     * view.
     */
    protected AddCoinSearchChainItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout bottomLayout
            , SwitchCompat coinAdd
            , CornerMarkView coinLogo
            , View emptyClick
            , TextView homeItemHex
            , TextView tvButtomHide
            , TextView tvButtomShow
            , TextView tvChain
            , TextView tvFullName
            , TextView tvName

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.coinAdd = coinAdd;
        this.coinLogo = coinLogo;
        this.emptyClick = emptyClick;
        this.homeItemHex = homeItemHex;
        this.tvButtomHide = tvButtomHide;
        this.tvButtomShow = tvButtomShow;
        this.tvChain = tvChain;
        this.tvFullName = tvFullName;
        this.tvName = tvName;
    }

    @NonNull
    public static AddCoinSearchChainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddCoinSearchChainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AddCoinSearchChainItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_add_coin_search_chain, root, attachToRoot, component);
    }
}
