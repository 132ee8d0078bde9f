package wallet.gem.com.gem.wallet.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.transaction.getEstimateFee
import wallet.gem.com.gem.wallet.bean.GasData

/**
 * The send screen's fee panel for one coin family (BTCExchangeFragment, OtherExchangeFragment):
 * ExchangeFeeFragment's modes and pages, with the family building its pages (initViewPager),
 * drawing the custom fee of the primary page (showSenior) or the other page (showNormal), sizing
 * the fee from the unspent outputs (getUTXOs) and taking the backend's fee rates (setGasData).
 */
abstract class ExchangeFragment : ExchangeFeeFragment() {

    abstract fun initViewPager()

    abstract fun showNormal()

    abstract fun showSenior()

    abstract fun getUTXOs(inputAmount: String, balance: String, isAll: Boolean)

    abstract fun showSoftKeyboard(index: Int)

    abstract fun setGasData(gasData: GasData?)

    abstract fun newInstance(coinBean: ATCoinBean): ExchangeFragment

    abstract fun getDust(): String

    /** The DOT/KSM/KAR tip already chosen, offered again on the tip screen. */
    fun isShowDotTip(): String = feeBase

    /** The DOT/KSM/KAR tip chosen on the tip screen, added to the shown fee. */
    fun setDotFee(tip: String) {
        feeBase = tip
    }

    /** The FIL gas premium chosen on the FIL fee screen, sent as the standard fee's price. */
    fun setFeeValue(value: String) {
        standardFeeText = value
    }

    override fun getSubtitle(): String = feeCoin

    /** Builds the pages, then asks the backend for the fee coin's gas data (a token's or an NFT's gas by its contract). */
    override fun refreshFeeData() {
        initViewPager()
        viewLifecycleOwner.lifecycleScope.launch { setGasData(getEstimateFee(feeCoin, coinBean?.contractAddr ?: coinBean?.nftContractAddress)) }
    }

    override fun onFeeChanged(fee: String, gasLimit: String, fromGasLimit: Boolean) {}

    override fun onGasDataChanged(gasData: GasData?) = setGasData(gasData)

    override fun onPageChanged(position: Int) = showSoftKeyboard(position)

    override fun onPrimaryPageSelected() = showSenior()

    override fun onSecondaryPageSelected() = showNormal()
}
