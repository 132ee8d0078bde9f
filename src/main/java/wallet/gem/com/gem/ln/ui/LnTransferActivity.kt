/*
 * Lets the user pay a Lightning payment request from the wallet returned by
 * LnWalletUtils2.getLnWallet. One server call loads the balance, fee and fiat rate into
 * lnTxConfigEntity and userAmount. Another decodes a payment request, which can come from the
 * launch intent or from the scanner, into paymentRequestVo. The decoded request fills in and locks
 * the memo and amount fields. The debounced amount listener checks the typed amount against those
 * shared fields to switch Send on or off. An on-chain address is handed to
 * LnTransferOnChainActivity instead, and this screen finishes.
 */
package wallet.gem.com.gem.ln.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.quarefen.hdaccount.bean.LnHdWalletEntity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_ln_transfer.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.dialog.LnVerifyPswDialog
import wallet.gem.com.gem.ln.bean.BtcUnit
import wallet.gem.com.gem.ln.bean.LnTxConfigEntity
import wallet.gem.com.gem.ln.bean.PaymentRequestVo
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.LnToastUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.utils.CommonUtils

/**
 * Screen state is filled by two network callbacks that can finish in either order, and the input
 * listeners read it.
 */
class LnTransferActivity : ATokenActivity() {

    /**
     * Stays null until fetchLnChannelInfo succeeds. loadPaymentRequest treats null as "balance
     * unknown" and skips its balance check.
     */
    private var lnTxConfigEntity: LnTxConfigEntity? = null
    /**
     * Holds the decoded request. transfer sends its fee, so with nothing decoded the fee parameter
     * is null.
     */
    private var paymentRequestVo: PaymentRequestVo? = null
    /**
     * The balance in the display unit, parsed from toDisplayAmount. It stays 0 until the config
     * loads, which keeps Send disabled in the amount listener.
     */
    private var userAmount: Double = 0.0
    /**
     * transfer returns without doing anything while this is null.
     */
    private var lnWallet: LnHdWalletEntity? = null

    override val layoutId: Int = R.layout.activity_ln_transfer

    override fun initData(savedInstanceState: Bundle?) {

        FontUtils.applyFont(edAmount)
        // In the BTC unit the input filter allows CoinTypeUtils.BTC.decimals fraction digits. Any
        // other unit allows whole numbers only.
        val isBtc = BtcUnitUtils.getCurrentUnit() == BtcUnit.BTC
        val decimal = if (isBtc) CoinTypeUtils.BTC.decimals else 0
        ValidateUtils.setInputFilter(edAmount, DecimalInputFilter(decimal))
        // Five keyframes over 1500 ms give four steps of 375 ms each: fade to 0.3, hold, fade back
        // to 1, hold.
        val alpha = ObjectAnimator.ofFloat(
            ivPaymentRequest, "alpha",
            *floatArrayOf(1f, 0.3f, 0.3f, 1f, 1f)
        )
        alpha.duration = 1500
        alpha.repeatCount = Int.MAX_VALUE
        alpha.start()
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap acts
        // once.
        ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
            .plusSelf()
        ivScan.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                requestScanPermissions()
            }
            .plusSelf()
        tvSendAll.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // A missing config or a zero balance leaves the field untouched.
                val balance = lnTxConfigEntity?.amount?.toDouble() ?: 0.0
                if (balance == 0.0) return@subscribe
                // balance minus fee, in the display unit
                val amount: String = BtcUnitUtils.toDisplayAmount(
                    NumberStringUtils.trimTrailingZeros(
                        BigDecimalUtils.subtract(
                            lnTxConfigEntity?.amount ?: "0",
                            lnTxConfigEntity?.fee ?: "0",
                            8
                        )
                    )
                )
                // For example, amount "0.001" and fee "0.00001" leave 0.00099 after the
                // subtraction. Trailing zeros are trimmed before the result is converted and
                // formatted.
                val amountStr = ValidateUtils.formatAmount(amount.toDouble())
                edAmount.setText(amountStr)
                // Puts the cursor at the end of the new text. A null formatted string gives
                // position 0.
                edAmount.setSelection(amountStr?.length ?: 0)
            }
            .plusSelf()
        tvTransfer.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                transfer()
            }
            .plusSelf()
        // Only the text present after 400 ms without typing is checked. debounce emits on a
        // background scheduler, so the result is moved back to the main thread before views are
        // touched.
        edAmount.textChanges()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val text = it.toString()
                // Empty or non-numeric text counts as 0, which clears the fiat line and disables
                // Send.
                if ((text.toDoubleOrNull() ?: 0.0) > 0) {
                    // userAmount is 0 both before the config loads and for an empty balance.
                    // Either way Send stays disabled.
                    if (userAmount > 0) {
                        // what can be sent once the fee is taken off
                        val available = BigDecimalUtils.subtract(
                            userAmount.toString(),
                            lnTxConfigEntity?.fee ?: "0",
                            8
                        )?.toDouble() ?: 0.0
                        // When the typed amount is above what is available, the fiat shown is for
                        // the available amount instead. Transfer is enabled only when it fits.
                        tvRateValue.text =
                            (if ((text.toDoubleOrNull() ?: 0.0) > 0 &&
                                (text.toDoubleOrNull() ?: 0.0) <= available
                            ) {
                                // Example: userAmount 0.01 and fee 0.0001 give available 0.0099.
                                // Typing 0.005 enables Send and shows the fiat value of 0.005.
                                // Typing 0.02 disables Send and shows the fiat value of 0.0099.
                                tvTransfer.isEnabled = true
                                "≈" + BtcUnitUtils.formatFiat(
                                    BtcUnitUtils.toFiatValue(text, lnTxConfigEntity?.rate)
                                ) + " " + CurrencyUtils.getCurrencyCode()
                            } else {
                                tvTransfer.isEnabled = false
                                "≈" + BtcUnitUtils.formatFiat(
                                    BtcUnitUtils.toFiatValue(available.toString(), lnTxConfigEntity?.rate)
                                ) + " " + CurrencyUtils.getCurrencyCode()
                            })
                    } else {
                        tvRateValue.text = ""
                        tvTransfer.isEnabled = false
                    }
                } else {
                    tvRateValue.text = ""
                    tvTransfer.isEnabled = false
                }
            }
            .plusSelf()
        // Runs only when the field loses focus with more than 10 characters. Text that does not
        // parse as an on-chain address is left as it is; this listener does not decode payment
        // requests.
        etPaymentRequest.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val address: String = etPaymentRequest.text.toString()
                if (!hasFocus && address.length > 10) {
                    // an on-chain address goes to the on-chain transfer screen
                    if (LnWalletUtils2.parseChainAddress(address) != null) {
                        val intent = Intent(this@LnTransferActivity, LnTransferOnChainActivity::class.java)
                        intent.putExtra("address", address)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * When the intent carries an "address" extra, the decode request and the config request run at
     * the same time, so either callback may arrive first.
     */
    override fun initView() {
        StatusBarUtils.setStatusBar(this)
        lnWallet = LnWalletUtils2.getLnWallet()
        var address = intent?.getStringExtra("address") ?: ""
        if (address.isNotEmpty()) {
            etPaymentRequest.setText(address)
            loadPaymentRequest(address)
        }
        fetchLnChannelInfo()
    }

    /**
     * bindUntilEvent(DESTROY) disposes the call when the activity is destroyed, so neither
     * callback touches views after that.
     */
    private fun fetchLnChannelInfo() {
        showProgress()
        val params = RequestParamsBuilder.create()
        params.put("ln_currency_code", CurrencyUtils.getCurrencyCode())
        params.put("txType", "lightning")
        params.put("walletId", lnWallet?.walletId)
        ApiClient.create(ApiService::class.java).btcconfig(params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnTxConfigEntity?>() {
                override fun onFailure(statusCode: Int, message: String?, shouldIntercept: Boolean) {
                    super.onFailure(statusCode, message, shouldIntercept)
                    dismissProgress()
                }

                // Sets the shared balance state that the amount listener and loadPaymentRequest
                // depend on. A null amount gives userAmount 0.
                override fun onSuccess(t: LnTxConfigEntity?) {
                    lnTxConfigEntity = t
                    userAmount = BtcUnitUtils.toDisplayAmount(lnTxConfigEntity?.amount)?.toDouble() ?: 0.0
                    tvBalance.text = ToastCustomUtil.getResources().getString(R.string.string_ln_transfer_balance)
                        .format(
                            BtcUnitUtils.toDisplayAmount(lnTxConfigEntity?.amount),
                            BtcUnitUtils.getCurrentUnit().showUnit
                        )
                    tvUnit.text = BtcUnitUtils.getCurrentUnit().showUnit
                    tvFee.text = BtcUnitUtils.toDisplayAmount(
                        lnTxConfigEntity?.fee
                    )
                    dismissProgress()
                    // After one second the amount field takes focus and the keyboard opens. If
                    // cannotEdit has already made the field unfocusable, requestFocus does
                    // nothing.
                    edAmount.postDelayed({
                        edAmount.requestFocus()
                        CommonUtils.showKeyboard(edAmount)
                    }, 1000)
                }
            })
    }

    /**
     * Request code 1 is the one onActivityResult checks for a scan result.
     */
    private fun goScan() {
        val intent = Intent(this@LnTransferActivity, LnHomeScanActivity::class.java)
        startActivityForResult(intent, 1)
    }

    /**
     * The scanner opens directly only when all three permissions are already granted. Otherwise
     * all three are requested together under code 0x21.
     */
    private fun requestScanPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            goScan()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 0x21
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 33 is the same request code as the 0x21 passed to requestPermissions in
        // requestScanPermissions, so this handles only that permission request.
        if (requestCode == 33) {
            // Grants are matched by position, in the order requestScanPermissions asks for them:
            // read storage, write storage, then camera. isGet counts the two storage grants, and
            // isJ counts the camera grant.
            var isGet = 0
            // An interrupted request delivers empty arrays, so nothing is counted and the toast is
            // shown.
            if (grantResults!!.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions!![0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                isGet++;
            }
            if (grantResults.size > 1 && grantResults!![1] == PackageManager.PERMISSION_GRANTED && permissions!![1] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                isGet++;
            }

            var isJ = 0
            if (grantResults!!.size > 2 && grantResults!![2] == PackageManager.PERMISSION_GRANTED && permissions!![2] == Manifest.permission.CAMERA) {
                isJ++;
            }
            // With the camera granted, scanning also needs both storage grants, so the sum must
            // reach 3.
            if ((grantResults!!.size > 2 && grantResults!![2] == PackageManager.PERMISSION_GRANTED && permissions!![2] == Manifest.permission.CAMERA)) {
                if (isGet + isJ == 3) {
                    goScan()
                } else {
                    ToastCustomUtil.showToast(R.string.mnemonic_jurisdiction_toast)
                }
            } else {
                // Without the camera grant isGet can reach at most 2, so this branch shows the
                // toast.
                if (isGet == 3) {
                    goScan()
                } else {
                    ToastCustomUtil.showToast(R.string.mnemonic_jurisdiction_toast)
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result from goScan (request code 1) with result code 2 and an intent is
        // handled. Any other result is ignored.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            // A missing or empty "data" extra returns without any message.
            if (data.getStringExtra("data") == null || data.getStringExtra("data")!!.isEmpty()) return
            val array = data.getStringExtra("data")
            if (array.isNullOrEmpty()) {
                LnToastUtils.showPlainToastRes(R.string.string_eos_transfer_zing_erro)
                return
            }
            // Scanned text is routed the same way as typed text. A payment request is extracted
            // and decoded here, an on-chain address is handed to the on-chain screen, and anything
            // else shows a scan error.
            if (LnWalletUtils2.isPaymentRequest(array)) {
                val address = LnWalletUtils2.extractPaymentRequest(array)

                etPaymentRequest.setText(address)
                loadPaymentRequest(address)

            } else if (LnWalletUtils2.parseChainAddress(array) != null) {
                val intent = Intent(this, LnTransferOnChainActivity::class.java)
                intent.putExtra("address", array)
                startActivity(intent)
                finish()
            } else {
                LnToastUtils.showErrorToastRes(R.string.string_ln_scan_error)
            }
        }
    }

    override fun onDestroy() {
        ivPaymentRequest.clearAnimation()
        super.onDestroy()
    }

    /**
     * The server decodes the request. Only on success is paymentRequestVo set and the form filled.
     * On failure the progress indicator is just dismissed.
     */
    private fun loadPaymentRequest(paymentRequest: String) {
        showProgress()
        val params = RequestParamsBuilder.create()
        params.put("paymentRequest", paymentRequest)
        ApiClient.create(ApiService::class.java).decodepayreq(params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<PaymentRequestVo?>() {
                override fun onFailure(statusCode: Int, message: String?, shouldIntercept: Boolean) {
                    super.onFailure(statusCode, message, shouldIntercept)
                    dismissProgress()
                }

                override fun onSuccess(t: PaymentRequestVo?) {
                    paymentRequestVo = t
                    dismissProgress()
                    // A request decoded before the balance has loaded is filled in unchecked.
                    if (lnTxConfigEntity == null || (BtcUnitUtils.toDisplayAmount(paymentRequestVo?.amount)
                            ?.toDouble() ?: 0.0) <= userAmount
                    ) {
                        tvMemo.setText(paymentRequestVo?.memo ?: "")
                        // Setting the text also fires the debounced amount listener, which then
                        // decides whether Send is enabled.
                        edAmount.setText(
                            ValidateUtils.formatAmount(
                                BtcUnitUtils.toDisplayAmount(paymentRequestVo?.amount)
                                    ?.toDouble() ?: 0.0
                            ).toString()
                        )
                        cannotEdit()
                    } else {
                        LnToastUtils.showErrorToastRes(R.string.insufficient_available_balance)
                    }
                }
            })
    }

    /**
     * Once a request is decoded, the request and memo fields are always locked. The amount is
     * locked only when it is positive, so a request with a zero amount leaves the amount editable
     * and Send All usable.
     */
    private fun cannotEdit() {
        if ((edAmount.text.toString().toDoubleOrNull() ?: 0.0) > 0) {
            edAmount.isFocusable = false
            edAmount.isFocusableInTouchMode = false
            tvSendAll.isClickable = false
        } else {
            tvSendAll.isClickable = true
        }
        etPaymentRequest.isFocusable = false
        etPaymentRequest.isFocusableInTouchMode = false
        tvMemo.isFocusable = false
        tvMemo.isFocusableInTouchMode = false
    }

    /**
     * Nothing is sent until the password dialog is confirmed. The auth value comes from the
     * entered password and the wallet. The body carries the decoded request's fee, the typed
     * amount converted by toRequestAmount, and the request text.
     */
    private fun transfer() {
        if (lnWallet == null) return
        DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(this, object : LnVerifyPswDialog.VerifyPswCallback {
            override fun onMakeSure(isYes: Boolean, psw: String) {
                if (!isYes) return
                showProgress()
                ApiClient.create(ApiService::class.java).lnsendcoins(
                    HdUtils.getLnMoneyAuth(psw, lnWallet),
                    JsonParams.getInstance().addParam("fee", paymentRequestVo?.fee)
                        .addParam("amount", BtcUnitUtils.toRequestAmount(edAmount.text.toString())).addParam(
                            "paymentRequest",
                            etPaymentRequest.text.toString()
                        ).build()
                ).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ApiObserver<Any>() {
                        override fun onFailure(
                            statusCode: Int,
                            message: String?,
                            shouldIntercept: Boolean
                        ) {
                            super.onFailure(statusCode, message, shouldIntercept)
                            dismissProgress()
                        }

                        // On success the home screen is opened, but this activity is not finished.
                        override fun onSuccess(t: Any?) {
                            dismissProgress()
                            startActivity(
                                Intent(
                                    this@LnTransferActivity,
                                    LnHomeActivity::class.java
                                )
                            )
                        }
                    })
            }
        })
    }

}
