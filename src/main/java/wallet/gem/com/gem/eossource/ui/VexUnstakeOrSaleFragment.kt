/*
 * Runs the screen for unstaking CPU or NET, or selling RAM, for a VEX or EOS account, depending on
 * the resource type read from the host activity. Account details and resource prices arrive
 * through EventBus events and fill the limits, hints and estimates shown. Taps and text edits are
 * Rx streams that validate the amount against those limits. A valid request opens a
 * PayConfirmFragment, checks that the receiving account exists, and then hands an
 * EosTransferParams to EosTransactionSender once the password callback fires. An unstake list
 * screen, opened for a result, can replace the amount, limit and account with the rows chosen
 * there.
 */
package wallet.gem.com.gem.eossource.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_vex_unstake_source.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosRentList
import wallet.gem.com.gem.eos.bean.EosTransferParams
import wallet.gem.com.gem.eosres.EosResUtil
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean
import wallet.gem.com.gem.eossource.bean.EOSResourceEvent
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.payconfirm.PayConfirmListener
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.transaction.EosTransactionSender
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.MapParams
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.utils.ToastCustomUtil

/**
 * The host must be an EosResourceOperateActivity, since the transaction and resource-type code
 * casts the activity to it.
 */
class VexUnstakeOrSaleFragment : AtokenFragment() {

    private var eosAccountBean: EosAccountDetailsBean? = null // 存储eos账户信息
    private var eosResPriceBean: EOSResPriceBean? = null // 存储eos资源相欸关信息
    private var resourceType: String? = null // 资源类型
    private var mPassword: String? = null // 密码
    private var mAcceptAccount: String? = null // 接收账户
    private var inputAmount: String? = null // 输入的资源数
    /**
     * Kept as "0" rather than null so the BigDecimal work in calculateCanSaleEos still runs if the
     * price event arrives before the account event.
     */
    private var ramCanSaleAmount: String = "0" // ram可用数
    private var ramPrice: String? = null // ram单价
    /**
     * Only kept when the fragment has no arguments; initView falls back to EOS when arguments
     * exist but hold no "coin_name".
     */
    private var coinName: String = CoinTypeUtils.VEX.name // 标记是eos还是vex
    private var isRamType: Boolean = false // 是否是买卖ram
    /**
     * Set from the account's self-delegated weight, then replaced by the total picked in the
     * unstake list; onClickUnstake uses it as the upper limit.
     */
    private var canUnstakeAmount: String? = null // cpu和net可赎回数量
    /**
     * A non-empty list switches the transaction to the selected rows: showTxDialog swaps from/to,
     * checkAccountExist skips the lookup, and more than one row uses the list action.
     */
    private var selectItems: ArrayList<EosRentList.Rows> = ArrayList() // 已选择的列表
    private var selectAccount: String? = null // 已选择的账户
    /**
     * Kept so checkAccountExist can advance the dialog after the asynchronous account lookup.
     */
    private var payConfirmFragment: PayConfirmFragment? = null

    override val contentView: Int = R.layout.fragment_vex_unstake_source

    /**
     * Registers with EventBus before any events can fill the fields; onDestroy unregisters.
     */
    override fun initView(view: View?) {
        EventBus.getDefault().register(this)
        resourceType = getResType()

        arguments?.let {
            coinName = it.getString("coin_name") ?: CoinTypeUtils.EOS.name
        }

        setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))

        // All RAM-versus-CPU/NET branching below depends on this flag, which is fixed once the
        // view is built.
        isRamType = "eos_source_type_ram" == resourceType

        if (isRamType) {
            showRamLayout()
        } else {
            showNetCpuLayout()
        }

        setBtnText(if (isRamType) ToastCustomUtil.getResources().getString(R.string.changelly_sell) else ToastCustomUtil.getResources().getString(R.string.string_eos_unstake))

    }

    override fun initData(savedInstanceState: Bundle?) {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // open two confirm dialogs.
        plusSelf(btnUnstake.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(Consumer<Unit> { onClickUnstake() }))
        plusSelf(tvUnstakeList.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(Consumer<Unit> { toUnstakeList() }))
        plusSelf(tvUnstakeAll.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(Consumer<Unit> {
            etAmount.setText(getUnstakeAll())
            etAmount.setSelection(etAmount.editableText.length)
        }))

        // debounce emits on a background scheduler, so observeOn moves the result to the main
        // thread before views are touched.
        plusSelf(etAmount.textChanges().debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<CharSequence> {
            checkInputAmount(it.toString().trim())
        }))

        plusSelf(etRamAmount.textChanges().debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<CharSequence> {
            checkInputAmount(it.toString().trim())
        }))
    }

    /**
     * Checks run in order: empty amount, over the limit, remaining stake too low, amount format,
     * then receiving account; the first failure shows a toast and stops.
     */
    private fun onClickUnstake() {
        val amount = getInputAmount(isRamType)
        val total = if (isRamType) ramCanSaleAmount else canUnstakeAmount
        if (amount.isNullOrEmpty()) {
            ToastCustomUtil.showToast(R.string.eos_transfer_intpu_amount)
            return
        }

        // For example, total 5.0000 and amount 6 give -1, so the "over limit" toast is shown;
        // amount 4.95 gives 0.05 and passes this check.
        val calculate = BigDecimalUtils.sub(total, amount)
        if (BigDecimalUtils.isGreaterThan("0", calculate)) {
            if ("eos_source_type_ram" == resourceType) {
                ToastCustomUtil.postToastMessage(
                    String.format(
                        ToastCustomUtil.getResources()
                            .getString(R.string.string_eos_input_over_can_sale),
                        coinName
                    )
                )
            } else {
                ToastCustomUtil.showErrorToastRes(R.string.string_eos_input_over_can_unstake)
            }
            return
        }

        // When unstaking to the account itself, at least 0.1 must stay staked: with 5.0000
        // available and 4.95 entered, 0.05 remains and the hint blocks the request.
        if (!isRamType && getAcceptAccount(false) == eosAccountBean!!.account_name && BigDecimalUtils.isGreaterThan(
                "0.1",
                calculate
            )
        ) {
            ToastCustomUtil.postToastMessage(
                String.format(
                    ToastCustomUtil.getResources().getString(R.string.string_eos_unstake_hint),
                    coinName
                )
            )
            return
        }

        // A null result from checkTransferAmount ends the flow; EosKeyUtils is left to handle the
        // user feedback.
        val checkedAmount = EosKeyUtils.checkTransferAmount(activity as FragmentActivity?, amount!!)
            ?: return

        inputAmount = checkedAmount
        // Read again with the real RAM flag, unlike the check above, so RAM sales use the RAM
        // account field.
        mAcceptAccount = getAcceptAccount(isRamType)

        if (mAcceptAccount.isNullOrEmpty()) {
            ToastCustomUtil.showToast(R.string.eos_empty_account)
            return
        }

        showTxDialog()
    }

    /**
     * Request code 512 matches the one passed in toUnstakeList; results with other codes or a
     * cancelled result change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            512 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            // The current selection is replaced even when empty; an empty list
                            // then returns before the amount and account views change.
                            selectItems = it.getParcelableArrayListExtra<EosRentList.Rows>("select_items")
                                ?: ArrayList()
                            if (selectItems.isEmpty()) return@let

                            val selectAmount = it.getStringExtra("select_amount")
                            selectAccount = it.getStringExtra("select_account")
                            val singleSelect = it.getBooleanExtra("single_select", false)

                            // 不是单选则不允输入解押
                            setUnstakeAllBtnVisible(singleSelect)
                            setInputEnable(singleSelect)
                            setMultiSelectHintVisible(!singleSelect)
                            setInputAmount(selectAmount, false)
                            setAcceptAccount(selectAccount, false)

                            setCanUnstakeAmount(
                                ToastCustomUtil.getResources()
                                    .getString(
                                        R.string.string_eos_can_unstake_amount,
                                        "$selectAmount ${coinName.toUpperCase()}"
                                    )
                            )

                            // The selection total becomes the new limit for onClickUnstake and for
                            // the "unstake all" button.
                            canUnstakeAmount = selectAmount
                        }
                    }
                }
            }
        }
    }

    private fun showNetCpuLayout() {
        cpuNetLayout.visibility = View.VISIBLE
        ramLayout.visibility = View.GONE
    }

    private fun showRamLayout() {
        cpuNetLayout.visibility = View.GONE
        ramLayout.visibility = View.VISIBLE
    }

    /**
     * Builds the confirm dialog; with rows selected the funds flow from the chosen account back to
     * this account, otherwise from this account to the entered one.
     */
    private fun showTxDialog() {
        val from: String
        val to: String
        if (selectItems.size > 0) {
            from = selectAccount!!
            to = eosAccountBean!!.account_name
        } else {
            from = eosAccountBean!!.account_name
            to = mAcceptAccount!!
        }
        payConfirmFragment = PayConfirmFragment().apply {
            setDetailFragment(
                NormalPayDetailFragment.newInstance(
                    PayConfirmArgs.build(
                        resourceType,
                        from,
                        to,
                        false,
                        false,
                        inputAmount,
                        coinName
                    )
                ),
                EosResUtil.getPayTitle(resourceType, false)
            )
            showAllowingStateLoss(this@VexUnstakeOrSaleFragment.activity)

            // The next page is reached only through checkAccountExist, which may wait for a
            // network lookup.
            setPayConfirmListener(object : PayConfirmListener {
                override fun nextConfirmPage() {
                    checkAccountExist()
                }

                override fun closeDialog() {

                }
            })

            // A successful password check is the only path that sends the transaction.
            setPermissionCallback(object : PermissionCallback {
                override fun onPermissionSucceed(pwd: String) {
                    mPassword = pwd
                    doUnstakeOrSale()
                }

                override fun onPermissionFailed() {

                }

            })
        }
    }

    /**
     * Passes the current selection so the list screen can show it again; the result comes back in
     * onActivityResult.
     */
    private fun toUnstakeList() {
        startActivityForResult(
            Intent(activity, EosResUnstakeListActivity::class.java)
                .putExtra("coin_name", coinName)
                .putExtra("isCpu", "eos_source_type_cpu" == resourceType)
                .putParcelableArrayListExtra("selectItems", selectItems),
            512
        )
    }

    private fun setRamPrice(price: String?) {
        tvRamPrice.text = price
    }

    private fun setInputHint(hint: String?, isRam: Boolean) {
        if (isRam) {
            etRamAmount.hint = hint
        } else {
            etAmount.hint = hint
        }
    }

    /**
     * Returns the trimmed text of whichever field matches the flag; an empty field yields an empty
     * string, not null.
     */
    private fun getInputAmount(isRam: Boolean): String? {
        return if (isRam) {
            etRamAmount.text.toString().trim()
        } else {
            etAmount.text.toString().trim()
        }
    }

    private fun setInputAmount(amount: String?, isRam: Boolean) {
        if (isRam) {
            etRamAmount.setText(amount)
        } else {
            etAmount.setText(amount)
        }
    }

    private fun setBtnText(text: String?) {
        btnUnstake.text = text
    }

    private fun setCanUnstakeAmount(amount: String?) {
        tvCanUnstakeAmount.text = amount
    }

    private fun setInputEnable(enable: Boolean) {
        etAmount.isEnabled = enable
    }

    private fun setMultiSelectHintVisible(visible: Boolean) {
        tvMultiSelectHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setUnstakeAllBtnVisible(visible: Boolean) {
        tvUnstakeAll.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setUnstakeListVisible(visible: Boolean) {
        tvUnstakeList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Falls back to "0" while the account event has not arrived yet.
     */
    private fun getUnstakeAll(): String? {
        return if (TextUtils.isEmpty(canUnstakeAmount)) "0" else canUnstakeAmount
    }

    private fun setRamAvailAmount(availAmount: String?) {
        tvRamAvailable.text = availAmount
    }

    private fun setRamEstimateValue(text: String?) {
        tvRamEstimateValue.text = text
    }

    /**
     * RAM sales read a text view, while unstaking reads an editable field that the user can
     * change.
     */
    private fun getAcceptAccount(isRam: Boolean): String? {
        return if (isRam) {
            ramAcceptAccount.text.toString().trim()
        } else {
            etAcceptAccount.text.toString().trim()
        }
    }

    private fun setAcceptAccount(account: String?, isRam: Boolean) {
        if (isRam) {
            ramAcceptAccount.text = account
        } else {
            etAcceptAccount.setText(account)
        }
    }

    /**
     * Picks one of three actions: RAM sale from the account to itself, a list action when more
     * than one row is selected, or a CPU/NET unstake to the receiving account.
     */
    private fun doUnstakeOrSale() {
        val params: EosTransferParams
        if (isRamType) {
            // ram出售
            val eosPrice =
                EosResUtil.getResPrice(eosResPriceBean, resourceType, coinName)
            // The price and entered amount go to checkRamBuyAmount, and its result is parsed to an
            // Int for the quantity.
            val qua =
                EosKeyUtils.checkRamBuyAmount(activity as FragmentActivity?, EosResUtil.splitEOS(eosPrice, coinName), inputAmount)
            params = EosTransferParams().apply {
                from(eosAccountBean!!.account_name)
                to(eosAccountBean!!.account_name)
                quant(CommonUtils.parseInt(qua))
                actionState(10)
                ui(this@VexUnstakeOrSaleFragment.activity as EosResourceOperateActivity)
                coinName(this@VexUnstakeOrSaleFragment.coinName)
                pwd(mPassword)
            }
        } else {
            // cpu解押net解押
            if (selectItems.size > 1) {
                // 多选解押
                params = EosTransferParams().apply {
                    from(eosAccountBean!!.account_name)
                    rentList(selectItems)
                    actionState(1002)
                    ui(this@VexUnstakeOrSaleFragment.activity as EosResourceOperateActivity)
                    coinName(this@VexUnstakeOrSaleFragment.coinName)
                    pwd(mPassword)
                }
            } else {
                // Only the chosen resource carries the amount; the other is sent as "0.0000", so
                // one action never unstakes both.
                val cpu = if ("eos_source_type_cpu" == resourceType) {
                    inputAmount!!
                } else {
                    "0.0000"
                }

                val net = if ("eos_source_type_net" == resourceType) {
                    inputAmount!!
                } else {
                    "0.0000"
                }

                params = EosTransferParams().let {
                    it.to(mAcceptAccount)
                    it.from(eosAccountBean!!.account_name).cpu_quantity(cpu).net_quantity(net)
                        .actionState(2).ui(activity as EosResourceOperateActivity).coinName(coinName).pwd(mPassword)
                }
            }
        }

        // The sender receives the activity through ui(), which it can use for results and
        // feedback.
        EosTransactionSender.Holder.getInstance().submitEosAction(params)
    }

    /**
     * Estimates the coin value of the sellable RAM and does nothing until a RAM price is known.
     */
    private fun calculateCanSaleEos() {
        if (!TextUtils.isEmpty(ramPrice)) {
            // The available amount is divided by 1024 to 4 places (rounded down) and scaled by
            // this factor: 2048 gives 2.0, then 1.99.
            val saleILimit = 0.995f
            val ramAvailDouble =
                BigDecimal(ramCanSaleAmount).divide(BigDecimal(1024), 4, BigDecimal.ROUND_DOWN)
                    .toFloat()
            val saleILimitEos = saleILimit * ramAvailDouble
            // A zero result skips the price multiplication and shows zero coins.
            if (saleILimitEos == 0.0f) {
                setRamAvailAmount(EosResUtil.formatCoinAmount("0", coinName))
            } else {
                // If splitEOS yields 0.05, the shown value is 0.05 × 1.99 = 0.0995, formatted to 4
                // decimals.
                val ramPriceAmount = EosResUtil.splitEOS(ramPrice, coinName)
                setRamAvailAmount(
                    EosResUtil.formatCoinAmount(
                        ValidateUtils.formatDecimal(
                            BigDecimal(ramPriceAmount)
                                .multiply(BigDecimal(saleILimitEos.toDouble())).toDouble(), 4
                        ), coinName
                    )
                )
            }
        }
    }

    /**
     * Returns null when hosted elsewhere, and then none of the resource-type comparisons match.
     */
    private fun getResType(): String? {
        return if (activity is EosResourceOperateActivity) {
            (activity as EosResourceOperateActivity).getResourceType()
        } else {
            null
        }
    }

    /**
     * Turns the typed amount into an estimate by dividing it by the resource price; it never
     * blocks the amount, it only updates the estimate text.
     */
    private fun checkInputAmount(s: String) {
        // An empty RAM field resets the estimate; an empty CPU/NET field fails the parse below
        // instead.
        if (TextUtils.isEmpty(s) && isRamType) {
            setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            return
        }
        val value: Float
        try {
            // Text that is not a number clears the field and resets the estimate.
            value = s.toFloat()
        } catch (ex: Exception) {
            setInputAmount("", isRamType)
            setRamEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            return
        }
        val ramPriceEos = EosResUtil.getResPrice(
            eosResPriceBean, resourceType, coinName
        )
        // Stays 0 while the price is missing or unreadable, which makes the estimate "0" and
        // avoids dividing by zero.
        var ramPriceValue = 0.0f
        try {
            ramPriceValue = EosResUtil.splitEOS(ramPriceEos, coinName).toFloat()
        } catch (ex: Exception) {
        }
        // For example, input 10 and a price of 0.5 give 20.0000.
        val calulateValue: String =
            if (ramPriceValue != 0.0f) {
                BigDecimalUtils.divide(
                    value.toString(), ramPriceValue.toString()
                    , 4
                )
            } else {
                "0"
            }

        setRamEstimateValue(EosResUtil.formatEstimateValue(activity, calulateValue, resourceType))
    }

    /**
     * Called from the confirm dialog; returns without advancing when the receiving account or the
     * own account name is empty.
     */
    private fun checkAccountExist() {
        if (TextUtils.isEmpty(mAcceptAccount)) return

        if (TextUtils.isEmpty(eosAccountBean!!.account_name)) return

        // No lookup is needed when funds return to the account itself or come from selected rows.
        if (mAcceptAccount == eosAccountBean!!.account_name || selectItems.size > 0) {
            payConfirmFragment?.nextPage()
            return
        }

        (activity as ATokenActivity).showProgress()

        val mapParams = MapParams.getInstance()
        mapParams.put("account_name", mAcceptAccount)
        mapParams.put("coin_type", coinName.toLowerCase())
        // The account lookup uses a different endpoint for VEX; the coin type is sent in lower
        // case.
        val unbindEobs = if (CoinTypeUtils.isVEX(coinName)) {
            ApiClient.create(WalletApi::class.java).getVexAccountInfo(mapParams.build())
        } else {
            ApiClient.create(WalletApi::class.java)
                .getEosAccountInfos(mapParams.build())
        }

        unbindEobs.compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<EosAccountDetailsBean>() {
                override fun onSuccess(bean: EosAccountDetailsBean?) {
                    (activity as ATokenActivity).dismissProgress()
                    if (bean == null)
                        return
                    // The dialog only moves on when the returned name matches the entered one; a
                    // null body or a mismatch leaves it open.
                    if (bean.account_name == mAcceptAccount) {
                        payConfirmFragment?.nextPage()
                    }
                }

                override fun onFailure(code: Int, message: String?, isAccountErro: Boolean) {
                    super.onFailure(code, message, isAccountErro)
                    (activity as ATokenActivity).dismissProgress()
                }
            })
    }

    /**
     * Handles both the account and price events; they may come in either order, since each path
     * updates only what it can.
     */
    @Subscribe
    fun handleEosAccountBean(event: EOSResourceEvent) {
        // A missing account bean closes the activity, because every later step dereferences it.
        if ("EosAccountDetailsBean" == event.tag) {
            eosAccountBean = event.accountDetailsBean
            if (eosAccountBean == null) {
                ToastCustomUtil.showErrorToastRes(R.string.data_exception)
                activity?.finish()
                return
            }
            val hint = if (isRamType) String.format(
                ToastCustomUtil.getResources().getString(R.string.string_eos_input_amount),
                coinName
            ) else ToastCustomUtil.getResources()
                .getString(R.string.string_eos_input_unstake_amount)

            setUnstakeListVisible(true)
            setInputHint(hint, isRamType)
            // Only the weight for the current resource type sets the limit; a missing weight
            // counts as zero coins.
            eosAccountBean?.self_delegated_bandwidth?.let {
                var cpuAmount = it.cpu_weight
                var netAmount = it.net_weight

                if ("eos_source_type_cpu" == resourceType) {
                    if (TextUtils.isEmpty(cpuAmount)) {
                        cpuAmount = "0 $coinName"
                    }
                    canUnstakeAmount = EosResUtil.splitEOS(cpuAmount, coinName)
                    setCanUnstakeAmount(ToastCustomUtil.getResources().getString(R.string.string_eos_can_unstake_amount, cpuAmount))
                } else if ("eos_source_type_net" == resourceType) {
                    if (TextUtils.isEmpty(netAmount)) {
                        netAmount = "0 $coinName"
                    }
                    canUnstakeAmount = EosResUtil.splitEOS(netAmount, coinName)
                    setCanUnstakeAmount(ToastCustomUtil.getResources().getString(R.string.string_eos_can_unstake_amount, netAmount))
                }
            }

            // The available RAM is stored before calculateCanSaleEos, which returns early until a
            // price has arrived.
            if (isRamType) {
                ramCanSaleAmount = eosAccountBean!!.ram_available
                calculateCanSaleEos()
            }
            // Prefills the receiving account with the account itself, which the 0.1 minimum check
            // then applies to.
            setAcceptAccount(eosAccountBean!!.account_name, isRamType)
        } else if ("EOSResPriceBean" == event.tag) {

            // Prices matter only for RAM sales, so CPU/NET screens ignore this event and keep no
            // price bean.
            if (!isRamType) return

            eosResPriceBean = event.eosResPriceBean

            if (eosResPriceBean == null) {
                ToastCustomUtil.showErrorToastRes(R.string.data_exception)
                activity?.finish()
                return
            }

            // Storing the price first lets the sellable value be computed now if the account data
            // has already arrived.
            ramPrice = eosResPriceBean!!.ram
            calculateCanSaleEos()
            setRamPrice(
                ToastCustomUtil.getResources().getString(
                    R.string.string_eos_source_price,
                    ramPrice
                )
            )
        }
    }

    /**
     * Unregisters in onDestroy, not when the view is destroyed, matching the registration done in
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The coin name goes into the arguments, where initView reads it.
         */
        fun newInstance(coinName: String?): VexUnstakeOrSaleFragment {
            val fragment = VexUnstakeOrSaleFragment()
            val args = Bundle()
            args.putString("coin_name", coinName)
            fragment.arguments = args
            return fragment
        }
    }

}
