package wallet.gem.com.gem.fee

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.utils.ResourceUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Fee arithmetic of the send screens. A fee is a rate times a size, in the coin's smallest unit,
 * shifted by the coin's decimals: sat/byte times bytes for the BTC family, uatom per gas times gas
 * for ATOM, gas price (Gwei) times gas limit for the ETH family.
 */
object ExchangeUtils {

    private const val GWEI_DECIMALS = 9

    /** The fee for a rate and a size: 20 sat/b for 250 bytes at 8 decimals gives "0.00005". */
    @JvmStatic
    fun calculateFee(rate: String?, size: Long, decimals: Int): String {
        val value = toDecimal(rate).multiply(BigDecimal.valueOf(size)).movePointLeft(decimals)
        return plain(value)
    }

    /** The fee for a gas price in Gwei and a gas limit: 2.5 and 21000 give "0.0000525". */
    @JvmStatic
    fun calculateFee(gasPrice: String?, gasLimit: Long?): String =
        calculateFee(gasPrice, gasLimit ?: 0L, GWEI_DECIMALS)

    /**
     * Explains on the send screen what the coin's fee pays for and the rate the network asks now
     * (gasData's standard rate, or its gas price for the gas-priced coins).
     */
    @JvmStatic
    fun showFeeTip(activity: android.app.Activity?, coin: wallet.gem.com.gem.assets.bean.ATCoinBean?,
                   gasData: wallet.gem.com.gem.wallet.bean.GasData?, isContract: Boolean) {
        activity ?: return
        val rate = gasData?.standard ?: gasData?.gasPrice?.toString() ?: "--"
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(R.string.exchange_fee_tip_title)
            .setMessage(activity.getString(R.string.exchange_fee_tip, coin?.name ?: "", rate))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The rate a fee pays for a size, at the given scale: a fee of 0.00005 for 250 bytes at 8
     * decimals gives "20". An empty or zero size gives "0".
     */
    @JvmStatic
    fun calculateRate(fee: String?, size: String?, decimals: Int, scale: Int): String {
        val bytes = toDecimal(size)
        if (bytes.signum() == 0) {
            return "0"
        }
        return plain(toDecimal(fee).movePointRight(decimals).divide(bytes, scale, RoundingMode.HALF_UP))
    }

    /**
     * The size in bytes of a transaction with the given inputs (segwit ones among them) and
     * outputs: 148 per legacy input, 68 per segwit input, 34 per output, 10 for the rest.
     */
    @JvmStatic
    fun calculateTxSize(segwitInputs: Int, inputs: Int, outputs: Int): Int =
        10 + (inputs - segwitInputs) * 148 + segwitInputs * 68 + outputs * 34

    /**
     * The size assumed before the unspent outputs are known: one legacy input, a payment and a
     * change output, and for USDT (Omni) the extra data output.
     */
    @JvmStatic
    fun getDefaultSize(coinName: String): Long =
        calculateTxSize(0, 1, if (coinName.equals("usdt", true)) 3 else 2).toLong()

    /**
     * The wait of a preset fee level as the fee panel shows it, which adds the unit of HT/BNB
     * (seconds) and the BTC family (minutes) itself: ETH's seconds get their unit here ("15
     * seconds"), the others stay a number; empty when unknown.
     */
    @JvmStatic
    fun formatWaitTime(waitTime: String?, feeCoin: String?): String = when {
        waitTime.isNullOrEmpty() -> ""
        "ETH".equals(feeCoin, true) -> "$waitTime ${ResourceUtils.getString(R.string.seconds)}"
        else -> waitTime
    }

    private fun toDecimal(value: String?): BigDecimal = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun plain(value: BigDecimal): String =
        if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
}
