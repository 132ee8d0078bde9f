/*
 * Lets the user enter a Lightning receipt amount and memo, then asks the server for a payment
 * request and either returns it to the caller (edit mode) or opens the receipt screen. On start,
 * two config requests run in parallel; only when both have succeeded is the receivable maximum
 * (threshold minus balance) computed, shown, and used to clamp the typed amount. Amounts are typed
 * in the user's chosen unit but always sent and passed on in BTC. The debounced amount input, the
 * save and next buttons, and the config responses all funnel through resetAmount, which clamps the
 * amount and refreshes the fiat estimate.
 */
package wallet.gem.com.gem.ln.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.android.synthetic.main.activity_ln_edit_receipt.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.BtcUnit
import wallet.gem.com.gem.ln.bean.LnConfigCommon
import wallet.gem.com.gem.ln.bean.LnReceiptEntity
import wallet.gem.com.gem.ln.bean.LnTxConfigEntity
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.ValidateUtils

class LnReceiptEditActivity : ATokenActivity() {
    private var isEdit: Boolean = false
    private var lnAmount: String = ""
    /**
     * Holds the tx config response. Its rate drives the fiat estimate and stays null until that
     * response arrives.
     */
    private var lnTxConfigEntity: LnTxConfigEntity? = null
    private var lnMemo = ""
    private var mMax = ""
    private var mBalance = ""
    /**
     * Receivable limit in BTC, as sent on to the next screen; maxAmountText is the same limit in
     * the display unit, used for clamping input.
     */
    private var maxAmount = "0"
    private var maxAmountText = "0"
    /**
     * Counts successful config responses; 2 means both the threshold and the balance are known.
     */
    private var requestCount = 0
    override val layoutId: Int = R.layout.activity_ln_edit_receipt

    override fun initData(savedInstanceState: Bundle?) {
        FontUtils.applyFont(edAmount)
        // Back, save and next clicks are throttled to one per 500 ms so a double tap does not
        // create two receipts.
        plusSelf(ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            finish()
        })
        plusSelf(tvSave.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            lnReceipt()
        })
        plusSelf(tvNext.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            lnReceipt()
        })
        // debounce emits on a background scheduler, so results are moved back to the main thread
        // before touching views. textChanges also emits the current text on subscribe, which sets
        // the initial button state.
        plusSelf(edAmount.textChanges().debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val isAmountEmpty = BigDecimalUtils.isZero(it.toString())
                if (!isEdit) {
                    // Only the button visible in the current mode is toggled; a zero amount
                    // disables it.
                    tvNext.isEnabled = !isAmountEmpty
                } else {
                    tvSave.isEnabled = !isAmountEmpty
                }
                resetAmount()
            })
        fetchLnReceiptConfig()
    }

    /**
     * Read once when the activity is built, so a unit change elsewhere takes effect only on the
     * next launch.
     */
    private val btcUnit = BtcUnitUtils.getCurrentUnit()

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f6f8fa)
        isEdit = intent?.getBooleanExtra("is_edit", false) ?: false
        ValidateUtils.setInputFilter(
            edAmount,
            DecimalInputFilter(if (btcUnit == BtcUnit.BTC) CoinTypeUtils.BTC.decimals else 0)
        )

        if (!isEdit) {
            tvNext.visibility = View.VISIBLE
        } else {
            lnAmount = intent?.getStringExtra("amount") ?: ""
            lnMemo = intent?.getStringExtra("memo") ?: ""
            if (btcUnit == BtcUnit.SAT) {
                // amounts are passed in BTC; show them in satoshi
                lnAmount = FeeUtils.removeEndZero(BigDecimalUtils.multiply(lnAmount, Math.pow(10.0, CoinTypeUtils.BTC.decimals.toDouble()).toString(), 0))
            }
            edAmount.setText(lnAmount)
            edNote.setText(lnMemo)
            tvSave.visibility = View.VISIBLE
        }
        // Delayed by a second so focus and the keyboard are requested after the screen has
        // settled.
        edAmount.postDelayed({
            edAmount.requestFocus()
            edAmount.setSelection(edAmount.text.length)
            CommonUtils.showKeyboard(edAmount)
        }, 1000)
        tvBtcUnit.text = btcUnit.showUnit
        // Shows a limit of "0" until setMax replaces it once both config responses have arrived.
        tvMaxAmount.text = String.format(
            ToastCustomUtil.getResources().getString(R.string.string_ln_edit_receipt_max),
            maxAmountText,
            btcUnit.showUnit
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.hideKeyboard(edAmount)
    }

    private fun lnReceipt() {
        // Clamps the field to the limit first, so the amount read below never exceeds it once the
        // limits are known.
        resetAmount()
        var amount = edAmount.text.toString()
        val memo = if (!isEdit) {
            val wallet = LnWalletUtils2.getLnWallet()
            // On a new receipt, an empty note is replaced with the wallet name plus "-AToken"; in
            // edit mode the note is sent as typed, even when empty.
            if (edNote.text.toString().isEmpty()) "${wallet?.walletName ?: ""}-AToken" else edNote.text.toString()
        } else {
            edNote.text.toString()
        }
        if (btcUnit == BtcUnit.SAT && amount.isNotEmpty()) {
            // the request expects the amount in BTC
            amount = FeeUtils.removeEndZero(
                BigDecimal(amount).divide(
                    BigDecimal(10.0.pow(CoinTypeUtils.BTC.decimals.toDouble()))
                ).setScale(CoinTypeUtils.BTC.decimals).toPlainString()
            )
        }
        showProgress()
        ApiClient.create(ApiService::class.java)
            .createLnReceipt(JsonParams.getInstance().addParam("amount", amount).addParam("memo", memo).buildJ())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnReceiptEntity>() {
                override fun onSuccess(data: LnReceiptEntity) {
                    dismissProgress()
                    // Passes the BTC-form amount, not the satoshi text shown in the field.
                    goReceipt(data.getPaymentRequest(), amount, memo)
                }

                override fun onFailure(code: Int, message: String?, tip: Boolean) {
                    super.onFailure(code, message, tip)
                    dismissProgress()
                }
            })
    }

    private fun resetAmount() {
        var amountStr = edAmount.text.toString()
        if (amountStr.isNotEmpty()) {
            // Clamping waits until both config responses have succeeded; before that maxAmountText
            // is still "0" and would wipe any input. Setting the text fires textChanges again, but
            // the second pass finds the value within the limit and stops.
            if (requestCount >= 2 && BigDecimalUtils.isGreaterThan(amountStr, maxAmountText)) {
                amountStr = maxAmountText
                edAmount.setText(maxAmountText)
                edAmount.setSelection(edAmount.text.length)
            }
            // Zero or unparsable input shows "≈0"; the rate may still be null if the tx config has
            // not arrived.
            tvRateValue.text = if (((amountStr.toDoubleOrNull() ?: 0.0) > 0.0)) {
                "≈" + BtcUnitUtils.formatFiat(BtcUnitUtils.toFiatValue(amountStr, lnTxConfigEntity?.rate)) + " " + CurrencyUtils.getCurrencyCode()
            } else {
                "≈0 " + CurrencyUtils.getCurrencyCode()
            }
        } else {
            tvRateValue.text = ""
        }
    }

    /**
     * Sends both requests at once. Each success bumps requestCount and calls setMax, so the limit
     * is computed by whichever response lands second. If either request fails, the count never
     * reaches 2 and no limit is applied.
     */
    private fun fetchLnReceiptConfig() {
        ApiClient.create(ApiService::class.java)
            .getLnConfig(RequestParamsBuilder.create().apply {
                put("key", "max_threshold")
            }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnConfigCommon?>() {
                override fun onSuccess(data: LnConfigCommon?) {
                    requestCount++
                    mMax = data?.getMax_threshold() ?: ""
                    setMax(mMax, mBalance)
                }

                override fun onFailure(code: Int, message: String?, tip: Boolean) {
                    // Forwards false as tip instead of the received value.
                    super.onFailure(code, message, false)
                }
            })
        val wallet = LnWalletUtils2.getLnWallet()
        ApiClient.create(ApiService::class.java)
            .getLnTxConfig(
                RequestParamsBuilder.create().apply {
                    put("ln_currency_code", CurrencyUtils.getCurrencyCode())
                    put("txType", "lightning")
                    put("walletId", wallet?.walletId)
                }.build()
            )
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnTxConfigEntity?>() {
                override fun onSuccess(data: LnTxConfigEntity?) {
                    requestCount++
                    lnTxConfigEntity = data
                    // The amount field of the tx config is the balance subtracted from the
                    // threshold.
                    mBalance = data?.amount ?: ""
                    setMax(mMax, mBalance)
                }
            })
    }

    private fun setMax(max: String?, balance: String?) {
        // only once both the threshold and the balance have arrived
        if (requestCount == 2) {
            val max1 = if (max.isNullOrEmpty()) "0" else max
            val balance1 = if (balance.isNullOrEmpty()) "0" else balance
            // Missing values count as zero. For example, a threshold of 0.05 and a balance of 0.02
            // give 0.03; a balance of 0.06 would give -0.01.
            maxAmount = BigDecimalUtils.subtract(max1, balance1, 8)
            // A negative or zero result is stored as "0", so the limit never goes below zero.
            if (maxAmount.toDouble().coerceAtLeast(0.0) == 0.0) {
                maxAmount = "0"
            }
            maxAmountText = BtcUnitUtils.getAmountWithUnit(maxAmount, btcUnit)
            tvMaxAmount.text = String.format(
                ToastCustomUtil.getResources().getString(R.string.string_ln_edit_receipt_max),
                maxAmountText,
                btcUnit.showUnit
            )
            // Re-clamps whatever the user typed while the config was loading.
            resetAmount()
        }
    }

    private fun goReceipt(paymentRequest: String?, amount: String, memo: String?) {
        // An empty payment request leaves the user on this screen; the progress dialog is already
        // dismissed.
        if (paymentRequest.isNullOrEmpty()) return
        if (isEdit) {
            val intent = Intent()
            intent.putExtra("paymentRequest", paymentRequest)
            intent.putExtra("amount", amount)
            intent.putExtra("memo", memo)
            // Both branches pass the same extras, with paymentMaxAmount in BTC rather than the
            // display unit.
            intent.putExtra("paymentMaxAmount", maxAmount)
            setResult(Activity.RESULT_OK, intent)
            // The caller receives the new request through the activity result.
            finish()
        } else {
            val intent = Intent(this, LnReceiptActivity::class.java)
            intent.putExtra("paymentRequest", paymentRequest)
            intent.putExtra("amount", amount)
            intent.putExtra("memo", memo)
            intent.putExtra("paymentMaxAmount", maxAmount)
            startActivity(intent)
            finish()
        }
    }
}
