/*
 * Screen for taking back staked CPU or NET, or selling RAM, for one account. The host activity
 * supplies the resource type, and account details and prices arrive later as EventBus events that
 * fill in the limits and labels. Typing in the amount fields updates an estimate once typing
 * pauses. The button checks the amount against the limit and opens a pay-confirmation dialog. Its
 * Next step checks that the receiving account exists, and its password callback builds
 * EosTransferParams and passes them to EosTransactionManager. A row list opened with request code
 * 512 can replace the amount, the receiver and the limit.
 */
package wallet.gem.com.gem.eossource.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosRentList
import wallet.gem.com.gem.eos.bean.EosTransferParams
import wallet.gem.com.gem.eostx.EosTransactionManager
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.eosres.EosResUtil
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean
import wallet.gem.com.gem.eossource.bean.EOSResourceEvent
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PayConfirmListener
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.MapParams
import wallet.gem.com.gem.utils.ToastCustomUtil

/**
 * The host is cast to EosResourceOperateActivity and to ATokenActivity when a transaction is built
 * or the progress indicator is shown, so this fragment must sit in an activity of both types.
 */
class EosUnstakeOrSaleFragment : AtokenFragment() {
    /**
     * Set only by the EosAccountDetailsBean event. Later steps dereference it with !!, so they
     * depend on that event having arrived first.
     */
    private var eosAccountBean: EosAccountDetailsBean? = null
    private var eosResPriceBean: EOSResPriceBean? = null
    private var resourceType: String? = null
    /**
     * Supplied by the confirmation dialog's permission callback and read only by
     * sendTransferParams.
     */
    private var password: String? = null
    /**
     * Receiver read from the screen during validation. The account check and the CPU/NET transfer
     * both compare against it.
     */
    private var acceptAccount: String? = null
    /**
     * Amount after EosKeyUtils.checkTransferAmount has accepted it; this is the value that goes
     * into the dialog and the transaction.
     */
    private var eosAmount: String? = null
    /**
     * Raw price text from the price event; it always goes through EosResUtil.splitEOS before any
     * arithmetic.
     */
    private var ramPrice: String? = null
    /**
     * Defaults to "0" so BigDecimal can parse it before the account event arrives. In RAM mode it
     * is also the upper limit for a sale.
     */
    private var ramAvailable: String = "0"
    /**
     * Replaced in initView by the "coin_name" argument when one is present.
     */
    private var coinName: String = CoinTypeUtils.EOS.name
    override val contentView: Int get() {
        return R.layout.fragment_eos_unstake_source
    }

    /**
     * Fixed once in initView; it picks which field, layout and transaction shape every later step
     * uses.
     */
    private var isRamType = false
    /**
     * Upper limit for CPU/NET. It comes from the staked weight in the account event, or from the
     * selected total returned by the row list. It stays null if neither has arrived.
     */
    private var canUnstakeAmount: String? = null
    /**
     * Every subscription is passed to plusSelf. throttleFirst drops further taps for 500 ms after
     * each tap, so a double tap cannot open two dialogs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        plusSelf(requireView().findViewById<Button>(R.id.btnUnstake).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { doUnstakeOrSale() })

        plusSelf(requireView().findViewById<TextView>(R.id.tvUnstakeList).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { openUnstakeList() })

        plusSelf(requireView().findViewById<TextView>(R.id.tvUnstakeAll).clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { fillUnstakeAll() })

        // debounce emits only after 500 ms without changes, and it emits off the main thread, so
        // observeOn moves the work back to the main thread before views are touched.
        plusSelf(requireView().findViewById<EditText>(R.id.etAmount)
            .textChanges().debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                calculateRamEstimate(text.toString().trim { it <= ' ' })
            })

        // The RAM field feeds the same estimate routine as the CPU/NET field. Only the visible one
        // changes in practice.
        plusSelf(requireView().findViewById<EditText>(R.id.etRamAmount)
            .textChanges().debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { text ->
                calculateRamEstimate(text.toString().trim { it <= ' ' })
            })
    }

    /**
     * EventBus registration here is paired with unregistration in onDestroy. The resource type is
     * read before the layout and button text are chosen from it.
     */
    override fun initView(view: View?) {
        EventBus.getDefault().register(this)
        resourceType = getResType()
        if (arguments != null) {
            coinName = requireArguments().getString("coin_name") ?: CoinTypeUtils.EOS.name
        }
        // Starts the estimate label at zero until the user types.
        setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
        isRamType = "eos_source_type_ram" == resourceType
        if (isRamType) {
            showRamLayout()
        } else {
            showCpuNetLayout()
        }
        setBtnText(ToastCustomUtil.getResources().getString(if (isRamType) R.string.changelly_sell else R.string.string_eos_unstake))
    }

    /**
     * Both event kinds share one class and are told apart by their tag. A null payload in either
     * one shows an error and closes the host activity.
     */
    @Subscribe
    fun handleEosAccountBean(event: EOSResourceEvent) {
        if ("EosAccountDetailsBean" == event.tag) {
            eosAccountBean = event.accountDetailsBean
            if (eosAccountBean == null) {
                ToastCustomUtil.showToast(R.string.data_exception)
                activity?.finish()
                return
            }
            setInputHintAmount(requireActivity().getString(
                    if (isRamType) R.string.string_eos_input_amount else R.string.string_eos_input_unstake_amount), isRamType)
            setUnstakeListVisible(true)
            // When self_delegated_bandwidth is null, canUnstakeAmount keeps its previous value, so
            // "unstake all" then writes "0". An empty weight becomes "0 EOS" so that splitEOS and
            // the label always get a value.
            eosAccountBean!!.self_delegated_bandwidth?.let { selfDelegatedBandwidth ->
                var cpuWeight = selfDelegatedBandwidth.cpu_weight
                var netWeight = selfDelegatedBandwidth.net_weight
                if ("eos_source_type_cpu" == resourceType) {
                    if (TextUtils.isEmpty(cpuWeight)) cpuWeight = "0 EOS"
                    canUnstakeAmount = EosResUtil.splitEOS(cpuWeight, coinName)
                    setCanUnstakeAmount(ToastCustomUtil.getResources().getString(R.string.string_eos_can_unstake_amount, cpuWeight))
                } else if ("eos_source_type_net" == resourceType) {
                    if (TextUtils.isEmpty(netWeight)) netWeight = "0 EOS"
                    canUnstakeAmount = EosResUtil.splitEOS(netWeight, coinName)
                    setCanUnstakeAmount(ToastCustomUtil.getResources().getString(R.string.string_eos_can_unstake_amount, netWeight))
                }
            }
            // The account and price events may arrive in either order. Both call
            // updateRamEstimate, which does nothing until a price is known, so whichever event
            // comes second fills the label.
            if (isRamType) {
                ramAvailable = eosAccountBean!!.ram_available
                updateRamEstimate()
            }
            setAcceptAccount(eosAccountBean!!.account_name, isRamType)

        } else if ("EOSResPriceBean" == event.tag) {
            // Price events are ignored outside RAM mode.
            if (!isRamType) {
                return
            }
            eosResPriceBean = event.eosResPriceBean
            if (eosResPriceBean == null) {
                ToastCustomUtil.showToast(R.string.data_exception)
                activity?.finish()
                return
            }
            ramPrice = eosResPriceBean!!.ram
            updateRamEstimate()
            setRamPrice(ToastCustomUtil.getResources().getString(R.string.string_eos_source_price, ramPrice))
        }
    }

    /**
     * Worth of the available RAM at the current price. Example: ramAvailable "2048" gives
     * 2048/1024 = 2.0000 KB, times 0.995 gives 1.99 KB. With a split price of 0.05 the result is
     * about 0.0995, formatted to four decimals.
     */
    private fun updateRamEstimate() {
        if (!TextUtils.isEmpty(ramPrice)) {
            // available RAM in KB, scaled by 0.995
            var ramSizeKb = BigDecimal(ramAvailable).divide(BigDecimal(1024), 4, BigDecimal.ROUND_DOWN).toFloat()
            ramSizeKb *= 0.995F
            // An account with no RAM shows a zero amount and skips the price lookup.
            if (ramSizeKb == 0f) {
                setRamAvailAmount(EosResUtil.formatCoinAmount("0", coinName))
            } else {
                val eosPrice = EosResUtil.splitEOS(ramPrice, coinName)
                val totalEos = BigDecimal(eosPrice).multiply(BigDecimal(ramSizeKb.toDouble()))
                setRamAvailAmount(EosResUtil.formatCoinAmount(CommonUtils.formatFourDecimals(totalEos.toDouble()), coinName))
            }
        }
    }

    /**
     * calculate the estimated value of ram
     */
    private fun calculateRamEstimate(estimateValue: String) {
        // Empty input resets the estimate without touching the field (clearing it again would
        // call this again).
        if (estimateValue.isEmpty()) {
            setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            return
        }
        // Numeric input is divided by the split price at scale 4; for example, 1.5 at a price of
        // 0.05 gives 30. Text that does not parse as a float, such as ".", lands in the run
        // branch.
        estimateValue.toFloatOrNull()?.let {
            val price = EosResUtil.getResPrice(eosResPriceBean, resourceType, coinName)
            // A price that cannot be parsed counts as zero, which shows a zero estimate instead of
            // dividing by zero.
            val eosPrice = try {
                EosResUtil.splitEOS(price, coinName).toFloat()
            } catch (e: Exception) {
                0f
            }
            if (eosPrice != 0f) {
                val ram = BigDecimalUtils.divide(it.toString(), eosPrice.toString(), 4)
                setRamEstimateValue(EosResUtil.formatEstimateValue(activity, ram, resourceType))
            } else {
                setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            }
        } ?: run {
            // Clears the field for the current mode. The clear fires textChanges again with an
            // empty string, which the empty-input branch handles.
            setInputAmount("", isRamType)
            setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
        }
    }

    /**
     * Checks run in order: empty amount, amount above the limit, then (for CPU/NET to one's own
     * account) less than 0.1 left, then checkTransferAmount, then an empty receiver. Each failure
     * shows a message and stops before the dialog.
     */
    private fun doUnstakeOrSale() {
        val amount = getInputAmount(isRamType)
        val canUnstakeOrMax = if (isRamType) ramAvailable else canUnstakeAmount
        if (TextUtils.isEmpty(amount)) {
            ToastCustomUtil.showErrorToastRes(R.string.eos_transfer_intpu_amount)
            return
        }
        // residue is the limit minus the amount. Example: limit 10 and amount 12 give -2, so "0"
        // is greater and the over-limit message is shown.
        val residue = BigDecimalUtils.sub(canUnstakeOrMax, amount)
        if (BigDecimalUtils.isGreaterThan("0", residue)) {
            if ("eos_source_type_ram" == resourceType) {
                val message = ToastCustomUtil.getResources()
                    .getString(R.string.string_eos_input_over_can_sale)
                ToastCustomUtil.postToastMessage(String.format(message, coinName))
            } else {
                ToastCustomUtil.showToast(R.string.string_eos_input_over_can_unstake)
            }
            return
        }
        //check if unstake all balance
        if (!isRamType) {
            val readAccount = readAcceptAccount(false)
            if (readAccount == eosAccountBean!!.account_name
                && BigDecimalUtils.isGreaterThan("0.1", residue)
            ) {
                val hint = ToastCustomUtil.getResources().getString(R.string.string_eos_unstake_hint)
                val message = String.format(hint, coinName)
                ToastCustomUtil.postToastMessage(message)
                return
            }
        }

        // A null result from checkTransferAmount ends the request without a message here.
        val checkedAmount = EosKeyUtils.checkTransferAmount(activity, amount) ?: return
        eosAmount = checkedAmount
        acceptAccount = readAcceptAccount(isRamType)
        if (acceptAccount!!.isEmpty()) {
            ToastCustomUtil.showErrorToastRes(R.string.eos_empty_account)
            return
        }
        showPayConfirmDialog()
    }

    private fun showCpuNetLayout() {
        requireView().findViewById<LinearLayout>(R.id.cpuNetLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ramLayout).visibility = View.GONE
    }

    private fun showRamLayout() {
        requireView().findViewById<LinearLayout>(R.id.cpuNetLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ramLayout).visibility = View.VISIBLE
    }

    private var payConfirmFragment: PayConfirmFragment? = null

    /**
     * With rows chosen from the list, the selected account is the sender and the own account the
     * receiver. Otherwise the own account sends to the typed receiver.
     */
    private fun showPayConfirmDialog() {
        val fromAccount: String
        val toAccount: String
        if (selectItems.size > 0) {
            fromAccount = selectAccount!!
            toAccount = eosAccountBean!!.account_name
        } else {
            fromAccount = eosAccountBean!!.account_name
            toAccount = acceptAccount!!
        }
        // A new dialog is built on every confirmed click, and its listeners are attached after it
        // is shown.
        payConfirmFragment = PayConfirmFragment()
        val args = PayConfirmArgs.build(resourceType, fromAccount, toAccount, false, false, eosAmount, coinName)
        payConfirmFragment!!.setDetailFragment(NormalPayDetailFragment.newInstance(args), EosResUtil.getPayTitle(resourceType, false))
        payConfirmFragment!!.showAllowingStateLoss(activity)
        // Next runs the account check; a successful password prompt runs sendTransferParams with
        // the entered password.
        payConfirmFragment!!.setPayConfirmListener(object : PayConfirmListener {
            /**
             * At the first confirmation interface, press Next
             */
            override fun nextConfirmPage() {
                checkAccountExist()
            }

            override fun closeDialog() {}
        })

        payConfirmFragment!!.setPermissionCallback(object : PermissionCallback {
            override fun onPermissionSucceed(pwd: String) {
                password = pwd
                sendTransferParams()
            }

            override fun onPermissionFailed() {}
        })
    }

    /**
     * Rows returned by the list activity. Any selection skips the account lookup and reverses the
     * dialog's direction. More than one row switches sendTransferParams to the batch form.
     */
    private var selectItems: ArrayList<EosRentList.Rows> = ArrayList()
    private var selectAccount: String? = null

    /**
     * Passes the current selection so the list can show it pre-selected. Request code 512 matches
     * the check in onActivityResult.
     */
    private fun openUnstakeList() {
        val intent = Intent(activity, EosResUnstakeListActivity::class.java)
        intent.putExtra("coin_name", coinName)
        intent.putExtra("isCpu", "eos_source_type_cpu" == resourceType)
        intent.putParcelableArrayListExtra("selectItems", selectItems)
        requireActivity().startActivityForResult(intent, 512)
    }

    /**
     * With a single row, the amount field stays editable and "unstake all" is shown. With several
     * rows, the field is locked and a hint is shown. Either way the selected total becomes the new
     * limit and the amount.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 512 && resultCode == Activity.RESULT_OK && data != null) {
            //select rows
            selectItems = data.getParcelableArrayListExtra("select_items")
            //select total amount
            val selectAmount = data.getStringExtra("select_amount")
            //account
            selectAccount = data.getStringExtra("select_account")
            val singleSelect = data.getBooleanExtra("single_select", false)

            setUnstakeAllBtnVisible(singleSelect)
            setInputEnable(singleSelect)
            setMultiSelectHintVisible(!singleSelect)

            setInputAmount(selectAmount, false)
            setAcceptAccount(selectAccount, false)
            setCanUnstakeAmount(ToastCustomUtil.getResources().getString(R.string.string_eos_can_unstake_amount, selectAmount))
            canUnstakeAmount = selectAmount
        }
    }

    private fun setInputEnable(showAll: Boolean) {
        requireView().findViewById<EditText>(R.id.etAmount).isEnabled = showAll
    }

    private fun setUnstakeAllBtnVisible(showAll: Boolean) {
        requireView().findViewById<TextView>(R.id.tvUnstakeAll).visibility = if (showAll) View.VISIBLE else View.GONE
    }

    private fun setUnstakeListVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvUnstakeList).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setMultiSelectHintVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvMultiSelectHint).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setInputAmount(amount: String?, isRam: Boolean) {
        if (isRam) {
            requireView().findViewById<EditText>(R.id.etRamAmount).setText(amount)
        } else {
            requireView().findViewById<EditText>(R.id.etAmount).setText(amount)
        }
    }
    /**
     * Writes the limit, or "0" if there is none, into the CPU/NET field. The text change then
     * refreshes the estimate through the debounced subscription.
     */
    private fun fillUnstakeAll() {
        requireView().findViewById<EditText>(R.id.etAmount).setText(
                if (TextUtils.isEmpty(canUnstakeAmount)) "0" else canUnstakeAmount
        )
    }

    private fun setInputHintAmount(hintAmount: String?, isRam: Boolean) {
        if (isRam) {
            requireView().findViewById<EditText>(R.id.etRamAmount).hint = hintAmount
        } else {
            requireView().findViewById<EditText>(R.id.etAmount).hint = hintAmount
        }
    }

    private fun setBtnText(text: String) {
        requireView().findViewById<Button>(R.id.btnUnstake).text = text
    }

    private fun setCanUnstakeAmount(amount: String?) {
        requireView().findViewById<TextView>(R.id.tvCanUnstakeAmount).text = amount
    }

    private fun setRamAvailAmount(ramAvail: String?) {
        requireView().findViewById<TextView>(R.id.tvRamAvailable).text = ramAvail
    }

    private fun setRamPrice(ramPrice: String?) {
        requireView().findViewById<TextView>(R.id.tvRamPrice).text = ramPrice
    }

    private fun setAcceptAccount(account: String?, isRam: Boolean) {
        if (isRam) {
            requireView().findViewById<TextView>(R.id.ramAcceptAccount).text = account
        } else {
            requireView().findViewById<TextView>(R.id.etAcceptAccount).text = account
        }
    }

    /**
     * Trims every character up to and including the space character, so control characters and
     * spaces at either end are removed.
     */
    private fun getInputAmount(isRam: Boolean): String {
        return (if (isRam) requireView().findViewById<EditText>(R.id.etRamAmount).text.toString() else requireView().findViewById<EditText>(R.id.etAmount).text.toString()).trim { it <= ' ' }
    }

    private fun setRamEstimateValue(ramEstimateValue: String) {
        requireView().findViewById<TextView>(R.id.tvRamEstimateValue).text = ramEstimateValue
    }

    private fun readAcceptAccount(isRam: Boolean): String {
        return (if (isRam) requireView().findViewById<TextView>(R.id.ramAcceptAccount).text.toString() else requireView().findViewById<TextView>(R.id.etAcceptAccount).text.toString()).trim { it <= ' ' }
    }

    /**
     * Builds one of three transaction forms. A RAM sale goes from the own account to itself, with
     * a whole-number quantity taken from checkRamBuyAmount. Several selected rows go out as one
     * rent-list action. Otherwise a CPU or NET undelegation goes to acceptAccount.
     */
    private fun sendTransferParams() {
        val eosTransferParams: EosTransferParams = if (isRamType) {
            val price = EosResUtil.getResPrice(eosResPriceBean, resourceType, coinName)
            val realPrice = EosResUtil.splitEOS(price, coinName)
            val ramResult = EosKeyUtils.checkRamBuyAmount(activity, realPrice, eosAmount)
            EosTransferParams().from(eosAccountBean!!.account_name)
                .to(eosAccountBean!!.account_name)
                .quant(CommonUtils.parseInt(ramResult)).actionState(10)
                .ui(activity as EosResourceOperateActivity).coinName(coinName).pwd(password)
        } else {
            // A single selected row takes the plain CPU/NET path below, using the amount and
            // receiver that onActivityResult wrote into the fields.
            if (selectItems.size > 1) {
                EosTransferParams().from(eosAccountBean!!.account_name).rentList(selectItems)
                    .actionState(1002).coinName(coinName).pwd(password)
                    .ui(activity as EosResourceOperateActivity)
            } else {
                // Only the chosen resource carries eosAmount; the other quantity is sent as
                // "0.0000". The own account undelegates what it staked to the receiver.
                val cpuAmount = if ("eos_source_type_cpu" == resourceType) eosAmount!! else "0.0000"
                val netAmount = if ("eos_source_type_net" == resourceType) eosAmount!! else "0.0000"
                EosTransferParams().from(eosAccountBean!!.account_name)
                    .to(acceptAccount)
                    .cpu_quantity(cpuAmount)
                    .net_quantity(netAmount)
                    .actionState(2)
                    .ui(activity as EosResourceOperateActivity)
                    .coinName(coinName)
                    .pwd(password)
            }
        }
        // Hands the parameters off; showing the result and the outcome is not done in this
        // fragment.
        EosTransactionManager.SingletonHolder.getInstance().executeAction(eosTransferParams)
    }

    /**
     * Advances the dialog only for a receiver known to exist. The own account, or any row
     * selection, advances at once without a request. If either name is empty, nothing happens and
     * the dialog stays on its first page.
     */
    private fun checkAccountExist() {
        if (TextUtils.isEmpty(acceptAccount)) return
        if (TextUtils.isEmpty(eosAccountBean!!.account_name)) return
        if (acceptAccount == eosAccountBean!!.account_name || selectItems.size > 0) {
            payConfirmFragment?.nextPage()
            return
        }
        (activity as ATokenActivity).showProgress()
        val params = MapParams.getInstance()
            .put("account_name", acceptAccount)
            .put("coin_type", coinName.lowercase(Locale.getDefault())).build()
        // VEX coins use a different lookup endpoint. The coin type is sent in lower case.
        val accountDetailsObserver = if (CoinTypeUtils.isVEX(coinName)) ApiClient.create(WalletApi::class.java).getVexAccountInfo(params)
        else ApiClient.create(WalletApi::class.java).getEosAccountInfos(params)
        accountDetailsObserver
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<EosAccountDetailsBean?>() {
                override fun onFailure(errorCode: Int, errorMsg: String?, showMsg: Boolean) {
                    super.onFailure(errorCode, errorMsg, showMsg)
                    (activity as ATokenActivity).dismissProgress()
                }

                override fun onSuccess(data: EosAccountDetailsBean?) {
                    (activity as ATokenActivity).dismissProgress()
                    // A null result or a different account name leaves the dialog on its first
                    // page without a message. The progress indicator is dismissed either way.
                    if (data != null && data.account_name == acceptAccount
                        && payConfirmFragment != null
                    ) {
                        payConfirmFragment!!.nextPage()
                    }
                }
            })
    }

    /**
     * Returns null when the host is not an EosResourceOperateActivity. None of the type strings
     * then match, so the CPU/NET layout is shown and neither weight branch runs.
     */
    private fun getResType(): String? {
        if (activity is EosResourceOperateActivity) {
            return (activity as EosResourceOperateActivity).getResourceType()
        }
        return null
    }

    /**
     * Unregisters from EventBus, matching the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Stores the coin name under "coin_name". A null value falls back to EOS in initView.
         */
        fun newInstance(coinName: String?): EosUnstakeOrSaleFragment {
            val fragment = EosUnstakeOrSaleFragment()
            val bundle = Bundle()
            bundle.putString("coin_name", coinName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
