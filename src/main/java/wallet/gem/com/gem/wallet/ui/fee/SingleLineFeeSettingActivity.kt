/*
 * Drives a fee-setting screen where the user works in one of two modes, RATE or UNIT, and
 * subclasses supply the unit labels and the two conversion formulas. Changes to the view model's
 * mode, fee input or rate input each rerun refreshFeeState, which takes the path for the current
 * mode. Each path stores the rate it used in currentRate and updates the view model's text fields
 * and fiat value. currentRate is then checked against the request's minimum rate before it is
 * returned through setResult and posted on EventBus.
 */
package wallet.gem.com.gem.wallet.ui.fee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.SingleLineFeeSettingBinding
import wallet.gem.com.gem.main.viewModelsExt
import wallet.gem.com.gem.utils.ResourceUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import java.util.Locale

abstract class SingleLineFeeSettingActivity : FeeSettingActivity<SingleFeeProperty>() {

    abstract fun calculateRateFormula(rate: String): Pair<String, String>

    abstract fun calculateUnitFormula(fee: String): Pair<String, String>

    abstract val feeUnit: String

    abstract val rateUnit: String

    /**
     * Shared by both calculation paths and by the check and result code; empty until a path has
     * produced a rate, which makes checkFeeLegitimate fail.
     */
    private var currentRate: String = ""

    /**
     * Read lazily from the launching intent; if the extra is missing, no default rate, fiat rate
     * or minimum rate is available.
     */
    private val feeSetting by lazy {
        intent.getParcelableExtra<SingleLineFeeSettingRequest?>("key_setting")
    }

    private val mSelfSettingBinding by lazy { SingleLineFeeSettingBinding.inflate(LayoutInflater.from(this)) }
    override val mViewModel: SingleLineFeeSettingViewModel by viewModelsExt()

    override fun getSelfSettingView(): View = mSelfSettingBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        mSelfSettingBinding.viewModel = mViewModel
        mSelfSettingBinding.lifecycleOwner = this
        mSelfSettingBinding.tvCustomSwitchModel.setOnClickListener {
            // Switches between the two modes; the new value triggers the feeModel observer, which
            // recomputes the fee.
            mViewModel.feeModel.value = when (mViewModel.feeModel.value!!) {
                SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE -> SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT
                SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT -> SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE
            }
            setModelSwitchText()
        }
        mSelfSettingBinding.tvFeeAmountTitle.text =
            ResourceUtils.formatString(R.string.string_exchange_amount, feeUnit.toUpperCase(Locale.getDefault()))
        mSelfSettingBinding.tvFeeUnit.text = feeUnit.toUpperCase(Locale.getDefault())
        mSelfSettingBinding.tvFeeRateUnit.text = rateUnit.toUpperCase(Locale.getDefault())
        observeViewModel()
    }

    private fun observeViewModel() {
        mViewModel.apply {
            // All three observers share one handler, so each change recalculates everything from
            // the current view-model state.
            feeModel.observe(this@SingleLineFeeSettingActivity) { refreshFeeState() }
            inputFee.observe(this@SingleLineFeeSettingActivity) { refreshFeeState() }
            inputRate.observe(this@SingleLineFeeSettingActivity) { refreshFeeState() }
        }
    }

    private fun refreshFeeState() {
        // Any mode other than UNIT, null included, takes the rate path.
        if (mViewModel.feeModel.value != SingleLineFeeSettingViewModel.SingleLineFeeModel.UNIT) {
            applyRateFee()
        } else {
            applyUnitFee()
        }
    }

    /**
     * Calculates the fee amount from the rate of the selected fee type, or the rate of the request
     */
    private fun applyRateFee() {
        val fee = mViewModel.feeType?.feeProperty
        var rate = fee?.rate
        // The selected fee type's rate wins; the request's default rate is used only when that is
        // null or empty, and with neither nothing is updated.
        if (rate.isNullOrEmpty()) {
            rate = feeSetting?.defaultRate
        }
        if (rate.isNullOrEmpty()) {
            return
        }

        // Calculate
        currentRate = rate
        val (amount, formattedAmount) = calculateRateFormula(currentRate)

        //Set Gas field
        mViewModel.feeAmountText.value = "$amount$feeUnit"

        // Without a request, the fiat rate passed on is "0".
        val gasLegalTender = feeSetting?.legalTenderRate ?: "0"
        mViewModel.updateFormattedFee(amount, gasLegalTender)
    }

    /**
     * Calculates the rate from the fee entered by the user, or from the default fee
     */
    private fun applyUnitFee() {
        // Typed input takes priority; an empty string falls back to the view model's default fee.
        val limit = mViewModel.inputFee.value.takeIf { !it.isNullOrEmpty() } ?: mViewModel.defaultFee.value
        if (limit.isNullOrEmpty()) {
            return
        }

        // Calculate
        val (rate, amount) = calculateUnitFormula(limit)
        // The formula's first value becomes the rate kept for the result, and the second is shown
        // as the rate text.
        currentRate = rate
        mViewModel.rateText.value = amount

        val gasLegalTender = feeSetting?.legalTenderRate ?: "0"
        // The fiat value here is computed from the fee itself, not from the derived rate.
        mViewModel.updateFormattedFee(limit, gasLegalTender)
    }

    private fun setModelSwitchText() {
        // In RATE mode the switch offers the unit-based entry; otherwise it offers the rate entry.
        mSelfSettingBinding.tvCustomSwitchModel.text = if (mViewModel.feeModel.value == SingleLineFeeSettingViewModel.SingleLineFeeModel.RATE) {
            ResourceUtils.formatString(R.string.exchange_fee_normal, feeUnit.toUpperCase(Locale.getDefault()))
        } else {
            ResourceUtils.getString(R.string.exchange_fee_rate)
        }
    }

    override fun setBackSuccessDataByChild() {
        // Nothing is returned unless the check passes; without a chosen fee type the fee stays null.
        checkFeeLegitimate(true).takeIf { it }?.let {
            val singleLineFeeSettingRequest = SingleLineFeeSettingResult(currentRate)
            // Set from the selected fee type's rate whatever the mode, so a UNIT-mode result
            // carries its derived rate only in currentRate.
            singleLineFeeSettingRequest.fee = mViewModel.feeType?.feeProperty?.rate
            val intent = Intent().apply {
                putExtra("key_result", singleLineFeeSettingRequest)
            }
            setResult(Activity.RESULT_OK, intent)
            EventBus.getDefault().post(singleLineFeeSettingRequest)
        }
    }

    override fun checkFeeLegitimate(showError: Boolean): Boolean {
        if (currentRate.isEmpty()) return false
        val minimumSetting = feeSetting?.minimumRate?.toBigDecimalOrNull()
        val commonSetting = currentRate.toBigDecimalOrNull()
        // Fails only when both values parse: a minimum of 5 against a current rate of 3 is
        // rejected, while a rate that does not parse passes.
        if (minimumSetting != null && commonSetting != null && minimumSetting > commonSetting) {
            if (showError) {
                ToastUtils.postToastMessage(
                    ResourceUtils.formatString(
                        R.string.low_gas_limit_warning,
                        minimumSetting
                    )
                )
            }
            return false
        }
        return true
    }

    companion object {}

    /**
     * The argument is not read; refreshFeeState picks up the fee type from the view model.
     */
    override fun feeTypeChange(feeType: FeeType<out SingleFeeProperty>) {
        refreshFeeState()
    }
}
