package wallet.gem.com.gem.wallet.ui.fee

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * The single-line fee form: in RATE mode the fee follows a rate, in UNIT mode the rate follows
 * the fee typed (inputFee, its hint the default fee).
 */
class SingleLineFeeSettingViewModel(application: Application) :
    FeeSelectViewModel<SingleFeeProperty>(application) {

    enum class SingleLineFeeModel { RATE, UNIT }

    val feeModel = MutableLiveData(SingleLineFeeModel.RATE)
    val inputFee = MutableLiveData<String>()
    val inputRate = MutableLiveData<String>()
    val defaultFee = MutableLiveData<String>()
    val titleHint = MutableLiveData<String>()
}
