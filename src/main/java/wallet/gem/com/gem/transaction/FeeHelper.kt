/*
 * Fetches a fee estimate and a UTXO selection from the balance API as suspend calls. Each function
 * builds a string map of request fields, wraps it as a JSON body and runs the API call inside
 * suspendGo. It then casts the outcome to SuccessResult and returns its data.
 */
package wallet.gem.com.gem.transaction

import androidx.collection.ArrayMap
import wallet.gem.com.gem.api.BalanceApi
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.SuspendResult.SuccessResult
import wallet.gem.com.gem.network.awork.suspendGo
import wallet.gem.com.gem.network.awork.toWrapJsonBody
import wallet.gem.com.gem.wallet.bean.BLHashVoutData
import wallet.gem.com.gem.wallet.bean.GasData

suspend fun getEstimateFee(
    coinType: String, contractAddr: String? = null
): GasData? {
    // An empty coin type is rejected before any request is built, and it is thrown as a
    // NullPointerException even though the string itself is non-null.
    if (coinType.isEmpty()) throw NullPointerException("coinTpe is null")
    val result = suspendGo {
        val map = ArrayMap<String, String>()
        map["coin_type"] = coinType
        // contract_addr is sent only when given, so a request without it carries coin_type alone.
        if (!contractAddr.isNullOrEmpty()) map["contract_addr"] = contractAddr
        val api = ApiClient.create(BalanceApi::class.java)
        val json = api.estimateFee(map.toWrapJsonBody())
        json
    } as SuccessResult<GasData>?
    // Only a successful result carries data
    return result?.data
}

suspend fun getUTXO(
    coinType: String,
    transactionAmount: String,
    fee: String,
    fromAddress: String,
    toAddress: String,
    walletId: String? = null
): BLHashVoutData? {
    if (coinType.isEmpty()) throw NullPointerException("coinTpe is null")
    val result = suspendGo {
        val map = ArrayMap<String, String>()
        // wallet_id is left out when null or empty; the other five fields are always sent exactly
        // as passed, without checks.
        if (!walletId.isNullOrEmpty()) map["wallet_id"] = walletId
        map["coin_type"] = coinType
        map["to"] = toAddress
        map["fee"] = fee
        map["amount"] = transactionAmount
        map["from"] = fromAddress
        val api = ApiClient.create(BalanceApi::class.java)
        val json = api.getUtxo(map.toWrapJsonBody())
        json
    } as SuccessResult<BLHashVoutData>?
    return result?.data
}
