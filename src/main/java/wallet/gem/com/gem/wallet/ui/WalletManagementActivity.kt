/*
 * Shows the management screen for one wallet: the wallet to manage is chosen from the launching
 * intent or, failing that, the current wallet in the local database, and rows are shown or hidden
 * from that choice. Each row click is throttled and either opens another screen directly or first
 * asks for the wallet PIN through showPassWordDialog, which dispatches on an integer tag to the
 * matching action. Deleting a wallet goes through deleteWallet's checks, then the PIN dialog, then
 * requestDeleteWallet. That method asks the server first and removes local data only after the
 * server succeeds.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.quarefen.hdaccount.utils.HashUtils
import com.github.sdk.SdkManager
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_wallet_management.*
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.analytics.AnalyticsTracker
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.ui.WalletNameActivity
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.eossource.ui.EosResourceManageActivity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.service.AtokenWalletAssetsStore
import wallet.gem.com.gem.service.Wallet
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.WalletCheckUtils
import wallet.gem.com.gem.vex.callback.WalletCheckCallback
import wallet.gem.com.gem.wallet.bean.ManagerWalletEvent
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.welcome.ui.WalletReadyActivity

class WalletManagementActivity : ATokenActivity() {

    /**
     * Readable from outside but set only in initView, either from the "wallet_ID" extra or from
     * the database's current wallet id; it may still be null or empty if neither source yields a
     * value.
     */
    var walletId: String? = null
        private set

    private var walletName: String? = null

    /**
     * True only when the launcher passes "isFromList". Together with the current-wallet checks in
     * initView, it decides whether the delete button and the EOS row appear.
     */
    private var isFromList: Boolean = false

    override val layoutId: Int
        get() = R.layout.activity_wallet_management

    override fun initData(savedInstanceState: Bundle?) {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap triggers
        // one action. The subscriptions are handed to plusSelf. Password, backup and
        // recommend-coin rows go through the PIN dialog with their tag, while rename, key export,
        // EOS and delete start their own flows.
        plusSelf(layoutWalletName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.goWalletName() })
        plusSelf(layoutChangePassword.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.showPassWordDialog(UPDATE_PWD) })
        plusSelf(layoutBackupWallet.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.showPassWordDialog(BACKUP_M) })
        plusSelf(layoutExportPrivateKey.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.exportKey() })
        plusSelf(layoutManageEOS.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.toEosManage() })
        plusSelf(btnDeleteWallet.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.deleteWallet() })
        plusSelf(layoutAddRecommendCoins.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.showPassWordDialog(IMPORT_RECOMMEND_COINS) })
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)

        walletId = intent.getStringExtra("wallet_ID")
        walletName = intent.getStringExtra("wallet_name")
        isFromList = intent.getBooleanExtra("isFromList", false)
        // If either extra is missing, both id and name are replaced from the database. A supplied
        // id with no name is therefore dropped in favour of the current wallet.
        if (TextUtils.isEmpty(walletId) || TextUtils.isEmpty(walletName)) {
            val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
            walletId = manager.getCurrentWalletId()
            walletName = manager.queryWalletNameById(walletId)
        }

        topBar.setTitle(walletName)
        if (!TextUtils.isEmpty(walletName)) {
            tvWalletName.text = walletName
        } else {
            tvWalletName.setText(R.string.string_multi_wallet_input_name)
        }

        // Visible only when opened from the list, the current wallet is not an LnWallet, and this
        // wallet is not the current one. For example, opening wallet B from the list while A is
        // current shows the button; opening A hides it.
        btnDeleteWallet.visibility = if (isFromList && AtokenWalletAssetsStore.getCurrentWallet() !is Wallet.LnWallet && AtokenWalletAssetsStore.getCurrentWallet()?.walletId != walletId) View.VISIBLE else View.GONE

        val isWalletSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isWalletSingle(walletId)
        // The same condition as the delete button hides the EOS row. Otherwise the row is hidden
        // only when the wallet is single and the current wallet's info reports a non-EOS coin; a
        // multi-coin wallet gives false and keeps the row visible.
        if (isFromList && AtokenWalletAssetsStore.getCurrentWallet() !is Wallet.LnWallet && AtokenWalletAssetsStore.getCurrentWallet()?.walletId != walletId) {
            layoutManageEOS.visibility = View.GONE
        } else {
            val isManagerEOSAccount = if (!isWalletSingle) {
                false
            } else {
                val walletBody = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletInfo()
                !CoinTypeUtils.isEOS(walletBody.coin)
            }
            layoutManageEOS.visibility = if (isManagerEOSAccount) View.GONE else View.VISIBLE
        }

        // A single wallet gets no mnemonic backup or recommended-coin rows, and their divider
        // lines are hidden with them.
        if (isWalletSingle) {
            layoutBackupWallet.visibility = View.GONE
            mnemonicLine.visibility = View.GONE
            layoutAddRecommendCoins.visibility = View.GONE
            recommendCoinLine.visibility = View.GONE
        } else {
            layoutBackupWallet.visibility = View.VISIBLE
            mnemonicLine.visibility = View.VISIBLE
            layoutAddRecommendCoins.visibility = View.VISIBLE
            recommendCoinLine.visibility = View.VISIBLE
        }

        // 是否展示 recommend按钮
        val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId()
        // Runs after the block above and can override it: the recommended-coin row is hidden for
        // any wallet that is not the current one, even a multi-coin wallet.
        if (!TextUtils.isEmpty(walletId) && !walletId.equals(currentWalletId)) {
            layoutAddRecommendCoins.visibility = View.GONE
            recommendCoinLine.visibility = View.GONE
        }
    }

    private fun goWalletName() {
        val intent = Intent(this, WalletNameActivity::class.java)
        intent.putExtra("wallet_name", walletName)
        intent.putExtra("wallet_id", walletId)
        // Request code 1, but onActivityResult checks only resultCode, not requestCode.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The two checks are independent. Result 16 closes this screen; result 1 with data
            // refreshes the shown name, falling back to the placeholder string when the returned
            // name is empty. Any exception here is printed and swallowed.
            if (resultCode == 16) {
                finish()
            }
            if (resultCode == 1 && data != null) {
                walletName = data.getStringExtra("wallet_name")
                if (!TextUtils.isEmpty(walletName)) {
                    tvWalletName.text = walletName
                } else {
                    tvWalletName.setText(R.string.string_multi_wallet_input_name)
                }
                topBar.setTitle(walletName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePassword(password: String) {
        val intent = Intent(this, UpdatePwdActivity::class.java)
        // Passes the PIN exactly as entered, unlike exportMnemonic, which passes it through
        // HashUtils.encrypt.
        intent.putExtra("field_pwd", password)
        intent.putExtra("mnemon_wallet_id", walletId)
        startActivity(intent)
    }

    private fun exportMnemonic(pwd: String) {
        val intentC = Intent(this, WalletReadyActivity::class.java)
        val encrypt = HashUtils.encrypt(pwd)
        intentC.putExtra("field_pwd", encrypt)
        intentC.putExtra("mnemon_wallet_id", walletId)
        startActivity(intentC)
        // Finishing here means leaving the backup screen does not return to this one.
        finish()
    }

    private fun exportKey() {
        // Opens key export without asking for the PIN on this screen.
        val intent = Intent(this, ExportPrivateKeyActivity::class.java)
        intent.putExtra("mnemon_wallet_id", walletId)
        startActivity(intent)
    }

    /**
     * 导入推荐的币种
     */
    private fun importRecommendCoins(password: String, sessionId: String) {
        val intent = Intent(this, SelectImportCoinActivity::class.java)
        intent.putExtra("field_pwd", password)
        intent.putExtra("sessionId", sessionId)
        // Type 3 is handed to the coin picker as is. The only caller passes an empty sessionId.
        intent.putExtra("type", 3)
        startActivity(intent)
    }

    private fun showPassWordDialog(tag: Int) {
        // The dialog checks the input against walletId. Only a successful check runs the action
        // chosen by tag; a failed check, or a tag with no branch, does nothing.
        DialogHelper.SingletonHolder.getInstance().showPinDialogForWallet(this@WalletManagementActivity, walletId, object : PSWDialog.PinDialogListener {
            override fun onMakeSure(isPasscodeSetSuccess: Boolean, input: String) {
                if (isPasscodeSetSuccess) {
                    when (tag) {
                        DELETE_WALLET -> {
                            requestDeleteWallet()
                        }
                        BACKUP_M -> exportMnemonic(input)
                        UPDATE_PWD -> updatePassword(input)
                        IMPORT_RECOMMEND_COINS -> importRecommendCoins(input, "")
                    }
                }
            }
        })
    }

    private fun toEosManage() {
        // The resource screen opens only from the isSuccess callback; nothing in this method acts
        // on any other outcome.
        WalletCheckUtils.isWalletFit(this, "EOS", object : WalletCheckCallback() {
            override fun isSuccess() {
                val intent = Intent(this@WalletManagementActivity, EosResourceManageActivity::class.java)
                intent.putExtra("coin_name", CoinTypeUtils.EOS.name)
                startActivity(intent)
            }
        })
    }

    /********************************删除钱包**********************************/

    private fun deleteWallet() {
        val dbHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val currentWalletId = dbHelper.getCurrentWalletId()
        // The current wallet can never be deleted here; a one-button dialog explains this and the
        // flow stops.
        if (!TextUtils.isEmpty(walletId) && walletId == currentWalletId) {
            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this, getString(R.string.string_multi_wallet_cannot_name_not_del_current))
            return
        }
        val eosAccount = EosAccountDBHelper.getInstance().queryEosAccountState(walletId, CoinTypeUtils.EOS.name)
        // When the wallet has a non-empty EOS main account whose stored state equals 3, a warning
        // dialog comes first. Its positive button leads to the PIN dialog and cancel does nothing.
        // In every other case the PIN dialog opens directly.
        if (!TextUtils.isEmpty(EosAccountDBHelper.getInstance().getMainAccount(walletId, CoinTypeUtils.EOS.name)) && eosAccount == 3) {

            DialogHelper.SingletonHolder.getInstance().showTwoBtnDialog(this, getString(R.string.string_del_dialog_eos_msg),
                    getString(R.string.string_cancel),
                    getString(R.string.string_del_dialog_eos_msg_ok), object : TwoBtnDialog.ClickListener {
                override fun onClickTwoPositive(view: View) {
                    showPassWordDialog(DELETE_WALLET)
                }

                override fun onClickTwoCancel(view: View) {}
            })
        } else {
            showPassWordDialog(DELETE_WALLET)
        }

    }

    private fun requestDeleteWallet() {

        // The body carries the wallet id and this device's id.
        val jsonParam = JsonParams.getInstance()
                .addParam("walletId", walletId)
                .addParam("deviceId", DeviceInfoUtils.getDeviceId(GEMApplication.getContext()))
                .buildJWithoutClear()
        ApiClient.create(WalletApi::class.java).deleteWallet(jsonParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<Any>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The progress indicator shown here is dismissed in both onSuccess and
                        // onFailure.
                        showProgress()
                    }

                    override fun onSuccess(data: Any?) {
                        dismissProgress()
                        AnalyticsTracker.trackWalletProfile()
                        // Local cleanup runs only after the server call succeeds. It removes EOS
                        // and ONT accounts, then reopens the SDK wallet from the SharedPreferences
                        // file named by walletId and writes it back. An IOException there is
                        // ignored, so the remaining deletions still run.
                        EosAccountDBHelper.getInstance().deleteEosAccount(walletId)
                        OntAccountDao.getInstance().deleteOntAccounts(walletId)
                        try {
                            val sp = GEMApplication.getContext().getSharedPreferences(walletId, Context.MODE_PRIVATE)
                            SdkManager.getInstance().openWallet(sp)
                            SdkManager.getInstance().walletManager.writeWallet()
                        } catch (e: IOException) {
                        }
                        OntAccountDao.getInstance().deleteHdAddressVersion(walletId)
                        OntAccountDao.getInstance().deleteWallet(walletId)
                        AtokenWalletAssetsStore.clearAssets()
                        // Resets the per-wallet hidden-coin flag, whose key is the fixed prefix
                        // plus walletId.
                        SpUtils.putBoolean("look_wallet_hidden_coin_num" + walletId, false)
                        // Posts a delete event with argument 0 to EventBus subscribers before
                        // closing this screen.
                        EventBus.getDefault().post(ManagerWalletEvent(ManagerWalletEvent.STATUS_DEL_WALLET, 0))
                        finish()
                    }

                    // On failure no local data has been touched; the server message is shown only
                    // if it is non-empty.
                    override fun onFailure(code: Int, message: String, isNetworkError: Boolean) {
                        super.onFailure(code, message, isNetworkError)
                        dismissProgress()
                        ToastUtils.showToastIfNotEmpty(message)
                    }
                })
    }

    /**
     * Tags for showPassWordDialog's dispatch. The values must stay distinct because they are used
     * only as keys in its when block.
     */
    companion object {
        // 更新密码
        private const val UPDATE_PWD = 1
        // 导出助记词
        private const val BACKUP_M = 2
        // 删除钱包
        private const val DELETE_WALLET = 3
        private const val IMPORT_RECOMMEND_COINS = 4
    }
}
