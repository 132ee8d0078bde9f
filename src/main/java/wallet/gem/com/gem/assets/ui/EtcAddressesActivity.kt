/*
 * Shows the wallet's ETC addresses, lets the user pick one and saves that choice. buildAddressList
 * reads up to two addresses from the wallet database, and assembleView wraps them as adapter rows.
 * loadAddressAmounts then fills in balances from the server and rebuilds the rows. A selection
 * from the adapter rewrites every bean's isSelected flag and rebuilds. The add flow checks the
 * PIN, derives an account, uploads a new address and then rebuilds everything. initView must run
 * before initData, because the adapter and walletId it assigns are used when the list is built.
 */
package wallet.gem.com.gem.assets.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.CoinTypeUtils
import kotlinx.android.synthetic.main.activity_etc_addresses.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.adapter.EtcAddressesAdapter
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.assets.bean.EtcAddressBean
import wallet.gem.com.gem.assets.bean.EtcAddressesBody
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.home.bean.VerifyBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.transaction.HdAccountHelper
import wallet.gem.com.gem.utils.AddressUploader
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.view.ColorItemDecoration
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class EtcAddressesActivity : ATokenActivity() {
    /**
     * Adapter rows, recreated from scratch on every assembleView call.
     */
    private lateinit var bodies: MutableList<EtcAddressesBody<Any?>>
    private lateinit var adapter: EtcAddressesAdapter
    /**
     * Position in addressList of the last selected bean that assembleView found. It keeps its old
     * value when no bean is selected. The switch button reads it, and the value 1 means the second
     * address.
     */
    private var selectIndex = 0
    private var coinBean: ATCoinBean? = null
    var walletId: String? = null
    private val addressList = mutableListOf<EtcAddressBean>()
    override val layoutId: Int = R.layout.activity_etc_addresses
    /**
     * Adds one type-0 row per address and a trailing type-1 row with no payload while fewer than
     * two addresses exist. For example, a lone first address gives [type 0, type 1], and two
     * addresses give [type 0, type 0].
     */
    private fun assembleView() {
        bodies = mutableListOf()
        for ((index, address) in addressList.withIndex()) {
            bodies.add(EtcAddressesBody(0, address))
            if (address.isSelected) {
                selectIndex = index
            }
        }
        // offer the add entry while only one address exists
        if (addressList.size < 2) {
            bodies.add(EtcAddressesBody(1, null))
        }
        adapter.setData(bodies)
    }

    /**
     * Asks the server for ETC amounts for this wallet and copies each one onto the bean whose
     * address is a key in the returned map.
     */
    private fun loadAddressAmounts() {
        showProgress()
        val api = ApiClient.create(WalletApi::class.java)
        val param = RequestParamsBuilder.create()
        param.put("coin_type", CoinTypeUtils.ETC.name.toLowerCase())
        param.put("wallet_id", walletId)
        api.getAddressAmount(param.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(object : ApiObserver<Map<String, String>>() {
                override fun onSuccess(data: Map<String, String>?) {
                    data?.let {
                        for (bean in addressList) {
                            // Only exact address keys match, so beans missing from the response
                            // keep their previous amount.
                            if (it.keys.contains(bean.address)) {
                                bean.setAmount(it[bean.address])
                            }
                        }
                    }
                    // Rows are rebuilt even when the response carries no data, so the list still
                    // shows after a null body.
                    assembleView()
                    dismissProgress()
                }

                override fun onFailure(code: Int, msg: String?, flag: Boolean) {
                    super.onFailure(code, msg, flag)
                    dismissProgress()
                }
            })
    }

    /**
     * The first entry always exists and comes from the old ETC coin type under the ETH name. The
     * second is added only when the current ETC coin type yields a non-empty address, so the list
     * holds one or two beans.
     */
    private fun buildAddressList() {
        val ethAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(CoinTypeUtils.ETC.oldType, 0, walletId, 0, CoinTypeUtils.ETH.name)
        val address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(CoinTypeUtils.ETC.coinType, 0, walletId, 0, CoinTypeUtils.ETC.name)
        var forceType = OntAccountDao.getInstance().getHdAddressVersion(walletId, CoinTypeUtils.ETC.name)
        addressList.clear()
        // The last flags of the two entries are complements. With no stored version or a version
        // that is not new, the first gets true; otherwise the second does.
        addressList.add(EtcAddressBean(ethAddress, 0, true, forceType == null || !forceType.isNewAddress))
        if (address.isNotEmpty()) {
            addressList.add(EtcAddressBean(address, 0, false, forceType != null && forceType.isNewAddress))
        }
        assembleView()
        // Rows are shown from local data at once, and are rebuilt again once the amounts arrive.
        loadAddressAmounts()
    }

    override fun initData(savedInstanceState: Bundle?) {
        buildAddressList()
        assembleView()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        coinBean = intent?.getSerializableExtra("coinbean") as ATCoinBean
        adapter = EtcAddressesAdapter(this)
        adapter.setOnAddressActionListener(object : EtcAddressesAdapter.OnAddressActionListener {
            // Marks exactly the tapped index as selected and clears all the others. assembleView
            // then moves selectIndex to match.
            override fun onSelected(index: Int) {
                for ((i, address) in addressList.withIndex())
                    address.isSelected = (index == i)
                assembleView()
            }

            override fun onAdd() {
                DialogHelper.SingletonHolder.getInstance().showPinDialog(this@EtcAddressesActivity, object : PSWDialog.PinDialogListener {
                    override fun onMakeSure(success: Boolean, password: String?) {
                        // A false result from the PIN dialog does nothing, and no progress is
                        // shown.
                        if (success) {
                            showProgress()
                            WalletImportHelper.verifyWalletPassword(password, CoinTypeUtils.ETC)
                                .compose(ApiClient.bindView<Boolean>(null))
                                .subscribe(object : rx.Subscriber<Boolean>() {
                                    override fun onNext(aBoolean: Boolean?) {
                                        onResponse(aBoolean!!)
                                    }

                                    override fun onError(e: Throwable) {
                                        // A failed password check only hides the progress, with no
                                        // message.
                                        dismissProgress()
                                    }

                                    override fun onCompleted() {
                                    }

                                    fun onResponse(aBoolean: Boolean) {
                                        if (aBoolean) {
                                            // The account is derived from the verified password
                                            // for the current ETC coin type. The uploader then
                                            // adds one address for coinBean.
                                            val account = HdAccountHelper.createAccount(password, CoinTypeUtils.ETC.coinType)
                                            AddressUploader.uploadCoinAddressesByCount(this@EtcAddressesActivity, coinBean, true, 1, account, object : AddressUploader.ResultCallback {
                                                override fun onSuccess2(verifyBean: VerifyBean) {
                                                    ToastUtils.showPlainToastRes(R.string.string_address_switch_manager_add_success)
                                                    // Rebuilding rereads the database, so the new
                                                    // address appears, the add row drops out, and
                                                    // amounts reload. The wallet-specific preference is
                                                    // then set to 2.
                                                    buildAddressList()
                                                    SpUtils.put("ETC_FORCE_TYPE_" + walletId, 2)
                                                }

                                                override fun onFailure2(msg: String?) {
                                                    // The uploader dismissed the progress and showed a message it had.
                                                    if (msg.isNullOrEmpty()) ToastUtils.showPlainToastRes(R.string.string_upload_failed)
                                                }
                                            })
                                        } else {
                                            dismissProgress()
                                        }
                                    }

                                })

                        }

                    }

                })
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val itemDecoration = ColorItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtils.dpToPx(15.0f), ColorUtils.getColor(R.color.white))
        recyclerView.addItemDecoration(itemDecoration)
        // Saves the choice: it inserts a version record with value 1 when none exists, or else
        // updates it. In both cases it marks the address as new only when the second entry is
        // selected.
        btnSwitch.setOnClickListener {
            val forcetype = OntAccountDao.getInstance().getHdAddressVersion(walletId, CoinTypeUtils.ETC.name)
            if (forcetype == null) {
                OntAccountDao.getInstance().insertAddressVersion(walletId, CoinTypeUtils.ETC.name, 1, selectIndex == 1)
            } else {
                OntAccountDao.getInstance().updateNewAddress(walletId, CoinTypeUtils.ETC.name, selectIndex == 1)
            }
            ToastUtils.showPlainToastRes(R.string.string_address_switch_manager_switch_success)
            // Returns result code 97 to the caller and closes the screen after saving.
            setResult(97)
            finish()
        }
    }


}
