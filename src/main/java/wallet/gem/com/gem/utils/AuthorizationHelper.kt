package wallet.gem.com.gem.utils

import android.app.Activity
import wallet.gem.com.gem.dapp.bean.DappSearchEntity

/**
 * Opens DApps once the user has allowed them (the EOS account a DApp needs is there).
 */
object AuthorizationHelper {

    /** Opens the DApp, with its icon, name, description and id, in the browser of its chain. */
    @JvmStatic
    fun authorize(activity: Activity, entity: DappSearchEntity) {
        DAppNavigator.openHistoryDApp(activity, entity)
    }
}
