package wallet.gem.com.gem.wallet.ui.fee

import java.io.Serializable

/**
 * What a single-line fee screen returns ("key_result") and posts on the EventBus: the rate set,
 * and the rate of the chosen fee type, if any.
 */
class SingleLineFeeSettingResult(val rate: String) : Serializable {
    var fee: String? = null
}
