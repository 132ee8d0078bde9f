/*
 * Lets the user stake CPU or NET, or buy RAM, for an EOS-family coin. initView reads the resource
 * type from the host activity and the coin name from the arguments, then sets up the labels. Two
 * EventBus events then supply the account details and the resource prices. A debounced amount
 * field keeps the remaining-balance and estimate labels current. Pressing the action button
 * validates the amount and receiver and opens a PayConfirmFragment. Its next step checks that the
 * receiver account exists, and a successful password check builds EosTransferParams for
 * EosTransactionManager from the state kept in the fields.
 */
package wallet.gem.com.gem.eossource.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import retrofit2.Response
import wallet.gem.com.gem.network.response.StatusResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.addressbook.AddressBookActivity
import wallet.gem.com.gem.addressbook.AddressBookBean
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.eostx.EosTransactionManager
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosTransferParams
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean
import wallet.gem.com.gem.eossource.bean.EOSResourceEvent
import wallet.gem.com.gem.eosres.EosResUtil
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
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.model.CoinCatalog
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class EosStakeOrBuyFragment : AtokenFragment() {
    /**
     * Filled only by the "EosAccountDetailsBean" event. Its core_liquid_balance is the spend limit
     * and its account_name is the sender, and several methods dereference it with !! once it is
     * set.
     */
    private var eosAccountBean: EosAccountDetailsBean? = null
    /**
     * Filled by the "EOSResPriceBean" event and read by checkInputAmount to turn an amount into an
     * estimate.
     */
    private var eosResPriceBean: EOSResPriceBean? = null
    /**
     * Copied once from resType in initView and compared against the "eos_source_type_cpu", "_net"
     * and "_ram" strings; any other value, including null, matches none of them.
     */
    private var resourceType: String? = null
    /**
     * Set by the permission callback just before doStakeOrBuy reads it.
     */
    private var mPassword: String? = null
    /**
     * Captured, trimmed, when the action button passes validation, so later edits to the field are
     * ignored until the button is pressed again.
     */
    private var mAcceptAccount: String? = null
    /**
     * Holds the non-null result of EosKeyUtils.checkTransferAmount, not the raw field text.
     */
    private var inputAmount: String? = null
    /**
     * False while the lease tab is selected and true after the transfer tab is chosen. It is
     * passed to the confirm dialog and, for CPU and NET only, to EosTransferParams.transfer.
     */
    private var stakeStatus = false
    /**
     * Raw balance text from the account bean; it is run through EosResUtil.splitEOS before any
     * numeric comparison.
     */
    private var availAmountStr: String? = null
    /**
     * Kept so checkAccountExist can advance the dialog with nextPage after its async check.
     */
    private var payConfirmFragment: PayConfirmFragment? = null
    /**
     * Defaults to the EOS name and is replaced by the "coin_name" argument in initView.
     */
    private var coinName = CoinTypeUtils.EOS.name

    override val contentView: Int = R.layout.fragment_eos_resource_stake

    /**
     * Null when the fragment is hosted by any activity other than EosResourceOperateActivity.
     */
    private val resType: String?
        get() {
            val activity = activity
            return if (activity is EosResourceOperateActivity) {
                activity.getResourceType()
            } else null
        }


    private fun onClickFreeCpu() {
        eosAccountBean?.let {
            // Does nothing until the account event has arrived; passes the liquid balance after
            // splitEOS.
            EosFreeCpuActivity.start(activity, EosResUtil.splitEOS(eosAccountBean!!.core_liquid_balance, coinName))
        }
    }

    /**
     * Checks run in order and stop at the first failure: non-empty amount, amount not above the
     * available balance, checkTransferAmount, then a non-empty receiver. For example, available 10
     * and input 12 gives isGreaterOrEqual("10", "12") false, so the over-balance toast shows and
     * no dialog opens.
     */
    private fun onClickStakeOrBuy() {
        val totalStr = EosResUtil.splitEOS(availAmountStr, coinName)
        val inputBalanceStr = getInputAmount()

        if (inputBalanceStr.isNullOrEmpty()) {
            ToastUtils.showErrorToastRes(R.string.eos_transfer_intpu_amount)
            return
        }

        if (!BigDecimalUtils.isGreaterOrEqual(totalStr, inputBalanceStr)) {
            ToastUtils.postToastMessage(
                String.format(
                    ToastUtils.getLocalizedResources().getString(
                        R.string.string_eos_input_over_avail
                    ), coinName
                )
            )
            return
        }

        // A null result ends the click here with no toast from this method.
        val checkedAmount = EosKeyUtils.checkTransferAmount(activity, inputBalanceStr) ?: return

        inputAmount = checkedAmount

        mAcceptAccount = getAcceptAccount()
        if (mAcceptAccount.isNullOrEmpty()) {
            ToastUtils.showErrorToastRes(R.string.eos_empty_account)
            return
        }

        showStakeOrBuyDialog()
    }

    /**
     * 转账确认弹窗
     */
    private fun showStakeOrBuyDialog() {
        // Sender address of the current wallet for this coin, shown in the confirm details.
        val currentFromAddress =
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                .getCurrentAddressByName(coinName, "")
        payConfirmFragment = PayConfirmFragment().apply {
            setDetailFragment(
                NormalPayDetailFragment.newInstance(
                    PayConfirmArgs.build(
                        resourceType, currentFromAddress, mAcceptAccount, stakeStatus,
                        true, inputAmount, coinName
                    )
                ),
                EosResUtil.getPayTitle(resourceType, true)
            )
            showAllowingStateLoss(this@EosStakeOrBuyFragment.activity)
            // The dialog moves past its first page only when checkAccountExist calls nextPage;
            // closing it leaves every field as it is.
            setPayConfirmListener(object : PayConfirmListener {
                override fun nextConfirmPage() {
                    checkAccountExist()
                }

                override fun closeDialog() {
                }
            })

            // The transaction starts only from onPermissionSucceed; a failed permission check does
            // nothing here.
            setPermissionCallback(object : PermissionCallback {
                override fun onPermissionSucceed(pwd: String) {
                    mPassword = pwd
                    doStakeOrBuy()
                }

                override fun onPermissionFailed() {

                }
            })
        }
    }


    /**
     * Opens the address book in selection mode for this coin under request code 16, which
     * onActivityResult matches together with result code 32.
     */
    private fun toAddressBook() {
        val intent = Intent(activity, AddressBookActivity::class.java)
        val atCoinBean = CoinCatalog.CoinCatalogHolder.getInstance()
            .findCoinByName(coinName)

        val addressBookBean = AddressBookBean(
            atCoinBean.fullName, atCoinBean.imgurl
            , atCoinBean.daddy, atCoinBean.typeInt
        )
        val bundle = Bundle()
        bundle.putBoolean("isSelectedMode", true)
        bundle.putSerializable("addressBookBean", addressBookBean)
        intent.putExtras(bundle)
        startActivityForResult(intent, 16)
    }

    private fun setInputHint(hint: String?) {
        val etAmount = requireView().findViewById<EditText>(R.id.etAmount)
        etAmount.setHint(hint)
    }

    private fun setResPrice(price: String?) {
        val tvResPrice = requireView().findViewById<TextView>(R.id.tvResPrice)
        tvResPrice.text = getString(R.string.string_eos_source_price, price)
    }

    private fun setResourceName(resName: String?) {
        val tvResourceName = requireView().findViewById<TextView>(R.id.tvResourceName)
        tvResourceName.text = resName
    }

    /**
     * Trims characters up to and including ' ' from both ends, as trim { it <= ' ' } does. It
     * scans forward to the first visible character, then backward from the end until the first
     * visible one. For example, "  abc\n" gives st=2, end=4 and returns "abc"; an empty or
     * all-space field returns "".
     */
    private fun getAcceptAccount():String {
        val etAcceptAccount = requireView().findViewById<EditText>(R.id.etAcceptAccount)
        val account = etAcceptAccount.text.toString()
        val len = account.length
        var st = 0
        var end = len - 1
        var notSpace = false
        while (st <= end) {
            val index = if (notSpace) end else st
            if (account[index] <= ' ') {
                if (notSpace) {
                    end--
                } else {
                    st++
                }
            } else {
                if (notSpace) {
                    break
                }
                notSpace = true
            }
        }
        return account.subSequence(st, end + 1).toString()
    }

    /**
     * Same two-ended trim as getAcceptAccount, applied to the amount field.
     */
    private fun getInputAmount():String {
        val etAmount = requireView().findViewById<EditText>(R.id.etAmount)
        val tempAmount = etAmount.text.toString()
        val len = tempAmount.length
        var st = 0
        var end = len - 1
        var notSpace = false
        while (st <= end) {
            val index = if (notSpace) end else st
            if (tempAmount[index] <= ' ') {
                if (notSpace) {
                    end--
                } else {
                    st++
                }
            } else {
                if (notSpace) {
                    break
                }
                notSpace = true
            }
        }
        return tempAmount.subSequence(st, end + 1).toString()
    }


    private fun setEstimateValue(value: String?) {
        val tvEstimateValue = requireView().findViewById<TextView>(R.id.tvEstimateValue)
        tvEstimateValue.text = value
    }

    /**
     * Both event kinds arrive through this one subscriber and are told apart by their tag. A null
     * payload in either kind shows a data-exception toast and finishes the host activity.
     */
    @Subscribe
    fun handleEosAccountBean(event: EOSResourceEvent) {
        if ("EosAccountDetailsBean" == event.getTag()) {
            eosAccountBean = event.getAccountDetailsBean()
            if (eosAccountBean == null) {
                ToastUtils.showPlainToastRes(R.string.data_exception)
                activity?.finish()
                return
            }
            availAmountStr = eosAccountBean!!.core_liquid_balance
            setAvailAmount(availAmountStr)
            // Prefills the receiver with the user's own account, so by default resources go to the
            // sender, which makes checkAccountExist skip the network lookup.
            setAcceptAccount(eosAccountBean!!.account_name)

            setInputHint(
                String.format(
                    ToastUtils.getLocalizedResources().getString(
                        R.string.string_eos_input_amount
                    ), coinName
                )
            )
        } else if ("EOSResPriceBean" == event.getTag()) {
            eosResPriceBean = event.eosResPriceBean
            if (eosResPriceBean == null) {
                ToastUtils.showPlainToastRes(R.string.data_exception)
                activity?.finish()
                return
            }

            // CPU and NET pick their own prices; every other type, including a null resourceType,
            // shows the RAM price.
            var price = if ("eos_source_type_cpu" == resourceType) {
                eosResPriceBean!!.cpu

            } else if ("eos_source_type_net" == resourceType) {
                eosResPriceBean!!.net
            } else {
                eosResPriceBean!!.ram
            }

            setResPrice(price)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val tvAvailable = requireView().findViewById<TextView>(R.id.tvAvailable)
        FontUtils.applyFont(tvAvailable)
        val btnStake = requireView().findViewById<Button>(R.id.btnStake)
        // The 500 ms throttleFirst drops repeat taps so a double tap cannot open two confirm
        // dialogs.
        plusSelf(btnStake.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { onClickStakeOrBuy() })

        val clickFreeCpu = requireView().findViewById<TextView>(R.id.tvFreeCpu)
        plusSelf(clickFreeCpu.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { onClickFreeCpu() })

        val ivAddrBook = requireView().findViewById<ImageView>(R.id.ivAddrBook)
        plusSelf(ivAddrBook.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { toAddressBook() })

        val tvLease = requireView().findViewById<TextView>(R.id.tvLease)
        // Lease starts selected, which matches stakeStatus starting as false.
        tvLease.isSelected = true
        val tvTransfer = requireView().findViewById<TextView>(R.id.tvTransfer)
        tvTransfer.isSelected = false
        requireView().findViewById<TextView>(R.id.tvLease).setOnClickListener {
            onClickLease(it)
        }
        requireView().findViewById<TextView>(R.id.tvTransfer).setOnClickListener {
            onClickTransfer(it)
        }

        val etAmount = requireView().findViewById<EditText>(R.id.etAmount)
        // textChanges emits the current text on subscribe, so checkInputAmount first runs once
        // with "". debounce emits on RxJava's computation scheduler, so observeOn moves the label
        // updates back to the main thread.
        plusSelf(etAmount.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkInputAmount(it.toString().trim { it <= ' ' })
            })
    }

    override fun initView(view: View?) {
        // Registered here and unregistered in onDestroyView. Both handlers call requireView, so
        // events rely on the view being present.
        EventBus.getDefault().register(this)
        // Read once here; later changes in the host activity are not picked up.
        resourceType = resType
        if (arguments != null) {
            coinName = requireArguments().getString("coin_name")?:CoinTypeUtils.EOS.name
        }

        setEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))

        // RAM gets the buy label and hides the lease/transfer row; the free-CPU link shows only
        // for CPU.
        var btntext = if ("eos_source_type_ram" == resourceType) {
            ToastUtils.getLocalizedResources().getString(R.string.changelly_buy)
        } else {
            ToastUtils.getLocalizedResources().getString(R.string.string_eos_stake)
        }
        setBtnText(btntext)

        setLeaseTransVisibility("eos_source_type_ram" != resourceType)
        setFreeCpuVisibility("eos_source_type_cpu" == resourceType)
        setResourceName(EosResUtil.getResourceName(activity, resourceType))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a pick from the address book opened by toAddressBook is handled. The chosen address
        // fills the field, but mAcceptAccount changes only when the action button is pressed.
        if (requestCode == 16
            && resultCode == 32
        ) {
            data?.let {
                var addressBookBean =
                    data.getSerializableExtra("addressBookBean") as? AddressBookBean
                addressBookBean?.let {
                    setAcceptAccount(it.address)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    private fun setAcceptAccount(acceptAccount: String?) {
        val etAcceptAccount = requireView().findViewById<EditText>(R.id.etAcceptAccount)
        etAcceptAccount.setText(acceptAccount)
    }

    private fun setAvailAmount(availAmount: String?) {
        val tvAvailable = requireView().findViewById<TextView>(R.id.tvAvailable)
        tvAvailable.text = availAmount
    }

    private fun setBtnText(btnText: String?) {
        val btnStake = requireView().findViewById<Button>(R.id.btnStake)
        btnStake.text = btnText
    }

    private fun setInputAmount(inputAmount: String?) {
        val etAmount = requireView().findViewById<EditText>(R.id.etAmount)
        etAmount.setText(inputAmount)
    }

    private fun setFreeCpuVisibility(isVisibility: Boolean) {
        val tvFreeCpu = requireView().findViewById<TextView>(R.id.tvFreeCpu)
        tvFreeCpu.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    private fun setLeaseTransVisibility(isVisibility: Boolean) {
        val leaseTransLayout = requireView().findViewById<LinearLayout>(R.id.leaseTransLayout)
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift for RAM.
        leaseTransLayout.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * CPU puts the amount in cpu_quantity with net "0.0000", and NET does the reverse; both carry
     * stakeStatus. RAM uses quantStr with a different actionState and no transfer flag. All three
     * read the sender from eosAccountBean and pass the password from the permission callback.
     */
    private fun doStakeOrBuy() {
        var eosTransfer: EosTransferParams? = null
        when (resourceType) {
            "eos_source_type_cpu" -> {
                eosTransfer = EosTransferParams()
                    .from(eosAccountBean!!.account_name)
                    .to(mAcceptAccount)
                    .cpu_quantity(inputAmount)
                    .net_quantity("0.0000")
                    .actionState(3)
                    .transfer(stakeStatus)
                    .coinName(coinName)
                    .pwd(mPassword)
                    .ui(activity as EosResourceOperateActivity)
            }
            "eos_source_type_net" -> {
                eosTransfer = EosTransferParams()
                    .from(eosAccountBean!!.account_name)
                    .to(mAcceptAccount)
                    .cpu_quantity("0.0000")
                    .net_quantity(inputAmount)
                    .actionState(3)
                    .transfer(stakeStatus)
                    .coinName(coinName)
                    .pwd(mPassword)
                    .ui(activity as EosResourceOperateActivity)
            }
            "eos_source_type_ram" -> {
                eosTransfer = EosTransferParams()
                    .from(eosAccountBean!!.account_name)
                    .to(mAcceptAccount)
                    .quantStr(inputAmount)
                    .actionState(1000)
                    .coinName(coinName)
                    .pwd(mPassword)
                    .ui(activity as EosResourceOperateActivity)
            }
        }

        EosTransactionManager.SingletonHolder.getInstance().executeAction(eosTransfer)
    }


    /**
     * Runs on each debounced edit and updates the remaining-balance and estimate labels without
     * changing any field that the transaction uses.
     */
    fun checkInputAmount(amount: String) {
        if (amount.isEmpty()) {
            setAvailAmount(availAmountStr)
            setEstimateValue(
                EosResUtil.formatEstimateValue(
                    activity,
                    "0",
                    resourceType
                )
            )
            return
        }

        var amountNum = 0.0f
        // Text that is not a number clears the field. That triggers another text change, which
        // reaches the empty branch and resets both labels.
        try {
            amountNum = amount.toFloat()
        } catch (e: Exception) {
            setAvailAmount(availAmountStr)
            setInputAmount("")
            setEstimateValue(
                EosResUtil.formatEstimateValue(
                    activity,
                    "0",
                    resourceType
                )
            )
            return
        }
        val availNum = EosResUtil.splitEOS(availAmountStr, coinName)

        // An amount above the available balance only shows a toast and leaves the labels at their
        // previous values.
        if (!BigDecimalUtils.isGreaterOrEqual(availNum, amountNum.toString())) {
            Toast.makeText(
                activity,
                String.format(
                    ToastUtils.getLocalizedResources().getString(
                        R.string.string_eos_input_over_avail
                    ), coinName
                ), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // For example, available 10 and amount 2.5 give a remaining balance of 7.5000, rounded to
        // 4 decimals.
        val leftAvailStr = BigDecimalUtils.sub(availNum, amountNum.toString(), 4)
        setAvailAmount(EosResUtil.formatCoinAmount(leftAvailStr, coinName))

        val priceStr = EosResUtil.getResPrice(eosResPriceBean, resourceType, coinName)
        var priceEos = 0f
        // A missing or unparsable price leaves priceEos at 0, which the next step turns into an
        // estimate of "0" rather than a division by zero.
        try {
            priceEos = EosResUtil.splitEOS(priceStr, coinName).toFloat()
        } catch (e: Exception) {
        }

        // Estimate is amount divided by price to 4 decimals; for example, 2.5 at a price of 0.5
        // gives 5.0000.
        var priceUsd = if (0f == priceEos) "0"
        else BigDecimalUtils.divide(amountNum.toString(), priceEos.toString(), 4)
        setEstimateValue(
            EosResUtil.formatEstimateValue(
                activity,
                priceUsd,
                resourceType
            )
        )
    }

    /**
     * Ignored when the transfer tab is already selected or the account has not loaded yet.
     * Transfer is refused while the receiver field holds the user's own account name. After the
     * toggle the transfer view is selected, so stakeStatus becomes true.
     */
    private fun onClickTransfer(view: View?) {
        if (view != null && !view.isSelected) {
            if (eosAccountBean == null) {
                return
            }
            if (getAcceptAccount() == eosAccountBean!!.account_name) {
                ToastUtils.showErrorToastRes(R.string.eos_self_canot_transfer)
                return
            }
            changeLeaseTransferSelect()
            stakeStatus = view!!.isSelected
        }
    }

    /**
     * Flips both tabs together so exactly one stays selected, given that initData starts them as
     * lease on and transfer off.
     */
    private fun changeLeaseTransferSelect() {
        val tvLease = requireView().findViewById<TextView>(R.id.tvLease)
        tvLease.isSelected = !tvLease.isSelected
        val tvTransfer = requireView().findViewById<TextView>(R.id.tvTransfer)
        tvTransfer.isSelected = !tvTransfer.isSelected
    }

    /**
     * Returns without advancing when the sender or receiver is missing. A receiver equal to the
     * sender needs no lookup, so the dialog advances at once.
     */
    private fun checkAccountExist() {
        if (eosAccountBean == null
            || TextUtils.isEmpty(mAcceptAccount)
            || TextUtils.isEmpty(eosAccountBean!!.account_name)
        ) {
            return
        }
        if (mAcceptAccount == eosAccountBean!!.account_name) {
            if (payConfirmFragment != null) {
                payConfirmFragment!!.nextPage()
            }
            return
        }
        val eosTransactionActivity = activity as ATokenActivity
        eosTransactionActivity.showProgress()
        val builder = RequestParamsBuilder.create()
        builder.put("account_name", mAcceptAccount!!)
        // The coin name is sent in lower case, and VEX coins query a different endpoint with the
        // same parameters.
        builder.put("coin_type", coinName!!.toLowerCase())
        var eosAccountObservable: Observable<Response<StatusResponse<EosAccountDetailsBean?>>>
        if (CoinTypeUtils.isVEX(coinName!!)) {
            eosAccountObservable =
                ApiClient.create(WalletApi::class.java).getVexAccountInfo(builder.build())
        } else {
            eosAccountObservable =
                ApiClient.create(WalletApi::class.java).getEosAccountInfos(builder.build())
        }

        eosAccountObservable
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ApiObserver<EosAccountDetailsBean?>() {
                override fun onFailure(errcode: Int, errmsg: String?, dataAccessful: Boolean) {
                    super.onFailure(errcode, errmsg, dataAccessful)
                    // On failure the progress indicator is hidden and the dialog stays on its
                    // current page.
                    val eosTransactionActivity = activity as ATokenActivity
                    eosTransactionActivity.dismissProgress()
                }

                override fun onSuccess(eosAccountDetailsBean: EosAccountDetailsBean?) {
                    val eosTransactionActivity = activity as ATokenActivity
                    eosTransactionActivity.dismissProgress()
                    // The dialog advances only when the returned account name equals the receiver;
                    // otherwise the progress indicator is hidden and nothing else changes.
                    if (eosAccountDetailsBean != null
                        && eosAccountDetailsBean!!.account_name == mAcceptAccount
                        && payConfirmFragment != null
                    ) {
                        payConfirmFragment!!.nextPage()
                    }
                }
            })
    }

    private fun onClickLease(view: View?) {
        if (view != null && !view.isSelected) {
            changeLeaseTransferSelect()
            // After the toggle the lease view is selected, so stakeStatus becomes false; clicks on
            // an already selected lease tab are ignored.
            stakeStatus = !view.isSelected
        }
    }

    companion object {
        /**
         * The coin name is stored under "coin_name", which initView reads back; a null value there
         * falls back to EOS.
         */
        fun newInstance(coinName: String?): EosStakeOrBuyFragment {
            val fragment = EosStakeOrBuyFragment()
            val args = Bundle()
            args.putString("coin_name", coinName)
            fragment.arguments = args
            return fragment
        }
    }
}
