package wallet.gem.com.gem.ln.utils

import com.quarefen.hdaccount.bean.LnHdAddressEntity
import com.quarefen.hdaccount.bean.LnHdWalletEntity
import com.quarefen.hdaccount.db.WalletDaoHolder
import com.quarefen.hdaccount.utils.CryptoUtils2

/**
 * Reads the Lightning wallet from the wallet store.
 */
class LnWalletUtils2 {
    companion object {
        /** The Lightning wallet, or null when the store holds none (or isn't set up yet). */
        fun getLnWallet(): LnHdWalletEntity? = WalletDaoHolder.walletDao?.listLnWallets()?.firstOrNull()

        /** The Lightning wallet's first address (its hostAddr is where on-chain deposits go). */
        fun currentLnAddress(): LnHdAddressEntity? =
            getLnWallet()?.let { WalletDaoHolder.walletDao?.listLnAddresses(it.walletId)?.firstOrNull() }

        /** Keeps the pay password (encrypted under the wallet id) for paying by fingerprint. */
        fun savePayPassword(password: String) {
            val wallet = getLnWallet() ?: return
            WalletDaoHolder.walletDao?.setLnEncryptedPassword(wallet.walletId, CryptoUtils2.encrypt(wallet.walletId, password))
        }

        fun clearPayPassword() {
            getLnWallet()?.let { WalletDaoHolder.walletDao?.clearLnEncryptedPassword(it.walletId) }
        }
    }
}
