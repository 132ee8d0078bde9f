/*
 * Shows a fee passed in through intent extras and lets the user enter a tip. It returns the tip to
 * the caller under "dot_fee_result". Text changes are debounced and normalized into inputAmount,
 * and the Next button reads that field, so it holds whatever the subscription stored last.
 */
package wallet.gem.com.gem.wallet.ui.fee

import android.os.Bundle
import android.text.TextUtils
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_dot_fee_setting.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DecimalUtils
import wallet.gem.com.gem.utils.StatusBarUtils

class DotFeeSettingActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_dot_fee_setting
    /**
     * Stays "0" until a valid preset or a user edit replaces it.
     */
    var inputAmount = "0"

    override fun initData(savedInstanceState: Bundle?) {}
    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f5f8fa)
        val feeCurrency = intent.getStringExtra("dot_fee_currency")
        val fee = intent.getStringExtra("dot_fee")
        val tipDefaultValue = intent.getStringExtra("dot_tip_show")
        val feeCoinType= intent.getStringExtra("fee_coin_type")
        tv_transaction_fee.text = "$fee $feeCoinType"
        tv_tip_coin_type.text = feeCoinType
        tv_transaction_fee_currency.text = feeCurrency
        // The preset tip is only applied when it is non-empty and DecimalUtils.compare(value, 8)
        // is positive. Otherwise both the field and inputAmount stay empty and "0".
        if (!tipDefaultValue.isNullOrEmpty() && DecimalUtils.compare(tipDefaultValue!!, 8) > 0) {
            inputAmount = tipDefaultValue!!
            et_tip.setText(tipDefaultValue)
        }

        et_tip.textChanges()
                .debounce(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequenceToString)
                .subscribe {
                    // An empty field, "0" or a lone "." all become "0". Any other text is kept
                    // trimmed, e.g. " 0.5 " becomes "0.5", and "0.0" passes through unchanged.
                    if (TextUtils.isEmpty(it) || it == "0" || it == "."){
                        inputAmount = "0"
                    }else{
                        inputAmount = it.trim()
                    }
                }.plusSelf()
       btnNext.setOnClickListener {
           // The launching intent is reused as the result data, so its original extras go back
           // along with dot_fee_result.
           var intent = this.intent
           intent.putExtra("dot_fee_result", inputAmount)
           setResult(0, intent)
           finish()
        }
    }
}
