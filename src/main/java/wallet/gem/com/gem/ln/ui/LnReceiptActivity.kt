/*
 * Shows a receive QR code in one of two modes: a Lightning payment request passed in through the
 * launching intent, or an on-chain payment URI built from the escrow address and an amount the
 * user types. The isOnLightning flag decides which panel is visible, which string the QR encodes
 * and which string the share button sends; switchOnLightning and switchOnChain flip that flag,
 * restyle the tabs and rebuild the QR. The edit button opens LnReceiptEditActivity with request
 * code 1, and an OK result replaces the Lightning fields and returns to Lightning mode.
 */
package wallet.gem.com.gem.ln.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.android.synthetic.main.activity_ln_receipt.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.BtcUnit
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.HintPopManager
import wallet.gem.com.gem.utils.LnToastUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.service.ClipClearScheduler
import wallet.gem.com.gem.share.ShareHelper
import wallet.gem.com.gem.wallet.model.CoinCatalog

class LnReceiptActivity : ATokenActivity() {
    private var bitmap: Bitmap? = null
    private var imageWith: Int = 0
    /**
     * Changes with every mode switch, while isLightningEnable is set once in initView from whether
     * a payment request was passed.
     */
    private var isOnLightning: Boolean = true
    private var isLightningEnable: Boolean = true
    private val btcUnit = BtcUnitUtils.getCurrentUnit()
    private var lnPaymentRequest: String = ""
    private var lnAmount: String = ""
    private var lnMemo: String = ""
    private var escrowAddress: String = ""
    private var onChainQRCodeStr: String = ""
    private var onChainAmount: String = ""
    private var maxAmount: String = ""
    /**
     * The maximum converted to the current display unit; used both for the label in loadLnData and
     * as the clamp limit in resetAmount.
     */
    private var showMaxAmount: String = "0"

    override val layoutId: Int = R.layout.activity_ln_receipt

    override fun initData(savedInstanceState: Bundle?) {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // finish or open screens twice.
        plusSelf(ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { finish() })
        plusSelf(ivShare.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Shares whatever the QR currently encodes; an empty string, such as no on-chain URI
            // built yet, sends nothing.
            val content = if (isOnLightning) lnPaymentRequest else onChainQRCodeStr
            if (content.isEmpty()){
                return@subscribe
            }
            ShareHelper.shareText(
                this,
                content
            )
        })
        plusSelf(ivHelp.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            HintPopManager.SingletonHolder.getInstance().show(this, ivHelp, rlQRcode)
        })
        plusSelf(llSwitchLn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Without a payment request at start, Lightning mode cannot be chosen and a toast asks
            // the user to retry instead.
            if (isLightningEnable) {
                switchOnLightning()
            } else {
                LnToastUtils.showResToastWithIconPost(
                    R.string.string_ln_receipt_retry_open,
                    R.drawable.ln_receipt_toast_error_icon
                )
            }
        })
        plusSelf(llSwitchOnChain.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { switchOnChain() })
        plusSelf(ivCopyRequest.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            CommonUtils.copyTextToClipboard(lnPaymentRequest)
            // The copied text is also handed to ClipClearScheduler, the same way as the address
            // copy below.
            ClipClearScheduler.scheduleClear(this, lnPaymentRequest)
        })
        plusSelf(ivCopyAddress.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            CommonUtils.copyTextToClipboard(escrowAddress)
            ClipClearScheduler.scheduleClear(this, escrowAddress)
        })
        plusSelf(ivEditReceipt.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val intent = Intent(this, LnReceiptEditActivity::class.java)
            intent.putExtra("amount", lnAmount)
            intent.putExtra("memo", lnMemo)
            intent.putExtra("is_edit", true)
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(intent, 1)
        })
        // The QR is rebuilt only after typing pauses for a second; debounce emits off the main
        // thread, so observeOn is needed before views are touched. Edits made in Lightning mode
        // are ignored.
        plusSelf(etOnChainAmount.textChanges().debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!isOnLightning) {
                resetAmount()
                showOnChainQRCode()
            }
        })
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(this)
        // QR bitmaps are 240 dp square, converted to pixels once here.
        imageWith = DisplayUtils.dpToPx(240f)
        lnPaymentRequest = intent.getStringExtra("paymentRequest") ?: ""
        // Both flags follow the presence of the payment request, so an activity started without
        // one opens and stays in on-chain mode.
        isLightningEnable = lnPaymentRequest.isNotEmpty()
        isOnLightning = lnPaymentRequest.isNotEmpty()
        lnAmount = intent?.getStringExtra("amount") ?: ""
        lnMemo = intent?.getStringExtra("memo") ?: ""
        maxAmount = intent?.getStringExtra("paymentMaxAmount") ?: "0"
        showMaxAmount = BtcUnitUtils.getAmountWithUnit(maxAmount, btcUnit)
        escrowAddress = LnWalletUtils2.currentLnAddress()?.hostAddr ?: ""
        // The on-chain field starts with the same amount as the Lightning request.
        onChainAmount = lnAmount
        
        // In the BTC unit the field allows CoinTypeUtils.BTC.decimals fraction digits; in any
        // other unit it accepts whole numbers only.
        val btcDecimals = if (btcUnit == BtcUnit.BTC) {
            CoinTypeUtils.BTC.decimals
        } else {
            0
        }
        ValidateUtils.setInputFilter(
            etOnChainAmount,
            DecimalInputFilter(btcDecimals)
        )
        // Must run after the fields above are read, because loadLnData formats them into the
        // labels.
        loadLnData(intent)
        loadOnChainData()
        if (isOnLightning) {
            switchOnLightning()
            showLnQRCode()
        } else {
            switchOnChain()
            showOnChainQRCode()
        }
    }

    private fun loadOnChainData() {
        etOnChainAmount.setText(BtcUnitUtils.getAmountWithUnit(onChainAmount, btcUnit))
        etOnChainAmount.setSelection(etOnChainAmount.text.length)
        tvOnChainUnit.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_ln_receipt_on_chain_amount), btcUnit.showUnit)
    }

    /**
     * Clamps the typed amount to showMaxAmount; for example, with a limit of 0.5 an entry of 0.8
     * is replaced by 0.5. An empty field is left alone.
     */
    private fun resetAmount() {
        val amount = etOnChainAmount.text.toString()
        if (amount.isEmpty()) {
            return
        }
        if (BigDecimalUtils.isGreaterThan(amount, showMaxAmount)) {
            // setText fires textChanges again, but the clamped value is no longer greater, so the
            // second pass stops here.
            etOnChainAmount.setText(showMaxAmount)
            etOnChainAmount.setSelection(showMaxAmount.length)
        }
    }

    private fun showLnQRCode(){
        bitmap = CommonUtils.createQrBitmap(lnPaymentRequest, imageWith)
        ivQRCode.setImageBitmap(bitmap)
    }

    private fun showOnChainQRCode(){
        val onChainAmountStr = etOnChainAmount.text.toString()
        val btcCoin = CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(CoinTypeUtils.BTC.name)
        // the payment URI carries the amount in BTC, so satoshis are converted first
        val amount = if (btcUnit == BtcUnit.SAT && onChainAmountStr.isNotEmpty()) {
            FeeUtils.removeEndZero(
                BigDecimal(onChainAmountStr)
                    .divide(BigDecimal(10.0.pow(CoinTypeUtils.BTC.decimals)))
                    .setScale(CoinTypeUtils.BTC.decimals)
                    .toPlainString()
            )
        } else {
            onChainAmountStr
        }
        // Kept in a field so the share button sends the same URI the QR shows.
        onChainQRCodeStr = CommonUtils.buildPaymentUri(btcCoin, escrowAddress, amount)
        bitmap = CommonUtils.createQrBitmap(onChainQRCodeStr, imageWith)
        ivQRCode.setImageBitmap(bitmap)
    }

    private fun switchOnChain(){
        tvSwitchLn.setTextColor(ContextCompat.getColor(this, R.color.color_b3ffffff))
        tvSwitchLn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ln_receipt_switch_lightening_transparent, 0, 0, 0)
        tvSwitchOnChain.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        tvSwitchOnChain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ln_receipt_switch_chain, 0, 0, 0)
        isOnLightning = false
        // Focus is requested after a 1000 ms delay, once the on-chain panel made visible below is
        // shown.
        etOnChainAmount.postDelayed({ etOnChainAmount.requestFocus() }, 1000)
        ivSwitchLn.visibility = View.INVISIBLE
        ivSwitchOnChain.visibility = View.VISIBLE
        rlLnMaxReceipt.visibility = View.GONE
        llLnReceipt.visibility = View.GONE
        llOnChain.visibility = View.VISIBLE
        tvOnChainAddress.text = escrowAddress
        showOnChainQRCode()
    }

    private fun switchOnLightning(){
        tvSwitchLn.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        tvSwitchLn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ln_receipt_switch_lightening, 0, 0, 0)
        tvSwitchOnChain.setTextColor(ContextCompat.getColor(this, R.color.color_b3ffffff))
        tvSwitchOnChain.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ln_receipt_switch_chain_transparent, 0, 0, 0)
        isOnLightning = true
        // The amount field is hidden in this mode, so its keyboard is closed.
        CommonUtils.hideKeyboard(etOnChainAmount)
        ivSwitchLn.visibility = View.VISIBLE
        ivSwitchOnChain.visibility = View.INVISIBLE
        rlLnMaxReceipt.visibility = View.VISIBLE
        llLnReceipt.visibility = View.VISIBLE
        llOnChain.visibility = View.GONE
        showLnQRCode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Missing extras become empty strings, and a missing maximum becomes "0".
            lnPaymentRequest = data?.getStringExtra("paymentRequest") ?: ""
            lnAmount = data?.getStringExtra("amount") ?: ""
            lnMemo = data?.getStringExtra("memo") ?: ""
            maxAmount = data?.getStringExtra("paymentMaxAmount") ?: "0"
            showMaxAmount = BtcUnitUtils.getAmountWithUnit(maxAmount, btcUnit)
            // loadLnData only writes labels when isLightningEnable is true, and that flag is not
            // recomputed here.
            loadLnData(data)
            // Switching also rebuilds the QR from the new payment request.
            switchOnLightning()
        }
    }

    private fun loadLnData(intent: Intent?) {
        // Skips all label updates when Lightning was unavailable at start or no intent was given.
        if(isLightningEnable && intent != null) {
            tvCanReceipt.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_ln_edit_receipt_can_receipt), showMaxAmount, btcUnit.showUnit)
            tvRequestAddress.text = lnPaymentRequest
            tvReceiptAmount.text = BtcUnitUtils.toDisplayAmount(lnAmount)
            tvReceiptMemo.text = lnMemo
        }
    }
}
