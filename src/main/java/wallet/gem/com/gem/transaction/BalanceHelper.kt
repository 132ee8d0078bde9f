/*
 * Fetches balances for one coin type from the balance API inside a coroutine, adding wallet and
 * address filters only when they are given.
 */
package wallet.gem.com.gem.transaction

import androidx.collection.ArrayMap
import wallet.gem.com.gem.api.BalanceApi
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.suspendGo
import wallet.gem.com.gem.network.awork.wrapParams
import wallet.gem.com.gem.wallet.bean.BalanceData

suspend fun getBalanceByCoinType(coinType: String, walletId: String? = null, etcAddress: String? = null): List<BalanceData>? {
    val result = suspendGo {
        val params = ArrayMap<String, String>().apply {
            put("coin_type", coinType)
            // Null or empty filters are left out, so getBalanceByCoinType("tomo") sends only
            // coin_type.
            if (!walletId.isNullOrEmpty()) {
                put("wallet_id", walletId)
            }
            if (!etcAddress.isNullOrEmpty()) {
                put("addr", etcAddress)
            }
        }
        ApiClient.create(BalanceApi::class.java)
            .getBalance(params.wrapParams())
    }
    // Null when suspendGo yields null.
    return result?.data
}
