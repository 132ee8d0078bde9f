/*
 * Lets the user stake VEX or EOS for CPU or NET, or buy RAM, for a receiving account. Account
 * details, resource prices and a picked account arrive as EventBus events. A debounced text
 * watcher shows the balance left and an estimate for the typed amount. A tap validates the input
 * and opens a PayConfirmFragment: its next-page callback checks that the receiver exists, and its
 * permission callback passes the password to doStakeOrBuy. The fields set by the events, the click
 * and the dialog must all be filled before doStakeOrBuy reads them.
 */
package wallet.gem.com.gem.eossource.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_vex_resource_stake.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.addressbook.AddressBookActivity
import wallet.gem.com.gem.addressbook.AddressBookBean
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosTransferParams
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean
import wallet.gem.com.gem.eossource.bean.EOSResourceEvent
import wallet.gem.com.gem.eosres.EosResUtil
import wallet.gem.com.gem.eos.serial.EosKeyUtils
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
import wallet.gem.com.gem.transaction.EosTransactionSender
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.MapParams
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.wallet.model.CoinCatalog
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class VexStakeOrBuyFragment : AtokenFragment() {

    /**
     * Holds "eos_source_type_cpu", "eos_source_type_net" or "eos_source_type_ram" from the host
     * activity, or null when the host is not an EosResourceOperateActivity; it picks the price,
     * button text and action built.
     */
    private var resourceType: String? = null

    /**
     * Set only by the confirm dialog's permission callback, just before doStakeOrBuy reads it.
     */
    private var mPassword: String? = null

    /**
     * A snapshot of the receiver field taken on tap, so later edits to the field don't change the
     * pending action.
     */
    private var mAcceptAccount: String? = null

    /**
     * The amount as normalised by EosKeyUtils.checkTransferAmount, not the raw text.
     */
    private var inputAmount: String? = null

    private var eosAccountBean: EosAccountDetailsBean? = null

    private var eosResPriceBean: EOSResPriceBean? = null

    /**
     * Passed as the transfer flag to the confirm arguments and to the CPU and NET params; nothing
     * in this class changes it.
     */
    private var stakeStatus: Boolean = false

    /**
     * Raw balance from the account bean; it goes through EosResUtil.splitEOS before any
     * arithmetic.
     */
    private var availAmountStr: String? = null

    private var payConfirmFragment: PayConfirmFragment? = null
    /**
     * Defaults to VEX, but initView replaces it with EOS when arguments exist without a
     * "coin_name" value.
     */
    private var coinName = CoinTypeUtils.VEX.name

    override val contentView: Int = R.layout.fragment_vex_resource_stake

    @Subscribe
    fun handleEosAccountBean(event: EOSResourceEvent) {
        if ("EosAccountDetailsBean" == event.tag) {
            eosAccountBean = event.accountDetailsBean
            if (null == eosAccountBean) {
                ToastCustomUtil.showErrorToastRes(R.string.data_exception)
                activity?.finish()
                return
            }
            availAmountStr = eosAccountBean!!.core_liquid_balance
            setAvailAmount(availAmountStr)
            setAcceptAccount(eosAccountBean!!.account_name)
            setInputHint(String.format(ToastCustomUtil.getResources().getString(R.string.string_eos_input_amount), coinName))
        } else if ("EOSResPriceBean" == event.tag) {
            eosResPriceBean = event.eosResPriceBean
            if (null == eosResPriceBean) {
                ToastCustomUtil.showErrorToastRes(R.string.data_exception)
                activity?.finish()
                return
            }
            // Any type other than CPU or NET, including a null type, shows the RAM price.
            val priceStr =
                if ("eos_source_type_cpu" == resourceType) {
                    eosResPriceBean!!.cpu
                } else if ("eos_source_type_net" == resourceType) {
                    eosResPriceBean!!.net
                } else {
                    eosResPriceBean!!.ram
                }
            setResPrice(priceStr)
        }else if ("eosaccount" == event.tag){
            // Fills the receiver field from an account chosen elsewhere.
            setAcceptAccount(event.eosAccount)
        }
    }

    override fun initData(bundle: Bundle?) {
        FontUtils.applyFont(tvAvailable)
        // throttleFirst keeps the first tap in each 500 ms window, so double taps don't open two
        // dialogs.
        plusSelf(btnStake.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onClickStakeOrBuy()
        })

        plusSelf(ivAddrBook.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            toAddressBook()
        })
        // Time-based debounce emits on the computation scheduler, so observeOn moves the UI
        // updates back to the main thread.
        plusSelf(etAmount.textChanges().debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            checkInputAmount(it.toString().trim { it <= ' ' })
        })
    }

    override fun initView(view: View?) {
        // Registered here and unregistered in onDestroy, so events that arrive between those two
        // calls reach handleEosAccountBean.
        EventBus.getDefault().register(this)
        resourceType = getResType()
        if (arguments != null) {
            coinName = requireArguments().getString("coin_name") ?: CoinTypeUtils.EOS.name
        }
        setEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
        // RAM is bought, while CPU and NET are staked, so the button text follows the type.
        setBtnText(if ("eos_source_type_ram" == resourceType)
            ToastCustomUtil.getResources().getString(R.string.changelly_buy)
        else
            ToastCustomUtil.getResources().getString(R.string.string_eos_stake))
        setResourceName(EosResUtil.getResourceName(activity, resourceType))
    }

    /**
     * Checks run in order: empty amount, amount over the balance, amount format, then empty
     * receiver. The first failure returns before the dialog opens.
     */
    private fun onClickStakeOrBuy() {
        var availAmount = EosResUtil.splitEOS(availAmountStr, coinName)
        var amountStr = getInputAmount()
        if (amountStr.isNullOrEmpty()) {
            ToastCustomUtil.showToast(R.string.eos_transfer_intpu_amount)
            return
        }
        // For example, a balance of 10.0000 and an input of 12 fails here with a toast.
        if (!BigDecimalUtils.isGreaterOrEqual(availAmount, amountStr)) {
            ToastCustomUtil.postToastMessage(String.format(ToastCustomUtil.getResources().getString(R.string.string_eos_input_over_avail), coinName))
            return
        }
        // A null result means the amount was rejected, and the click ends here.
        val checkedAmount = EosKeyUtils.checkTransferAmount(activity, amountStr)
        if (checkedAmount == null) {
            return
        } else {
            inputAmount = checkedAmount
        }
        var acceptAccount = getAcceptAccount()
        mAcceptAccount = acceptAccount
        if (acceptAccount.isNullOrEmpty()) {
            ToastCustomUtil.showToast(R.string.eos_empty_account)
            return
        }
        showStakeOrBuyDialog()
    }

    private fun toAddressBook() {
        val intent = Intent(activity, AddressBookActivity::class.java)
        val tappedCoin = CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(coinName)
        val addressBookBean = AddressBookBean(tappedCoin.fullName, tappedCoin.imgurl, tappedCoin.daddy, tappedCoin.typeInt)
        val bundle = Bundle()
        bundle.putBoolean("isSelectedMode", true)
        bundle.putSerializable("addressBookBean", addressBookBean)
        intent.putExtras(bundle)
        // Request code 16 is matched in onActivityResult, which only accepts result code 32.
        startActivityForResult(intent, 16)
    }

    private fun showStakeOrBuyDialog() {
        // The sender address is the wallet's current address for coinName.
        var from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName, "")
        payConfirmFragment = PayConfirmFragment()
        val bundle = PayConfirmArgs.build(resourceType, from, mAcceptAccount, stakeStatus, true, inputAmount, coinName)
        payConfirmFragment!!.setDetailFragment(NormalPayDetailFragment.newInstance(bundle), EosResUtil.getPayTitle(resourceType, true))
        payConfirmFragment!!.showAllowingStateLoss(this.activity)
        // Clicking next does not advance on its own: checkAccountExist calls nextPage only once
        // the receiver is confirmed.
        payConfirmFragment!!.setPayConfirmListener(object : PayConfirmListener {
            override fun nextConfirmPage() {
                checkAccountExist()
            }

            override fun closeDialog() {
            }
        })
        payConfirmFragment!!.setPermissionCallback(object : PermissionCallback {
            override fun onPermissionSucceed(pwd: String) {
                mPassword = pwd
                // The password is stored first because doStakeOrBuy reads it from the field.
                doStakeOrBuy()
            }

            override fun onPermissionFailed() {

            }
        })
    }

    private fun setInputAmount(str: String?) {
        etAmount.setText(str)
    }

    private fun setInputHint(str: String?) {
        etAmount.setHint(str)
    }

    private fun setAcceptAccount(str: String?) {
        etAcceptAccount.setText(str)
    }

    private fun setAvailAmount(str: String?) {
        tvAvailable.setText(str)
    }

    private fun setResPrice(str: String?) {
        tvResPrice.setText(getString(R.string.string_eos_source_price, str))
    }

    private fun setBtnText(str: String?) {
        btnStake.setText(str)
    }

    private fun setResourceName(str: String?) {
        tvResourceName.setText(str)
    }

    private fun setEstimateValue(str: String?) {
        tvEstimateValue.setText(str)
    }

    private fun getInputAmount(): String? {
        // Trimming with "it <= ' '" strips spaces and control characters at both ends.
        return etAmount.text.toString().trim { it <= ' ' }
    }

    private fun getAcceptAccount(): String? {
        return etAcceptAccount.text.toString().trim { it <= ' ' }
    }

    private fun getResType(): String? {
        // Returns null when the fragment is detached or hosted elsewhere.
        return if (activity is EosResourceOperateActivity) (activity as EosResourceOperateActivity).getResourceType() else null
    }

    /**
     * Runs after each debounced edit. Example: balance 10, input "2.5" and price 0.5 show 7.5000
     * remaining and an estimate of 2.5 / 0.5 = 5.0000.
     */
    fun checkInputAmount(s: String) {
        if (s.isEmpty()) {
            setAvailAmount(availAmountStr)
            setEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            return
        }
        var amount: Float = 0F
        try {
            amount = s.toFloat()
        } catch (t: Exception) {
            setAvailAmount(availAmountStr)
            setInputAmount("")
            setEstimateValue(EosResUtil.formatEstimateValue(activity, "0", resourceType))
            return
        }
        var availAmount = EosResUtil.splitEOS(availAmountStr, coinName)
        // Comparison uses the Float's toString, so the input is re-rendered as a float before
        // checking. An excess amount only toasts and leaves the earlier labels as they were.
        if (!BigDecimalUtils.isGreaterOrEqual(availAmount, amount.toString())) {
            Toast.makeText(activity, String.format(ToastCustomUtil.getResources().getString(R.string.string_eos_input_over_avail), coinName), Toast.LENGTH_SHORT).show()
            return
        }
        setAvailAmount(EosResUtil.formatCoinAmount(BigDecimalUtils.sub(availAmount, amount.toString(), 4), coinName))
        val priceStr = EosResUtil.getResPrice(eosResPriceBean, resourceType, coinName)
        // A missing or unparsable price stays 0, and the estimate then shows "0" instead of
        // dividing by zero.
        var price: Float = 0f
        try {
            price = EosResUtil.splitEOS(priceStr, coinName).toFloat()
        } catch (t: Exception) {
        }
        setEstimateValue(EosResUtil.formatEstimateValue(activity, if (price != 0f) BigDecimalUtils.divide(amount.toString(), price.toString(), 4) else "0", resourceType))
    }

    private fun doStakeOrBuy() {
        // CPU and NET put the amount on their own quantity and "0.0000" on the other, both with
        // action state 3. RAM sends it as quantStr with action state 1000. Any other type leaves
        // params null.
        val params =
            when (resourceType) {
                "eos_source_type_cpu" -> {
                    // eosAccountBean!! throws if no account event arrived, and the cast throws if
                    // the host is another activity.
                    EosTransferParams().from(eosAccountBean!!.account_name).to(mAcceptAccount).cpu_quantity(inputAmount).net_quantity("0.0000").actionState(3).transfer(stakeStatus).coinName(coinName).pwd(mPassword).ui(activity as EosResourceOperateActivity)
                }
                "eos_source_type_net" -> {
                    EosTransferParams().from(eosAccountBean!!.account_name).to(mAcceptAccount).cpu_quantity("0.0000").net_quantity(inputAmount).actionState(3).transfer(stakeStatus).coinName(coinName).pwd(mPassword).ui(activity as EosResourceOperateActivity)
                }
                "eos_source_type_ram" -> {
                    EosTransferParams().from(eosAccountBean!!.account_name).to(mAcceptAccount).quantStr(inputAmount).actionState(1000).coinName(coinName).pwd(mPassword).ui(activity as EosResourceOperateActivity)
                }
                else -> {
                    null
                }
            }
        // The null params from an unknown type are passed on too.
        EosTransactionSender.Holder.getInstance().submitEosAction(params)
    }

    /**
     * Check if the account exist.
     */
    private fun checkAccountExist() {
        // Without a loaded account or a receiver name the dialog stays on its page.
        if (null == eosAccountBean || TextUtils.isEmpty(mAcceptAccount) || TextUtils.isEmpty(eosAccountBean!!.account_name)) {
            return
        }
        // Sending to one's own account needs no lookup.
        if (mAcceptAccount == eosAccountBean!!.account_name) {
            payConfirmFragment?.nextPage()
            return
        }
        (activity as ATokenActivity).showProgress()
        val params = MapParams.getInstance().apply {
            put("account_name", mAcceptAccount)
            put("coin_type", coinName.toLowerCase())
        }.build()
        // VEX and EOS accounts are looked up through different endpoints with the same parameters.
        val observable =
            if (CoinTypeUtils.isVEX(coinName)) {
                ApiClient.create(WalletApi::class.java).getVexAccountInfo(params)
            } else {
                ApiClient.create(WalletApi::class.java).getEosAccountInfos(params)
            }
        // bindUntilEvent drops the result once the view is destroyed, so the callbacks don't touch
        // a dead view.
        observable
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                object : ApiObserver<EosAccountDetailsBean>() {
                    override fun onFailure(retCode: Int, msg: String?, loginFailure: Boolean) {
                        super.onFailure(retCode, msg, loginFailure)
                        (activity as ATokenActivity).dismissProgress()
                    }

                    override fun onSuccess(data: EosAccountDetailsBean?) {
                        (activity as ATokenActivity).dismissProgress()
                        // Advances only if the server returns the very name asked for. Otherwise
                        // the progress is dismissed and the dialog stays put.
                        if (null != data && data.account_name == mAcceptAccount) {
                            payConfirmFragment?.nextPage()
                        }
                    }
                }
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            16 -> {
                if (resultCode == 32) {
                    // The safe cast yields null when the extra is missing or of another type, and
                    // the field is then left unchanged.
                    val selectedAddressBean = data?.getSerializableExtra("addressBookBean") as? AddressBookBean
                    selectedAddressBean?.let {
                        setAcceptAccount(it.address)
                        return
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Stores coinName under "coin_name", which initView reads back.
         */
        fun newInstance(coinName: String?): VexStakeOrBuyFragment {
            VexStakeOrBuyFragment().apply {
                arguments = Bundle().apply {
                    putString("coin_name", coinName)
                }
                return this
            }
        }
    }
}
