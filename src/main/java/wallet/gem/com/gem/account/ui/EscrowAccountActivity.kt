package wallet.gem.com.gem.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_escrow_account.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.withdraw.bean.WithDrawDetailEntity
import wallet.gem.com.gem.withdraw.ui.CurrencyActivity

/**
 * The escrow account screen, opened from the web pages and the page-jump links without extras: the
 * user's escrow coins (withdraw/currency/info) with their amounts; a row opens the coin's screen.
 */
class EscrowAccountActivity : ATokenActivity() {

    override val layoutId: Int = R.layout.activity_escrow_account

    override fun initView() {
        ivBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        val params = RequestParamsBuilder.create()
        params.put("jessionId", GEMApplication.instance.getJessionId())
        ApiClient.create(WalletApi::class.java).getWithdrawDetail(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<WithDrawDetailEntity>() {
                    override fun onSuccess(data: WithDrawDetailEntity?) {
                        llCurrencies.removeAllViews()
                        data?.voList?.forEach { currency ->
                            val row = TextView(this@EscrowAccountActivity)
                            row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    resources.getDimensionPixelSize(R.dimen.deposit_wallet_row_height))
                            row.gravity = Gravity.CENTER_VERTICAL
                            row.text = getString(R.string.account_escrow_row, currency.coinType,
                                    NumberStringUtils.trimTrailingZeros(currency.amount ?: "0"))
                            row.setOnClickListener {
                                startActivity(Intent(this@EscrowAccountActivity, CurrencyActivity::class.java).putExtra("currency_type", currency))
                            }
                            llCurrencies.addView(row)
                        }
                    }
                })
    }
}
