/*
 * Declares the binding for one wallet entry in the settings list: a CardView holding the wallet
 * name and wallet type text views. The inflate overloads inflate item_wallet_setting and return
 * the concrete binding the data binding library pairs with that layout. The container and arrow
 * views are passed to the constructor but not kept, and with no variables declared, callers fill
 * walletName and walletType directly.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public abstract class WalletSettingItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardItem;
    @NonNull
    public final AppCompatTextView walletName;
    @NonNull
    public final AppCompatTextView walletType;

    protected WalletSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardItem
            , ConstraintLayout containerItem
            , AppCompatImageView ivArrow
            , AppCompatTextView walletName
            , AppCompatTextView walletType

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardItem = cardItem;
        this.walletName = walletName;
        this.walletType = walletType;
    }

    @NonNull
    public static WalletSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the row is returned
        // unattached; with true, the row is added to root at once.
        return (WalletSettingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wallet_setting, root, attachToRoot, component);
    }
}
