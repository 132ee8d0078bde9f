package wallet.gem.com.gem.ln.activities

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class OpenCreateLnLoading(private val activity: LnMarketingWebActivity) : (String) -> Unit {
    /**
     * The String argument is ignored. Each call only reloads local wallets.
     */
    override fun invoke(it: String) {
        activity.lifecycleScope.launch {
            activity.walletSelectViewModel.getLocalWallets(true)
        }
    }

}
