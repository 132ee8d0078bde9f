/*
 * Finishes key setup for one account from its details response. If the returned name matches, it
 * reads the first key and weight of the owner and active permissions and saves those that are
 * non-empty. It then rates how they match the wallet's own keys or, for a mapping account,
 * mappingPubKey. The rating is saved, the account is set as main for the coin, and
 * registeredWalletId continues with the same callback.
 */
package wallet.gem.com.gem.vex.manager

import android.text.TextUtils
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.network.awork.ATObserver
import wallet.gem.com.gem.vex.callback.VexAccountCallback

class InsertPublicKeyObserver : ATObserver<EosAccountDetailsBean> {


    private var callback: VexAccountCallback
    private var account = ""
    private var coinName = ""
    /**
     * False compares against keys derived from walletId and coinName; true compares against
     * mappingPubKey.
     */
    private var isMappingAccount = false
    private var walletId = ""
    private var mappingPubKey = ""
    private var activity: RxAppCompatActivity

    constructor(account: String, coinName: String, isMappingAccount: Boolean, walletId: String, mappingPubKey: String, activity: RxAppCompatActivity, callback: VexAccountCallback) : super() {
        this.account = account
        this.coinName = coinName
        this.isMappingAccount = isMappingAccount
        this.walletId = walletId
        this.mappingPubKey = mappingPubKey
        this.activity = activity
        this.callback = callback
    }

    override fun onFailure(code: Int, message: String, isShowMsg: Boolean) {
        super.onFailure(code, message, false)
        callback.syncIsFail(message)
    }

    override fun onSuccess(eosAccountDetailsBean: EosAccountDetailsBean?) {
        if (account== eosAccountDetailsBean?.account_name) {
            var ownerPublicKey: String? = null
            var ownerWeight: Int = 0
            var activePublicKey: String? = null
            var activeWeight: Int = 0
            // The !! runs only after the name match, which rules out a null bean. If several
            // entries share a perm_name, the last one with keys wins. Names other than owner and
            // active are ignored. Only each permission's first key is read.
            eosAccountDetailsBean!!.permissions.forEach { permissionsEntity ->
                when (permissionsEntity.perm_name) {
                    "owner" -> if (permissionsEntity.required_auth.keys.isNotEmpty()) {
                        ownerPublicKey = (permissionsEntity.required_auth.keys[0] as EosAccountDetailsBean.PermissionsEntity.RequiredAuthEntity.KeysEntity).key
                        ownerWeight = (permissionsEntity.required_auth.keys[0] as EosAccountDetailsBean.PermissionsEntity.RequiredAuthEntity.KeysEntity).weight
                    }
                    "active" -> if (permissionsEntity.required_auth.keys.isNotEmpty()) {
                        activePublicKey = (permissionsEntity.required_auth.keys[0] as EosAccountDetailsBean.PermissionsEntity.RequiredAuthEntity.KeysEntity).key
                        activeWeight = (permissionsEntity.required_auth.keys[0] as EosAccountDetailsBean.PermissionsEntity.RequiredAuthEntity.KeysEntity).weight

                    }
                    else -> {
                    }
                }
            }

            // Key and weight are written as a pair, and only when a key was found.
            if (!TextUtils.isEmpty(ownerPublicKey)) {
                EosAccountDBHelper.getInstance().updateEosOwerPublicKey(account, ownerPublicKey, coinName)
                EosAccountDBHelper.getInstance().updateEosOwerWeight(account, ownerWeight, coinName)
            }
            if (!TextUtils.isEmpty(activePublicKey)) {
                EosAccountDBHelper.getInstance().updateEosActivePublicKey(account, activePublicKey, coinName)
                EosAccountDBHelper.getInstance().updateEosActiveWeight(account, activeWeight, coinName)
            }

            // 1: owner key matches, 2: active key matches, 3: both match, -1: none
            var publicKeyType = -1
            if (!isMappingAccount) {
                // The owner key is checked against getCoinAddress and the active key against
                // getActiveCoinAddress, both for the coin type CoinTypeUtils gives for coinName.
                val account_publicKey = EosKeyUtils.getCoinAddress(CoinTypeUtils.getByName(coinName).coinType, walletId, coinName)
                val  account_active =      EosKeyUtils.getActiveCoinAddress(CoinTypeUtils.getByName(coinName).coinType, walletId, coinName)
                // The three checks run in order, and each later hit overwrites the earlier one. An
                // owner-only match gives 1 and an active-only match gives 2. Matching both sets 1,
                // then 2, then 3. An empty value on either side never counts as a match.
                if ((!TextUtils.isEmpty(ownerPublicKey)) && (!TextUtils.isEmpty(account_publicKey)) && ownerPublicKey == account_publicKey) {
                    publicKeyType = 1
                }
                if ((!TextUtils.isEmpty(activePublicKey)) && (!TextUtils.isEmpty(account_active)) && activePublicKey == account_active) {
                    publicKeyType = 2
                }
                if ((!TextUtils.isEmpty(ownerPublicKey)) && (!TextUtils.isEmpty(account_publicKey)) && ownerPublicKey == account_publicKey &&
                        (!TextUtils.isEmpty(activePublicKey)) && (!TextUtils.isEmpty(account_active)) && activePublicKey == account_active) {
                    publicKeyType = 3
                }
            } else {
                // Both keys are compared with the one mappingPubKey, using the same overwrite
                // order.
                if ((!TextUtils.isEmpty(ownerPublicKey)) && (ownerPublicKey == mappingPubKey)) {
                    publicKeyType = 1
                }
                if ((!TextUtils.isEmpty(activePublicKey)) && (activePublicKey == mappingPubKey)) {
                    publicKeyType = 2
                }
                if ((!TextUtils.isEmpty(ownerPublicKey)) && (ownerPublicKey == mappingPubKey) &&
                        (!TextUtils.isEmpty(activePublicKey)) && activePublicKey == mappingPubKey) {
                    publicKeyType = 3
                }

            }

            // Saved even when it stays -1, and the account is still set as main and sent on to
            // registration.
            EosAccountDBHelper.getInstance().updateAccountPermissionstype(account, publicKeyType, coinName)

            EosAccountDBHelper.getInstance().setMainEosAccount(account, coinName)
            VexTranscationManager.registeredWalletId(activity, account, coinName, walletId, callback)
        } else {
            callback.syncIsFail("account details not found")
        }
    }
}
