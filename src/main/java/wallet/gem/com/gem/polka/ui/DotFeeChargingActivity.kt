package wallet.gem.com.gem.polka.ui

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_dot_fee_charging.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.polka.PolkaKeyUtils

/**
 * Shows the controller address that the staking fees are paid from, for the user to top it up;
 * "sent" returns result 11 to the pledge screen.
 */
class DotFeeChargingActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_dot_fee_charging

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        tvAddress.text = PolkaKeyUtils.getControllerAddress()
        btnSubmit.setOnClickListener {
            setResult(11)
            finish()
        }
    }
}
