package wallet.gem.com.gem.vex.callback

import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean

/**
 * The chain's details of the account being imported.
 */
interface VexImportAccountCallback {
    fun syncIsFail(msg: String?)

    fun syncIsSuccess(eosAccountBean: EosAccountDetailsBean)
}
