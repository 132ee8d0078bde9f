/*
 * Reacts to the result of a registration check by running one of three follow-ups, chosen by
 * operationType. On success, 0 imports the accounts and keys through
 * VexTranscationManager.importToWallet, 1 saves them through saveToDb, and any other value only
 * marks the first account as registered. On failure, every case just reports the message to the
 * callback.
 */
package wallet.gem.com.gem.vex.manager

import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexSyncCallback

/**
 * 查询账户是否已注册的订阅者类
 */
class RegisteredWalletIdObserver(private val operationType: Int,//操作类型 0.导入钱包 1.新增钱包 其他.更新注册状态
                                 private val coinName: String,//币种
                                 private val accountList: List<String>, //注册的账号
                                 private val mOriginPublicKey: String, //私钥父公钥
                                 private val mOwnerPublicKey: String, //所有权公钥
                                 private val mActivePublicKey: String, //活跃公钥
                                 private val mPrivateKey: String, //私钥
                                 private val mActivePrivateKey: String, //活跃私钥
                                 private val pwd: String, //密码
                                 private val mode: Int, //钱包模式
                                 private val callback: VexSyncCallback) : ATObserver<EosAccount>() {
    override fun onFailure(code: Int, message: String?, isShowMsg: Boolean) {
        // isShowMsg is always passed as false, and no keys or accounts are stored on this path.
        super.onFailure(code, message, false)
        callback.syncIsFail(message)
    }

    override fun onSuccess(eosAccount: EosAccount?) {
        // The returned eosAccount is never read here, and only operationType picks the branch; for
        // example, operationType 2 falls to the else branch.
        when (operationType) {
            0 -> {//导入钱包
                // Both wallet paths hand the callback on, so VexTranscationManager reports the
                // final outcome rather than this observer.
                VexTranscationManager.importToWallet(coinName, accountList, mOriginPublicKey, mOwnerPublicKey, mActivePublicKey,
                        mPrivateKey, mActivePrivateKey, pwd, mode, callback)
            }
            1 -> {//新增钱包
                VexTranscationManager.saveToDb(coinName, accountList, mOriginPublicKey, mOwnerPublicKey, mActivePublicKey, mPrivateKey,
                        mActivePrivateKey, pwd, mode, callback)
            }
            else -> {//只更新第一个账号的注册状态
                // accountList must not be empty here, or index 0 throws; any further accounts in
                // the list keep their stored state.
                EosAccountDBHelper.getInstance().updateEosAccountIsRegistered(accountList[0], coinName)
                callback.syncIsSuccess()

            }
        }

    }
}
