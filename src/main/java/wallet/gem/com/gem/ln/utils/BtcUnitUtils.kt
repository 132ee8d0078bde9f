package wallet.gem.com.gem.ln.utils

import wallet.gem.com.gem.ln.bean.BtcUnit
import wallet.gem.com.gem.utils.SpUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts come from and go to the server in BTC; the screens show and take them in the unit of
 * the BTC unit setting ("current_btc_unit", default BTC).
 */
object BtcUnitUtils {

    private val SAT_PER_BTC = BigDecimal(100_000_000)

    @JvmStatic
    fun getCurrentUnit(): BtcUnit {
        val stored = SpUtils.getString("current_btc_unit", BtcUnit.BTC.name)
        return BtcUnit.values().firstOrNull { it.name == stored } ?: BtcUnit.BTC
    }

    /** A BTC amount (string or number; missing or unreadable counts as 0) in the current unit. */
    @JvmStatic
    fun toDisplayAmount(btcAmount: Any?): String = getAmountWithUnit(btcAmount, getCurrentUnit())

    /** A BTC amount in the given unit, without trailing zeros: 0.0015 gives "150000" in SAT. */
    @JvmStatic
    fun getAmountWithUnit(btcAmount: Any?, unit: BtcUnit): String {
        val btc = btcAmount?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val value = if (unit == BtcUnit.SAT) btc.multiply(SAT_PER_BTC) else btc
        return plain(value)
    }

    /** An amount typed in the current unit, in BTC for a request: 150000 sat gives "0.0015". */
    @JvmStatic
    fun toRequestAmount(amount: String?): String {
        val value = amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return plain(if (getCurrentUnit() == BtcUnit.SAT) value.divide(SAT_PER_BTC) else value)
    }

    /** The fiat value of an amount typed in the current unit, at a rate given per BTC. */
    @JvmStatic
    fun toFiatValue(amount: String?, rate: Any?): String {
        val btc = toRequestAmount(amount).toBigDecimal()
        val perBtc = rate?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return plain(btc.multiply(perBtc))
    }

    /** A fiat value with two decimals, rounded half up. */
    @JvmStatic
    fun formatFiat(value: String?): String =
        (value?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun plain(value: BigDecimal): String =
        if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
}
