/*
 * Shows how much TRX is frozen for one resource, bandwidth or energy, and sends a transaction that
 * unfreezes all of it. The resource is set once through newInstance. setTrxAccount must then
 * supply the account and address, because the amount label, the button countdown and
 * makeTransaction all read trxAccount and mAddr. A click builds TransactionParams and opens a
 * PayConfirmFragment. Once the password is confirmed, the same params go to TransactionSender, and
 * success is passed on to a hosting TRXBandwidthActivity. onDestroyView stops the countdown timer.
 */
package wallet.gem.com.gem.trx.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import kotlinx.android.synthetic.main.fragment_trx_unfreeze.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.language.LanguageHelper
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.transaction.TransactionSender
import wallet.gem.com.gem.trx.Contract
import wallet.gem.com.gem.trx.bean.TRXContractType
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.bean.PayDetailConfirmBean
import wallet.gem.com.gem.wallet.bean.TRXAccountBean
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TRXUnfreezeFragment : AtokenFragment() {

    private var trxAccount: TRXAccountBean? = null
    /**
     * Starts as BANDWIDTH and is replaced only by newInstance. It picks the balance, the expire
     * time, the label and the confirmation tip.
     */
    private var mType = Contract.ResourceCode.BANDWIDTH
    private var mAddr: String? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Returns "0" while no account is set. Otherwise it passes frozenBalance (through toString) or
     * frozenEnergyBalance through FeeUtils.removeEndZero, depending on mType. Any mType not
     * matched by the when also leaves "0".
     */
    private val frozenBalance: String
        get() {
            var frozenBalance = "0"
            if (trxAccount == null) {
                return frozenBalance
            }

            when (mType) {
                Contract.ResourceCode.BANDWIDTH -> frozenBalance = FeeUtils.removeEndZero(trxAccount!!.frozenBalance.toString())
                Contract.ResourceCode.ENERGY -> frozenBalance = FeeUtils.removeEndZero(trxAccount!!.frozenEnergyBalance)
            }
            return frozenBalance
        }

    override val contentView: Int = R.layout.fragment_trx_unfreeze

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View?) {


        btnUnfreeze.setOnClickListener { makeTransaction() }
    }

    private fun makeTransaction() {
        // The whole frozen balance of the selected resource is unfrozen; there is no partial
        // amount.
        val amount = frozenBalance
        if (BigDecimalUtils.isZero(amount)) {
            ToastUtils.showErrorToastRes(R.string.amount_is_zero)
            return
        }
        // Sender and receiver are both mAddr, since the unfreeze acts on the account's own
        // balance.
        val params = TransactionParams().outputAmount(amount)
                .from(mAddr).to(mAddr)
                .type("TRX")
                .typeInt(195)
                .decimals(6).fee("0")
                .trxResourceCode(mType)

        // The fee starts at "0" and becomes 0.1 only when isGreaterThan reports the consumption
        // against availableNet.
        if (BigDecimalUtils.isGreaterThan(trxAccount?.consumptionBandwidth,trxAccount?.availableNet)){
            params.fee("0.1")
        }

        showPayDialogFragment(params)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null

    }

    /**
     * Cancels any earlier timer first, so repeated setTrxAccount calls never leave two timers
     * writing to the button. If the server time or the resource's expire time is missing, the
     * button is left as it is.
     */
    private fun showButtonText() {
        countDownTimer?.cancel()
        countDownTimer = null
        var serverTime: Long? = trxAccount?.serverTime
        var expireTime: Long?
        expireTime = if (mType == Contract.ResourceCode.BANDWIDTH) {
            trxAccount?.bandwidthExpireTime
        } else {
            trxAccount?.energyExpireTime
        }
        if (serverTime == null || expireTime == null) {
            return
        }
        // Timestamps with fewer than 13 digits are in seconds
        if (serverTime.toString().length < 13) {
            serverTime *= 1000
        }
        if (expireTime.toString().length < 13) {
            expireTime *= 1000
        }
        // This is the remaining lock time in milliseconds. For example, an expire time 2 h 30 min
        // past the server time gives 9,000,000 ms, so a countdown starts. An expire time at or
        // before the server time enables the button at once.
        val timeInterval = expireTime - serverTime
        if (timeInterval <= 0) {
            btnUnfreeze.isEnabled = true
            btnUnfreeze.text = getString(R.string.string_trx_unfreeze)
        } else {
            // Ticks once a minute, so the label is refreshed at minute steps rather than
            // continuously.
            countDownTimer = object : CountDownTimer(timeInterval, 60 * 1000) {
                override fun onFinish() {
                    // The view may already be gone when the timer fires, which is why safe calls
                    // are used on btnUnfreeze.
                    btnUnfreeze?.isEnabled = true
                    btnUnfreeze?.text = getString(R.string.string_trx_unfreeze)
                }

                override fun onTick(millisUntilFinished: Long) {
                    btnUnfreeze?.isEnabled = false
                    // Whole hours are truncated: 9,000,000 ms shows 2 hours.
                    val hourInterval = millisUntilFinished / (1000 * 60 * 60)
                    if (hourInterval >= 1) {
                        btnUnfreeze?.text = String.format(getString(R.string.string_unfreeze_until), hourInterval.toString(), getString(R.string.hour))
                    } else {
                        // Minutes are shown one higher than the truncated count, so 1,500,000 ms
                        // shows 26 and 59,000 ms shows 1 rather than 0.
                        val miniteInterval = millisUntilFinished / (1000 * 60)
                        btnUnfreeze?.text = String.format(getString(R.string.string_unfreeze_until), (miniteInterval + 1).toString(), getString(R.string.minute))
                    }
                }
            }.start()
        }
    }
    /**
     * Writes tvUnfreeze and may enable btnUnfreeze, so the view must exist when this is called.
     */
    fun setTrxAccount(trxAccountBean: TRXAccountBean, addr: String?) {
        this.trxAccount = trxAccountBean
        mAddr = addr
        val amount = frozenBalance

        var resourceName =if (mType == Contract.ResourceCode.BANDWIDTH) getString(R.string.string_trx_net) else getString(R.string.string_trx_energy)
        // When the language helper hides labels, the resource name drops out of the formatted
        // text.
        if (LanguageHelper.getInstance().isLabelHidden) {
            resourceName = ""
        }
        tvUnfreeze.text =  String.format(getString(R.string.fragment_trx_unfreeze_amount), resourceName, FeeUtils.integerPart(amount))

        showButtonText()
    }

    private fun showPayDialogFragment(params: TransactionParams) {
        try {
            // The confirmation bean mirrors params. A null typeInt throws, and that throw, like
            // any other exception here, lands in the empty catch, so no dialog appears.
            val bean = PayDetailConfirmBean()
                    .conment("UnfreezeBalanceContract")
                    .daddy(params.daddy)
                    .fee(params.fee)
                    .from(params.from)
                    .outputAmount(params.outputAmount)
                    .to(params.to)
                    .type(params.type)
                    .typeInt(params.typeInt ?: throw NullPointerException())

            val tipString = if (mType == Contract.ResourceCode.BANDWIDTH) R.string.string_trx_net_unfreeze else R.string.string_trx_energy_unfreeze

            val fragment = PayConfirmFragment()
            fragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(bean)), tipString)

            fragment.showAllowingStateLoss(activity)
            fragment.setPermissionCallback(object : PermissionCallback {
                override fun onPermissionSucceed(pwd: String) {
                    // The password and the current wallet id are added to the same params object
                    // that was built in makeTransaction.
                    params.pwd(pwd).walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
                    TransactionSender.SingleTon.getInstance()
                            .sendTransaction(activity as ATokenActivity?, params, TRXContractType.UnfreezeBalanceContract, object : TransactionCallback {
                                override fun onStart() {}

                                override fun fail(message: String): Boolean = false

                                override fun pushTxDataSuccess(params: TransactionCompleteEvent) {
                                    // Success is reported only when the host activity is a
                                    // TRXBandwidthActivity; any other host gets no notification.
                                    if (activity is TRXBandwidthActivity) {
                                        (activity as TRXBandwidthActivity).pushSuccess(params)
                                    }
                                }
                            })
                }

                override fun onPermissionFailed() {

                }
            })


        } catch (e: Exception) {

        }

    }

    companion object {

        fun newInstance(type: Contract.ResourceCode): TRXUnfreezeFragment {
            val trxUnfreezeFragment = TRXUnfreezeFragment()
            trxUnfreezeFragment.mType = type
            return trxUnfreezeFragment
        }
    }
}
