/*
 * Binds the wallet list screen's four views by plain findViewById lookups in the constructor, with
 * no model, no observable fields and no scheduled rebinds; inflate builds it from a fresh,
 * unattached layout.
 */
package wallet.gem.com.gem.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

/**
 * Binding of the wallet list screen (activity_wallet_list_setting): its title bar, the wallets and
 * the create and import buttons. It has no variables.
 */
public class ActivityWalletListSettingBinding extends ViewDataBinding {
    @NonNull
    public final Topbar topBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView tvCreateWallet;
    @NonNull
    public final AppCompatTextView tvImportWallet;

    /**
     * Passes 0 local fields, since nothing observable is bound, and tags the root last so that
     * DataBindingUtil.getBinding on that view returns this object.
     */
    public ActivityWalletListSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        topBar = root.findViewById(R.id.topBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvCreateWallet = root.findViewById(R.id.tvCreateWallet);
        tvImportWallet = root.findViewById(R.id.tvImportWallet);
        setRootTag(root);
    }

    @NonNull
    public static ActivityWalletListSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout params from the XML are not applied, and
        // the view is not attached, so the caller adds it to a parent itself, for example through
        // setContentView(binding.getRoot()).
        return new ActivityWalletListSettingBinding(null, inflater.inflate(R.layout.activity_wallet_list_setting, null, false));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
