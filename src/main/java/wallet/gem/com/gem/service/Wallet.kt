/*
 * Models three wallet kinds that share an id, a name and a balance string. Two wallets are equal
 * when their ids match, whatever their kind. btcAmount is worked out each time it is read, from
 * the stored BTC price and the balance.
 */
package wallet.gem.com.gem.service

import android.text.TextUtils
import java.math.BigDecimal
import wallet.gem.com.gem.utils.BigDecimalUtils

sealed class Wallet() {
    abstract val walletId: String
    abstract var walletName: String
    var balanceAmount: String = ""
    val btcAmount: String
        get() {
            return calculateBtcAmount(
                AtokenWalletAssetsStore.getBtcPrice(),
                balanceAmount
            ) ?: ""
        }

    override fun equals(other: Any?): Boolean {
        return if (other is Wallet) walletId == other.walletId else false
    }

    override fun hashCode(): Int {
        return walletId.hashCode()
    }

    class SingleWallet(
        override val walletId: String,
        override var walletName: String,
        val singleType: String
    ) : Wallet()

    class MultiWallet(
        override val walletId: String,
        override var walletName: String
    ) : Wallet()

    class LnWallet(
        override val walletId: String,
        override var walletName: String
    ) : Wallet()

    companion object {
        /**
         * Divides amount by btcPrice to 8 places, rounding down, then drops trailing zeros: amount
         * 100 with price 20000 gives 0.005. An empty price returns an empty string, and so does
         * any exception, such as a price of zero or text that is not a number. A zero amount
         * returns 0.00.
         */
        fun calculateBtcAmount(btcPrice: String?, amount: String): String? {
            try {
                if (TextUtils.isEmpty(btcPrice)) {
                    return ""
                }
                return if (amount == "0.00000000") {
                    "0.00"
                } else if (BigDecimalUtils.isZero(amount)) {
                    "0.00"
                } else BigDecimal(amount).divide(
                    BigDecimal(btcPrice),
                    8,
                    BigDecimal.ROUND_DOWN
                ).stripTrailingZeros().toPlainString()
            } catch (e: Exception) {
            }
            return ""
        }

        fun formatAmount(amount: String): String? {
            try {
                if (TextUtils.isEmpty(amount)) {
                    return ""
                }
                // Passes 2 as the number of decimal places. Any exception during formatting also
                // returns an empty string.
                return BigDecimalUtils.formatDecimal(amount, 2)
            } catch (e: Exception) {
            }
            return ""
        }
    }
}
