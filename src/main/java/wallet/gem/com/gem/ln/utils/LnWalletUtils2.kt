package wallet.gem.com.gem.ln.utils

import com.quarefen.hdaccount.bean.LnHdAddressEntity
import com.quarefen.hdaccount.bean.LnHdWalletEntity
import com.quarefen.hdaccount.db.WalletDaoHolder
import com.quarefen.hdaccount.utils.AddressChecker
import com.quarefen.hdaccount.utils.CryptoUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Reads the Lightning wallet from the wallet store.
 */
class LnWalletUtils2 {
    companion object {
        /**
         * The Lightning wallet: the current wallet when it is a Lightning one (the wallet list switches
         * between them), else the first; null when the store holds none (or isn't set up yet).
         */
        fun getLnWallet(): LnHdWalletEntity? = WalletDaoHolder.walletDao?.listLnWallets()?.let { wallets ->
            val currentId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
            wallets.firstOrNull { it.walletId == currentId } ?: wallets.firstOrNull()
        }

        /** Whether the text is a Lightning payment request (BOLT 11), bare or as a lightning: link. */
        fun isPaymentRequest(text: String): Boolean =
            extractPaymentRequest(text).lowercase().let { it.startsWith("lnbc") || it.startsWith("lntb") }

        /** The payment request without a lightning: scheme. */
        fun extractPaymentRequest(text: String): String = text.trim().replaceFirst(Regex("(?i)^lightning:"), "")

        /** The BTC address of a bare address or a bitcoin: link, or null when it holds none. */
        fun parseChainAddress(text: String): String? {
            val address = text.trim().replaceFirst(Regex("(?i)^bitcoin:"), "").substringBefore('?')
            return if (AddressChecker.isValid("BTC", address)) address else null
        }

        /** The Lightning wallet's first address (its hostAddr is where on-chain deposits go). */
        fun currentLnAddress(): LnHdAddressEntity? =
            getLnWallet()?.let { WalletDaoHolder.walletDao?.listLnAddresses(it.walletId)?.firstOrNull() }

        /** Keeps the pay password (encrypted under the wallet id) for paying by fingerprint. */
        fun savePayPassword(password: String) {
            val wallet = getLnWallet() ?: return
            WalletDaoHolder.walletDao?.setLnEncryptedPassword(wallet.walletId, CryptoUtils.encrypt(wallet.walletId, password))
        }

        fun clearPayPassword() {
            getLnWallet()?.let { WalletDaoHolder.walletDao?.clearLnEncryptedPassword(it.walletId) }
        }
    }
}
