/*
 * Decides whether the currently selected wallet can be used with a given coin. When it cannot, it
 * walks the user through dialogs to add the coin from the wallet's mnemonic, switch wallets or
 * create one. Control enters at isWalletFit and may continue through the add-coin dialog, the PIN
 * dialog, the import in doAdd and, for EOS and VEX, the account checks in checkEosAndVex, which
 * end in checkCoinAccountAndRegisterWalletId or registerWalletId. Each path reports back through
 * the WalletCheckCallback with isSuccess, isFail or creatingWallet, and several also post string
 * events on RxBus. The object keeps no state of its own, and a progress indicator shown before a
 * remote step is dismissed in that step's result handlers.
 */
package wallet.gem.com.gem.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.quarefen.hdaccount.bean.RecommendCoinBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.base.BaseActivity
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.home.bean.VerifyBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.rx.RxBus
import wallet.gem.com.gem.vex.callback.VexAccountCallback
import wallet.gem.com.gem.vex.callback.WalletCheckCallback
import wallet.gem.com.gem.vex.manager.VexTranscationManager
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.EosAccountCreateActivity
import wallet.gem.com.gem.wallet.ui.WalletListManageActivity
import wallet.gem.com.gem.welcome.ui.PrepareActivity

object WalletCheckUtils {


    /**
     * 检测钱包相关地址，例如EOS,VEX等
     */
    @JvmStatic
    fun isWalletFit(activity: RxAppCompatActivity?, coinName: String, callback: WalletCheckCallback?) {
        // A null activity ends the check with no callback at all, so the caller receives neither
        // success nor failure.
        if (activity == null) return
        // Both lookups use the wallet marked as current, and the single-wallet test below picks
        // the branch: a multi-wallet setup can add a missing coin to this wallet, while a single
        // wallet can only switch or create.
        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId()
        val hasCoinAddressByWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().hasCoinAddressByWalletId(walletId, coinName)
        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isWalletSingle(walletId)) {//多钱包
            if (!hasCoinAddressByWalletId) {//不存在
                showAddCoinDialog(activity, coinName, walletId, callback)
            } else {//存在

                //EOS、VEX需要检测账户和WalletId的关系
                if (CoinTypeUtils.isEOS(coinName)) {
                    // EOS is checked with "ETH" as its mapping coin and VEX with an empty one, so
                    // in checkEosAndVex EOS goes through the mapping-account lookup and VEX goes
                    // straight to its own account check.
                    checkEosAndVex(activity, coinName, "ETH", walletId, false, callback)

                } else if (CoinTypeUtils.isVEX(coinName)) {
                    checkEosAndVex(activity, coinName, "", walletId, false, callback)

                } else if (CoinTypeUtils.isDOT(coinName)) {

                    // For DOT, having an address is not enough: without an HD address version
                    // record for this wallet, the user is asked to add DOT as if it were missing.
                    val dao = OntAccountDao.getInstance().getHdAddressVersion(walletId, CoinTypeUtils.DOT.name)
                    if (dao == null) {//提示用户去添加DOT
                        showAddCoinDialog(activity, coinName, walletId, callback)
                    } else {
                        callback?.isSuccess()
                    }
                } else {
                    callback?.isSuccess()
                }
            }
        } else {//单钱包
            if (hasCoinAddressByWalletId) {//币种存在
                callback?.isSuccess()
            } else {//不存在,检测别的钱包有没有
                // Looks across every stored wallet, not only the current one.
                if (ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().hasCoinAddress(coinName)) {//其他钱包已用,提示用户修改
                    showChangeDialog(activity, coinName, callback)
                    // isFail is reported as soon as the dialog is shown, before the user answers;
                    // pressing the positive button later still calls creatingWallet on the same
                    // callback, and the create path below behaves the same way.
                    callback?.isFail()

                } else {//其他钱包跟没有,提示用户创建钱包
                    showCreateDialog(activity, callback)
                    callback?.isFail()
                }

            }
        }
    }

    /**
     * 关闭进度条
     */
    fun dismissProgress(activity: Activity?) {
        if (activity == null) return
        // Only these two activity types have a progress indicator here; any other Activity is
        // passed over without effect.
        if (activity is ATokenActivity) {
            activity.dismissProgress()
        } else if (activity is BaseActivity<*, *>) {
            activity.dismissProgress()
        }
    }

    /**
     * 显示进度条
     */
    fun showProgress(activity: Activity?) {
        if (activity == null) return
        if (activity is ATokenActivity) {
            activity.showProgress()
        } else if (activity is BaseActivity<*, *>) {
            // BaseActivity's variant takes two strings, and both are passed empty.
            activity.showProgress("", "")
        }
    }


    /**
     * 显示切换钱包对话框
     */
    private fun showChangeDialog(activity: RxAppCompatActivity, coinName: String, callback: WalletCheckCallback?) {
        CommonDialogs.showChangeWalletDialog(activity, coinName, object : TwoBtnDialog.ClickListener {
            override fun onClickTwoCancel(view: View) {
                // Cancel only broadcasts the event, because isWalletFit has already reported
                // isFail for this path.
                RxBus.instance.post("event_cancel_dialog")
            }

            override fun onClickTwoPositive(view: View) {
                val intent = Intent(activity, WalletListManageActivity::class.java)
                // Started for a result with request code 999, so the outcome returns to this
                // activity's onActivityResult; the slide animation is set right after the start so
                // it applies to this transition.
                activity.startActivityForResult(intent, 999)
                activity.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
                callback?.creatingWallet()
                RxBus.instance.post("event_change_wallet")

            }
        })
    }

    /**
     * 显示创建钱包对话框
     */
    private fun showCreateDialog(activity: RxAppCompatActivity, callback: WalletCheckCallback?) {
        CommonDialogs.showCreateWalletDialog(activity, object : TwoBtnDialog.ClickListener {
            override fun onClickTwoCancel(view: View) {
                RxBus.instance.post("event_cancel_dialog")
            }

            override fun onClickTwoPositive(view: View) {
                // Creation is refused once 20 or more wallet ids exist; the message dialog is
                // shown instead, and neither PrepareActivity nor creatingWallet is reached.
                if (OntAccountDao.getInstance().listWalletIds().size >= 20) {// 钱包超过多少无法创建
                    CommonDialogs.showMessageDialog(activity, activity.getString(R.string.string_multi_wallet_up_to20))
                    return
                }
                val intent = Intent(activity, PrepareActivity::class.java)
                intent.putExtra("from_one_login", true)
                activity.startActivity(intent)

                callback?.creatingWallet()
            }
        })
    }

    /**
     * 显示添加主币对话框
     */
    private fun showAddCoinDialog(activity: RxAppCompatActivity, coinName: String, walletId: String, callback: WalletCheckCallback?) {
        CommonDialogs.showAddCoinDialog(activity, coinName, object : TwoBtnDialog.ClickListener {
            override fun onClickTwoPositive(view: View) {
                // Confirming only opens the PIN dialog; the result is reported later by doAdd or
                // by the account checks it leads to.
                showPassWordDialog(activity, walletId, coinName, callback)
            }

            override fun onClickTwoCancel(view: View) {
                // Cancelling here is the point where this branch reports isFail, since isWalletFit
                // did not report a result before showing the dialog.
                callback?.isFail()
                RxBus.instance.post("event_cancel_dialog")
            }
        })
    }


    /**
     * 显示输入密码
     */
    private fun showPassWordDialog(activity: RxAppCompatActivity,
                                   walletId: String,
                                   coinName: String,
                                   callback: WalletCheckCallback?) {
        DialogHelper.SingletonHolder.getInstance().showPinDialogForWallet(activity, walletId, object  : PSWDialog.PinDialogListener {
            override fun onMakeSure(isSure: Boolean, input: String) {
                // When isSure is false nothing further happens, so the callback gets no result on
                // that path.
                if (isSure) {
                    doAdd(activity, walletId, coinName, input, callback)
                }
            }
        })

    }

    /**
     * 助记词转换成币种
     */
    private fun doAdd(
            activity: RxAppCompatActivity,
            walletId: String,
            coinName: String,
            password: String,
            callback: WalletCheckCallback?) {

        // An unknown coin name returns before the progress indicator is shown and without calling
        // the callback.
        val coinType = CoinTypeUtils.getByName(coinName)
        if (coinType == null) {
            return
        }

        showProgress(activity)

        // The main coin entry takes its coinIndex from the CoinTypeUtils entry with the same name,
        // an empty contract address and type "MAIN".
        val coinBean = RecommendCoinBean()
        coinBean.coinName = coinName
        coinBean.mainCoinName = coinName
        coinBean.contractAddr = ""
        coinBean.type = "MAIN"
        coinBean.coinIndex = CoinTypeUtils.getByName(coinName).coinType
        val list = ArrayList<RecommendCoinBean>()
        list.add(coinBean)
        // For BTC a second entry named USDT is appended with BTC as its main coin and BTC's
        // coinIndex, so the list holds two entries and both are imported together.
        if ("BTC".equals(coinName, ignoreCase = true)) {
            val bean1 = RecommendCoinBean()
            bean1.coinName = "USDT"
            bean1.mainCoinName = coinName
            bean1.contractAddr = ""
            bean1.type = "MAIN"
            bean1.coinIndex = CoinTypeUtils.getByName(coinName).coinType
            list.add(bean1)
        }

        // The same list is passed to the import and later to appendRecommendCoins, so the coins
        // recorded for the wallet match what was imported.
        WalletImportHelper.importWalletDirect(activity, password, "", list, object : AddressUploader.ResultCallback {
            override fun onSuccess2(data: VerifyBean?) {
                // Addresses and coins are stored for walletId before any further check, and
                // progress is dismissed here because checkEosAndVex shows its own indicator when
                // it goes remote.
                WalletImportHelper.saveSelectedAddresses(walletId, data, false)
                WalletImportHelper.appendRecommendCoins(walletId, list)
                dismissProgress(activity)

                if (CoinTypeUtils.isEOS(coinName)) {
                    // isAdd is true on this path, so the account checks show the add-success toast
                    // when they succeed.
                    checkEosAndVex(activity, coinName, "ETH", walletId, true, callback)

                } else if (CoinTypeUtils.isVEX(coinName)) {
                    checkEosAndVex(activity, coinName, "", walletId, true, callback)

                } else {
                    ToastUtils.showPlainToastRes(R.string.string_add_success)
                    callback?.isSuccess()
                    // Posted only after the callback, and only for coins that need no account
                    // check; the EOS and VEX paths post it from their own handlers.
                    RxBus.instance.post("event_add_main_coin")
                }
            }

            override fun onFailure2(msg: String?) {
                // On import failure the indicator is closed, any non-empty message is shown and
                // isFail is reported.
                dismissProgress(activity)
                ToastUtils.showToastIfNotEmpty(msg)
                callback?.isFail()

            }
        })
    }


    /**
     * 检查该币种是否映射账户，没有的话需要映射
     */
    private fun checkEosAndVex(
            activity: RxAppCompatActivity,
            coinName: String,
            mappingCoinType: String,
            walletId: String,
            isAdd: Boolean,
            callback: WalletCheckCallback?) {
        //判断有没有已经映射过
        if (!EosAccountDBHelper.getInstance().isHaveEosAccount(coinName)) {
            // The indicator stays up across the remote calls below; on the path where no mapped
            // account names come back it remains visible until
            // checkCoinAccountAndRegisterWalletId's handler dismisses it.
            showProgress(activity)

            //1.非主币,需要检测该币种对应底层公链的主账户与WalletId已经绑定
            if (!TextUtils.isEmpty(mappingCoinType) && coinName != mappingCoinType) {

                VexTranscationManager.checkCoinMappingAccount(activity, coinName, walletId, object : VexAccountCallback {
                    override fun syncIsFail(msg: String?) {
                        dismissProgress(activity)
                        ToastUtils.showToastIfNotEmpty(msg)
                        callback?.isFail()
                    }

                    override fun syncIsSuccess(account: EosAccount?, isRemote: Boolean, isRegister: Boolean) {

                        // When isRegister is true, the mapping check counts as complete: success
                        // is reported and the add-main-coin event is posted.
                        if (isRegister) {//注册了
                            dismissProgress(activity)
                            if (isAdd) {
                                ToastUtils.showPlainToastRes(R.string.string_add_success)
                            }
                            callback?.isSuccess()
                            RxBus.instance.post("event_add_main_coin")
                        } else {//未注册
                            val accountNames = account?.account_names
                            val size = accountNames?.size ?: 0
                            // Zero account names, including a null account, hand over to the
                            // coin's own account check, which may offer account creation; one or
                            // more names count as an existing mapping.
                            if (size == 0) {
                                checkCoinAccountAndRegisterWalletId(activity, coinName, walletId, isAdd, callback)

                            } else {
                                dismissProgress(activity)
                                if (isAdd) {
                                    ToastUtils.showPlainToastRes(R.string.string_add_success)
                                }
                                callback?.isSuccess()
                                RxBus.instance.post("event_add_main_coin")

                            }
                        }
                    }
                })
            } else {//2.主币，需要检测该币种本身的账户与WalletId是否已经绑定

                checkCoinAccountAndRegisterWalletId(activity, coinName, walletId, isAdd, callback)
            }
        } else {//如果有了COSK相关账户，直接去查询WalletId是否已经标签
            // With a local account already stored, no mapping lookup is made and only the binding
            // between the account and walletId is checked.
            registerWalletId(activity, coinName, walletId, callback)
        }
    }

    /**
     * 对WalletId和EOS主账户进行绑定
     */
    private fun registerWalletId(
            activity: RxAppCompatActivity,
            coinName: String,
            walletId: String,
            callback: WalletCheckCallback?) {
        val mainEosAccount = EosAccountDBHelper.getInstance().getMainAccount(coinName)
        // The binding is first checked locally; only when that fails is a remote registration run
        // under a progress indicator. This path posts no RxBus event in either case.
        val isOk = EosAccountDBHelper.getInstance().isRegistered(mainEosAccount, coinName)
        if (isOk) {
            callback?.isSuccess()
        } else {
            showProgress(activity)

            /**
             * (从数据库中取WalletId和EOS主账户对应)
             * 检查WalletId和该币种映射的账户是否一致
             * 检测币种映射的账户是否与本地缓存的WalletId一致,如果不一致就更新WalletId为当前，否则略过
             */
            VexTranscationManager.registeredWalletId(activity, mainEosAccount, coinName, walletId, object : VexAccountCallback {
                override fun syncIsFail(msg: String?) {
                    dismissProgress(activity)
                    ToastUtils.showToastIfNotEmpty(msg)
                    callback?.isFail()
                }

                override fun syncIsSuccess(account: EosAccount?, isRemote: Boolean, isRegister: Boolean) {
                    dismissProgress(activity)
                    callback?.isSuccess()

                }
            })

        }
    }

    /**
     * 检查币种绑定的账户信息
     */
    private fun checkCoinAccountAndRegisterWalletId(
            activity: RxAppCompatActivity,
            coinName: String,
            walletId: String,
            isAdd: Boolean,
            callback: WalletCheckCallback?) {

        /**
         * 检测币种对应映射的账户
         * 1.判断钱包种是否有该币种的映射账户(查询远端)
         * 2.判断映射账户是否绑定了当前的钱包(查询远端)
         * 3.如果存在账户同时绑定了钱包,那么需要更新本地缓存钱包和账户的对应关系
         * 4.如果存在账户绑定了钱包,那么更新本地缓存
         */
        VexTranscationManager.checkCoinAccount(activity, coinName, walletId, object : VexAccountCallback {
            override fun syncIsFail(msg: String?) {
                dismissProgress(activity)
                ToastUtils.showToastIfNotEmpty(msg)
                callback?.isFail()
            }

            override fun syncIsSuccess(account: EosAccount?, isRemote: Boolean, isRegister: Boolean) {
                // Dismissed before either outcome is handled, so any dialog opened below appears
                // without the indicator.
                dismissProgress(activity)

                /**
                 * 同步完成后,检测当前钱包种该币种是否创建映射账户，且是否已与WalletId标绑定
                 */
                if (isRegister) {//标签过了
                    // isAdd only controls the toast; isSuccess is reported either way.
                    if (isAdd) {
                        ToastUtils.showPlainToastRes(R.string.string_add_success)
                    }
                    callback?.isSuccess()

                } else {//还没有标签
                    val accountNames = account?.account_names
                    val size = accountNames?.size ?: 0
                    if (size == 0) {//未注册币种账户,需要注册
                        // The dialog only offers to open account creation, by the channel chosen
                        // next (1 a friend, 2 the service). The result is reported as isFail right
                        // away, whatever the user picks, and cancelling does nothing more.
                        CommonDialogs.showCreateCoinAccountDialog(activity, coinName, object : TwoBtnDialog.ClickListener {
                            override fun onClickTwoPositive(view: View?) {
                                CommonDialogs.showCreateChannelDialog(activity, coinName, object : TwoBtnDialog.ClickListener {
                                    override fun onClickTwoCancel(view: View?) = createAccount(1)

                                    override fun onClickTwoPositive(view: View?) = createAccount(2)

                                    fun createAccount(channel: Int) {
                                        activity.startActivity(Intent(activity, EosAccountCreateActivity::class.java)
                                            .putExtra("coin_name", coinName).putExtra("whichChannel", channel))
                                    }
                                })
                            }

                            override fun onClickTwoCancel(view: View?) {
                            }
                        })

                        callback?.isFail()

                    } else {//已经注册过了,已经绑定了当前用户
                        // With account names present but no registration flag, the result still
                        // counts as success.
                        if (isAdd) {
                            ToastUtils.showPlainToastRes(R.string.string_add_success)
                        }
                        callback?.isSuccess()
                    }
                }

            }
        })
    }
}
