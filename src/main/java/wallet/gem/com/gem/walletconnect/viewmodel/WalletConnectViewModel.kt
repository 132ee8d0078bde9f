/*
 * Exposes MutableLiveData for a string-and-peer-data pair and two Boolean flags; each holds no
 * value until one is set.
 */
package wallet.gem.com.gem.walletconnect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.walletconnect.Session

class WalletConnectViewModel : ViewModel() {
    val sessionRequest = MutableLiveData<Pair<String, Session.PeerData>>()
    val connected = MutableLiveData<Boolean>()
    val disconnected = MutableLiveData<Boolean>()
}
