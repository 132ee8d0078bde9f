/*
 * Holds a pending transaction and a sign message in a ViewModel; both start null and only
 * setRequest changes them.
 */
package wallet.gem.com.gem.walletconnect.viewmodel

import androidx.lifecycle.ViewModel
import wallet.gem.com.gem.walletconnect.model.WcSendTransation
import wallet.gem.com.gem.walletconnect.model.WcSignMsg

class RequestViewModel : ViewModel() {
    var signMessage: WcSignMsg? = null
        private set
    var sendTransaction: WcSendTransation? = null
        private set

    /**
     * The overload is chosen by argument type, and the other field stays untouched.
     */
    fun setRequest(wcSendTransaction: WcSendTransation) {
        sendTransaction = wcSendTransaction
    }

    fun setRequest(wcSignMsg: WcSignMsg) {
        signMessage = wcSignMsg
    }
}
