/*
 * Shows the details of one on-chain Lightning-wallet transfer, which arrives as a JSON string in
 * the "ln_home_item" extra. initView parses that string into lnHomeListEntity. initData then reads
 * the entity to pick a status layout, fill the address, memo, amount and fee, and wire the "more"
 * link. The three show*View helpers only set the icon, the status text and row visibility for the
 * SUCCESS, PROCESSING and FAILED statuses. The more link opens LnTransferLogActivity and passes
 * the entry's id and record type as extras.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_ln_transfer_details_onchain.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.LnHomeListEntity
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.ResourceUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils

class LnTransferDetailsOnchainActivity : ATokenActivity() {
    override val layoutId= R.layout.activity_ln_transfer_details_onchain

    /**
     * Parsed transfer entry, set only by initView; it stays null when the ln_home_item extra is
     * missing or empty.
     */
    private var lnHomeListEntity: LnHomeListEntity? = null
    override fun initData(bundle: Bundle?) {
        FontUtils.applyFont(tvAmount)
        // A null or unrecognised status matches no branch, so the icon, state text and time row
        // keep their layout defaults.
        when (lnHomeListEntity?.transStatus) {
            "SUCCESS" -> showSuccessView()
            "PROCESSING" -> showPendingView()
            "FAILED" -> showFailView()
        }
        tvAddress.text = lnHomeListEntity?.address ?: ""
        tvMemo.text = lnHomeListEntity?.desc ?: ""
        // Failed transfers skip amount and fee because showFailView hides both of those rows.
        if (lnHomeListEntity?.transStatus != "FAILED") {
            // The sign is read from the raw amount string: a value containing "-" is passed
            // through with no prefix, while any other value gets a leading "+".
            tvAmount.text = if (lnHomeListEntity?.amount?.contains("-")==true) {
                BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.amount)
            } else {
                "+" + BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.amount)
            }
            tvUnit.text = BtcUnitUtils.getCurrentUnit().showUnit
            tvFee.text = BtcUnitUtils.toDisplayAmount(lnHomeListEntity?.fee)
        }
        // The same minus test picks the label: a negative amount means the address is the
        // destination, and any other amount means it is the source.
        tvAddressTitle.text = if (lnHomeListEntity?.amount?.contains("-")==true) {
            ResourceUtils.getLocalizedResources().getString(R.string.address_to)
        } else {
            ResourceUtils.getLocalizedResources().getString(R.string.address_from)
        }
        // throttleFirst takes the first tap and drops further taps for 500 ms, so a quick double
        // tap starts the log screen once.
        plusSelf(tvMore.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // An id of 0 or an empty record type leaves nothing to query, so the tap is ignored.
            if (lnHomeListEntity?.id == 0L || lnHomeListEntity?.txRecordType?.isEmpty() == true) {
                return@subscribe
            }
            val intent = Intent(this, LnTransferLogActivity::class.java)
            // These keys must match what LnTransferLogActivity reads: "id" as a Long and
            // "ln_tx_record_type" as a String.
            intent.putExtra("id", lnHomeListEntity?.id)
            intent.putExtra("ln_tx_record_type", lnHomeListEntity?.txRecordType)
            startActivity(intent)
        })

    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this,R.color.white)
        // A missing extra becomes an empty string, which skips parsing and leaves the entity null.
        val lnHomeItem = intent?.getStringExtra("ln_home_item") ?: ""
        if (lnHomeItem?.isNotEmpty() == true) {
            val gson = Gson()
            lnHomeListEntity = gson.fromJson(lnHomeItem, LnHomeListEntity::class.java)
        }
    }

    private fun showSuccessView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_success)
        tvState.text =
            ResourceUtils.getLocalizedResources().getString(R.string.transaction_succeed)
        // Successful transfers never show the time row.
        llTime.visibility = View.GONE
    }

    private fun showPendingView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_pendding)
        tvState.text =
            ResourceUtils.getLocalizedResources().getString(R.string.transaction_to_be_confirmed)
        // Only an exact 0 hides the row. A null createTime is not equal to 0L, so it reaches the
        // else branch, and the formatter gets the current time instead.
        if (lnHomeListEntity?.createTime == 0L) {
            llTime.visibility = View.GONE
        } else {
            llTime.visibility = View.VISIBLE
            tvTransferTime.text =
                TimeUtils.formatTime(
                    lnHomeListEntity?.createTime ?: System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getDefault()
                ) + " " + TimeUtils.getTimeZoneName()
        }
    }

    private fun showFailView() {
        ivIcon.setImageResource(R.drawable.ln_transfer_error)
        tvState.text =
            ResourceUtils.getLocalizedResources().getString(R.string.transaction_failed)
        llAmount.visibility = View.GONE
        llFee.visibility = View.GONE
        // The more link is hidden as well, so a failed transfer cannot open the log screen.
        tvMore.visibility = View.GONE

        // This uses the same time-row rule as the pending view, including the current-time
        // fallback for a null createTime.
        if (lnHomeListEntity?.createTime == 0L) {
            llTime.visibility = View.GONE
        } else {
            llTime.visibility = View.VISIBLE
            tvTransferTime.text =
                TimeUtils.formatTime(
                    lnHomeListEntity?.createTime ?: System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getDefault()
                ) + " " + TimeUtils.getTimeZoneName()
        }
    }
}
