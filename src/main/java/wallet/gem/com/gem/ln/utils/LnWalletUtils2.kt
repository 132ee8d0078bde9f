package wallet.gem.com.gem.ln.utils

import com.quarefen.hdaccount.bean.LnHdWalletEntity
import com.quarefen.hdaccount.db.WalletDaoHolder

/**
 * Reads the Lightning wallet from the wallet store.
 */
class LnWalletUtils2 {
    companion object {
        /** The Lightning wallet, or null when the store holds none (or isn't set up yet). */
        fun getLnWallet(): LnHdWalletEntity? = WalletDaoHolder.walletDao?.listLnWallets()?.firstOrNull()
    }
}
