/*
 * Builds the fee-selection panel of an exchange screen, which subclasses extend with coin-specific
 * fee loading and custom-fee pages. initView reads the coin from the fragment arguments, sets
 * feeCoin and the default gas limits, then asks the subclass to refreshFeeData. setFeeMode stores
 * the chosen mode and shows or hides the custom-fee pager. The getSelected* getters read the fee,
 * gas limit or text that matches feeMode and primaryPage. updateFeeDisplay and showFeeRate format
 * the fee per coin family and convert it to fiat with feePrice; both need the fragment view to
 * exist.
 */
package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_BTC
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_DOT
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_ETH
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_KAR
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_KSM
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_TOMO
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_TRX
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_XWC
import com.quarefen.hdaccount.CoinTypeUtils
import java.math.RoundingMode
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CoinFilters
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DecimalUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.NoScrollWrapContentViewPager
import wallet.gem.com.gem.wallet.bean.GasData

abstract class ExchangeFeeFragment : AtokenFragment() {

    // Transaction gas configuration
    private var defaultGasLimit = 0L
    /**
     * Gas limit used by fast, standard and secondary-page custom fees; initView sets it to
     * defaultGasLimit, so it is 0 for every coin whose symbol is not ETH.
     */
    var gasLimit: Long = 0
        protected set
    /**
     * Gas limit read by getSelectedGasLimit only in custom mode while the primary page is showing.
     */
    protected var gasLimitAlt: Long = 0

    /**
     * Views of the two custom-fee pages; each may hold etFee, etFeeRate, etGasPrice and etGasLimit
     * inputs, which custom mode clears. Null panels are skipped.
     */
    protected var primaryFeePanel: View? = null
    protected var secondaryFeePanel: View? = null
    protected var coinBean: ATCoinBean? = null
        private set

    /**
     * Java callers see this setter under the name storeGasData rather than the default setter
     * name.
     */
    @set:JvmName("storeGasData")
    protected var gasData: GasData? = null
    /**
     * Custom-fee pages filled by subclasses; selectPage needs at least one page and reads each
     * page's tag as the switch label.
     */
    protected val pageViews: MutableList<View> = ArrayList()
    /**
     * True while the first custom page is shown; selectPage flips it, and the custom-mode getters
     * use it to choose between the primary and secondary values.
     */
    protected var primaryPage = true

    /**
     * Fallback value "0", returned when the selected fee is empty or the mode matches no branch.
     */
    private var defaultAmount = "0"

    private var feeMode = FEE_STANDARD

    // Fee management
    protected var feeCoin = ""
        private set
    protected var fastFee = ""
    protected var standardFee = ""
    protected var customFee = ""
    protected var primaryFee = ""
    protected var gasFee = ""
    protected var tokenFee = ""
    protected var contractFee = ""

    // Fee display text - fast, standard and custom fee rate
    protected var fastFeeText = ""
    protected var standardFeeText = ""
    protected var customFeeText = ""
    protected var primaryFeeText = ""
    protected var gasFeeDisplay = ""
    protected var tokenFeeDisplay = ""
    protected var contractFeeDisplay = ""

    protected var gasFeeTip = ""
    protected var tokenFeeTip = ""
    protected var contractFeeTip = ""
    protected var fastFeeTip = ""
    protected var standardFeeTip = ""

    // Custom fee
    protected var manualFee = false
    protected var manualFeeShown = false
    /**
     * Fiat unit price of the fee coin; null is treated as "0", which makes every fiat estimate 0.
     */
    private var feePrice: String? = null

    var feeAmount = "0"
        protected set

    // 加在 DOT/KSM/KAR 手续费上的附加费用
    var feeBase = "0"

    /*
     * 获取当前手续费模式
     */
    protected fun getFeeMode(): Int {
        return feeMode
    }

    /*
     * 获取当前费用
     */
    fun getSelectedFee(): String {
        // Starts from "0" so any mode without a branch, and any empty fee string, gives "0".
        // Example: FEE_CUSTOM with primaryPage true and primaryFee "" returns "0".
        var fee = defaultAmount
        when (feeMode) {
            FEE_FAST -> fee = fastFee
            FEE_STANDARD -> fee = standardFee
            FEE_CUSTOM -> fee = if (primaryPage) primaryFee else customFee
            FEE_GAS_FEE -> fee = gasFee
            FEE_TOKEN_FEE -> fee = tokenFee
            FEE_CONTRACT_FEE -> fee = contractFee
        }
        return if (fee.isEmpty()) defaultAmount else fee
    }

    /*
     * 获取当前GasLimit
     */
    fun getSelectedGasLimit(): String {
        // Only fast, standard and custom replace the default; gas, token and contract modes return
        // defaultGasLimit, e.g. "21000" for a plain ETH coin.
        var gasLimit = defaultGasLimit
        when (feeMode) {
            FEE_FAST -> gasLimit = this.gasLimit
            FEE_STANDARD -> gasLimit = this.gasLimit
            // The primary custom page pairs with gasLimitAlt, while the secondary page uses
            // gasLimit.
            FEE_CUSTOM -> gasLimit = if (primaryPage) this.gasLimitAlt else this.gasLimit
        }
        return gasLimit.toString()
    }

    /*
     * 获取当前费用的文本描述
     */
    fun getSelectedFeeText(): String {
        // Same selection as getSelectedFee but over the display strings, also falling back to "0".
        var feeText = "0"
        when (feeMode) {
            FEE_FAST -> feeText = fastFeeText
            FEE_STANDARD -> feeText = standardFeeText
            FEE_CUSTOM -> {
                feeText = if (primaryPage) primaryFeeText else customFeeText
            }
            FEE_GAS_FEE -> feeText = gasFeeDisplay
            FEE_TOKEN_FEE -> feeText = tokenFeeDisplay
            FEE_CONTRACT_FEE -> feeText = contractFeeDisplay
        }
        return if (feeText.isEmpty()) "0" else feeText
    }

    protected fun getCurrentGasLimit(): Long {
        return gasLimit
    }

    /*
     * 获取标准手续费文本
     */
    open fun getStandardFeeLabelPlaceholder(): String {
        return standardFeeText
    }

    /**
     * 显示手续费的法币估值
     */
    protected fun showFeeRate(fee: String) {
        // requireView throws if the view is not created yet, so callers must run after
        // onCreateView.
        val view = requireView()
        val feeRateText: TextView = view.findViewById(R.id.tvFeeRate)
        if (fee.isNotEmpty()) {
            val price = feePrice ?: "0"
            // Fee times unit price. Example: fee 0.002 at price 20 gives 0.04, shown as "≈ symbol
            // 0.04"; fee 0.0005 at price 10 gives 0.005, below the threshold.
            val total = BigDecimalUtils.multiply(fee, price)
            // Totals under 0.01 appear as "< symbol 0.01" instead of rounding to 0.00, and this
            // also applies when feePrice is unset.
            if (BigDecimalUtils.isGreaterThan("0.01", total)) {
                feeRateText.text =
                    "< ${CurrencyUtils.getCurrencySymbol()} 0.01"
            } else {
                feeRateText.text = "≈ ${CurrencyUtils.getCurrencySymbol()} ${
                    DecimalUtils.format(
                        total,
                        2
                    )
                }"
            }
        } else {
            // An empty fee clears the fiat line rather than showing a zero amount.
            feeRateText.text = ""
        }
    }

    /**
     * 更新手续费标签, 等待时间
     */
    protected fun updateFeeDisplay(feeText: String, waitTime: String?) {
        val view = requireView()
        val selectFeeText: TextView = view.findViewById(R.id.tvSelectFee)
        val waitTimeText: TextView = view.findViewById(R.id.tvWaitTime)
        var waitTimeUnit = ""
        // The coin family is checked in a fixed order: DOT, then KSM or KAR, then TRX, TOMO or
        // XWC, then all others; only the first two add feeBase.
        if (EXCHANGE_TYPE_DOT.contains(feeCoin)) {
            // Empty fee text counts as "0" so feeBase alone is shown. Example: feeBase 0.01 and
            // fee 0.005 give 0.015.
            var fee = if (feeText.isEmpty()) "0" else feeText
            fee = BigDecimalUtils.add(feeBase, fee)
            selectFeeText.text =
                String.format(getString(R.string.string_format_two), NumberStringUtils.normalizeDecimal(fee), feeCoin)
            showFeeRate(fee)
        } else if (EXCHANGE_TYPE_KSM.contains(feeCoin) || EXCHANGE_TYPE_KAR.contains(feeCoin)) {
            var fee = if (feeText.isEmpty()) "0" else feeText
            fee = BigDecimalUtils.add(feeBase, fee)
            selectFeeText.text = String.format(
                getString(R.string.string_format_two),
                DecimalUtils.format(fee, 8, RoundingMode.UP),
                feeCoin
            )
            showFeeRate(fee)
        } else if (EXCHANGE_TYPE_TRX.contains(feeCoin) || EXCHANGE_TYPE_TOMO.contains(feeCoin)
            || EXCHANGE_TYPE_XWC.contains(feeCoin)
        ) {
            selectFeeText.text = String.format(ToastUtils.getLocalizedResources().getString(R.string.string_format_two),
                    if (feeText.isEmpty()) feeText else NumberStringUtils.normalizeDecimal(
                        feeText
                    ), feeCoin)
            showFeeRate(feeText)
        } else {
            // Other coins show "--" for a missing fee; the third format argument is always empty.
            val value = if (feeText.isNotEmpty()) NumberStringUtils.normalizeDecimal(feeText) else "--"
            selectFeeText.text = String.format(ToastUtils.getLocalizedResources().getString(R.string.string_fee_format),
                    value, feeCoin, "")
            showFeeRate(feeText)
        }
        // Wait time is handled only for BTC and ETH families; for other coins tvWaitTime keeps
        // whatever visibility and text it had.
        if (EXCHANGE_TYPE_BTC.contains(feeCoin) || EXCHANGE_TYPE_ETH.contains(feeCoin)) {
            if (waitTime.isNullOrEmpty()) {
                waitTimeText.visibility = View.GONE
            } else {
                waitTimeText.visibility = View.VISIBLE
                // Plain ETH gets no unit; other ETH-family symbols use seconds and BTC-family
                // symbols use minutes.
                if (CoinTypeUtils.ETH.name != feeCoin) {
                    waitTimeUnit = if (EXCHANGE_TYPE_ETH.contains(feeCoin)) {
                        ToastUtils.getLocalizedResources().getString(R.string.seconds)
                    } else {
                        ToastUtils.getLocalizedResources().getString(R.string.minute)
                    }
                }
                waitTimeText.text =
                    String.format(ToastUtils.getLocalizedResources().getString(R.string.string_wait_time),
                            waitTime, waitTimeUnit)
            }
        }
    }

    /**
     * 格式化费用换算
     */
    protected fun formatFeeValue(fee: String, decimal: Int): String {
        // Empty input yields an empty string so callers can hide the estimate.
        if (fee.isEmpty()) {
            return ""
        }
        val price = feePrice ?: "0"
        // Unlike showFeeRate, the product is computed at the given scale and shown without the
        // under-0.01 floor.
        val value = BigDecimalUtils.multiply(fee, price, decimal)
        return "≈ ${CurrencyUtils.getCurrencySymbol()} ${DecimalUtils.format(value, decimal)}"
    }

    fun setFeeMode(mode: Int) {
        // The mode is stored before any view work, so the getSelected* getters follow the new mode
        // even for values without their own branch, which fall back to defaults.
        feeMode = mode
        when (mode) {
            FEE_FAST -> {
                // Fast and standard fees pass their tips through ExchangeUtils.formatWaitTime,
                // while gas, token and contract modes pass their tips as they are.
                updateFeeDisplay(fastFee, ExchangeUtils.formatWaitTime(fastFeeTip, feeCoin))
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                    View.GONE

                return
            }
            FEE_STANDARD -> {
                updateFeeDisplay(standardFee, ExchangeUtils.formatWaitTime(standardFeeTip, feeCoin))
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                    View.GONE

                return
            }
            FEE_CUSTOM -> {
                // Custom mode starts from the standard fee when nothing custom has been entered
                // yet.
                if ("" == customFee) {
                    customFee = standardFee
                }
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.VISIBLE
                val view1 = requireView()
                // The pager is resized to its current page after being made visible.
                view1.findViewById<NoScrollWrapContentViewPager>(R.id.viewPager)
                    .updateHeight(view1.findViewById<ViewPager>(R.id.viewPager)
                    .currentItem)

                // All inputs on both pages are emptied each time custom mode is entered, so
                // earlier manual entries never carry over.
                primaryFeePanel?.findViewById<EditText>(R.id.etFee)?.setText("")
                primaryFeePanel?.findViewById<EditText>(R.id.etFeeRate)?.setText("")
                primaryFeePanel?.findViewById<EditText>(R.id.etGasPrice)?.setText("")
                primaryFeePanel?.findViewById<EditText>(R.id.etGasLimit)?.setText("")
                secondaryFeePanel?.findViewById<EditText>(R.id.etFee)?.setText("")
                secondaryFeePanel?.findViewById<EditText>(R.id.etFeeRate)?.setText("")
                secondaryFeePanel?.findViewById<EditText>(R.id.etGasPrice)?.setText("")
                secondaryFeePanel?.findViewById<EditText>(R.id.etGasLimit)?.setText("")
                manualFee = true
                manualFeeShown = true
                // The page switch label and formula row appear only for BTC and ETH families;
                // other coins keep their previous visibility.
                if (EXCHANGE_TYPE_BTC.contains(feeCoin) || EXCHANGE_TYPE_ETH.contains(feeCoin)) {
                    requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                        View.VISIBLE
                }
                // Non-TRX coins jump to the first page, which may flip primaryPage and fires
                // refreshPage and onPageChanged; TRX stays on its current page.
                if (!EXCHANGE_TYPE_TRX.contains(feeCoin)) {
                    selectPage(0)
                }
            }
            FEE_GAS_FEE -> {
                updateFeeDisplay(gasFee, gasFeeTip)
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                    View.GONE

                return
            }
            FEE_TOKEN_FEE -> {
                updateFeeDisplay(tokenFee, tokenFeeTip)
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                    View.GONE

                return
            }
            FEE_CONTRACT_FEE -> {
                updateFeeDisplay(contractFee, contractFeeTip)
                val view = requireView()
                val pager: NoScrollWrapContentViewPager = view.findViewById(R.id.viewPager)
                pager.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvSwitchFee).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility =
                    View.GONE

                return
            }
            else -> return
        }
    }

    override fun initView(view: View?) {
        val arguments = this.arguments
        if (arguments != null) {
            // A missing or non-ATCoinBean "coinbean" argument leaves coinBean null and returns
            // before feeCoin, gas limits or refreshFeeData are set.
            val coin = (arguments.getSerializable("coinbean") as? ATCoinBean).also {
                coinBean = it
            } ?: return
            feeCoin = CoinFilters.getDisplaySymbol(coin)

            // Default ETH gas limit
            if (CoinTypeUtils.ETH.name == feeCoin) {
                // Plain ETH starts at 21000, raised to 60000 when CoinTypeUtils.isETH accepts the
                // coin's daddy field.
                defaultGasLimit = 21000L
                if (CoinTypeUtils.isETH(coinBean!!.daddy)) {
                    defaultGasLimit = 60000L
                }
            }
            if (EXCHANGE_TYPE_TRX.contains(feeCoin)) {
                // TRX, DOT and KSM begin with a standard fee of "0" before subclass data arrives.
                standardFee = defaultAmount
            } else if (EXCHANGE_TYPE_DOT.contains(feeCoin)) {
                standardFee = defaultAmount
            } else if (EXCHANGE_TYPE_KSM.contains(feeCoin)) {
                standardFee = defaultAmount
            }
            gasLimit = defaultGasLimit
            gasLimitAlt = defaultGasLimit
            // Runs last so the subclass sees feeCoin, coinBean and both gas limits already set.
            refreshFeeData()
        }
    }

    /**
     * Text supplied by each subclass; no shown code reads it.
     */
    abstract fun getSubtitle(): String

    /**
     * 更新费用信息刷新
     */
    abstract fun refreshFeeData()

    /**
     * 刷新当前页面
     */
    fun refreshPage() {
        // Chooses the page callback from primaryPage, not from the pager's current item.
        if (primaryPage) {
            onPrimaryPageSelected()
        } else {
            onSecondaryPageSelected()
        }
    }

    /**
     * 更新手续费单价
     */
    fun setFeePrice(feePrice: String?) {
        this.feePrice = feePrice
        // Always redraws the fiat line for the standard fee, whatever mode is selected, and needs
        // the view to exist.
        showFeeRate(standardFee)
    }

    /*
     * 选择手续费类型
     */
    protected fun selectPage(index: Int) {
        // Does nothing when no custom pages exist, which also leaves primaryPage and the callbacks
        // untouched.
        if (pageViews.size < 1) return
        val view = requireView()
        if (view.findViewById<NoScrollWrapContentViewPager>(R.id.viewPager)
                .currentItem != index
        ) {
            // primaryPage is toggled rather than derived from index, which only stays in step with
            // two pages. Example: current item 0 and index 1 switch primaryPage from true to
            // false.
            primaryPage = !primaryPage
        }
        requireView().findViewById<NoScrollWrapContentViewPager>(R.id.viewPager).currentItem =
            index

        val view1 = requireView()
        view1.findViewById<NoScrollWrapContentViewPager>(R.id.viewPager).updateHeight(index)
        // The switch label is set only when there is another page to switch to.
        if (pageViews.size > 1) {
            val view2 = requireView()
            val textView = view2.findViewById<TextView>(R.id.tvSwitchFee)
            textView.text = pageViews[index].tag.toString()
        }
        // Page callbacks run after the pager moves, so subclasses read the updated primaryPage.
        refreshPage()
        onPageChanged(index)
    }

    /**
     * 交易手续费监听
     *
     * @param fee        手续费
     * @param gasLimit   GasLimit
     */
    abstract fun onFeeChanged(fee: String, gasLimit: String, fromGasLimit: Boolean)

    /**
     * Gas数据监听
     *
     * @param gasData Gas数据
     */
    abstract fun onGasDataChanged(gasData: GasData?)

    /**
     * 自定义手续费页面切换监听
     *
     * @param position 页面位置
     */
    abstract fun onPageChanged(position: Int)

    /**
     * 刷新时当前为主页面
     */
    abstract fun onPrimaryPageSelected()

    /**
     * 刷新时当前为次页面
     */
    abstract fun onSecondaryPageSelected()

    protected fun setPlaceholder(fee: String) {}

    override fun initData(bundle: Bundle?) {}

    override val contentView: Int get() {
        // The layout must provide tvFeeRate, tvSelectFee, tvWaitTime, viewPager, tvSwitchFee and
        // llComputeFormula, which this class looks up by id.
        return R.layout.fragment_exchange_fee
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /*
     * 手续费模式
     * FEE_FAST 快速模式
     * FEE_STANDARD 标准模式
     * FEE_CUSTOM 自定义模式
     */
        const val FEE_FAST = 1
        const val FEE_STANDARD = 2
        const val FEE_CUSTOM = 3
        /**
         * Mode values are 1 to 5 and 7; setFeeMode stores any other value but returns without
         * touching the view.
         */
        const val FEE_GAS_FEE = 4
        const val FEE_TOKEN_FEE = 5
        const val FEE_CONTRACT_FEE = 7
    }
}
