/*
 * Shows the details of one NFT transfer. The record arrives as a serializable intent extra, which
 * initView stores in recordInfoBean. loadDetailInfo then asks the wallet API for extra transaction
 * data by hash. When that call succeeds, loadInfoSuccess fills the inherited detail views by
 * combining the response with the stored record. Every step depends on recordInfoBean, so initView
 * must set it before anything else runs.
 */
package wallet.gem.com.gem.assets.ui

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import butterknife.ButterKnife
import java.math.BigDecimal
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_transaction_details.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.wallet.bean.NFTRecordBean
import wallet.gem.com.gem.wallet.bean.NFTTxInfoBean

class NFTTransactionDetailsActivity : TransactionDetailsActivity() {

    private var recordInfoBean: NFTRecordBean? = null

    companion object {

        /**
         * Packs the record under the "nft_record_info" key, which initView reads back, and
         * launches the screen from the given context.
         */
        fun start(context: Context, data: NFTRecordBean) {
            Intent(context, NFTTransactionDetailsActivity::class.java).apply {
                putExtra("nft_record_info", data)
                context.startActivity(this)
            }
        }
    }

    /**
     * Runs the detail request before assigning the inherited txHash. It then swaps the ordinary
     * amount layout for the NFT amount text view.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        ButterKnife.bind(this)
        recordInfoBean = intent.getSerializableExtra("nft_record_info") as NFTRecordBean
        loadDetailInfo()
        txHash = recordInfoBean?.txHash ?: ""
        tv_nft_amount.visibility = View.VISIBLE
        lyt_amount.visibility = View.GONE
    }

    /**
     * Returns without any request when no record was stored. Otherwise it passes the hash twice:
     * to the inherited block-URL lookup with chain "ETH", and to the NFT info request.
     */
    private fun loadDetailInfo() {
        if (null == recordInfoBean) {
            return
        }
        requestBlockUrl("ETH", recordInfoBean!!.txHash)
        val params = RequestParamsBuilder.create().apply {
            put("hash", recordInfoBean!!.txHash)
        }
        // The observer only overrides onSuccess, so failed requests leave the views as the layout
        // defines them. bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiClient.create(WalletApi::class.java).getNFTTxInfo(params.build()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(object : ApiObserver<NFTTxInfoBean>() {
            override fun onSuccess(info: NFTTxInfoBean) {
                loadInfoSuccess(info)
            }
        })
    }

    private fun loadInfoSuccess(info: NFTTxInfoBean) {
        // Status codes other than 0, 1 and 2 leave the status text and icon unchanged.
        when (info.status) {
            0 -> {
                statusTv.text = getString(R.string.transaction_failed)
                statusIv.setImageResource(R.drawable.icon_failed)
            }
            1 -> {
                statusTv.text = getString(R.string.transaction_succeed)
                statusIv.setImageResource(R.drawable.icon_green_arrow)
            }
            2 -> {
                statusTv.text = getString(R.string.transaction_to_be_confirmed)
                statusIv.setImageResource(R.drawable.icon_to_be_confirmed)
            }
        }
        // Formats the timestamp in the device's default time zone and appends that zone's name.
        timeTv.text = TimeUtils.formatTimestamp(recordInfoBean?.timestamp!!, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()) + " " + TimeUtils.getTimeZoneName()
        var amount = NumberStringUtils.trimTrailingZeros(recordInfoBean?.amount)
        // An unsigned amount is treated as incoming: "1" becomes "+1". A "-" prefix is kept as it
        // is.
        if (!amount.startsWith("-") && !amount.startsWith("+")) {
            amount = "+$amount"
        }
        // For outgoing amounts the sender address is greyed and the receiver shown dark, and the
        // reverse for incoming ones.
        if (amount.startsWith("-")) {
            fromTv.setTextColor(resources.getColor(R.color.color_9a9a9a))
            toTv.setTextColor(resources.getColor(R.color.color_333333))
        } else {
            fromTv.setTextColor(resources.getColor(R.color.color_333333))
            toTv.setTextColor(resources.getColor(R.color.color_9a9a9a))
        }
        fromTv.text = recordInfoBean?.addrFrom
        toTv.text = recordInfoBean?.addrTo
        idTv.text = recordInfoBean?.txHash
        memoTv.text = info.memo
        feeTv.text = (info.fee + " ETH")
        blockHeightTv.text = recordInfoBean?.blockHeight
        feeCalculateTv.visibility = View.VISIBLE
        // Scales gas price by 10^9 with 0 passed as the last argument. For example, 0.00000002
        // gives 20. The result fills the gas-fee template together with gasUsed.
        val gWei = BigDecimalUtils.multiply(info.gasPrice, BigDecimal(Math.pow(10.0, 9.0)).toPlainString(), 0)
        val feeC = String.format(getString(R.string.string_gas_fee_calculate), info.gasUsed, gWei)
        feeCalculateTv.text = feeC

        // Builds one text from two styled runs with no separator: the signed amount at 28dp, then
        // the token line at 16dp.
        val nftAmountBuilder = SpannableStringBuilder()
        var ssNftAmount = SpannableString(amount).apply {
            setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.color_2f2f33)), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(28, true), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        nftAmountBuilder.append(ssNftAmount)
        val tokenID = recordInfoBean?.tokenId

        // Long token ids are shortened to the first four and last two characters
        val id = if ((tokenID?.length
                ?: 0) > 8) tokenID!!.subSequence(0, 4).toString() + ".." + tokenID.subSequence(tokenID.length - 2, tokenID.length) else tokenID
        // A token id such as "123456789" (9 characters) becomes "1234..89", while an id of 8
        // characters or fewer is kept whole. The record name follows after " | ".
        amount = "TokenID[$id] | " + recordInfoBean?.name
        ssNftAmount = SpannableString(amount).apply {
            setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.color_2f2f33)), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(16, true), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        nftAmountBuilder.append(ssNftAmount)
        tv_nft_amount.text = nftAmountBuilder
    }
}
