/*
 * Drives the fee section of the send screen for the LTC, ETC, TOMO, TRX, FIL, XWC, ETH, DOT, KSM
 * and KAR chain groups, keeping its fee state in fields inherited from ExchangeFragment.
 * initViewPager builds a per-group fee page or click target once the coin is known. setGasData
 * turns the backend's fee data into a standard fee, and setFee writes that into input hints and
 * the fee line for the current fee mode. Text watchers and the ETH form's LiveData observers keep
 * the custom values current and call refreshPage on every edit. For the LTC group getUTXOs
 * re-estimates transaction size from unspent outputs, DOT, KSM and KAR ask a transaction helper
 * for the fee, and FIL and DOT-group choices come back from separate setting screens through
 * onActivityResult.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_DOT
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_ETC
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_ETH
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_FIL
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_KAR
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_KSM
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_LTC
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_TOMO
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_TRX
import com.quarefen.hdaccount.ChainConstants.EXCHANGE_TYPE_XWC
import com.quarefen.hdaccount.utils.AddressChecker
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.concurrent.TimeUnit
import wallet.gem.com.gem.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.binding.EthCustomFeeSettingBinding
import wallet.gem.com.gem.dialog.FeeTypeDialog
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.ATokenBaseActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.transaction.DotTransactionHelper
import wallet.gem.com.gem.transaction.KsmTransactionHelper
import wallet.gem.com.gem.transaction.TransactionErrorCallback
import wallet.gem.com.gem.transaction.TransactionSubmitter
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.DecimalUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.view.NoScrollWrapContentViewPager
import wallet.gem.com.gem.wallet.bean.BLHashVoutData
import wallet.gem.com.gem.wallet.bean.BLVoutData
import wallet.gem.com.gem.wallet.bean.GasData
import wallet.gem.com.gem.wallet.bean.ViewListPagerAdapter
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.fee.DotFeeSettingActivity
import wallet.gem.com.gem.wallet.ui.fee.FeeSetting
import wallet.gem.com.gem.wallet.ui.fee.FeeType
import wallet.gem.com.gem.wallet.ui.fee.FilFeeSettingActivity
import wallet.gem.com.gem.wallet.ui.fee.GasProperty

/**
 * A feeCoin that matches none of the ChainConstants groups used here falls through every branch
 * and gets only the shared view-pager and fee-tip wiring from initViewPager.
 */
class OtherExchangeFragment : ExchangeFragment() {


    /**
     * Fee rate from setGasData's standard value for the LTC group. While it stays empty, setFee
     * keeps whatever standardFee already holds instead of recomputing it from size.
     */
    private var feeRateStandard: String = ""

    /**
     * Estimated transaction size passed with the rate to ExchangeUtils.calculateFee. initViewPager
     * and an empty amount reset it to ExchangeUtils.getDefaultSize for the coin, and a UTXO lookup
     * replaces it with calculateTxSize's result.
     */
    private var size: Long = 250L


    override fun getDust(): String = ""

    /** The ETH family's custom gas (price in Gwei, limit), as the custom page's form edits it. */
    private val ethGas = FeeSetting().apply { feeOption.value = FeeSetting.FeeOption.Kind.CUSTOM }

    /**
     * Lets the activity hand in a TRX fee. setFee has no TRX branch, so the new value reaches the
     * fee line through its fee-mode switch.
     */
    fun setTRXFee(fee: String) {
        standardFee = fee
        setFee()
    }

    /**
     * Gas price field of the ETC panel. The typed price becomes primaryFeeText, and clearing the
     * field restores getStandardFeeLabelPlaceholder(), the same value setFee puts in the field's
     * hint.
     */
    private val gasPriceWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            primaryFeeText = s.toString()
            if (primaryFeeText.isEmpty()) primaryFeeText = getStandardFeeLabelPlaceholder()
            refreshPage()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Gas limit field of the ETC panel. The text is parsed with CommonUtils.parseLong, and an
     * empty field switches gasLimitAlt back to getCurrentGasLimit(), which is also the field's
     * hint.
     */
    private val gasLimitWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            gasLimitAlt = CommonUtils.parseLong(s.toString())
            if (s.toString().isEmpty()) gasLimitAlt = getCurrentGasLimit()
            refreshPage()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Fee field of the LTC panel. A trailing point is dropped before storing, so "0.0001." leaves
     * customFee at "0.0001". An empty field makes customFee equal standardFee, so the custom fee
     * never becomes blank.
     */
    private val normalFeeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            var amount = if (s.toString().endsWith(".")) {
                s.toString().substring(0, s.toString().length - 1)
            } else {
                s.toString()
            }
            customFee = amount
            if (customFee.isEmpty()) customFee = standardFee
            refreshPage()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A second decimal point typed at the end is removed again
            if (s.toString().endsWith(".")) {
                val amount = s.toString().substring(0, s.toString().length - 1)
                // Example: for "0.5." the part before the new point, "0.5", already has one, so
                // the last character is deleted and the field reads "0.5" again.
                if (amount.contains(".")) primaryFeePanel!!.findViewById<EditText>(R.id.etFee).editableText.delete(s.toString().length - 1, s.toString().length)
            }
        }
    }

    /**
     * Recomputes standardFee, hints and gas values for the coin's group, then shows the fee for
     * mode 2 (standard) or mode 3 (custom), as the labels passed show. Other modes leave the fee
     * line as it is. It runs after every change to gas data, size, the TRX fee or the DOT fee.
     */
    private fun setFee() {
        if (EXCHANGE_TYPE_LTC.contains(feeCoin)) {
            // The fee is the rate applied to size at the coin's decimals, so when a UTXO lookup
            // changes size, the same rate yields a new standardFee.
            if (feeRateStandard.isNotEmpty()) standardFee = ExchangeUtils.calculateFee(feeRateStandard, size, coinBean!!.decimals)
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).hint = if (standardFee.isNotEmpty()) standardFee else "--"
        } else if (EXCHANGE_TYPE_ETC.contains(feeCoin)) {
            // The hints show the values that an empty gas field falls back to in the watchers.
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).hint = if (getStandardFeeLabelPlaceholder().isNotEmpty()) getStandardFeeLabelPlaceholder() else "--"
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasLimit).hint = getCurrentGasLimit().toString()
        } else if (EXCHANGE_TYPE_TOMO.contains(feeCoin)) {
            standardFeeText = "${gasData?.gasPrice ?: ""}"
            // Without gas data the limit defaults to 21000, and the fee takes the fixed string
            // whenever calculateFee returns null.
            gasLimit = gasData?.gasLimit ?: 21000L
            standardFee = ExchangeUtils.calculateFee(getStandardFeeLabelPlaceholder(), getCurrentGasLimit()) ?: "0.0000525"
        } else if (EXCHANGE_TYPE_FIL.contains(feeCoin)) {
            standardFeeText = "${gasData?.gasPrice ?: ""}"
            // FIL takes the backend's fee unchanged. Without gas data the limit is 0 and the fee
            // is empty.
            gasLimit = gasData?.gasLimit ?: 0L
            standardFee = gasData?.fee ?: ""
        } else if (EXCHANGE_TYPE_XWC.contains(feeCoin)) {
            standardFee = gasData?.fee ?: ""
        } else if (EXCHANGE_TYPE_ETH.contains(feeCoin)) {
            // The preset modes show their fee with its wait; the custom page keeps what is typed.
            if (getFeeMode() != FEE_CUSTOM) setFeeMode(getFeeMode())
            return
        }
        when (getFeeMode()) {
            2 -> {
                updateFeeDisplay(standardFee, ToastCustomUtil.getResources().getString(R.string.exchange_fee_type_standard))
            }
            3 -> {
                refreshPage()
                updateFeeDisplay(customFee, ToastCustomUtil.getResources().getString(R.string.exchange_fee_type_custom))
            }
        }

    }

    /**
     * Opening the custom page prefills its inputs with the standard values, so editing starts from
     * the standard fee rather than from an empty field. Clearing before appending stops the old
     * text from being joined to the new, and each append fires the watchers, so the custom values
     * update at once.
     */
    override fun showSoftKeyboard(index: Int) {
        if (EXCHANGE_TYPE_LTC.contains(feeCoin)) {
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).editableText.clear()
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).editableText.append(NumberStringUtils.normalizeDecimal(standardFee))
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).requestFocus()
            // Showing the keyboard is posted to the field's message queue, so it runs after the
            // focus request has been handled.
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).post(object : Runnable {
                override fun run() {
                    CommonUtils.showKeyboard(primaryFeePanel!!.findViewById<EditText>(R.id.etFee))
                }
            })
        } else if (EXCHANGE_TYPE_ETC.contains(feeCoin)) {
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).editableText.clear()
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasLimit).editableText.clear()
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).editableText.append(getStandardFeeLabelPlaceholder())
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasLimit).editableText.append(getCurrentGasLimit().toString())
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).requestFocus()
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).post(object : Runnable {
                override fun run() {
                    CommonUtils.showKeyboard(secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice))
                }
            })
        } else if (EXCHANGE_TYPE_ETH.contains(feeCoin)) {
            // These LiveData values reach the observers registered in initViewPager, which update
            // primaryFeeText and gasLimitAlt. No keyboard is shown for ETH.
            ethGas.gasPrice.value = getStandardFeeLabelPlaceholder()
            ethGas.gasLimit.value = getCurrentGasLimit().toString()
        }
    }

    /**
     * Custom gas fee: primaryFeeText multiplied by gasLimitAlt through ExchangeUtils.calculateFee,
     * with the formula line shown. With no price text the fee becomes an empty value and the
     * formula is hidden.
     */
    override fun showSenior() {
        primaryFee = ""
        if (primaryFeeText.length > 0) {
            primaryFee = ExchangeUtils.calculateFee(primaryFeeText, gasLimitAlt)!!
            requireView().findViewById<TextView>(R.id.tvComputeFormula).text = String.format(ToastCustomUtil.getResources().getString(R.string.calculate_fee_eth), primaryFeeText, gasLimitAlt, feeCoin)
            requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility = View.GONE
        }
        // The ETH family shows a wait beside its fee, which custom gas has none of.
        updateFeeDisplay(primaryFee, if (EXCHANGE_TYPE_ETH.contains(feeCoin)) "" else ToastCustomUtil.getResources().getString(R.string.exchange_fee_type_custom))

    }

    /**
     * Custom fee for the LTC group. The typed total is turned back into a rate for the current
     * size with ExchangeUtils.calculateRate at scale 2 and shown in the calculate_fee_btc formula.
     * Other groups only update the fee line.
     */
    override fun showNormal() {
        if (EXCHANGE_TYPE_LTC.contains(feeCoin)) {
            requireView().findViewById<LinearLayout>(R.id.llComputeFormula).visibility = View.VISIBLE
            val fee = ExchangeUtils.calculateRate(customFee, size.toString(), coinBean!!.decimals, 2)
            requireView().findViewById<TextView>(R.id.tvComputeFormula).text = String.format(ToastCustomUtil.getResources().getString(R.string.calculate_fee_btc), fee, size, coinBean!!.decimals, feeCoin)
        }
        updateFeeDisplay(customFee, ToastCustomUtil.getResources().getString(R.string.exchange_fee_type_custom))
    }

    /**
     * UTXO lookup applies only to the LTC group; DOT, KSM and KAR estimate the transfer's fee
     * instead. An empty amount resets size to the default and refreshes the fee without a network
     * call.
     */
    override fun getUTXOs(inputAmount: String, balance: String, isAll: Boolean) {
        if (EXCHANGE_TYPE_DOT.contains(feeCoin) || EXCHANGE_TYPE_KSM.contains(feeCoin) || EXCHANGE_TYPE_KAR.contains(feeCoin)) return estimateDotFee(inputAmount, isAll)
        if (!EXCHANGE_TYPE_LTC.contains(feeCoin)) return
        if (inputAmount.isEmpty()) {
            size = ExchangeUtils.getDefaultSize(coinBean!!.name)
            setFee()
            return
        }
        // The first estimate uses the default size, because the real size is only known from the
        // UTXO response.
        val len = ExchangeUtils.getDefaultSize(coinBean!!.name)

        val minFee = ExchangeUtils.calculateFee(feeRateStandard, len, coinBean!!.decimals)
        var sendAmount = inputAmount
        var sendFee = minFee
        // When the amount plus the minimum fee exceeds the balance, the request asks for the whole
        // balance with fee "0". Example: balance 1.0, amount 0.9999 and minFee 0.0002 give 1.0001
        // > 1.0, so the amount becomes 1.0. An empty balance skips this check.
        if (!TextUtils.isEmpty(balance) && BigDecimalUtils.isGreaterThan(BigDecimalUtils.add(sendAmount, minFee), balance)) {
            sendAmount = balance
            sendFee = "0"
        }

        // bindUntilEvent(DESTROY) disposes the request when the host activity is destroyed, so a
        // late response does not reach this fragment.
        ApiClient.create(WalletApi::class.java)
                .ListunspentBlock(JsonParams.getInstance()
                        .addParam("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
                        .addParam("fee", sendFee)
                        .addParam("to", "")
                        .addParam("amount", sendAmount)
                        .addParam("coin_type", coinBean!!.name.toLowerCase())
                        .addParam("from", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean!!.coinType, coinBean!!.daddy))
                        .build())
                .compose(RxSchedulers.applySchedulers())
                .compose((activity as ATokenBaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<BLHashVoutData?>() {
                    override fun onSuccess(data: BLHashVoutData?) {
                        // A null body leaves size and fee unchanged.
                        data ?: return
                        var bech32Count = 0
                        var volume = 0.0
                        for (vOut: BLVoutData in data.utxos) {
                            // Each output amount is parsed at 8 decimals and summed as a double,
                            // while outputs at bech32 addresses are counted separately for the
                            // size estimate.
                            volume += DecimalUtils.parseDouble(vOut.amount, 8)
                            val isBech32 = AddressChecker.isBech32(vOut.addr)
                            if (isBech32) {
                                bech32Count++
                            }
                        }

                        // The output count is 1 when sendAmount exceeds the summed UTXO volume,
                        // otherwise 2. Example: 3 UTXOs, 2 of them bech32, sending 0.5 out of 0.8
                        // gives calculateTxSize(2, 3, 2).
                        size = ExchangeUtils.calculateTxSize(bech32Count, data.utxos.size, if (BigDecimalUtils.isGreaterThan(sendAmount, volume.toString())) 1 else 2).toLong()

                        setFee()
                        // With the send-all option, the activity recomputes the full amount now
                        // that the fee has changed.
                        if (isAll) (activity as NewExchangeActivity).refreshAllAmount()
                    }
                })
    }

    /**
     * The chain's fee for a transfer of the amount from the sender, built with a placeholder key
     * (the receiver doesn't change it), becomes the standard fee; an empty amount keeps the fee.
     */
    private fun estimateDotFee(inputAmount: String, isAll: Boolean) {
        if (inputAmount.isEmpty()) return
        val from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean!!.coinType, coinBean!!.daddy)
        val params = TransactionParams().from(from).to(from).outputAmount(inputAmount)
        val callback = object : TransactionErrorCallback {
            // Errors are ignored, so standardFee keeps its previous value.
            override fun error(msg: String) {}

            override fun onFeeEstimated(fee: String) {
                standardFee = fee
                setFee()
                if (isAll) (activity as NewExchangeActivity).refreshAllAmount()
            }
        }
        // KSM and KAR go to their own helpers, and every other coin that reaches this line uses
        // the submitter's DOT fee estimate.
        if (EXCHANGE_TYPE_KSM.contains(feeCoin)) KsmTransactionHelper.SingletonHolder.getInstance().sendKsmTransactionWithProgress(activity as ATokenActivity, 1, params, callback)
        else if (EXCHANGE_TYPE_KAR.contains(feeCoin)) DotTransactionHelper.InstanceHolder.getInstance().submitPolkaTransferWithProgress(activity as ATokenActivity, 1, params, callback)
        else TransactionSubmitter.SingletonHolder.getInstance().estimateDotTransferFee(activity as ATokenActivity, params, callback)
    }

    /**
     * Builds the fee UI for the coin's group. It reads coinBean with !!, so it must run after the
     * coin is set. Each branch calls setFee, so the hints and fee line start from whatever
     * standard fee is already known.
     */
    override fun initViewPager() {
        size = ExchangeUtils.getDefaultSize(coinBean!!.name)

        if (EXCHANGE_TYPE_TOMO.contains(feeCoin) || EXCHANGE_TYPE_TRX.contains(feeCoin)) {
            requireView().findViewById<ImageView>(R.id.ivFeeArrow).visibility = View.GONE
            setFee()
        } else if (EXCHANGE_TYPE_LTC.contains(feeCoin)) {
            // Inflated without a parent; the ViewPager adapter below attaches it.
            primaryFeePanel = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_fee_normal, null)
            primaryFeePanel!!.findViewById<TextView>(R.id.tvFeeUnit).text = feeCoin
            primaryFeePanel!!.findViewById<TextView>(R.id.tvFeeType).text = String.format(ToastCustomUtil.getResources().getString(R.string.string_exchange_amount), feeCoin)
            primaryFeePanel!!.findViewById<EditText>(R.id.etFee).addTextChangedListener(normalFeeWatcher)
            // The fee input is limited to the coin's number of decimals.
            val inputFeeFilter = DecimalInputFilter(coinBean!!.decimals)
            ValidateUtils.setInputFilter(primaryFeePanel!!.findViewById<EditText>(R.id.etFee), inputFeeFilter)
            pageViews.add(primaryFeePanel!!)
            primaryPage = false
            setFee()
        } else if (EXCHANGE_TYPE_ETC.contains(feeCoin)) {
            secondaryFeePanel = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_eth_fee_gas, null)
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice).addTextChangedListener(gasPriceWatcher)
            secondaryFeePanel!!.findViewById<EditText>(R.id.etGasLimit).addTextChangedListener(gasLimitWatcher)
            // The gas price accepts at most 2 decimals, and the limit field gets no filter.
            val inputFeeFilter = DecimalInputFilter(2)
            ValidateUtils.setInputFilter(secondaryFeePanel!!.findViewById<EditText>(R.id.etGasPrice), inputFeeFilter)
            pageViews.add(secondaryFeePanel!!)
            primaryPage = true
            setFee()
        } else if (EXCHANGE_TYPE_ETH.contains(feeCoin)) {
            // The data-binding form edits ethGas directly. Observers tied to viewLifecycleOwner
            // stop delivering once the fragment's view is destroyed.
            val form = EthCustomFeeSettingBinding.inflate(LayoutInflater.from(activity))
            form.lifecycleOwner = viewLifecycleOwner
            form.setFee(ethGas)
            ethGas.gasPrice.observe(viewLifecycleOwner) {
                // Mirrors gasPriceWatcher, so an empty price field falls back to the standard
                // label value.
                primaryFeeText = if (it.isNullOrEmpty()) getStandardFeeLabelPlaceholder() else it
                refreshPage()
            }
            ethGas.gasLimit.observe(viewLifecycleOwner) {
                // Mirrors gasLimitWatcher, so an empty limit field falls back to
                // getCurrentGasLimit().
                gasLimitAlt = if (it.isNullOrEmpty()) getCurrentGasLimit() else CommonUtils.parseLong(it)
                refreshPage()
            }
            primaryFeePanel = form.root
            pageViews.add(primaryFeePanel!!)
            primaryPage = true
            setFee()
        } else if (EXCHANGE_TYPE_FIL.contains(feeCoin)) {
            requireView().findViewById<ImageView>(R.id.ivFeeArrow).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivFeeTip).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFeeRate).visibility = View.GONE
            setFee()
            requireView().findViewById<RelativeLayout>(R.id.rlFee).setOnClickListener {
                val intent = Intent(activity, FilFeeSettingActivity::class.java)
                // The settings screen receives the gas price as a Long, with empty text sent as 0.
                val gas_price = if (getStandardFeeLabelPlaceholder().isEmpty()) "0".toLong() else getStandardFeeLabelPlaceholder().toLong()
                intent.putExtra("fil_gas_limit", getCurrentGasLimit())
                intent.putExtra("fil_gas_price", gas_price)
                intent.putExtra("fil_fee", standardFee)
                intent.putExtra("fil_fee_currency", formatFeeValue(standardFee, 10))
                // Request code 1001 is matched in onActivityResult to read back the chosen fee and
                // premium.
                startActivityForResult(intent, 1001)
            }
        } else if (EXCHANGE_TYPE_DOT.contains(feeCoin) || EXCHANGE_TYPE_KSM.contains(feeCoin) || EXCHANGE_TYPE_KAR.contains(feeCoin)) {
            requireView().findViewById<ImageView>(R.id.ivFeeArrow).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivFeeTip).visibility = View.GONE
            setFee()
            requireView().findViewById<RelativeLayout>(R.id.rlFee).setOnClickListener {
                val intent = Intent(activity, DotFeeSettingActivity::class.java)
                intent.putExtra("dot_fee", standardFee)
                intent.putExtra("dot_fee_currency", formatFeeValue(standardFee, 10))
                intent.putExtra("dot_tip_show", isShowDotTip())
                intent.putExtra("fee_coin_type", feeCoin)
                // Request code 1002 brings back the chosen DOT-group fee.
                startActivityForResult(intent, 1002)
            }
        } else if (EXCHANGE_TYPE_XWC.contains(feeCoin)) {
            requireView().findViewById<ImageView>(R.id.ivFeeArrow).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivFeeTip).visibility = View.GONE
            setFee()
        }

        // Only the LTC, ETC and ETH branches here add a page. For other groups this block runs
        // only if pageViews already holds pages.
        if (pageViews.isNotEmpty()) {
            requireView().findViewById<NoScrollWrapContentViewPager>(R.id.viewPager).adapter = ViewListPagerAdapter(pageViews)
            requireView().findViewById<NoScrollWrapContentViewPager>(R.id.viewPager).updateHeight(0)
            requireView().findViewById<NoScrollWrapContentViewPager>(R.id.viewPager).currentItem = 0
            val subscribe = requireView().findViewById<LinearLayout>(R.id.layoutFee).clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // ETH uses its own three-way gas dialog. Other groups pass the current
                        // mode and standard fee to the activity's dialog.
                        if (EXCHANGE_TYPE_ETH.contains(feeCoin)) return@subscribe showGasDialog()
                        val bundle = Bundle()
                        bundle.putInt("feeType", getFeeMode())
                        bundle.putString("standard", standardFee)
                        (activity as NewExchangeActivity).showFeeDialog(bundle)
                    }
            plusSelf(subscribe)
        }
        requireView().findViewById<TextView>(R.id.tvFeeTip).setOnClickListener {
            // Tapping the tip does nothing for FIL, DOT, XWC, KAR and KSM. The tip icon below
            // applies the same check.
            if (!(EXCHANGE_TYPE_FIL.contains(feeCoin) || EXCHANGE_TYPE_DOT.contains(feeCoin) || EXCHANGE_TYPE_XWC.contains(feeCoin) || EXCHANGE_TYPE_KAR.contains(feeCoin) || EXCHANGE_TYPE_KSM.contains(feeCoin))) {
                ExchangeUtils.showFeeTip(activity, coinBean, gasData, false)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivFeeTip).setOnClickListener {
            if (!(EXCHANGE_TYPE_FIL.contains(feeCoin) || EXCHANGE_TYPE_DOT.contains(feeCoin) || EXCHANGE_TYPE_XWC.contains(feeCoin) || EXCHANGE_TYPE_KAR.contains(feeCoin) || EXCHANGE_TYPE_KSM.contains(feeCoin))) {
                ExchangeUtils.showFeeTip(activity, coinBean, gasData, false)
            }
        }
    }

    /** The ETH family's fee choice: fast or standard gas with its fee and wait, or custom gas. */
    private fun showGasDialog() {
        val fast = getString(R.string.exchange_fee_type_fast)
        val standard = getString(R.string.exchange_fee_type_standard)
        val custom = getString(R.string.exchange_fee_type_custom)
        // The presets share gasLimit and differ only in price. The custom entry starts from the
        // typed price, or the standard price when none is typed, with gasLimitAlt.
        val types = arrayOf<FeeType<out GasProperty>>(
                FeeType.Item(fast, GasProperty(fastFeeText, gasLimit), fast, fastFee, ExchangeUtils.formatWaitTime(fastFeeTip, feeCoin)),
                FeeType.Item(standard, GasProperty(standardFeeText, gasLimit), standard, standardFee, ExchangeUtils.formatWaitTime(standardFeeTip, feeCoin)),
                FeeType.Custom(custom, GasProperty(primaryFeeText.ifEmpty { standardFeeText }, gasLimitAlt), custom))
        // Dialog indexes are 0-based and fee modes 1-based. Mode 2 (standard) preselects index 1,
        // and picking index 2 (custom) sets mode 3, matching the numbers setFee switches on.
        val dialog = FeeTypeDialog.newInstance(types, getFeeMode() - 1)
        dialog.selectedListener = {
            dialog.dismissAllowingStateLoss()
            setFeeMode(it + 1)
            (activity as NewExchangeActivity).updateFeeResult()
        }
        dialog.showAllowingStateLoss(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both settings screens are read only when resultCode is 0 and data is present.
        if (resultCode == 0 && requestCode == 1001 && data != null) {
            // The displayed fee is formatted to 18 decimals, and a missing extra leaves a null
            // text.
            requireView().findViewById<TextView>(R.id.tvSelectFee).setText(data.getStringExtra("fil_fee_result")?.let { DecimalUtils.format(it, 18) })
            // The chosen fee is the one sent and checked against the balance; the premium its price.
            data.getStringExtra("fil_fee_result")?.let { standardFee = it }
            setFeeValue(data.getStringExtra("fil_gas_premium_result").toString())

        }
        if (resultCode == 0 && requestCode == 1002 && data != null) {
            // setDotFee takes the returned fee, then setFee redraws the hints and fee line.
            setDotFee(data.getStringExtra("dot_fee_result")!!)
            setFee()
        }
    }

    override fun newInstance(coinBean: ATCoinBean): OtherExchangeFragment {
        val fragment = OtherExchangeFragment()
        val bundle = Bundle()
        // The coin is passed as a Serializable under "coinbean" in the fragment's arguments.
        bundle.putSerializable("coinbean", coinBean)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Stores the backend's fee data and derives the standard fee per group, plus the fast fee for
     * ETH, before setFee redraws. A null value is stored but returns before any recomputation, so
     * the previous fees stay.
     */
    override fun setGasData(gasData: GasData?) {
        this.gasData = gasData
        if (gasData == null) return
        if (EXCHANGE_TYPE_LTC.contains(feeCoin)) {
            // A missing standard rate is kept as "0", so setFee's non-empty check passes and later
            // size changes recompute from it.
            feeRateStandard = gasData.standard ?: "0"
            standardFee = ExchangeUtils.calculateFee(gasData.standard, size, coinBean!!.decimals)
        } else if (EXCHANGE_TYPE_ETC.contains(feeCoin)) {
            standardFeeText = gasData.gasPrice.toString()
            gasLimit = gasData.gasLimit
            standardFee = ExchangeUtils.calculateFee(gasData.gasPrice.toString(), gasData.gasLimit)!!
        } else if (EXCHANGE_TYPE_TOMO.contains(feeCoin)) {
            standardFeeText = gasData.gasPrice.toString()
            gasLimit = gasData.gasLimit
            standardFee = ExchangeUtils.calculateFee(getStandardFeeLabelPlaceholder(), getCurrentGasLimit())
        } else if (EXCHANGE_TYPE_FIL.contains(feeCoin)) {
            standardFeeText = gasData.gasPrice.toString()
            gasLimit = gasData.gasLimit
            standardFee = gasData.fee
        } else if (EXCHANGE_TYPE_XWC.contains(feeCoin)) {
            standardFee = gasData.fee
        } else if (EXCHANGE_TYPE_ETH.contains(feeCoin)) {
            // A token's transfer gets the contract call's limit from the backend.
            standardFeeText = gasData.standard ?: gasData.gasPrice ?: ""
            // The fast price falls back to the standard price, so both presets have a price even
            // without the backend's fast value.
            fastFeeText = gasData.gasnow_fast ?: standardFeeText
            gasLimit = gasData.gasLimit
            // Both ETH presets use the same gasLimit, so their fees differ only by price.
            standardFee = ExchangeUtils.calculateFee(standardFeeText, gasLimit)
            fastFee = ExchangeUtils.calculateFee(fastFeeText, gasLimit)
            standardFeeTip = gasData.standard_time ?: ""
            fastFeeTip = gasData.gasnow_fast_time ?: ""
        }
        setFee()
    }
}
