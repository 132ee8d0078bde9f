package wallet.gem.com.gem.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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

    /** A link the page can't show itself (a PDF) opens in the app the system picks for it. */
    @JvmStatic
    fun handleUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
