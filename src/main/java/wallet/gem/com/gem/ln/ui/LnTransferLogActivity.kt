/*
 * Loads and shows the full record of one Lightning transfer. initData reads the entry id and
 * record type from the extras sent by LnTransferDetailsOnchainActivity and takes the wallet from
 * LnWalletUtils2. It then calls getInfo, which sends those three values to getTxInfoDetail. A
 * non-null response goes to bindInfo, which writes the amount, fee, times, hash, payment request,
 * description and preimage into the views.
 */
package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import android.view.View
import com.quarefen.hdaccount.bean.LnHdWalletEntity
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_ln_transfer_logl.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.TxInfoDetailResp
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils

class LnTransferLogActivity : ATokenActivity() {
    override val layoutId= R.layout.activity_ln_transfer_logl
    private var lnWallet: LnHdWalletEntity? = null
    /**
     * -1 marks that no id extra was passed, and getInfo will not query with it.
     */
    private var id = -1L
    private var txRecordType: String? = null

    override fun initData(bundle: Bundle?) {
        lnWallet = LnWalletUtils2.getLnWallet()
        id = intent?.getLongExtra("id", -1) ?: -1
        txRecordType = intent?.getStringExtra("ln_tx_record_type") ?: ""
        getInfo()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f5f8fa)
    }

    private fun getInfo() {
        // A missing id, an empty record type or an empty wallet id stops the request, so the views
        // stay unfilled.
        if (id == -1L || txRecordType?.isEmpty() == true || lnWallet?.walletId?.isEmpty() == true) {
            return
        }
        val service = ApiClient.create(ApiService::class.java)
        val params = RequestParamsBuilder.create()
        params.putLong("id", id)
        params.put("txRecordType", txRecordType)
        params.put("walletId", lnWallet?.walletId)
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response is not bound to views that are gone.
        service
            .getTxInfoDetail(params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<TxInfoDetailResp?>() {
                override fun onSuccess(response: TxInfoDetailResp?) {
                    // A null body is ignored, and the views keep their current content.
                    if (response != null) {
                        bindInfo(response)
                    }
                }

                override fun onFailure(code: Int, msg: String?, showError: Boolean) {
                    // Whatever flag comes in, the base observer's failure handling is called with
                    // showError set to false.
                    super.onFailure(code, msg, false)
                }
            })
    }

    private fun bindInfo(response: TxInfoDetailResp) {
        tvAmount.text = BtcUnitUtils.toDisplayAmount(response.amount)
        tvFee.text = BtcUnitUtils.toDisplayAmount(response.fee)
        // Only an exact 0 hides the row. A null createTime counts as present and is formatted from
        // System.currentTimeMillis(), so it shows the current date plus the time-zone name.
        if (response.createTime == null || response.createTime != 0L) {
            llCreateTime.visibility = View.VISIBLE
            tvCreateTime.text = TimeUtils.formatTime(
                response.createTime
                    ?: System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()
            ) + " " +
                    TimeUtils.getTimeZoneName()
        } else {
            llCreateTime.visibility = View.GONE
        }

        // The completion time follows the same rule: 0 hides the row, and null shows the current
        // time.
        if (response.transTime == null || response.transTime != 0L) {
            llSuccessTime.visibility = View.VISIBLE
            tvSuccessTime.text = TimeUtils.formatTime(
                response.transTime
                    ?: System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()
            ) + " " +
                    TimeUtils.getTimeZoneName()
        } else {
            llSuccessTime.visibility = View.GONE
        }
        // Hash, payment request, description and preimage are set directly with no formatting or
        // empty-value check.
        tvTxHash.text = response.txHash
        tvPaymentRequest.text = response.paymentRequest
        tvReceiver.text = response.desc
        tvMirror.text = response.preimage
    }

}
