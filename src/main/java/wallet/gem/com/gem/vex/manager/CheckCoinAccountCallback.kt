/*
 * Wraps a VexAccountCallback to act on an account-list lookup. When at least one account name
 * comes back, it passes the names to buildAccountDataList under the lower-cased coin name and sets
 * state 2. It then starts insertPublicKey for the first name with an empty key, false and the
 * original callback. With no names it forwards the result with isRegister false, and failures are
 * forwarded unchanged.
 */
package wallet.gem.com.gem.vex.manager

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.vex.callback.VexAccountCallback

class CheckCoinAccountCallback : VexAccountCallback {
    private var callback: VexAccountCallback
    private var coinName = ""
    private var context: RxAppCompatActivity
    private var walletId = ""

    constructor(coinName: String, context: RxAppCompatActivity, walletId: String, callback: VexAccountCallback) {
        this.coinName = coinName
        this.context = context
        this.walletId = walletId
        this.callback = callback
    }

    override fun syncIsFail(msg: String?) {
        callback.syncIsFail(msg)
    }

    override fun syncIsSuccess(eosAccountChild: EosAccount?, isRemote: Boolean, isRegister: Boolean) {
        // A null result or a null list counts as zero names, so both take the pass-through branch.
        if ((eosAccountChild?.account_names?.size ?: 0) > 0) {
            EosAccountDBHelper.getInstance().buildAccountDataList(eosAccountChild?.account_names, coinName?.toLowerCase());
            EosAccountDBHelper.getInstance().updateEosAccountState(2, coinName?.toLowerCase())
            VexTranscationManager.insertPublicKey(context, eosAccountChild?.account_names?.get(0)
                    ?: "", "", false, coinName, walletId, callback)

        } else {
            callback.syncIsSuccess(eosAccountChild, isRemote, false)
        }
    }


}
