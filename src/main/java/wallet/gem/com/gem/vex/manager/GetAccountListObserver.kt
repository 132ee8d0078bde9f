/*
 * Adapts an EosAccount network observer to VexAccountCallback. Success forwards the result with
 * isRemote true and isRegister false. Failure passes false for isShowMsg upward and forwards the
 * message.
 */
package wallet.gem.com.gem.vex.manager

import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexAccountCallback

class GetAccountListObserver : ATObserver<EosAccount> {

    private var callback: VexAccountCallback

    constructor(callback: VexAccountCallback) : super() {
        this.callback = callback
    }

    override fun onFailure(code: Int, message: String?, isShowMsg: Boolean) {
        super.onFailure(code, message, false)
        callback.syncIsFail(message)
    }

    override fun onSuccess(eosAccount: EosAccount?) {
        callback.syncIsSuccess(eosAccount, true, false)
    }

}
