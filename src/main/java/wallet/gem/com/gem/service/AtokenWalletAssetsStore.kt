package wallet.gem.com.gem.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * The wallets the app holds (multi-coin, single-coin and Lightning), read from the wallet store,
 * and which of them is current.
 */
object AtokenWalletAssetsStore {
    private var wallets: List<Wallet> = emptyList()

    /** Drops the wallets read, so the next read takes them from the store again. */
    fun clearAssets() {
        wallets = emptyList()
    }

    /** Reads the wallets from the store off the main thread; null when none is held. */
    suspend fun loadAssets(): List<Wallet>? = withContext(Dispatchers.IO) {
        refresh()
        wallets.ifEmpty { null }
    }

    /** Reads the wallets from the store again, after one was added, renamed or removed. */
    fun refresh() {
        val store = OntAccountDao.getInstance()
        wallets = store.listMultiWalletModels().map {
            if (it.isSingle) Wallet.SingleWallet(it.walletId, it.walletName, it.single_coin ?: "")
            else Wallet.MultiWallet(it.walletId, it.walletName)
        } + store.listLnWallets().map { Wallet.LnWallet(it.walletId, it.walletName ?: "") }
    }

    fun getCurrentWallet(): Wallet? {
        if (wallets.isEmpty()) {
            refresh()
        }
        val currentId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        val isLn = SpUtils.getBoolean("sp_is_ln_wallet", false)
        return wallets.firstOrNull { it.walletId == currentId && (it is Wallet.LnWallet) == isLn }
    }

    fun setCurrentWallet(wallet: Wallet) {
        // The Lightning token is one wallet's (LnWalletBinder fetches the current one's)
        if (wallet.walletId != ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId) {
            GEMApplication.setLnToken("")
        }
        ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().setCurrentWalletId(wallet.walletId)
        SpUtils.putBoolean("sp_is_ln_wallet", wallet is Wallet.LnWallet)
    }

    /** The BTC price the last rate update stored ("btcRate"), in the chosen currency. */
    fun getBtcPrice(): String = SpUtils.getString("btcRate", "")
}
