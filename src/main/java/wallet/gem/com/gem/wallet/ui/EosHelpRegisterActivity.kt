/*
 * Lets the user create a new EOS or VEX account for someone else, paid from the current wallet,
 * after the new account name and its owner and active public keys are typed in or scanned. On
 * start it loads the price shown in the tip (avAmount), loads the wallet balance if none was
 * passed in, and may prefill the fields from scanned JSON. Confirm runs onConfirm for local
 * validation, then checkRepeat asks the server whether the name exists, then checkPassWord
 * compares balance with avAmount and shows a password prompt. A correct password calls
 * createEOSAccount. The transaction outcome arrives later as an EosTxEvent on EventBus, which is
 * registered in initView and unregistered in onDestroy.
 */
package wallet.gem.com.gem.wallet.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.quarefen.hdaccount.CoinTypeUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chain.loader.BalanceLoader
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosTransferParams
import wallet.gem.com.gem.eos.bean.EosTxEvent
import wallet.gem.com.gem.eos.bean.VexDefaultResources
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eostx.EosTransactionManager
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.transaction.EosTransactionSender
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.CoinAddressUtils
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.mvp.MvpView
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 *
 * EOS Help register activity
 */
class EosHelpRegisterActivity : ATokenActivity(), MvpView {
    /**
     * Account name and the two public keys, copied from the inputs by onConfirm and read later by
     * checkRepeat and createEOSAccount.
     */
    private var mAccount: String? = null
    private var mOwnerPubicKey: String? = null
    private var mActivePubicKey: String? = null
    /**
     * Set when a public key fails validation in onConfirm and cleared by any debounced text change
     * in the three inputs; checkRepeat is only reached while it is false.
     */
    private  var mIsInPublicKeyError = false
    /**
     * These three flags are updated from the debounced text watchers: keys count as filled when
     * non-empty, the account only when it is exactly 12 characters long.
     */
    private  var mOwnerKeyOk = false
    private  var mActiveKeyOk = false
    private  var mAccountOK = false
    /**
     * Resource amounts returned for VEX by getRamPrice; createEOSAccount reads its ram, net and
     * cpu values, so it stays null for EOS or when that request fails.
     */
    private  var vexDefaultResources: VexDefaultResources? = null
    /**
     * Wallet balance and required amount as decimal strings; checkPassWord does nothing while
     * either is empty, which holds until the intent extra, the balance load or the getRamPrice
     * result fills them.
     */
    private  var balance : String =""
    private  var avAmount  = ""
    /**
     * Taken from the "coin_name" extra; it picks the EOS or VEX branches, the request coin_type
     * and the JSON keys read from a scan.
     */
    private  var coinName = CoinTypeUtils.EOS.name
    /**
     * Current wallet address for coinName, used as the address for the balance load.
     */
    private  var mAddr  = ""
    /**
     * Raw JSON passed in the "data" extra and fed to onScanResult on start.
     */
    private  var scanJson  = ""

    override val layoutId: Int = R.layout.layout_eos_help_register

    /**
     * Wires the confirm button and the three input watchers; each subscription goes through
     * plusSelf.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val btnConfirm = findViewById<Button>(R.id.btnConfirm)

        // throttleFirst keeps only the first click in each 500 ms window, so a double tap does not
        // run two checks or open two password prompts.
        btnConfirm.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe{
                    // The values are read at click time rather than from the debounced watchers,
                    // so confirm also sees text typed in the last 300 ms.
                    val etOwnerKeyText = findViewById<ClearEditText>(R.id.etOwnerKey).text.toString()
                    val etActiveKeyText = findViewById<ClearEditText>(R.id.etActiveKey).text.toString()
                    val etAccountText = findViewById<ClearEditText>(R.id.etAccount).text.toString()
                    
                    onConfirm(etOwnerKeyText, etActiveKeyText, etAccountText)
                }.plusSelf()

        val topbar =  findViewById<Topbar>(R.id.topBar)
        topbar.setNextListener(View.OnClickListener { toMatisse() })

         // Each watcher waits for 300 ms without changes, then, on the main thread, clears the key
         // error flag and the red error state of its own field.
         findViewById<ClearEditText>(R.id.etOwnerKey).textChanges()
                  .debounce(300, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe {
                      mIsInPublicKeyError = false
                      hideErrorTip(0)
                      mOwnerKeyOk = it.isNotEmpty()
                  }.plusSelf()


        findViewById<ClearEditText>(R.id.etActiveKey).textChanges()
                  .debounce(300, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe {
                      mIsInPublicKeyError = false
                      hideErrorTip(1)
                      mActiveKeyOk = it.isNotEmpty()
                  }.plusSelf()

        // Editing the account field hides either kind of account error (name taken or invalid
        // name), because hideErrorTip(2) resets the shared line and error layout.
        findViewById<ClearEditText>(R.id.etAccount).textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mIsInPublicKeyError = false
                    hideErrorTip(2)
                    mAccountOK = it.length == 12
                }.plusSelf()

    }

    /**
     * Reads the extras, starts the price request, loads the balance only when none was passed, and
     * applies any scan JSON that was passed in.
     */
    override fun initView() {
        EventBus.getDefault().register(this);
        coinName = intent.getStringExtra("coin_name") ?: CoinTypeUtils.EOS.name
        balance = intent.getStringExtra("eos_balance") ?: ""
        scanJson = intent.getStringExtra("data") ?: ""
        // The coin name is lowercased for this lookup.
        mAddr = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName.toLowerCase(), "")

        getRamPrice()

        // Both branches call the same loader. A coin that is neither EOS nor VEX leaves balance
        // empty, which keeps checkPassWord from doing anything, and a null result also leaves
        // balance unchanged.
        if(balance.isEmpty()) {
            if (CoinTypeUtils.isEOS(coinName)) {
                BalanceLoader.loadEosBalance(this, mAddr, coinName) { data, _ ->
                    data?:return@loadEosBalance
                    balance = data.amount
                }
            } else if (CoinTypeUtils.isVEX(coinName)) {
                BalanceLoader.loadEosBalance(this, mAddr, coinName) { data, _ ->
                    data?:return@loadEosBalance
                    balance = data.amount
                }
            }

        }

        if (scanJson.isNotEmpty()) {
            onScanResult(scanJson)
        }
    }

    @Subscribe
    fun onEvent(event: EosTxEvent) {
        // State -1 (EOS) or status -1 (VEX's sender) is a failure, state 2 success. Every other
        // event is ignored.
        when {
            event.state == -1 || event.status == EosTxEvent.STATUS_TX_FAIL -> showFailedDialog(getString(R.string.eos_create_failed_title), event.msg)
            event.state == 2 -> showSuccessDialog()
        }
    }

    /**
     * Stops with a message when balance is below avAmount, e.g. a balance of 0.5 against a cost of
     * 0.5906; equal amounts pass. On password success the entered password goes to
     * createEOSAccount; on failure nothing happens.
     */
    private fun checkPassWord() {

        if (balance.isNotEmpty() && avAmount.isNotEmpty()) {
            if(!BigDecimalUtils.isGreaterOrEqual(balance, avAmount)) {
                showFailedDialog(getString(R.string.string_balance_not_enough))
                return
            }
            val fragment = PayConfirmFragment()
            fragment.showAllowingStateLoss(this)
            fragment.setPermissionCallback(object : PermissionCallback{
                override fun onPermissionSucceed(pwd: String) {
                    createEOSAccount(pwd)
                }

                override fun onPermissionFailed() {

                }

            })
        }
    }

    /**
     * Asks the server about the typed account name, using the VEX or EOS endpoint depending on
     * coinName; the subscription ends when the activity is destroyed.
     */
    private fun checkRepeat() {
        showProgress()

        val map = RequestParamsBuilder.create()
        map.put("account_name", mAccount)
        map.put("coin_type", coinName.toLowerCase())
        val apiC = if (CoinTypeUtils.isVEX(coinName)) {
            ApiClient.create(WalletApi::class.java).getVexAccountInfo(map.build())
        } else {
            ApiClient.create(WalletApi::class.java)
                    .getEosAccountInfos(map.build())
        }
        apiC.compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<EosAccountDetailsBean?>() {
                    override fun onSuccess(result: EosAccountDetailsBean?) {
                        dismissProgress()
                        // A null result, or a result for a different name, means the name is free,
                        // so the flow moves on to the balance and password step; an exact match
                        // marks the name as taken.
                        if (null == result || mAccount != result.account_name) {
                            checkPassWord()
                            return
                        }
                        showErrorTip(2)
                    }

                    override fun onFailure(code: Int, message: String?, isServeError: Boolean) {
                        // Code 1090 is handled like a free name and the flow continues; any other
                        // error goes to the default failure handling with no further step.
                        if (code == 1090) {
                            checkPassWord()
                        } else
                            super.onFailure(code, message, isServeError)

                        dismissProgress()
                    }
                })
    }

    /**
     * Computes avAmount and shows it in the tip. For a coin that is neither EOS nor VEX no request
     * is made, and the progress indicator stays shown.
     */
    private fun getRamPrice() {
        showProgress()

        val map = RequestParamsBuilder.create()
        map.put("coin_type", coinName.toLowerCase())

        if (CoinTypeUtils.isEOS(coinName)) {

            ApiClient.create(WalletApi::class.java)
                    .getEosRamInfo(map.build())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ApiObserver<EosAccount?>() {
                        override fun onSuccess(account: EosAccount?) {
                            dismissProgress()
                            if (null == account) {
                                return
                            }
                            if (!TextUtils.isEmpty(account.ram)) {
                                // The cost is the ram price × (4000 / 1024) to 4 decimals, plus a
                                // fixed 0.200. For example, a ram value of "0.1" gives 0.1 ×
                                // 3.90625 ≈ 0.3906, plus 0.200 ≈ 0.5906. The 4000 matches the
                                // quant that createEOSAccount sets for EOS.
                                val cost = BigDecimalUtils.multiply(account.ram, BigDecimalUtils.divide(4000.toString(), "1024"), 4)
                                avAmount = BigDecimalUtils.add(cost, "0.200", 4)

                                initTip(avAmount, coinName)
                            }

                        }

                        override fun onFailure(code: Int, message: String?, isServeError: Boolean) {
                            super.onFailure(code, message, isServeError)
                            dismissProgress()

                        }
                    })
        } else if (CoinTypeUtils.isVEX(coinName)) {
            ApiClient.create(WalletApi::class.java).getVexDefaultResourceInfo(map.build()).compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ApiObserver<VexDefaultResources?>() {
                        override fun onSuccess(vexRes: VexDefaultResources?) {
                            dismissProgress()
                            if (null == vexRes) {
                                return
                            }
                            vexDefaultResources = vexRes
                            // For VEX the server supplies the total price directly, and the
                            // resources are kept for createEOSAccount.
                            avAmount = vexRes.totalPrice

                            initTip(avAmount, coinName)
                        }

                        override fun onFailure(code: Int, message: String?, isServeError: Boolean) {
                            super.onFailure(code, message, isServeError)
                            dismissProgress()

                        }
                    })
        }

    }

    /**
     * Closes the activity 1.5 s after showing the success dialog.
     */
    private fun showSuccessDialog() {
        DialogHelper.SingletonHolder.getInstance()
                .showOneBtnDialog(this, getString(R.string.string_eos_transfer_push_succes))
        Handler().postDelayed({finish()}, 1500)
    }

    /**
     * Starts the scanner only when storage read, storage write and camera are all granted;
     * otherwise it requests all three with request code 33 and does not scan.
     */
    private fun toMatisse() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            ScanHelper.startScan(this)
        }else {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 33)
        }
    }

    /**
     * Types 0 and 1 mark the owner or active key input. Types 2 and 3 share the account line and
     * error layout and differ only in the text (name taken versus invalid name).
     */
    private fun showErrorTip(type: Int) {
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.etOwnerKey)
                        .setBackgroundResource(R.drawable.rect_solid_ffffff_stroke_ff5943_0000_r2)
                findViewById<LinearLayout>(R.id.errorOwnerKey).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.etActiveKey)
                        .setBackgroundResource(R.drawable.rect_solid_ffffff_stroke_ff5943_0000_r2)
                findViewById<LinearLayout>(R.id.errorActiveKey).visibility = View.VISIBLE
            }
            2 -> {

                findViewById<View>(R.id.inputLine).setBackgroundColor(ColorUtils.getColor(R.color.color_ff5943))
                findViewById<LinearLayout>(R.id.errorAccount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvErrorTip).text = getString(R.string.account_repeat)

            }
            3 -> {
                findViewById<View>(R.id.inputLine).setBackgroundColor(ColorUtils.getColor(R.color.color_ff5943))
                findViewById<LinearLayout>(R.id.errorAccount).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvErrorTip).text = getString(R.string.account_name_error)
            }
        }
    }

    /**
     * Keys are coinName + "_SCAN_" + a suffix, e.g. "EOS_SCAN_ACCOUNT" for the coin name EOS. Any
     * parse error or missing key shows a scan error toast, and fields set before the failing key
     * keep their new text.
     */
    private fun onScanResult(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            findViewById<TextView>(R.id.etAccount).text = jsonObject.getString(coinName + "_SCAN_"+"ACCOUNT")
            findViewById<TextView>(R.id.etOwnerKey).text = jsonObject.getString(coinName + "_SCAN_"+"OWER_PUBLIC_KEY")
            findViewById<TextView>(R.id.etActiveKey).text = jsonObject.getString(coinName + "_SCAN_"+"ACTIVE_PUBLIC_KEY")
        } catch (e: Exception) {
            ToastUtils.showErrorToastRes(R.string.eos_scan_error)
        }
    }

    /**
     * A zxing result with contents is used first. Otherwise a non-empty "mode" extra is parsed as
     * the scan JSON. Every other result, including a cancelled scan, shows the scan error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && !TextUtils.isEmpty(result.contents)) {
            onScanResult(result.contents)
        } else {
            if(null != data) {
                val mode = data.getStringExtra("mode")
                if(!TextUtils.isEmpty(mode)) {
                    onScanResult(data.getStringExtra("mode"))
                    return
                }
            }
            ToastUtils.showErrorToastRes(R.string.eos_scan_error)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

     /**
      * Has no branch for type 3; the account error shown with type 3 is cleared by type 2.
      */
     fun hideErrorTip(type: Int) {

        when (type) {
            0 -> {
                findViewById<TextView>(R.id.etOwnerKey)
                        .setBackgroundResource(R.drawable.rect_solid_ffffff_stroke_dddddd_0000_r2)
                findViewById<LinearLayout>(R.id.errorOwnerKey).visibility = View.INVISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.etActiveKey)
                        .setBackgroundResource(R.drawable.rect_solid_ffffff_stroke_dddddd_0000_r2)
                findViewById<LinearLayout>(R.id.errorActiveKey).visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<View>(R.id.inputLine).setBackgroundColor(ColorUtils.getColor(R.color.color_eeeeee))
                findViewById<LinearLayout>(R.id.errorAccount).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Uses the titled dialog only when there is a message; an empty or null message falls back to
     * the plain message dialog, which shows the title.
     */
    private fun showFailedDialog(title: String, message: String?) {
        if (TextUtils.isEmpty(message)) {
            showFailedDialog(title)

        } else {
            CommonDialogs.showDialogWithTitle(this, title, message)
        }
    }

    /**
     * Builds the create-account transfer with the current wallet address as both creater and from;
     * the address lookup here uses coinName without lowercasing.
     */
    private fun createEOSAccount(passWord: String) {
        val address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName, "")
        var eosTransferParams = EosTransferParams().activity(this).creater(address)
                .from(address)
                .userAccount(mAccount)
                .owerPublicKey(mOwnerPubicKey)
                .activePublicKey(mActivePubicKey)
                .createrOwerPublicKey(EosAccountDBHelper.getInstance().queryMainEosOwerPublicKey(coinName))
                .pwd(passWord)

        // EOS uses fixed values and goes through EosTransactionManager. VEX takes its values from
        // vexDefaultResources and is sent through EosTransactionSender. Results come back through
        // onEvent.
        val eosTxDataBean = eosTransferParams.transfer(true).coinName(coinName).actionState(20).ui(this)
        if (CoinTypeUtils.isEOS(coinName)) {
            eosTxDataBean.quant(4000).net_quantity("0.1000").cpu_quantity("0.1000")
            EosTransactionManager.SingletonHolder.getInstance().transfer(eosTxDataBean)
        } else if (CoinTypeUtils.isVEX(coinName)) {
            val ram = vexDefaultResources?.ram
            // When there is no VEX ram value, 4000 is used, the same as for EOS.
            val quant = if(ram.isNullOrEmpty()) 4000 else ram!!.toInt()
            eosTxDataBean.quant(quant).net_quantity(vexDefaultResources?.net).cpu_quantity(vexDefaultResources?.cpu)
            EosTransactionSender.Holder.getInstance().submitEosAction(eosTxDataBean)
        }

    }

    /**
     * Fills the tip with the cost and coin name through the string resource's format arguments.
     */
    private fun initTip(cost: String?, coinName: String?) {
        findViewById<TextView>(R.id.tvTip).text = String.format(getString(R.string.eos_help_register_tip), cost, coinName)

    }

    private fun showFailedDialog(message: String) {
        CommonDialogs.showMessageDialog(this, message)
    }

    /**
     * Checks run in this order: a local account of this coin exists, the owner key, the active
     * key, then the account name. The first failure shows its error and stops.
     */
    private fun onConfirm(owner: String?, active: String?, account: String?) {
        val accounts = EosAccountDBHelper.getInstance().getEosAccountList(coinName)
        if (accounts == null || accounts.isEmpty()) {
            showFailedDialog(String.format(ToastUtils.getLocalizedResources().getString(R.string.no_account_to_help_register), coinName))
            return
        }

        mAccount = account
        mOwnerPubicKey = owner
        mActivePubicKey = active

        if (!ValidateUtils.isValidPublicKey(coinName, mOwnerPubicKey)) {
            showErrorTip(0)
            mIsInPublicKeyError = true
            return
        }
        if (!ValidateUtils.isValidPublicKey(coinName, mActivePubicKey)) {
            showErrorTip(1)
            mIsInPublicKeyError = true
            return
        }
        if (!CoinAddressUtils.isValidAddress(coinName, mAccount)) {
            showErrorTip(3)
            return
        }
        // Also skipped while a key error flag set earlier has not yet been cleared by a text
        // change.
        if (!mIsInPublicKeyError) {
            checkRepeat()
        }
    }
    
    companion object {
        
    }
}
