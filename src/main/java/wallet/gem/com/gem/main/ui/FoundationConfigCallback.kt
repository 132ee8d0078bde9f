/*
 * Receives foundation configuration data from an API call and passes it to FoundationConfigApplier
 * on success.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.socket.FoundationConfigApplier
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.welcome.bean.FoundationConfigData

class FoundationConfigCallback : ApiObserver<FoundationConfigData>() {
    override fun onSuccess(t: FoundationConfigData?) {
        // A null payload is skipped, so no configuration is applied.
        t?.let { FoundationConfigApplier.applyConfigurations(it) }
    }
}
