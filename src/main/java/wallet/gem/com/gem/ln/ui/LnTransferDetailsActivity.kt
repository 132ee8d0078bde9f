/*
 * Shows the details of one Lightning transfer that arrives as JSON in the intent. initView decodes
 * that extra into the entity field, and initData, which relies on it having run first, picks a
 * success, pending or failed look by status, fills the payment request, memo, amount and fee, and
 * wires the "more" button to the transfer log. Failed transfers hide the amount, fee, time and log
 * link and show the error message instead.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_ln_transfer_details.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.LnHomeListEntity
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.utils.ToastUtils

class LnTransferDetailsActivity : ATokenActivity() {
    /**
     * Stays null when the extra is missing or empty, and every read uses safe calls, so the screen
     * then shows blank text.
     */
    private var lnHomeListEntity: LnHomeListEntity? = null
    override val layoutId = R.layout.activity_ln_transfer_details

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        FontUtils.applyFont(tvAmount)
        val stringExtra = intent?.getStringExtra("ln_home_item") ?: ""
        if (stringExtra.isNotEmpty()) {
            lnHomeListEntity = Gson().fromJson<LnHomeListEntity>(stringExtra, LnHomeListEntity::class.java)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null or unknown status keeps the layout's default look, but the fields below are still
        // filled.
        when (lnHomeListEntity?.transStatus) {
            "SUCCESS" -> {
                //交易成功页面
                successView()
            }
            "PROCESSING" -> {
                //交易确认中页面
                pendingView()
            }
            "FAILED" -> {
                //交易失败页面
                failView()
            }
            else -> {
            }
        }
        tvPaymentRequest.text = lnHomeListEntity?.paymentRequest ?: ""
        tvMemo.text = lnHomeListEntity?.desc ?: ""
        // Failures skip the amount and fee because failView hides their rows.
        if (lnHomeListEntity?.transStatus != "FAILED") {
            // Negative amounts already carry their minus sign, and all others get a leading plus.
            tvAmount.text = if (lnHomeListEntity?.amount?.contains("-") == true)
                BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.amount)
            else "+${BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.amount)}"
            tvUnit.text = BtcUnitUtils.getCurrentUnit().showUnit
            tvFee.text = BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.fee)
        }
        // throttleFirst drops taps within 500 ms of the last accepted one, so a double tap opens
        // one log screen; plusSelf is given the subscription.
        plusSelf(tvMore.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Skips the log when the id is 0 or the record type is an empty string.
            if (lnHomeListEntity?.id != 0L && lnHomeListEntity?.txRecordType?.isNotEmpty() != false) {
                val intent = Intent(this, LnTransferLogActivity::class.java)
                intent.putExtra("id", lnHomeListEntity?.id)
                intent.putExtra("ln_tx_record_type", lnHomeListEntity?.txRecordType)
                startActivity(intent)
            }
        })
    }

    private fun successView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_success)
        tvState.text = ToastUtils.getLocalizedResources().getString(R.string.transaction_succeed)
        llError.visibility = View.GONE
        // A createTime of 0 counts as no time and hides the row, while a null one formats the
        // current moment through the fallback.
        if (lnHomeListEntity?.createTime == 0L) {
            llTime.visibility = View.GONE
        } else {
            llTime.visibility = View.VISIBLE
            tvTransferTime.text = TimeUtils.formatTime(lnHomeListEntity?.createTime
                    ?: System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()) + " " + TimeUtils.getTimeZoneName()
        }
    }

    private fun pendingView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_pendding)
        tvState.text = ToastUtils.getLocalizedResources().getString(R.string.transaction_to_be_confirmed)
        llError.visibility = View.GONE
        llTime.visibility = View.GONE
    }

    private fun failView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_error)
        tvState.text = ToastUtils.getLocalizedResources().getString(R.string.transaction_failed)
        llAmount.visibility = View.GONE
        llTime.visibility = View.GONE
        llFee.visibility = View.GONE
        tvMore.visibility = View.GONE
        tvErrorDetails.text = lnHomeListEntity?.errMsg ?: ""
    }

}
