/*
 * Checks an account-details response for an import. The bean reaches syncIsSuccess only when its
 * account_name equals the requested account. A different name, a null body or a failed request all
 * go to syncIsFail.
 */
package wallet.gem.com.gem.vex.manager

import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexImportAccountCallback

class ImportCheckAccountObserver(var account:String,private var callback: VexImportAccountCallback ) : ATObserver<EosAccountDetailsBean>() {

    override fun onFailure(code: Int, message: String, isShowMsg: Boolean) {
        super.onFailure(code, message, false)
        callback.syncIsFail(message)
    }

    override fun onSuccess(eosAccountDetailsBean: EosAccountDetailsBean?) {


        if (account== eosAccountDetailsBean?.account_name) {//导入

            callback.syncIsSuccess(eosAccountDetailsBean)
        } else {

            callback.syncIsFail("")
        }
    }
}
