package wallet.gem.com.gem.vex.callback

import wallet.gem.com.gem.eos.bean.EosAccount

/**
 * The accounts found for a key: isRemote when they came from the server, isRegister when they
 * were registered with the wallet on the way.
 */
interface VexAccountCallback {
    fun syncIsFail(msg: String?)

    fun syncIsSuccess(eosAccount: EosAccount?, isRemote: Boolean, isRegister: Boolean)
}
