package wallet.gem.com.gem.main.bean

import androidx.core.content.ContextCompat
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.utils.ResourceUtils

/** A DEX order in the history list; the order detail shows its status the same way. */
class DexHistoryItem {
    var orderId: String? = null
    var status: String? = null

    companion object {
        /** "1" done, "2" failed, "3" timed out; anything else is still in progress. */
        @JvmStatic
        fun getStatusText(status: String): String = ResourceUtils.getString(
            when (status) {
                "1" -> R.string.dex_exchange_token_confirmation_succeed
                "2" -> R.string.exchange_fail
                "3" -> R.string.dex_status_timeout
                else -> R.string.dex_exchange_processing_order
            }
        )

        @JvmStatic
        fun getStatusColor(status: String): Int = ContextCompat.getColor(
            GEMApplication.getContext(),
            when (status) {
                "1" -> R.color.dex_status_done
                "2", "3" -> R.color.dex_status_failed
                else -> R.color.dex_status_pending
            }
        )
    }
}
