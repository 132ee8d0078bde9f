package wallet.gem.com.gem.wallet.ui.fee

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.math.BigDecimal
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * FIL fee entry of the send screen: shows the fee (gas limit × gas price, in attoFIL shifted by 18
 * places) and its fiat value; the user may type another gas premium. Returns "fil_fee_result" and
 * "fil_gas_premium_result" with result code 0, as DotFeeSettingActivity does.
 */
class FilFeeSettingActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_fil_fee_setting

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        val gasLimit = intent.getLongExtra("fil_gas_limit", 0L)
        val gasPrice = intent.getLongExtra("fil_gas_price", 0L)
        findViewById<TextView>(R.id.tv_transaction_fee).text = "${intent.getStringExtra("fil_fee") ?: ""} FIL"
        findViewById<TextView>(R.id.tv_transaction_fee_currency).text = intent.getStringExtra("fil_fee_currency")
        val premium = findViewById<EditText>(R.id.et_gas_premium)
        premium.setText(gasPrice.toString())
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            val price = premium.text.toString().trim().toBigIntegerOrNull()?.toString() ?: gasPrice.toString()
            val fee = BigDecimal(price).multiply(BigDecimal.valueOf(gasLimit)).movePointLeft(18)
            intent.putExtra("fil_fee_result", fee.stripTrailingZeros().toPlainString())
            intent.putExtra("fil_gas_premium_result", price)
            setResult(0, intent)
            finish()
        }
    }
}
