/*
 * Reacts to a wallet being picked from the list. Picking the wallet that is already current just
 * closes the activity, setting RESULT_OK only for non-LN wallets. Picking a different LN wallet
 * makes it current and opens the switch-loading screen with mode 0. Picking a different non-LN
 * wallet makes it current, refreshes analytics properties and posts a switch event. Inside the
 * callback given to syncCurrentWallet, it opens the loading screen with mode 1 only if the
 * previous wallet was LN, then posts "clean_dex_data" and finishes.
 */
package wallet.gem.com.gem.wallet.ui

import android.app.Activity
import android.content.Intent
import wallet.gem.com.analytics.AnalyticsTracker
import wallet.gem.com.gem.rx.RxBus
import wallet.gem.com.gem.ln.ui.LnSettingsWalletSwitchLoadingActivity
import wallet.gem.com.gem.service.AtokenWalletAssetsStore
import wallet.gem.com.gem.service.Wallet
import wallet.gem.com.gem.wallet.bean.ManagerWalletEvent
import org.greenrobot.eventbus.EventBus

class WalletClickListener(private val activity: WalletListManageActivity) : (Wallet) -> Unit {
    override fun invoke(it: Wallet) {
        if(it is Wallet.LnWallet) {
            if (AtokenWalletAssetsStore.getCurrentWallet() == it) {
                activity.finish()
            } else {
                AtokenWalletAssetsStore.setCurrentWallet(it)
                Intent(activity, LnSettingsWalletSwitchLoadingActivity::class.java).apply {
                    putExtra("mode", 0)
                    activity.startActivity(this)
                }
            }
            return
        } else {
            if (AtokenWalletAssetsStore.getCurrentWallet() == it) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                // This is read before setCurrentWallet, because afterwards getCurrentWallet would
                // return the newly chosen wallet.
                val isLnWallet = AtokenWalletAssetsStore.getCurrentWallet() is Wallet.LnWallet
                AtokenWalletAssetsStore.setCurrentWallet(it)
                AnalyticsTracker.registerCommonProperties()
                EventBus.getDefault().post(ManagerWalletEvent(ManagerWalletEvent.STATUS_SWITCH_WALLET, 0))
                WalletListManageActivity.syncCurrentWallet {
                    if(isLnWallet) {
                        Intent(activity, LnSettingsWalletSwitchLoadingActivity::class.java).apply {
                            putExtra("mode", 1)
                            activity.startActivity(this)
                        }
                    }
                    RxBus.instance.post("clean_dex_data")
                    activity.finish()
                }
            }
        }
    }
}
