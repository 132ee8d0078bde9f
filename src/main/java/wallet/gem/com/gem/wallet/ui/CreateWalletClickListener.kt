/*
 * Handles a create-wallet click by launching a coroutine in the activity's lifecycle scope. If
 * loadAssets returns non-null, it opens the create screen through the static openCreateWallet;
 * otherwise it calls the activity's own createWallet.
 */
package wallet.gem.com.gem.wallet.ui

import androidx.lifecycle.lifecycleScope
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import wallet.gem.com.gem.service.AtokenWalletAssetsStore

class CreateWalletClickListener<T>(private val activity: WalletListManageActivity) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        activity.lifecycleScope.launch {
            // Route depending on whether the assets store returned data.
            if (AtokenWalletAssetsStore.loadAssets() != null) {
                WalletListManageActivity.openCreateWallet(activity)
            } else {
                activity.createWallet()
            }
        }
    }
}
