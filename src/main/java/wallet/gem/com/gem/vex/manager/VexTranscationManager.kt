package wallet.gem.com.gem.vex.manager

import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.quarefen.hdaccount.utils.HexUtils2
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.crypto.ec.EcKeyCipher
import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.vex.callback.VexAccountCallback
import wallet.gem.com.gem.vex.callback.VexImportAccountCallback
import wallet.gem.com.gem.vex.callback.VexSyncCallback
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Looks up EOS and VEX accounts on the server (api/v1/eos-accounts/, api/v1/vex-accounts): the
 * accounts a public key owns, and one account's details; registers an account with a wallet id
 * (api/v1/eos-registered/, api/v1/vex-registered/).
 */
object VexTranscationManager {

    private fun api() = ApiClient.create(WalletApi::class.java)

    /** Marks the wallet complete and saves the imported wallet's row (as registerEosAccount does), then stores its account as saveToDb does. */
    fun importToWallet(coinName: String, accountList: List<String>, originPublicKey: String, ownerPublicKey: String, activePublicKey: String,
                       privateKey: String, activePrivateKey: String, pwd: String, mode: Int, callback: VexSyncCallback) {
        SpUtils.putBoolean("sp_wallet_complete", true)
        WalletImportHelper.saveWalletToDb(false, "")
        saveToDb(coinName, accountList, originPublicKey, ownerPublicKey, activePublicKey, privateKey, activePrivateKey, pwd, mode, callback)
    }

    /**
     * Stores accountList as coinName's accounts and the first as the registered main one, with its
     * public keys and its private keys encrypted with pwd. Mode 1 holds one key (originPublicKey's),
     * kept as the owner or active key it matches; any other mode holds both.
     */
    fun saveToDb(coinName: String, accountList: List<String>, originPublicKey: String, ownerPublicKey: String, activePublicKey: String,
                 privateKey: String, activePrivateKey: String, pwd: String, mode: Int, callback: VexSyncCallback) {
        val db = EosAccountDBHelper.getInstance()
        val account = accountList[0]
        db.buildAccountDataList(accountList, coinName)
        db.updateEosAccountState(3, coinName)
        db.updateEosOwerPublicKey(account, ownerPublicKey, coinName)
        db.updateEosActivePublicKey(account, activePublicKey, coinName)
        var permissionsType = 3
        if (mode == 1) {
            permissionsType = if (activePublicKey.isNotEmpty() && activePublicKey == originPublicKey) 2
            else if (ownerPublicKey.isNotEmpty() && ownerPublicKey == originPublicKey) 1 else -1
        }
        db.updateAccountPermissionstype(account, permissionsType, coinName)
        try {
            if (permissionsType == 1 || permissionsType == 3) db.updateEosOwerPrivateKey(account, EcKeyCipher.encrypt(privateKey, pwd), coinName)
            if (permissionsType == 2) db.updateEosActivePrivateKey(account, EcKeyCipher.encrypt(privateKey, pwd), coinName)
            if (permissionsType == 3) db.updateEosActivePrivateKey(account, EcKeyCipher.encrypt(activePrivateKey, pwd), coinName)
        } catch (e: Exception) {
            callback.syncIsFail(e.message)
            return
        }
        db.setMainEosAccount(account, coinName)
        db.updateEosAccountIsRegistered(account, coinName)
        callback.syncIsSuccess()
    }

    /**
     * The accounts that publicKey owns on coinType's chain. For a chain without named accounts
     * the server answers with the key's address itself.
     */
    fun getAccountList(activity: RxAppCompatActivity, coinType: String, publicKey: String, callback: VexAccountCallback) {
        val params = mapOf("public_key" to publicKey, "coin_type" to coinType.toUpperCase())
        val request = if (CoinTypeUtils.isVEX(coinType)) api().getVexAccountDetailInfo(params) else api().getEosAccountInfo(params)
        request.compose(RxSchedulers.applySchedulers())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(GetAccountListObserver(callback))
    }

    /** The chain's details of account, for comparing its keys with the entered ones. */
    fun importCheckAccount(activity: RxAppCompatActivity, account: String, coinType: String, callback: VexImportAccountCallback) {
        accountDetails(coinType, account)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(ImportCheckAccountObserver(account, callback))
    }

    /**
     * Fetches the details of the first account of accountList and, when they are that account's,
     * hands them on with the keys through checkEosAccountResult.
     */
    fun checkAccount(activity: RxAppCompatActivity, operationType: Int, coinType: String, accountList: List<String>, pwd: String,
                     mode: Int, walletKey: String, activeKey: String, callback: VexSyncCallback) {
        accountDetails(coinType, accountList[0])
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(CheckAccountObserver(accountList[0], activity, coinType, operationType, accountList, pwd, mode,
                walletKey, activeKey, callback))
    }

    /**
     * Registers the first of accountList under the wallet: the one being imported for operationType
     * 0, else the current one. RegisteredWalletIdObserver then stores the accounts with the
     * account's public keys and the import's private keys (as WIF); the key of owerPrivateKey tells
     * which permission a single key is.
     */
    fun checkEosAccountResult(activity: RxAppCompatActivity, coinName: String, operationType: Int, accountList: List<*>?,
                              pwd: String?, mode: Int, owerPrivateKey: String, activityPrivateKey: String,
                              eosAccountDetailsBean: EosAccountDetailsBean, callback: VexSyncCallback) {
        val keys = eosAccountDetailsBean.permissions.associate { it.perm_name to it.required_auth.keys.firstOrNull()?.key }
        val ownerKey = wif(owerPrivateKey)
        val activeKey = wif(activityPrivateKey)
        val originKey = if (ownerKey.isEmpty()) "" else coinName.toUpperCase() + EcPrivateKey(ownerKey).publicKey.toString().substring(3)
        val walletId = if (operationType == 0) SpUtils.getString("sp_wallet_id_tem", "")
        else ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        val accounts = accountList.orEmpty().map { it.toString() }
        registerRequest(activity, accounts[0], coinName, walletId)
            .subscribe(RegisteredWalletIdObserver(operationType, coinName, accounts, originKey, keys["owner"].orEmpty(),
                keys["active"].orEmpty(), ownerKey, activeKey, pwd.orEmpty(), mode, callback))
    }

    private fun wif(key: String) = if (key.isEmpty()) "" else EosKeyUtils.toEosWif(HexUtils2.toHexPrivateKey(key))

    /**
     * The accounts the wallet's own coinType key owns. CheckCoinAccountCallback stores them and goes
     * on with the first through insertPublicKey.
     */
    fun checkCoinAccount(activity: RxAppCompatActivity, coinType: String, walletId: String, callback: VexAccountCallback) {
        val publicKey = EosKeyUtils.getCoinAddress(CoinTypeUtils.getByName(coinType).coinType, walletId, coinType)
        getAccountList(activity, coinType, publicKey, CheckCoinAccountCallback(coinType, activity, walletId, callback))
    }

    /** As checkCoinAccount, for the accounts made from the wallet's ETH key (in EOS form). */
    fun checkCoinMappingAccount(activity: RxAppCompatActivity, coinType: String, walletId: String, callback: VexAccountCallback) {
        val publicKey = EosKeyUtils.getEthAddressForWallet(walletId)
        getAccountList(activity, coinType, publicKey, CheckCoinMappingAccountCallback(coinType, activity, publicKey, walletId, callback))
    }

    /** The details of account, whose keys InsertPublicKeyObserver stores before registering walletId. */
    fun insertPublicKey(activity: RxAppCompatActivity, account: String, mappingPubKey: String, isMappingAccount: Boolean,
                        coinType: String, walletId: String, callback: VexAccountCallback) {
        accountDetails(coinType, account)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(InsertPublicKeyObserver(account, coinType, isMappingAccount, walletId, mappingPubKey, activity, callback))
    }

    /** Ties account to walletId on the server; RegisteredAccountObserver marks it registered. */
    fun registeredWalletId(activity: RxAppCompatActivity, account: String, coinType: String, walletId: String, callback: VexAccountCallback) {
        registerRequest(activity, account, coinType, walletId).subscribe(RegisteredAccountObserver(account, coinType, callback))
    }

    /** The server's request tying account to walletId, for the screen's lifetime. */
    private fun registerRequest(activity: RxAppCompatActivity, account: String, coinType: String, walletId: String) =
        JsonParams.getInstance().addParam("wallet_id", walletId).addParam("account_name", account)
            .addParam("coin_type", coinType.toUpperCase()).build().let {
                if (CoinTypeUtils.isVEX(coinType)) api().vexRegisteredAccountAction(it) else api().eosRegisteredAccountAction(it)
            }.compose(RxSchedulers.applySchedulers())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))

    private fun accountDetails(coinType: String, account: String) =
        mapOf("account_name" to account, "coin_type" to coinType.toUpperCase()).let {
            if (CoinTypeUtils.isVEX(coinType)) api().getVexAccountInfo(it) else api().getEosAccountInfos(it)
        }.compose(RxSchedulers.applySchedulers())
}
