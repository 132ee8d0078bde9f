/*
 * Declares the binding for one row of the transaction hash list: a single text view, hashText,
 * that is also the row's root. The inflate overloads inflate item_coin_tx_detail_hash and return
 * the concrete binding the data binding library pairs with that layout. With no variables
 * declared, callers put the hash text into hashText themselves.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.atoken.R;

public abstract class CoinTxDetailHashItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView hashText;

    protected CoinTxDetailHashItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView hashText

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashText = hashText;
    }

    @NonNull
    public static CoinTxDetailHashItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoinTxDetailHashItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CoinTxDetailHashItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_coin_tx_detail_hash, root, attachToRoot, component);
    }
}
