/*
 * Sets up the single-line fee screen for BTC, where the fee rate is given in sat/b. The
 * transaction size comes from the KEY_SIZE intent extra. One method turns a rate into a fee and
 * the other turns a fee back into a rate. Each returns the value together with a formatted
 * explanation.
 */
package wallet.gem.com.gem.wallet.ui.fee

import com.quarefen.hdaccount.CoinTypeUtils
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.ResourceUtils

class BtcFeeSettingActivity : SingleLineFeeSettingActivity() {

    override val getRequestCoinType = "BTC"
    override val feeUnit = getRequestCoinType
    override val rateUnit = "sat/b"
    /**
     * Read lazily so the intent is only accessed once the activity is running. It may be null if
     * the extra is absent.
     */
    private val feeSize by lazy { intent.getStringExtra(KEY_SIZE) }

    companion object {
        const val KEY_SIZE = "key_size"
    }

    override fun calculateRateFormula(rate: String): Pair<String, String> {
        val tip = ExchangeUtils.calculateFee(
                rate,
                feeSize?.toLong() ?: 0L,
                CoinTypeUtils.BTC.decimals
        )
        // The explanation is filled with the normalized rate, the size, the BTC decimals and the
        // coin name, in that order.
        val tipShow = String.format(
                ResourceUtils.getString(R.string.calculate_fee_btc),
                NumberStringUtils.normalizeDecimal(rate),
                feeSize,
                CoinTypeUtils.BTC.decimals,
                getRequestCoinType)
        return Pair(tip, tipShow)
    }

    override fun calculateUnitFormula(fee: String): Pair<String, String> {
        // This is the inverse of calculateRateFormula. The fee is divided back into a rate using
        // the same size and decimals, and 2 is passed as the final argument.
        val rate = ExchangeUtils.calculateRate(
                fee,
                feeSize,
                CoinTypeUtils.BTC.decimals,
                2
        )
        val tipShow = String.format(
                ResourceUtils.getString(R.string.calculate_fee_btc),
                rate,
                feeSize,
                CoinTypeUtils.BTC.decimals,
                getRequestCoinType
        )
        return Pair(rate, tipShow)
    }

    override val feeTypeArray: Array<FeeType<out SingleFeeProperty>>
        get() = emptyArray()

}
