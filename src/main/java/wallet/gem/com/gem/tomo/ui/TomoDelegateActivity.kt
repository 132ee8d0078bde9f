/*
 * Lets the user stake (VOTE) or withdraw a stake (UNVOTE) of TOMO with one validator; the mode
 * comes from the "type" extra and the validator from "atom_node_info". initView fills the labels
 * for the mode and shows a fee from the default gas values. It then asks for the account balance
 * (VOTE only; the answer arrives later as an EventBus TomoAccountInfo) and for fresh gas data. On
 * confirm, the amount is validated and a TransactionParams is built and stored. A password prompt
 * follows, and TomoTransactionBuilder sends the transaction; on success the screen jumps to
 * TomoDelegateMiningActivity.
 */
package wallet.gem.com.gem.tomo.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_tomo_delegate.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chain.loader.RateLoader
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.tomo.transaction.TomoTransactionBuilder
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.tomo.bean.TomoAccountInfo
import wallet.gem.com.gem.tomo.bean.TomoStakingConfirmBean
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.wallet.bean.GasData
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TomoDelegateActivity : ATokenActivity() {
    private var validator: ValidatorBean? = null
    private var params: TransactionParams? = null
    private var operateType : String? = null
    /**
     * Upper bound for the amount. In VOTE it is the account's spendable amount; in UNVOTE it is
     * the delegated amount, taken from the "amount" extra or from TomoAccountInfo.delegateAmount.
     */
    private var balanceAvailable = "0"
    /**
     * Default gas values are used for the fee until getEstimateFee succeeds, and they stay in use
     * if that request keeps failing.
     */
    private var gasLimit = 2000000L
    private var gasPrice = "0.25"
    /**
     * Stays empty until setEstimateFee first runs in initView; doAll and checkParams subtract it
     * from the balance.
     */
    private var estimateFee: String = ""
    private val PAGE_NAME = "TomoDelegateActivity"

    override fun initData(savedInstanceState: Bundle?) {
        initListener()
    }

    override val layoutId: Int = R.layout.activity_tomo_delegate

    override fun initView() {
        // Registered before any request so that the TomoAccountInfo posted after getBalance
        // reaches handleTomoAccount; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        validator = intent?.getSerializableExtra("atom_node_info")  as ValidatorBean
        operateType = intent?.getStringExtra("type")
        // For UNVOTE the amount passed in by the caller is shown at once, even before the
        // validator check; VOTE waits for the EventBus answer instead.
        if ("UNVOTE" == operateType) {
            balanceAvailable = intent?.getStringExtra("amount") ?: "0";
            showAmountAvailable()
        }
        if (validator == null) {
            return
        }
        loadData()
        // Computes and shows the fee from the defaults first, so a fee is visible before the
        // network reply replaces it.
        setEstimateFee()
        getBalance()
        getEstimateFee()
        ImageLoader.load(this, validator!!.keyBaseUrl, ivIcon, R.drawable.icon_head_default)
        if (validator!!.moniker.isNotEmpty()) {
            tvNodeName.text = validator!!.moniker
        } else {
            tvNodeName.text = CommonUtils.ellipsizeMiddle(validator!!.addr, 6, 4)
        }
        tvNodeAddress.text = validator!!.address

        val filter = DecimalInputFilter(decimals)
        ValidateUtils.setInputFilter(etAmount, filter)
        // Only emptiness gates the confirm button; every numeric rule is checked later in
        // checkParams.
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                btnConfirm.isEnabled = !TextUtils.isEmpty(s)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Picks the spendable amount for VOTE and the delegated amount for any other mode, then
     * refreshes the limit label.
     */
    @Subscribe
    fun handleTomoAccount(accountInfo: TomoAccountInfo) {
        balanceAvailable = if ("VOTE"==operateType) FeeUtils.removeEndZero(accountInfo.amount) else FeeUtils.removeEndZero(accountInfo.delegateAmount)
        showAmountAvailable()
    }

    private fun initListener() {
        // throttleFirst drops any further taps within 500 ms of an accepted one, so a double tap
        // cannot open two confirm dialogs.
        plusSelf(tvBalanceAll.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { doAll() })
        plusSelf(btnConfirm.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe{ clickConfirm() })
    }

    private fun getBalance() {
        // UNVOTE skips this request because its limit came from the intent extra.
        if ("VOTE" == operateType) {
            RateLoader.getAtomAccount(this, validator!!.address, PAGE_NAME, coinType)
        }
    }
    private fun getEstimateFee() {
        // On error, retry(3) resubscribes up to three more times, and bindUntilEvent stops
        // delivery once the activity is destroyed. A success replaces both gas values and
        // recomputes estimateFee.
        ApiClient.create(WalletApi::class.java).getEstimateFeeTxs(JsonParams.getInstance().addParam("coin_type",coinType.toLowerCase()).buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .retry(3)
                .subscribe(object : ApiObserver<GasData>() {

                    override fun onSuccess(gasData: GasData) {
                        gasLimit = gasData.contractGasLimit
                        gasPrice = gasData.gasPrice
                        setEstimateFee()
                    }
                })
    }
    /**
     * Builds the transaction from the current wallet's "tomo" address to the validator address,
     * using the current estimateFee and gas values. The result is stored in params, because the
     * dialog callbacks read it later. UNVOTE first shows a warning dialog, and only its positive
     * button continues.
     */
    private fun clickConfirm() {
        CommonUtils.hideKeyboard(etAmount)
        if (!checkParams()) {
            return
        }
        val transactionParams = TransactionParams().outputAmount(etAmount.text.toString()).from(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("tomo", "")).to(validator!!.addr).fee(estimateFee).type(coinType).typeInt(CoinTypeUtils.TOMO.coinType).daddy("").decimals(decimals).gaslimit(gasLimit.toString()).gasprice(gasPrice).walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())
        params = transactionParams
        if ("UNVOTE" == operateType) {
            val twoBtnDialog = TwoBtnDialog.newInstance(ToastCustomUtil.getResources().getString(R.string.string_cancel_delegate_warn), ToastCustomUtil.getResources().getString(R.string.string_unvote_warn_content), ToastCustomUtil.getResources().getString(R.string.string_cancel), ToastCustomUtil.getResources().getString(R.string.string_confirm))
            twoBtnDialog.setClickListener(object : TwoBtnDialog.ClickListener {
                override fun onClickTwoCancel(v: View?) {}
                override fun onClickTwoPositive(v: View?) {
                    params!!.tomoOperateType = "UNVOTE"
                    showPayDialogFragment()
                }
            })
            twoBtnDialog.showAllowingStateLoss(this)
        } else {
            params!!.tomoOperateType = "VOTE"
            showPayDialogFragment()
        }
    }

    /**
     * Only VOTE attaches a detail fragment summarising the amount, fee and the single validator;
     * UNVOTE shows the confirm sheet without one.
     */
    private fun showPayDialogFragment() {
        try {
            val payConfirmDialog = PayConfirmFragment()
            if ("VOTE" == operateType) {
                val validatorList = ArrayList<ValidatorDelegateInfoBean?>()
                validatorList.add(ValidatorDelegateInfoBean(validator!!.addr, ""))
                val tomoStakingInfo = TomoStakingConfirmBean()
                tomoStakingInfo.setAmount(etAmount.text.toString())
                tomoStakingInfo.setDaddy(params!!.daddy)
                tomoStakingInfo.setFee(params!!.fee)
                tomoStakingInfo.setTransactionType(operateType)
                tomoStakingInfo.setType(params!!.type)
                tomoStakingInfo.setTypeInt(params!!.typeInt)
                tomoStakingInfo.setValidators(validatorList)
                payConfirmDialog.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(tomoStakingInfo)), R.string.string_delegate_detail)
            }
            payConfirmDialog.showAllowingStateLoss(this)
            // The password from a successful check is written into the stored params before
            // sending; a failed check leaves everything unchanged.
            payConfirmDialog.setPermissionCallback(object : PermissionCallback {
                override fun onPermissionSucceed(pwd: String) {
                    params!!.pwd(pwd)
                    tomoMakeTxData(params)
                }

                override fun onPermissionFailed() {}
            })
        } catch (e: Exception) {
        }
    }

    private fun tomoMakeTxData(params: TransactionParams?) {
        if (params == null) {
            return
        }
        TomoTransactionBuilder.InstanceHolder.getInstance().sendTransaction(this, params, object : TransactionCallback {
            override fun pushTxDataSuccess(event: TransactionCompleteEvent) {
                pushTxSuccess(event)
            }
        })
    }

    /**
     * Shows a success alert, then after 1500 ms opens the mining screen. CLEAR_TASK plus CLEAR_TOP
     * removes this screen and the existing back stack, and finish() closes this instance as well.
     */
    fun pushTxSuccess(event: TransactionCompleteEvent) {
        DialogHelper.SingletonHolder.getInstance().showSweetAlert(this, ToastCustomUtil.getResources().getString(R.string.string_eos_transfer_push_succes), "", 2, true)
        Handler().postDelayed({
            val intent = Intent(this@TomoDelegateActivity, TomoDelegateMiningActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }, 1500)
    }

    /**
     * The enum name is sent lowercased as "coin_type" in the fee request and is also appended to
     * the fee and limit labels.
     */
    private val coinType get() = CoinTypeUtils.TOMO.name

    private val decimals get() = CoinTypeUtils.TOMO.decimals

    /**
     * Sets the title, hint, button text and notes for the mode. A mode other than VOTE or UNVOTE
     * leaves the layout's defaults in place and shows no limit.
     */
    private fun loadData() {
        when (operateType) {
            "VOTE" -> {
                topBar.setTitle(ToastCustomUtil.getResources().getString(R.string.string_vote))
                etAmount.hint = ToastCustomUtil.getResources().getString(R.string.string_tomo_delegate_amount_min_limit)
                btnConfirm.text = ToastCustomUtil.getResources().getString(R.string.string_confirm_vote)
                tvNote.text = ToastCustomUtil.getResources().getString(R.string.string_tomo_delegate_note)
                tvMaxDes.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_vote_amount_coin), coinType)
            }
            "UNVOTE" -> {
                topBar.setTitle(ToastCustomUtil.getResources().getString(R.string.string_unvote))
                etAmount.hint = ToastCustomUtil.getResources().getString(R.string.string_tomo_undelegate_input_amount)
                btnConfirm.text = ToastCustomUtil.getResources().getString(R.string.string_confirm_unvote)
                tvNote.visibility = View.GONE
                tvMaxDes.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_tomo_undelegate_tokens), coinType)
            }
        }
        showAmountAvailable()
    }

    private fun setEstimateFee() {
        // The fee comes only from gasPrice and gasLimit. So it is recomputed whenever
        // getEstimateFee replaces either value.
        estimateFee = ExchangeUtils.calculateFee(gasPrice, gasLimit)
        tvFee.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_format_two), estimateFee, coinType)

    }

    private fun showAmountAvailable() {
        when (operateType) {
            "VOTE" -> tvMax.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_vote_amount_max), FeeUtils.removeEndZero(balanceAvailable))
            "UNVOTE" -> tvMax.text = String.format(ToastCustomUtil.getResources().getString(R.string.string_vote_amount), FeeUtils.removeEndZero(balanceAvailable))
        }
    }

    /**
     * Fills the field with the largest allowed amount. In VOTE the fee is reserved: a balance of
     * "150" with a fee of "0.5" gives "149.5". If the result is below zero, for example a balance
     * of "0.2" with a fee of "0.5", an error toast is shown and the field is left untouched.
     */
    private fun doAll() {
        var balance = balanceAvailable
        if ("VOTE" == operateType) {
            balance = BigDecimalUtils.sub(balanceAvailable, estimateFee)
        }
        if (BigDecimalUtils.isGreaterThan("0", balance)) {
            ToastCustomUtil.showErrorToastRes(R.string.string_balance_not_enough)
            return
        }
        etAmount.setText(FeeUtils.removeEndZero(balance))
        // Moves the cursor to the end of the inserted text.
        etAmount.setSelection(etAmount.editableText.length)
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. Every mode
     * requires a non-empty amount no larger than balanceAvailable.
     */
    private fun checkParams(): Boolean {
        val amount = etAmount.text.toString()
        if (TextUtils.isEmpty(amount)) {
            ToastCustomUtil.showErrorToastRes(R.string.string_amount_not_null)
            return false
        }
        if (BigDecimalUtils.isGreaterThan(amount, balanceAvailable)) {
            ToastCustomUtil.showErrorToastRes(R.string.string_balance_not_enough)
            return false
        }
        if ("VOTE" == operateType) {
            // A VOTE needs at least 100. With a balance of 200 and a fee of 1, an amount of 99
            // fails here, and 199.5 fails the fee check below because only 199 is left after the
            // fee.
            if (BigDecimalUtils.isGreaterThan("100", amount)) {
                ToastCustomUtil.showErrorToastRes(R.string.string_delegate_min_tomo_amount)
                return false
            }
            if (BigDecimalUtils.isGreaterThan(amount, BigDecimalUtils.sub(balanceAvailable, estimateFee))) {
                ToastCustomUtil.showErrorToastRes(R.string.string_lack_of_fee)
                return false
            }
        } else {
            // A partial UNVOTE must leave at least 100 delegated. With 250 delegated, 200 is
            // rejected because 50 would remain, and 150 passes with 100 remaining. Withdrawing all
            // 250 skips this check.
            if (BigDecimalUtils.isGreaterThan(balanceAvailable, amount)) {
                if (BigDecimalUtils.isGreaterThan("100", BigDecimalUtils.sub(balanceAvailable, amount))) {
                    ToastCustomUtil.showErrorToastRes(R.string.string_delegate_remain_min_tomo_amount)
                    return false
                }
            }
        }
        return true
    }
}
