/*
 * Routes calls that Flutter sends over a MethodChannel to native wallet, transaction, navigation
 * and account-info code, and sends each outcome back through the channel's Result.
 * handleMethodCall is the single entry point: it switches on the method name, unpacks the
 * arguments, and either answers at once or hands off to a private helper. The transfer helpers and
 * getBlockUrl answer later from asynchronous callbacks, so the Result must stay valid until they
 * fire. Every failure path replies with error code "00". Wallet identity is read fresh from the
 * shared ManagerWalletDBHelper singleton on each call, so answers follow whichever wallet is
 * current at that moment.
 */
package wallet.gem.com.gem.main.flutter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.quarefen.hdaccount.CoinTypeUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.orhanobut.logger.Logger
import ethcore.Ethcore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.math.BigInteger
import org.json.JSONObject
import wallet.gem.com.gem.R
import wallet.gem.com.gem.account.bean.UserInfoEntity
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.changelly.ui.ChangellyActivity
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.main.controller.AuthController
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.transaction.TransactionManager
import wallet.gem.com.gem.transaction.TransactionSender
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.wallet.bean.BlockUrlData
import wallet.gem.com.gem.wallet.bean.TRXAccountBean
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.WalletListManageActivity
import wallet.gem.com.push.PushConfig

/**
 * Flutter 通过 MethodChannel 发送过来的方法，在这里进行集中处理
 */
class FlutterMethodHandler(val activity: Activity) {

    /**
     * 处理 Flutter 发过来的BTC交易
     */
    private fun makeBTCTransfer(map: Map<*, *>?, result: MethodChannel.Result) {
        // Elvis binds tighter than the comparison, so a null map counts as size 0 and is rejected
        // the same way as an empty one.
        if (map?.size ?: 0 > 0) {
            try {
                // Missing or non-string entries become null through the safe casts instead of
                // throwing.
                var params = TransactionParams()

                params.pwd = map?.get("password") as? String
                params.outputAmount = map?.get("amount") as? String
                params.to = map?.get("to") as? String
                params.fee = map?.get("fee") as? String
                params.type = map?.get("coin_type") as? String
                params.walletId = map?.get("walletId") as? String
                // Decimals are fixed to BTC's, whatever "coin_type" says.
                params.decimals = CoinTypeUtils.BTC.decimals


                // The call returns at once, and the reply goes to Flutter later from one of the
                // two callback methods.
                TransactionManager.SingleTon.getInstance().sendTransaction(activity, params, object : TransactionCallback {
                    override fun pushTxDataSuccess(event: TransactionCompleteEvent?) {
                        // A success event without a hash throws inside the callback, and the
                        // surrounding try does not catch it.
                        result.success(event!!.tx_hash)
                    }

                    // Reports the failure to Flutter and then returns true to TransactionManager.
                    override fun fail(message: String?): Boolean {
                        result.error("00", message, "")
                        return true
                    }
                })
            } catch (e: Exception) {
                // The try only guards the synchronous setup and the start of sendTransaction.
                result.error("00", "error", "")
            }
        } else {
            result.error("00", "error", "")
        }
    }

    /**
     * 处理 Flutter 发过来的TRX交易
     */
    private fun makeTRXTransfer(map: Map<*, *>?, result: MethodChannel.Result) {
        // Null or empty argument maps are rejected before any network work starts.
        if (map?.size ?: 0 > 0) {
            try {
                var params = TransactionParams()

                params.pwd = map?.get("password") as? String
                params.outputAmount = map?.get("amount") as? String
                params.to = map?.get("to") as? String
                params.from = map?.get("from") as? String
                params.fee = map?.get("fee") as? String
                params.type = map?.get("coin_type") as? String
                params.walletId = map?.get("walletId") as? String
                // Unlike the BTC path, this reads "from" and "contractAddr", because both are
                // needed for the fee-limit lookup below.
                params.contract_addr = map?.get("contractAddr") as? String

                // A non-empty contract address marks the transfer as a TRC20 token send; an empty
                // one leaves it a plain TRX transfer.
                if (!TextUtils.isEmpty(params.contract_addr)) {
                    params.tokenType = "TRC20"
                }

                params.typeInt = CoinTypeUtils.TRX.coinType
                // The fee limit comes from the server before signing, so the send is chained
                // inside this request's success callback.
                val feeLimitParams = RequestParamsBuilder.create()
                feeLimitParams.put("address", params.from)
                if (!TextUtils.isEmpty(params.contract_addr)) {
                    feeLimitParams.put("contractAddr", params.contract_addr)
                }
                ApiClient.createService(WalletApi::class.java).getTrxActivatedInfo(feeLimitParams.build())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(object : ApiObserver<TRXAccountBean>() {
                            override fun onSuccess(bean: TRXAccountBean?) {
                                // A null bean leaves feeLimit null, and the send still goes ahead.
                                params.feeLimit = bean?.feeLimit
                                // TRX goes through TransactionSender, while BTC uses
                                // TransactionManager.
                                TransactionSender.SingleTon.getInstance().sendTransaction(activity, params, object : TransactionCallback {
                                    override fun pushTxDataSuccess(event: TransactionCompleteEvent?) {
                                        result.success(event!!.tx_hash)
                                    }

                                    override fun fail(message: String?): Boolean {
                                        result.error("00", message, "")
                                        return true
                                    }
                                })
                            }

                            // Runs the base observer's handling first, then passes the server
                            // message to Flutter as the error message.
                            override fun onFailure(code: Int, msg: String?, show: Boolean) {
                                super.onFailure(code, msg, show)
                                result.error("00", msg, "")
                            }
                        })
            } catch (e: Exception) {
                result.error("00", "error", "")
            }
        } else {
            result.error("00", "error", "")
        }
    }

    /**
     * Each branch reads call.arguments with its own expected type, so the Dart side must send
     * exactly that type for the method name it uses.
     */
    fun handleMethodCall(
            call: MethodCall,
            result: MethodChannel.Result
    ) {
        val method = call.method
        // Returns without a reply when no method name is present.
        if (method == null) {
            return
        }
        when (method) {
            "GetPrivateKey" -> {
                // Null or empty maps are answered here, but a non-empty map still needs string
                // "password" and "cointype" entries, or getPrivateKey throws.
                val map = call.arguments as? Map<*, *>
                if (map?.size ?: 0 > 0) {
                    getPrivateKey(map!!, result)
                } else {
                    result.error("00", "error", "")
                }
            }
            "walletIdMethod" -> {
                // Replies with the id of whichever wallet is current in the local database.
                val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
                if (walletId != null && walletId.isNotEmpty()) {
                    result.success(walletId)
                } else {
                    //如果获取失败，给个错误返回值
                    result.error("00", "error", "")
                }
            }

            "METHOD_TRX_CORE" -> {
                makeTRXTransfer(call.arguments as? Map<*, *>, result)
            }
            "GetBlockUrlOfCoin" -> {
                Logger.d("jMETHOD_COIN_BLOCKURL")
                Logger.d((call.arguments as? String).toString())
                // Null, non-string or empty arguments return without a reply.
                if (TextUtils.isEmpty(call.arguments as? String)) {
                    return
                }
                getBlockUrl(call.arguments as String, result)
            }
            "METHOD_ETH_CORE" -> {
                val map = call.arguments as? Map<*, *>
                if (map?.size ?: 0 > 0) {
                    try {
                        // "cmd" carries the chain id, and a missing or non-Int value falls back to
                        // chain 1 in the call below.
                        val chainId = map!!["cmd"] as? Int
                        val data = map!!["data"]  as? String
                        // A null or non-JSON "data" throws here and becomes the generic error
                        // reply.
                        val jsonObject = JSONObject(data)
                        val gasPrice = jsonObject.get("gasPrice").toString()
                        // toBigInteger parses decimal text only, so a hex or fractional gasPrice
                        // lands in the catch.
                        val integer = gasPrice.toBigInteger()
                        // Integer division, so an odd value rounds down: gasPrice 7 gives a tip
                        // cap of 3.
                        val divide = integer.divide(BigInteger("2"))
                        // Rewrites the request into fee-cap form, with the old gasPrice as the cap
                        // and half of it as the tip; for example, gasPrice 20000000000 becomes
                        // gasFeeCap 20000000000 and gasTipCap 10000000000, with gasPrice 0.
                        jsonObject.put("gasPrice", 0)
                        jsonObject.put("gasFeeCap", integer)
                        jsonObject.put("gasTipCap", divide)
                        // The JSON text built here is passed straight to Ethcore, and its return
                        // value goes back to Flutter unchanged.
                        result.success(Ethcore.ethCoreProtocal(chainId?.toLong() ?: 1L, jsonObject.toString()))
                    } catch (e: Exception) {
                        result.error("00", "error", "")
                    }
                } else {
                    result.error("00", "error", "")
                }
            }
            "METHOD_BTC_CORE" -> {
                makeBTCTransfer(call.arguments as? Map<*, *>, result)
            }
            "appInfoMethod" -> {
                val info = getAppInfo()
                result.success(info)
            }
            "walletInfoMethod" -> {
                val info = getWalletInfo()
                result.success(info)
            }

            "back_listener_call" -> {
                // Only acts when the host activity is ASMainActivity; otherwise the call does
                // nothing.
                if (activity is ASMainActivity) {
                    (activity as ASMainActivity).goBack()
                }
            }

            "flutter_get_native_wallet_list_vc" -> {
                val intent = Intent(activity, WalletListManageActivity::class.java)
                // Opens the wallet list with the "isDeFi" flag set, so that screen can tell it was
                // reached from this path.
                intent.putExtra("isDeFi", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
            "GetCommonArguments" -> {
                try {

                    result.success(getCommonArguments())
                } catch (e: Exception) {
                    result.error("00", "error", "")
                }
            }

            "BottomBarHideOrShow" -> {
                val isHide = call.arguments as? Boolean
                if (isHide == true) {
                    // Assumes the host layout contains rlBottomLayout; a null or non-boolean
                    // argument leaves its visibility unchanged.
                    activity.findViewById<RelativeLayout>(R.id.rlBottomLayout).visibility = View.GONE
                } else if (isHide == false) {
                    activity.findViewById<RelativeLayout>(R.id.rlBottomLayout).visibility = View.VISIBLE
                }
            }

            "METHOD_EXCHANGE" -> {
                activity.startActivity(Intent(activity, ChangellyActivity::class.java))
            }
            //通过coinType 获取当前币种的钱包地址
            "GetCurrentCoinAddress" -> {
                val coinType = call.arguments as? String
                if (coinType?.length ?: 0 > 0) {
                    // The argument is a coin name, such as CoinTypeUtils.ETH.name, which the
                    // helper uses to look up the current wallet's address.
                    val s = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinType)
                    result.success(s)
                } else {
                    result.error("00", "error", "")
                }

            }

            "math_password" -> {
                // Despite its name, this value is the password string to check.
                val map = call.arguments as? String
                if (map?.length ?: 0 > 0) {
                    val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
                    // Checks the password against the wallet that is current right now and returns
                    // HdUtils' answer as is.
                    result.success(HdUtils.checkPwd(map, currentWalletId))
                } else {
                    result.error("00", "error", "")
                }

            }
        }
    }

    /**
     * Bundles the current wallet's id, stored name and ETH address; any of them may be null when
     * no wallet is current.
     */
    fun getWalletInfo(): Map<String, Any?> {
        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        val address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.ETH.name)
        val fullAccount: MutableMap<String, Any?> = HashMap()
        fullAccount["walletId"] = walletId
        fullAccount["walletName"] = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId)
        fullAccount["ethAddress"] = address //ETH address
        return fullAccount
    }

    /**
     * Collects app, device, session and locale values, and returns them without error handling.
     */
    fun getAppInfo(): Map<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map["version"] = DeviceInfoUtils.getAppVersionName(GEMApplication.context)
        map["device_id"] = DeviceInfoUtils.getDeviceId(GEMApplication.context)
        map["uuid"] = GEMApplication.uuid
        map["app_type"] = "android"
        map["channel"] = CommonUtils.getUmengChannel(GEMApplication.instance)
        map["app_time_zone"] = TimeUtils.getTimeZoneName() //时区
        map["currencyCode"] = CurrencyUtils.getCurrencyCode()
        map["international"] = "true"

        // Every call reads the session token again, so the map reflects the current login state.
        map["Authorization"] = AuthController.LoginSessionManager.getInstance().getToken()
        map["X-Auth"] = GEMApplication.xAuth
        map["auth"] = GEMApplication.auth
        map["language"] = GEMApplication.language //语言
        map["ios_app_store"] = PushConfig.isIosAppStore().toString()

        map["appId"] = "AToken"
        return map
    }

    /**
     * Builds the identity map for Flutter, with short keys explained in the comment below;
     * handleMethodCall wraps it in a try because parsing and lookups can throw.
     */
    fun getCommonArguments(): Map<String, Any?> {

        val map = hashMapOf<String, Any?>()
        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        // Parses the cached user profile JSON; a null result makes each user field below fall back
        // to an empty string.
        val userInfoEntity = Gson().fromJson(GEMApplication.userInfoJson, UserInfoEntity::class.java)
        val distinctId: String?
        if (TextUtils.isEmpty(GEMApplication.jid)) {
            //没有登录走神策的
            distinctId = SensorsDataAPI.sharedInstance().anonymousId
        } else {
            // Uses the mobile number when set and falls back to email, so a user with both gets
            // the mobile number.
            var account = if (TextUtils.isEmpty(userInfoEntity?.mobile)) userInfoEntity?.email else userInfoEntity?.mobile
            distinctId = account
        }
        // wid: 钱包id, wn: 钱包名称, p: 手机号, email: 邮箱, auth: 接口验证密钥,
        // l: 语言, i: 邀请码, c: 币种
        map["jid"] = GEMApplication.jid
        map["wid"] = walletId
        map["wn"] = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId)
        map["p"] = if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.mobile)) userInfoEntity.mobile else ""
        map["email"] = if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.email)) userInfoEntity.email else ""
        map["auth"] = GEMApplication.auth
        map["l"] = GEMApplication.language
        map["i"] = if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.inviteCode)) userInfoEntity.inviteCode else ""
        map["c"] = CurrencyUtils.getCurrencyCode()
        map["coin_unit"] = CurrencyUtils.getCurrencySymbol()
        // Filled whenever a profile exists, even if headImg is empty.
        map["avatar"] = if (userInfoEntity != null) "http://app.example//image/png/" + userInfoEntity.headImg else ""
        map["nick_name"] = if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.nickName)) userInfoEntity.nickName else ""
        map["channel"] = CommonUtils.getUmengChannel(GEMApplication.instance)
        map["version"] = DeviceInfoUtils.getAppVersionName(GEMApplication.context)

        map["app_type"] = "android"
        map["appId"] = "AToken"
        map["distinctId"] = distinctId
        map["device_id"] = DeviceInfoUtils.getDeviceId(GEMApplication.context)
        map["uuid"] = GEMApplication.uuid
        return map

    }


    /**
     * Picks how to get the key from the wallet kind: an imported single-key wallet returns its
     * stored key, while HD wallets derive it from the mnemonic seed.
     */
    fun getPrivateKey(map: Map<*, *>, result: MethodChannel.Result) {
        val isImportSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle
        val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        // Non-null casts, so a missing or non-string entry throws instead of replying.
        val pwd = map["password"] as String
        val addressOrContract = map["cointype"] as String
        val privateData: String?
        if (isImportSingle) {
            privateData = HdUtils.getSinglePrivateKey(currentWalletId, pwd)
        } else {
            // The same password that unlocked the seed is passed again to the VEX and multi-coin
            // exporters below.
            val seed = HdUtils.getMnemonicSeedByWalletId(currentWalletId, pwd)
            val address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(addressOrContract)
            // ETH uses the configured goAddressCount, VEX uses its own owner-key export, and any
            // other coin name goes to the generic multi-key builder.
            privateData = if (addressOrContract == CoinTypeUtils.ETH.name) {
                val byName = CoinTypeUtils.getByName(CoinTypeUtils.ETH.name)
                HdUtils.exportPrivateKeyGoBySeed(seed, CoinTypeUtils.ETH.name, address, byName.goAddressCount, false)
            } else if (addressOrContract == CoinTypeUtils.VEX.name) {
                HdUtils.getVexOwnerPrivateKey(currentWalletId, pwd, address)
            } else {
                HdUtils.assembleMultiPriKey(CoinTypeUtils.getByName(addressOrContract), seed, currentWalletId, address, pwd)
            }
        }
        result.success(privateData)
    }

    /**
     * Asks the server for a coin's block-explorer transaction URL and replies when the request
     * completes.
     */
    private fun getBlockUrl(btn: String, result: MethodChannel.Result) {
        val walletApi = ApiClient.create(WalletApi::class.java)
        val createBuilder = RequestParamsBuilder.create()
        // Lowercases the coin name before sending, so "BTC" is requested as "btc".
        createBuilder.put("coin_type", btn.toLowerCase())
        walletApi.getBlockUrl(createBuilder.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : ApiObserver<BlockUrlData>() {
                    // Only success is overridden, so a failed request is left to ApiObserver's
                    // default handling and sends no reply from here.
                    override fun onSuccess(data: BlockUrlData?) {
                        // A null body or missing txUrl is passed to Flutter as null.
                        val s = data?.txUrl
                        result.success(s)

                    }
                })
    }
}
