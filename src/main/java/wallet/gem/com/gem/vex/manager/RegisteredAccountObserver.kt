/*
 * Handles the result of a request that checks whether one account is registered, and passes the
 * outcome to a VexAccountCallback. On success, it marks the account as registered in the database
 * before reporting success.
 */
package wallet.gem.com.gem.vex.manager

import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexAccountCallback

/**
 * 查询账户是否已注册的订阅者类
 */
class RegisteredAccountObserver(private val account: String,//注册的账号
                                private val coinName: String,//币种
                                private val callback: VexAccountCallback) : ATObserver<EosAccount>() {
    override fun onFailure(code: Int, message: String?, isShowMsg: Boolean) {
        // isShowMsg is forced to false whatever value arrives, so the message reaches the caller
        // only through syncIsFail.
        super.onFailure(code, message, false)
        callback.syncIsFail(message)

    }

    /**
     * Any success counts as registered, even a null eosAccount. The database is updated first, so
     * the stored flag is already set when the callback runs.
     */
    override fun onSuccess(eosAccount: EosAccount?) {
        //在数据库中更新账号的注册状态
        EosAccountDBHelper.getInstance().updateEosAccountIsRegistered(account, coinName)
        //回调注册成功
        callback.syncIsSuccess(eosAccount, true, true)
    }

}
