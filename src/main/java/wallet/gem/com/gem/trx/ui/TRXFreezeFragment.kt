/*
 * Freezes TRX balance to gain either bandwidth or energy, as chosen by the ResourceCode passed to
 * newInstance. The host fills the balance through setAvailable and the account and address through
 * setTrxAccount; validation, the estimate and the transaction all read these fields, so they need
 * to be set before the user taps freeze. Each edit of the amount refreshes the estimate line, and
 * tapping the button validates the amount, builds TransactionParams and opens a pay confirm
 * dialog. After the password is accepted, the transaction is sent as a FreezeBalanceContract, and
 * a pushed result goes to the host only when it is a TRXBandwidthActivity.
 */
package wallet.gem.com.gem.trx.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import kotlinx.android.synthetic.main.fragment_trx_freeze.*

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.trx.Contract.ResourceCode
import wallet.gem.com.gem.trx.bean.TRXContractType
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.transaction.TransactionSender
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.bean.PayDetailConfirmBean
import wallet.gem.com.gem.wallet.bean.TRXAccountBean
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class TRXFreezeFragment : AtokenFragment() {

	/**
	 * Chosen resource; it switches the labels, the rate used for the estimate and the dialog
	 * title.
	 */
	private var mType = ResourceCode.BANDWIDTH
	/**
	 * Stays null until setAvailable receives a non-empty value.
	 */
	private var mBalance: String? = null
	override val contentView: Int
		get() = R.layout.fragment_trx_freeze

	private var mAddr: String? = null
	private var trxAccount: TRXAccountBean? = null
	/**
	 * The checks run in order (empty, zero, above balance), and the first failing one shows a
	 * toast and stops.
	 */
	private fun makeTransaction() {
		val amountStr = etAmount.text.toString()
		if (amountStr.isEmpty()) {
			ToastUtils.showErrorToastRes(R.string.string_amount_not_null)
			return
		}
		if (BigDecimalUtils.isZero(amountStr)) {
			ToastUtils.showErrorToastRes(R.string.amount_is_zero)
			return
		}
		if (BigDecimalUtils.isGreaterThan(amountStr, mBalance)) {
			ToastUtils.showErrorToastRes(R.string.string_trx_not_enough)
			return
		}
		// From and to are both mAddr, so the freeze targets the wallet's own address; the fee
		// starts at "0".
		val transactionParams = TransactionParams()
				.outputAmount(amountStr)
				.from(mAddr)
				.to(mAddr)
				.balance(mBalance)
				.type("TRX")
				.typeInt(195)
				.decimals(6)
				.fee("0")
				.trxResourceCode(mType)
		// Only the fee changes here; the balance check above compares the amount alone, without
		// the fee.
		if (BigDecimalUtils.isGreaterThan(trxAccount?.consumptionBandwidth, trxAccount?.availableNet)) {
			//可用带宽小于需求带宽
			transactionParams.fee("0.1")
		}
		showPayDialogFragment(transactionParams)
	}

	/**
	 * The estimate is amount times the chosen rate at 6 decimals, passed through
	 * FeeUtils.integerPart, e.g. "10" times rate "2.5" gives 25.000000. An empty amount shows "0".
	 */
	private fun setEstimateValue(amount: String) {
		val unit = if (mType == ResourceCode.BANDWIDTH) "BP" else "Energy"
		val estimate = if (amount.isNotEmpty()) {
			when (mType) {
				ResourceCode.BANDWIDTH -> {
					FeeUtils.integerPart(BigDecimalUtils.multiply(amount, trxAccount?.frozenNetRate, 6).toString())
				}
				else -> {
					FeeUtils.integerPart(BigDecimalUtils.multiply(amount, trxAccount?.frozenEnergyRate, 6).toString())
				}
			}
		} else {
			"0"
		}
		tvEstimateValue.text = String.format(getString(R.string.string_trx_estimate), estimate, unit)
	}

	/**
	 * The detail bean copies its fields from the params so the dialog shows what will be sent,
	 * titled by resource type.
	 */
	private fun showPayDialogFragment(transactionParams: TransactionParams) {
		try {
			val transactionDetail = PayDetailConfirmBean()
					.conment("FreezeBalanceContract")
					.daddy(transactionParams.daddy)
					.fee(transactionParams.fee)
					.from(transactionParams.from)
					.outputAmount(transactionParams.outputAmount)
					.to(transactionParams.to)
					.type(transactionParams.type)
					.typeInt(transactionParams.typeInt!!)
			val payConfirmFragment = PayConfirmFragment()
			val bundle = PayConfirmArgs.create(transactionDetail)
			payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(bundle),
					if (mType == ResourceCode.BANDWIDTH) R.string.string_trx_net_freeze else R.string.string_trx_energy_freeze)
			payConfirmFragment.showAllowingStateLoss(activity)
			// The callback is set after the dialog is shown, and nothing is sent until a password
			// is accepted.
			payConfirmFragment.setPermissionCallback(object : PermissionCallback {
				override fun onPermissionSucceed(pwd: String) {
					// The password and the current wallet id are added to the params right before
					// sending.
					val params = transactionParams.pwd(pwd)
					params.walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
					TransactionSender.SingleTon.getInstance().sendTransaction(activity as ATokenActivity?, transactionParams, TRXContractType.FreezeBalanceContract, object : TransactionCallback {
						override fun onStart() {}

						override fun fail(message: String): Boolean = false

						override fun pushTxDataSuccess(params: TransactionCompleteEvent) {
							if (activity is TRXBandwidthActivity) {
								(activity as TRXBandwidthActivity).pushSuccess(params)
							}
						}
					})
				}


				override fun onPermissionFailed() {}
			})
		} catch (e: Exception) {
		}

	}

	companion object {

		/**
		 * The type is set on the field before any lifecycle method runs, so initView already sees
		 * it.
		 */
		fun newInstance(type: ResourceCode): TRXFreezeFragment {
			val newFragment = TRXFreezeFragment()
			newFragment.mType = type
			return newFragment
		}
	}

	override fun initData(savedInstanceState: Bundle?) {

	}

	override fun initView(convertView: View?) {
		tvTRXType.text = getString(if (mType == ResourceCode.BANDWIDTH) R.string.string_trx_bandwidth_point else R.string.string_trx_energy)
		// Shows a "0" estimate before anything is typed.
		setEstimateValue("")
		btnFreeze.setOnClickListener { makeTransaction() }
		etAmount.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable) {
				setEstimateValue(s.toString())
			}
		})

	}

	/**
	 * A null or empty balance is ignored, keeping the earlier value and text.
	 */
	fun setAvailable(balance: String?) {
		if (balance == null || balance.isEmpty()) {
			return
		}
		mBalance = balance
		tvAvailable.text = String.format(getString(R.string.fragment_trx_freeze_available), FeeUtils.integerPart(balance))
	}

	/**
	 * The account supplies the rates and bandwidth figures, and addr becomes both sender and
	 * receiver.
	 */
	fun setTrxAccount(trxAccountBean: TRXAccountBean, addr: String?) {
		this.trxAccount = trxAccountBean
		this.mAddr = addr

	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
