package wallet.gem.com.gem.wallet.ui.fee

import android.app.Application
import androidx.lifecycle.MutableLiveData
import wallet.gem.com.gem.main.BaseViewModel
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CurrencyUtils

abstract class FeeSelectViewModel<T : FeeProperty>(application: Application) :
    BaseViewModel(application) {
    val feeAmountText = MutableLiveData<String>() //Gas
    var feeType: FeeType<out T>? = null
    val rateText = MutableLiveData<String>()
    val formattedFee = MutableLiveData<String>()

    /**
     * Refresh the legal tender value of the fee
     * @param fee fee amount
     * @param legalTenderRate legal tender rate of the fee
     */
    fun updateFormattedFee(fee: String, legalTenderRate: String) {


        // An empty fee clears the fiat text instead of multiplying.
        if (fee.isEmpty()) {
            formattedFee.value = ""
        } else {
            // The fee is multiplied by the legal tender rate at a scale of 2.
            val displayGasLegalTender = BigDecimalUtils.multiply(
                fee,
                legalTenderRate,
                2
            )
            // Prefixed with ≈ because the scaled value is an estimate.
            formattedFee.value = "\u2248 ${CurrencyUtils.getCurrencySymbol()} $displayGasLegalTender"
        }
    }

}
