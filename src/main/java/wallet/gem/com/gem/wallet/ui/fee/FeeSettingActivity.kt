package wallet.gem.com.gem.wallet.ui.fee

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.FeeSelectBinding
import wallet.gem.com.gem.main.ATokenBaseActivity

/**
 * The fee screen (activity_fee_setting): the coin's fee types in a list, the subclass's own form
 * below them and a confirm button. Picking a type stores it in the view model and tells the
 * subclass; confirming lets the subclass set the result and closes once its fee is legal.
 */
abstract class FeeSettingActivity<T : FeeProperty> : ATokenBaseActivity() {

    abstract val getRequestCoinType: String

    abstract val feeTypeArray: Array<FeeType<out T>>

    abstract val mViewModel: FeeSelectViewModel<T>

    abstract fun getSelfSettingView(): View

    abstract fun setBackSuccessDataByChild()

    abstract fun checkFeeLegitimate(showError: Boolean): Boolean

    abstract fun feeTypeChange(feeType: FeeType<out T>)

    protected lateinit var mBinding: FeeSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fee_setting)
        mBinding.setViewModel(mViewModel)
        mBinding.lifecycleOwner = this
        mBinding.groupCustomizeDetail.addView(getSelfSettingView())
        mBinding.recyclerList.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerList.adapter = FeeTypeSettingAdapter<T> {
            mViewModel.feeType = it
            feeTypeChange(it)
        }.apply { feeTypeArray = this@FeeSettingActivity.feeTypeArray }
        mBinding.tvConfirm.setOnClickListener {
            setBackSuccessDataByChild()
            if (checkFeeLegitimate(false)) finish()
        }
    }
}
