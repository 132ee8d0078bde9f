/*
 * Computes and shows the network fee for BTC, USDT and ATOM transfers on an exchange screen. Two
 * inflated panels sit in a view pager: index 0 takes a fee rate and index 1 takes a total fee
 * amount. Their watchers store the typed text and call refreshPage. setGasData loads rates from
 * server data or from the SpUtils cache, and setFee turns them into fastFee and standardFee by
 * multiplying each rate by mSize, or by the gas limit for ATOM. getUTXOs asks the wallet API for
 * unspent outputs, recomputes mSize and calls setFee again. initViewPager must run before
 * setGasData, because setFee dereferences both panels with !!.
 */
package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.quarefen.hdaccount.utils.AddressChecker
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.android.synthetic.main.fragment_exchange_fee.*
import kotlinx.android.synthetic.main.layout_exchange_btc_fee_rate.view.*
import kotlinx.android.synthetic.main.layout_exchange_fee_normal.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.main.ATokenBaseActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CoinFilters
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.wallet.bean.BLHashVoutData
import wallet.gem.com.gem.wallet.bean.GasData
import wallet.gem.com.gem.wallet.bean.ViewListPagerAdapter
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class BTCExchangeFragment : ExchangeFragment() {

    /**
     * Rates are kept as decimal strings: the propose (fast) rate and the standard rate from gas
     * data or cache, and the rate typed into the primary panel.
     */
    private var mFeeRatePropose = ""
    private var mFeeRateStandard = ""
    private var mFeeRateCustom = ""
    /**
     * Dust is held in whole-coin units after setGasData divides it by 10^decimals. When it is
     * non-empty it is added to USDT fees, and it stays empty until gas data arrives.
     */
    private var mDust = ""
    /**
     * This size is paired with a rate in calculateFee. It starts at 250, is replaced by the coin's
     * default size in initViewPager, and is replaced by calculateTxSize after a UTXO query.
     */
    private var mSize = 250L

    override fun initViewPager() {
        // The size is reset to the coin default so fees shown before any UTXO query use a known
        // size.
        mSize = ExchangeUtils.getDefaultSize(coinBean!!.name)
        secondaryFeePanel = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_fee_normal, null)
        secondaryFeePanel!!.tag = ToastCustomUtil.getResources().getString(R.string.exchange_fee_rate)
        secondaryFeePanel!!.tvFeeUnit.text = feeCoin
        secondaryFeePanel!!.tvFeeType.text = String.format(
            ToastCustomUtil.getResources().getString(R.string.string_exchange_amount),
            feeCoin
        )
        secondaryFeePanel!!
            .etFee.addTextChangedListener(editNormalFeeWatcher)
        // The total-fee field accepts at most as many decimals as the coin itself.
        val filter = DecimalInputFilter(coinBean!!.decimals)
        ValidateUtils.setInputFilter((secondaryFeePanel!!
            .etFee), filter)
        primaryFeePanel = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_btc_fee_rate, null)
        primaryFeePanel!!.tag = String.format(
            ToastCustomUtil.getResources().getString(R.string.exchange_fee_normal),
            feeCoin
        )
        primaryFeePanel!!.etFeeRate.addTextChangedListener(editSeniorWatcher)
        // The rate field allows 3 decimals when the fee coin is ATOM and 2 otherwise.
        val filter1 = DecimalInputFilter(if (feeCoin.equals("atom", true)) 3 else 2)
        ValidateUtils.setInputFilter(primaryFeePanel!!.etFeeRate, filter1)
        // Order matters: the rate panel is page 0 and the amount panel is page 1, which the toggle
        // below and showSoftKeyboard both rely on.
        pageViews.add(primaryFeePanel!!)
        pageViews.add(secondaryFeePanel!!)
        // setFee is called only after both panels exist, because it writes hints into both input
        // fields.
        setFee()
        if (pageViews.isNotEmpty()) {
            val adapter = ViewListPagerAdapter(pageViews)
            viewPager.adapter = adapter
            viewPager.offscreenPageLimit = 0
            viewPager.currentItem = 0
            tvSwitchFee.text = pageViews[0].tag.toString()
            updateFeeDisplay(standardFee, ExchangeUtils.formatWaitTime(standardFeeTip, feeCoin))
            // throttleFirst drops taps within 500 ms of the previous one; each accepted tap flips
            // between page 1 and page 0.
            tvSwitchFee.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { selectPage(if (primaryPage) 1 else 0) }
            // The bundle passes the current fee mode plus the fast and standard fees and their
            // wait-time strings to the host, which must be a NewExchangeActivity for the cast to
            // succeed.
            layoutFee.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                val bundle = Bundle()
                bundle.putInt("feeType", getFeeMode())
                bundle.putString("propose", fastFee)
                bundle.putString("standard", standardFee)
                bundle.putString("proposeTime", fastFeeTip)
                bundle.putString("standardTime", standardFeeTip)
                (activity as NewExchangeActivity).applyFeeBundle(bundle)
            }
        }
        // The text and the icon open the same fee tip built from the coin and the current gas
        // data.
        tvFeeTip.setOnClickListener {
            ExchangeUtils.showFeeTip(activity, coinBean, gasData, false)
        }
        ivFeeTip.setOnClickListener {
            ExchangeUtils.showFeeTip(activity, coinBean, gasData, false)
        }
    }

    /**
     * Watches the total-fee amount field on page 1.
     */
    private val editNormalFeeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Only a trailing dot is checked. If the text before it already holds a dot, the new one
        // is deleted, so "1.5." becomes "1.5" while "15." is kept.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 只保留一个小数点
            if (s.toString().endsWith(".")) {
                val ss = s.toString().substring(0, s.toString().length - 1)
                if (ss.contains(".")) {
                    secondaryFeePanel!!
                        .etFee.editableText
                        .delete(s.toString().length - 1, s.toString().length)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // A trailing dot is dropped before storing, so "0." is stored as "0". A cleared field
            // falls back to standardFee, which is itself empty until rates are known.
            customFee = if (s.toString().endsWith(".")) s.toString()
                .substring(0, s.toString().length - 1) else s.toString()
            if (customFee.isEmpty()) {
                customFee = standardFee
            }
            refreshPage()
        }
    }

    /**
     * Mirrors editNormalFeeWatcher for the rate field on page 0, writing mFeeRateCustom instead of
     * customFee.
     */
    private val editSeniorWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 只保留一个小数点
            if (s.toString().endsWith(".")) {
                val ss = s.toString().substring(0, s.toString().length - 1)
                if (ss.contains(".")) {
                    primaryFeePanel!!
                        .etFeeRate.editableText
                        .delete(s.toString().length - 1, s.toString().length)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            mFeeRateCustom = if (s.toString().endsWith(".")) s.toString()
                .substring(0, s.toString().length - 1) else s.toString()
            if (mFeeRateCustom.isEmpty()) {
                // An empty rate falls back to the standard rate, so clearing the field shows the
                // standard fee again.
                mFeeRateCustom = mFeeRateStandard
            }
            refreshPage()
        }
    }

    /**
     * For a typed total fee, derives the implied rate only for the formula text; the displayed fee
     * is customFee itself.
     */
    override fun showNormal() {
        if (customFee.isNotEmpty()) {
            when (coinBean!!.name.toLowerCase()) {
                "atom" -> {
                    // For ATOM the rate is derived from the fee and the current gas limit, with 3
                    // as the last argument versus 2 in the BTC and USDT branches.
                    val fee = ExchangeUtils.calculateRate(
                        customFee,
                        getCurrentGasLimit().toString(),
                        coinBean!!.decimals,
                        3
                    )
                    tvComputeFormula.text =
                        String.format(
                            ToastCustomUtil.getResources().getString(R.string.calculate_fee_atom),
                            getCurrentGasLimit(),
                            fee
                        )
                }
                "usdt" -> {
                    // Dust is removed before the rate is derived, and an empty dust counts as "0".
                    // For example, a fee of 0.0003 with dust 0.00000546 leaves 0.00029454 to
                    // divide over mSize.
                    var ex = BigDecimal(customFee).subtract(
                        BigDecimal(if (TextUtils.isEmpty(mDust)) "0" else mDust)).toPlainString()
                    var fee = ExchangeUtils.calculateRate(
                        ex, mSize.toString(), coinBean!!.decimals, 2)
                    var desc = String.format(
                        ToastCustomUtil.getResources().getString(R.string.calculate_fee_btc),
                        fee, mSize, coinBean!!.decimals, "")
                    // The dust is shown as a separate BTC term because it was left out of the rate
                    // above.
                    if (!TextUtils.isEmpty(mDust)) {
                        desc += " + $mDust BTC"
                    }
                    tvComputeFormula.text = desc
                }
                "btc" -> {
                    val fee = ExchangeUtils.calculateRate(
                        customFee,
                        mSize.toString(),
                        coinBean!!.decimals,
                        2
                    )
                    tvComputeFormula.text =
                        String.format(
                            ToastCustomUtil.getResources().getString(R.string.calculate_fee_btc),
                            fee, mSize,
                            coinBean!!.decimals,
                            feeCoin
                        )
                }
            }
            // The formula row is visible only while a custom fee exists. A coin name matching no
            // branch keeps the previous formula text.
            llComputeFormula.visibility = View.VISIBLE
        } else {
            llComputeFormula.visibility = View.GONE
        }
        // A typed fee has no wait-time estimate, so an empty tip is passed.
        updateFeeDisplay(customFee, "")
    }

    /**
     * For a typed rate, computes the total fee with calculateFee and stores it in primaryFee for
     * display.
     */
    override fun showSenior() {
        // primaryFee is cleared first, so an empty rate or an unmatched coin name displays an
        // empty fee instead of a stale one.
        primaryFee = ""
        if (mFeeRateCustom.isNotEmpty()) {
            val fee: String
            var desc: String
            when (coinBean!!.name.toLowerCase()) {
                "atom" -> {
                    fee = ExchangeUtils.calculateFee(
                        mFeeRateCustom,
                        getCurrentGasLimit(),
                        coinBean!!.decimals
                    )
                    primaryFee = fee
                    tvComputeFormula.text =
                        String.format(
                            ToastCustomUtil.getResources().getString(R.string.calculate_fee_atom),
                            getCurrentGasLimit(),
                            NumberStringUtils.normalizeDecimal(mFeeRateCustom)
                        )
                }
                "btc" -> {
                    fee = ExchangeUtils.calculateFee(
                        mFeeRateCustom,
                        mSize, coinBean!!.decimals
                    )
                    primaryFee = fee
                    desc = String.format(
                        ToastCustomUtil.getResources().getString(R.string.calculate_fee_btc),
                        NumberStringUtils.normalizeDecimal(mFeeRateCustom),
                        mSize, coinBean!!.decimals,
                        feeCoin
                    )
                    tvComputeFormula.text = desc
                }
                "usdt" -> {
                    // USDT uses the same rate-times-size fee as BTC, then adds dust to both the
                    // text and primaryFee, matching what setFee does for the standard fee.
                    fee = ExchangeUtils.calculateFee(
                        mFeeRateCustom, mSize, coinBean!!.decimals)
                    primaryFee = fee
                    desc = String.format(
                        ToastCustomUtil.getResources().getString(R.string.calculate_fee_btc),
                        NumberStringUtils.normalizeDecimal(mFeeRateCustom), mSize, coinBean!!.decimals, "")
                    if (!TextUtils.isEmpty(mDust)) {
                        desc += " + $mDust BTC"
                        primaryFee = BigDecimalUtils.add(primaryFee, mDust)
                    }
                    tvComputeFormula.text = desc
                }
            }
            llComputeFormula.visibility = View.VISIBLE
        } else {
            llComputeFormula.visibility = View.GONE
        }
        updateFeeDisplay(primaryFee, "")
    }

    /**
     * Re-estimates the transaction size from the wallet's unspent outputs for the entered amount,
     * then recomputes the fees through setFee.
     */
    override fun getUTXOs(inputAmount: String, balance: String, isAll: Boolean) {
        var original = inputAmount
        // ATOM 不需要查询 UTXO
        if (feeCoin.equals("atom", true)) {
            return
        }
        /** 去除交易数量为空的情况 */
        if (original.isEmpty()) {
            // With no amount, the size returns to the coin default and no request is sent.
            mSize = ExchangeUtils.getDefaultSize(coinBean!!.name)
            setFee()
            return
        }
        val defaultSize = ExchangeUtils.getDefaultSize(coinBean!!.name)
        // The request's fee always uses the standard rate and the default size, not the current
        // mSize or any custom rate. USDT adds dust on top.
        var fee = ExchangeUtils.calculateFee(mFeeRateStandard, defaultSize, coinBean!!.decimals)
        if (CoinFilters.isUsdtBtcBean(coinBean) && mDust.isNotEmpty()) {
            fee = BigDecimalUtils.add(fee, mDust)
        }

        // For BTC, if amount plus fee exceeds the balance, the whole balance is requested with a
        // zero fee. For example, balance 0.01, amount 0.0099 and fee 0.0002 give 0.0101 > 0.01, so
        // the amount becomes 0.01.
        if (coinBean!!.name.equals("btc", true)) {
            if (!TextUtils.isEmpty(balance)) {
                val amount = BigDecimalUtils.add(original, fee)
                if (BigDecimalUtils.isGreaterThan(amount, balance)) {
                    original = balance
                    fee = "0"
                }
            }
        }

        // The request carries the current wallet id, the fee, the amount, the lowercased coin name
        // and the current address for the coin; "to" is sent empty.
        val api = ApiClient.create<WalletApi>(WalletApi::class.java)
        api.ListunspentBlock(
            JsonParams.getInstance()
                .addParam("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
                .addParam("fee", fee)
                .addParam("to", "")
                .addParam("amount", original)
                .addParam("coin_type", coinBean!!.name.toLowerCase())
                .addParam("from", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean!!.coinType, coinBean!!.daddy))
                .build()
        ).compose(RxSchedulers.applySchedulers()).compose((activity as ATokenBaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<BLHashVoutData>() {
                override fun onSuccess(data: BLHashVoutData?) {
                    // A null response leaves mSize and the fees unchanged.
                    if (null == data) return
                    var valid = 0
                    var confirmed = 0F
                    // Confirmed sums each output amount as a Float rounded to 8 decimals. Valid
                    // counts outputs whose address passes AddressChecker.
                    data.utxos.forEach { blVoutData ->
                        confirmed += CommonUtils.roundFloat(blVoutData.getAmount().toFloat(), 8)
                        if (AddressChecker.isValid(blVoutData.getAddr())) {
                            ++valid
                        }
                    }
                    // 输出数量
                    var size = 1
                    // For USDT the funds only need to cover the BTC fee, so the fee replaces the
                    // amount in the comparison below. Outputs are 3 when need_usdt_vout is 1 and 2
                    // otherwise.
                    if (CoinFilters.isUsdtBtcBean(coinBean)) {
                        original = fee
                        size = if (data.getNeed_usdt_vout() == 1) 3 else 2
                    }
                    // For example, sending 0.5 BTC from outputs of 0.3 and 0.4 gives 0.7 > 0.5, so
                    // size goes from 1 to 2.
                    if (BigDecimalUtils.isGreaterThan(confirmed.toString(), original)) {
                        //多一个找零
                        size += 1
                    }
                    // calculateTxSize receives the inputs that failed the address check, the total
                    // input count and the output count.
                    mSize = ExchangeUtils.calculateTxSize(data.utxos.size - valid, data.utxos.size, size).toLong()
                    setFee()
                    // When the whole balance is being sent, the host is told to recompute its fee
                    // result with the new size.
                    if (isAll) {
                        (activity as NewExchangeActivity).updateFeeResult()
                    }
                }
            })
    }

    /**
     * Index 0 focuses the rate field and any other index focuses the amount field.
     */
    override fun showSoftKeyboard(index: Int) {
        if (index == 0) {
            // While the flag is set, the field is refilled with the standard rate, which fires the
            // watcher and sets mFeeRateCustom. Clearing the flag afterwards keeps later typed
            // values.
            if (manualFeeShown) {
                primaryFeePanel!!.etFeeRate.editableText
                    .clear()
                primaryFeePanel!!.etFeeRate.editableText
                    .append(NumberStringUtils.normalizeDecimal(mFeeRateStandard))
            }
            primaryFeePanel!!.etFeeRate.requestFocus()
            // The keyboard is shown in a posted runnable, so it runs after the focus request has
            // been handled.
            primaryFeePanel!!.etFeeRate.post {
                CommonUtils.showKeyboard(primaryFeePanel!!.etFeeRate)
            }
            manualFeeShown = false
        } else {
            // Same reset for the amount field, refilled with standardFee, guarded by manualFee.
            if (manualFee) {
                secondaryFeePanel!!
                    .etFee.editableText
                    .clear()
                secondaryFeePanel!!
                    .etFee.editableText
                    .append(
                        NumberStringUtils.normalizeDecimal(standardFee)
                    )
            }
            secondaryFeePanel!!.etFee.requestFocus()
            secondaryFeePanel!!.etFee.post {
                CommonUtils.showKeyboard(secondaryFeePanel!!.etFee)
            }
            manualFee = false
        }
    }

    /**
     * Loads fee rates and wait tips, then recomputes fees. Missing gas data or a blank standard
     * rate falls back to the values last cached for this fee coin.
     */
    override fun setGasData(gasData: GasData?) {
        this.gasData = gasData
        if (gasData == null || TextUtils.isEmpty(gasData.standard)) {
            mFeeRatePropose = SpUtils.get("fee_propose_$feeCoin", "")
            mFeeRateStandard = SpUtils.get("fee_standard_$feeCoin", "")
            fastFeeTip = SpUtils.get("fee_propose_time_$feeCoin", "")
            standardFeeTip = SpUtils.get("fee_standard_time_$feeCoin", "")
            if (TextUtils.isEmpty(mFeeRateStandard)) {
            }
        } else {
            // Dust arrives in the smallest unit and is divided by 10^decimals; 546 with 8 decimals
            // gives 0.00000546.
            mDust = BigDecimalUtils.divide(gasData.dust.toString(), BigDecimal(10.0.pow(coinBean!!.decimals.toDouble())).toPlainString(), coinBean!!.decimals)
            mFeeRatePropose = gasData.propose ?: ""
            mFeeRateStandard = gasData.standard ?: ""
            fastFeeTip = gasData.propose_time ?: ""
            standardFeeTip = gasData.standard_time ?: ""
            // These values are cached per fee coin so a later call without gas data can reuse
            // them.
            SpUtils.put("fee_propose_$feeCoin", gasData.propose)
            SpUtils.put("fee_standard_$feeCoin", gasData.standard)
            SpUtils.put("fee_propose_time_$feeCoin", gasData.propose_time)
            SpUtils.put("fee_standard_time_$feeCoin", gasData.standard_time)
            // Only ATOM fees depend on the gas limit, so it is stored here before setFee uses
            // getCurrentGasLimit.
            if (feeCoin.equals("atom", true)) {
                gasLimit = gasData.gasLimit
                gasLimitAlt = getCurrentGasLimit()
            }
        }
        setFee()
    }

    /**
     * The fee is recomputed from the rates and the current mSize. It also overwrites the custom
     * fee and primaryFee with the standard fee, so any typed value is replaced whenever the
     * size or the gas data changes.
     */
    private fun setFee() {
        if (mFeeRateStandard.isNotEmpty()) {
            // USDT takes this branch as well, since its fee is paid in BTC. Dust is added only
            // when the coin name is usdt.
            if (feeCoin.equals("btc", true)) {
                fastFee = ExchangeUtils.calculateFee(mFeeRatePropose, mSize, coinBean!!.decimals)
                standardFee = ExchangeUtils.calculateFee(mFeeRateStandard, mSize, coinBean!!.decimals)
                if (coinBean!!.name.equals("usdt", true) && mDust.isNotEmpty()) {
                    fastFee = BigDecimalUtils.add(fastFee, mDust)
                    standardFee = BigDecimalUtils.add(standardFee, mDust)
                }
            } else if (feeCoin.equals("atom", true)) {
                // For ATOM, the gas limit takes the place of mSize as the multiplier.
                fastFee = ExchangeUtils.calculateFee(mFeeRatePropose, getCurrentGasLimit(), coinBean!!.decimals)
                standardFee = ExchangeUtils.calculateFee(
                        mFeeRateStandard,
                        getCurrentGasLimit(),
                        coinBean!!.decimals)
            }
            customFee = standardFee
            primaryFee = standardFee
            setPlaceholder(standardFeeTip)
            secondaryFeePanel!!.etFee.hint = NumberStringUtils.normalizeDecimal(standardFee)
            primaryFeePanel!!.etFeeRate.hint =
                NumberStringUtils.normalizeDecimal(mFeeRateStandard)
        } else {
            // Without a standard rate no fee can be computed, so both fields show "--" and the fee
            // values are left untouched.
            secondaryFeePanel!!.etFee.hint = "--"
            primaryFeePanel!!.etFeeRate.hint = "--"
        }
        if (feeCoin.equals("btc", true)) {
            primaryFeePanel!!.tvFeeRateUnit.text = ToastCustomUtil.getResources()
                .getString(R.string.string_sat_per_byte)
        } else if (feeCoin.equals("atom", true)) {
            primaryFeePanel!!.tvFeeRateUnit.text =
                ToastCustomUtil.getResources().getString(R.string.string_uatom)
        }
        // Mode 1 shows the fast fee and mode 2 the standard fee, each with its wait time. Mode 3
        // redraws the custom page. Any other mode changes nothing.
        when (getFeeMode()) {
            1 -> {
                updateFeeDisplay(
                    fastFee,
                    ExchangeUtils.formatWaitTime(fastFeeTip, feeCoin)
                )
            }
            2 -> {
                updateFeeDisplay(
                    standardFee,
                    ExchangeUtils.formatWaitTime(standardFeeTip, feeCoin)
                )
            }
            3 -> {
                refreshPage()
            }
        }
    }

    /**
     * Builds a separate fragment and passes the coin in its arguments under the "coinbean" key;
     * the receiver's own state is not used.
     */
    override fun newInstance(coinBean: ATCoinBean): ExchangeFragment {
        val fragment = BTCExchangeFragment()
        val bundle = Bundle()
        bundle.putSerializable("coinbean", coinBean)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Returns "0" instead of an empty string before any dust has been received.
     */
    override fun getDust(): String {
        return if (mDust.isEmpty()) "0" else mDust
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
