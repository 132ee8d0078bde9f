/*
 * Runs the same flow as the plain account check, but for a mapping account. Found names go to
 * buildAccountDataList with state 2. The first name goes to insertPublicKey together with the
 * given publicKey and true in place of the false the plain check passes. No names, or a null
 * result, passes through with isRegister false, and failures are forwarded unchanged.
 */
package wallet.gem.com.gem.vex.manager

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.vex.callback.VexAccountCallback

/**
 * 检查是否有映射账户
 */
class CheckCoinMappingAccountCallback : VexAccountCallback {
    /**
     * Read only when forwarding to insertPublicKey; the plain check passes an empty string in this
     * slot.
     */
    private var publicKey = ""
    private var callback: VexAccountCallback
    private var coinName = ""
    private var context: RxAppCompatActivity
    private var walletId = ""

    constructor(coinName: String, context: RxAppCompatActivity, publicKey: String, walletId: String, callback: VexAccountCallback) {
        this.coinName = coinName
        this.context = context
        this.publicKey = publicKey
        this.walletId = walletId
        this.callback = callback
    }

    override fun syncIsFail(msg: String?) {
        callback.syncIsFail(msg)
    }

    override fun syncIsSuccess(eosAccountChild: EosAccount?, isRemote: Boolean, isRegister: Boolean) {
        // A null result or a null list counts as zero names and takes the pass-through branch.
        if ((eosAccountChild?.account_names?.size ?: 0) > 0) {
            EosAccountDBHelper.getInstance().buildAccountDataList(eosAccountChild?.account_names, coinName?.toLowerCase());
            EosAccountDBHelper.getInstance().updateEosAccountState(2, coinName?.toLowerCase())
            // Only account_names[0] is sent on; any further names reach only buildAccountDataList.
            VexTranscationManager.insertPublicKey(context, eosAccountChild?.account_names?.get(0)
                    ?: "", publicKey, true, coinName, walletId, callback)
        } else {
            callback.syncIsSuccess(eosAccountChild, isRemote, false)
        }
    }


}
