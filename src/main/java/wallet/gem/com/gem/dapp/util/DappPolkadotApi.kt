/*
 * Gives page scripts Polkadot-family account calls through @JavascriptInterface methods. Each
 * method parses a JSON request for its id and replies through CompletionHandler with a JSON string
 * that carries the same id. Addresses come from the ManagerWalletDBHelper singleton: either the
 * current wallet's DOT or KSM address, or every wallet's address for a given coin type. The
 * keyring call waits on a PIN dialog, then decrypts the stored seed and turns it into mnemonic
 * words. Parse failures in the account calls are only printed, so no reply is sent for them.
 */
package wallet.gem.com.gem.dapp.util

import android.webkit.JavascriptInterface
import com.quarefen.hdaccount.CoinTypeUtils
import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HashUtils
import com.quarefen.hdaccount.utils.HexUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wallet.gem.com.gem.dapp.bean.DappType
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappPolkadotApi(val activity: ATokenActivity) {

    @JavascriptInterface
    fun requestAccounts(paramObject: Any, handler: CompletionHandler<String>) {
        try {
            try {
                val jsonObject = JSONObject(paramObject.toString())
                // getLong throws if id is missing or not a number, and then handler.complete is
                // never reached.
                val id = jsonObject.getLong("id")
                val object1 = jsonObject.getJSONObject("object")
                // optString yields "" for a missing coinType, and getAddress turns that into null.
                // org.json's put with a null value drops the key, so the reply then has no
                // "result" field.
                val coinType = object1.optString("coinType")
                val address = getAddress(coinType)
                val resultObject = JSONObject()
                resultObject.put("id", id)
                resultObject.put("result", address)
                handler.complete(resultObject.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun requestAllAccounts(paramObject: Any, handler: CompletionHandler<String>) {
        try {
            val jsonObject = JSONObject(paramObject.toString())
            val id = jsonObject.getLong("id")
            val object1 = jsonObject.getJSONObject("object")
            val coinType = object1.optString("coinType")
            val arr = JSONArray()
            // Wallets whose address for this coin type is empty are skipped, so the array can come
            // back empty.
            for (walletId in ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId()) {
                val address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinAddrByWalletId(coinType, "", walletId)
                if (address.isNotEmpty()) {
                    arr.put(address)
                }
            }
            val resultObject = JSONObject()
            resultObject.put("id", id)
            resultObject.put("jsonrpc", "2.0")
            resultObject.put("result", arr)
            handler.complete(resultObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestKeyring(paramObject: Any, handler: CompletionHandler<String>) {
        // There is no try here, so unlike the other calls a parse error propagates to the caller,
        // as declared by @Throws.
        val jsonObject = JSONObject(paramObject.toString())
        val id = jsonObject.getLong("id")
        DialogHelper.SingletonHolder.getInstance().showPinDialog(activity, object : PSWDialog.PinDialogListener {
            override fun cancel() {
                super.cancel()
                handler.complete("{\"id\":$id,\"jsonrpc\":\"2.0\", \"error\":\"User cancels operation\"}")
            }

            override fun onMakeSure(isMatching: Boolean, input: String?) {
                // A PIN that does not match sends no reply at all.
                if (isMatching) {
                    val hashPin = HashUtils.hash(input)
                    val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
                    val rawSeed = CryptoUtils.decryptSeed(hashPin, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getRandomSeed(walletId))
                    // The first three characters of the decrypted seed are dropped, and the
                    // remainder is read as hex entropy.
                    val seed = rawSeed.substring(3, rawSeed.length)
                    val words = MnemonicUtils.entropyToMnemonic(HexUtils.hexToBytes(seed))
                    var result = ""
                    // Joins the words with single spaces and no trailing space. For example, three
                    // words give "a b c".
                    for ((index, word) in words.withIndex()) {
                        result += word
                        if (index != words.size - 1) {
                            result += " "
                        }
                    }
                    // The reply is built by string template, so the id and the words are inserted
                    // as they are, without JSON escaping.
                    val resultString = "{\"id\":$id,\"jsonrpc\":\"2.0\", \"result\":\"$result\"}"
                    handler.complete(resultString)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getAddress(coinType: String?): String? {
            var address: String? = null
            if (coinType == null || coinType.isEmpty()) {
                return null
            }
            // Only DOT and KSM are matched by enum name, and any other non-empty coin type returns
            // null.
            if (coinType == DappType.DOT.name) {
                address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.DOT.name)
            } else if (coinType == DappType.KSM.name) {
                address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.KSM.name)
            }
            return address
        }
    }
}
