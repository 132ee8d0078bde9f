package wallet.gem.com.gem.ln.activities

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import wallet.gem.com.gem.ln.ui.LnCreateLnLoadingActivity

internal class OpenCreateLnLoading(private val activity: LnMarketingWebActivity) : (String) -> Unit {
    /**
     * Opens the set-up of the new Lightning wallet with this id (its token and channel) and reloads
     * the local wallets.
     */
    override fun invoke(it: String) {
        activity.startActivity(Intent(activity, LnCreateLnLoadingActivity::class.java).putExtra("wallet_id", it))
        activity.lifecycleScope.launch {
            activity.walletSelectViewModel.getLocalWallets(true)
        }
    }

}
