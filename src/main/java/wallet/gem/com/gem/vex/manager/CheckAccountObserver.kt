/*
 * Handles the response of an account-details request. It holds everything a later transaction step
 * needs and, once the returned account_name matches the expected account, hands all of it plus the
 * details to VexTranscationManager.checkEosAccountResult. A name mismatch, a null body or a failed
 * request each end in callback.syncIsFail instead.
 */
package wallet.gem.com.gem.vex.manager

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexSyncCallback

class CheckAccountObserver : ATObserver<EosAccountDetailsBean> {

    private var callback: VexSyncCallback
    private var coinName = ""
    private var activity: RxAppCompatActivity
    /**
     * Passed on untouched to checkEosAccountResult and never read here, like pwd, mode and both
     * private keys.
     */
    private var accountList: List<*>? = null
    private var pwd: String? = null
    private var mode: Int = 0
    private var operationType: Int = 0
    private var account: String = ""
    private var owerPrivateKey: String = ""
    private var activityPrivateKey: String = ""

    constructor(account: String, activity: RxAppCompatActivity,
                coinName: String,
                operationType: Int,
                accountList: List<*>?, pwd: String, mode: Int, owerPrivateKey: String, activityPrivateKey: String, callback: VexSyncCallback) : super() {
        this.account = account
        this.activity = activity
        this.coinName = coinName
        this.operationType = operationType
        this.accountList = accountList
        this.pwd = pwd
        this.mode = mode
        this.owerPrivateKey = owerPrivateKey
        this.activityPrivateKey = activityPrivateKey
        this.callback = callback
    }

    override fun onFailure(code: Int, message: String, isShowMsg: Boolean) {
        // The caller's isShowMsg is dropped and false is passed up, so the failure is reported
        // only through callback.syncIsFail.
        super.onFailure(code, message, false)
        callback.syncIsFail(message)
    }

    override fun onSuccess(eosAccountDetailsBean: EosAccountDetailsBean?) {
        // With a null bean the ?. yields null, which cannot equal the non-null account, so that
        // case falls to the failure branch.
        if (account == eosAccountDetailsBean?.account_name) {
            VexTranscationManager.checkEosAccountResult(activity, coinName, operationType, accountList, pwd, mode,
                    owerPrivateKey, activityPrivateKey, eosAccountDetailsBean, callback)

        } else {
            // A mismatch reports an empty message, not the expected name.
            callback.syncIsFail("")
        }
    }

}
