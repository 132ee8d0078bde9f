/*
 * Loads a DEX order's detail and turns a transaction hash into a block-explorer address,
 * publishing each result through LiveData for the screen to observe. loadDetail runs as a
 * coroutine in the ViewModel's scope. queryTransaction uses an Rx request with the app's scheduler
 * transform.
 */
package wallet.gem.com.gem.main.ui.dex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import wallet.gem.com.gem.api.BalanceApi
import wallet.gem.com.gem.main.BaseViewModel
import wallet.gem.com.gem.main.bean.DexTansactionDetailRes
import wallet.gem.com.gem.main.bean.DexTxHashItem
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.awork.suspendGo
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.bean.BlockUrlData

/** A DEX order's detail and the block-explorer page of one of its transactions. */
class CoinTxDetailViewModel(application: Application) : BaseViewModel(application) {

    val detailLiveData: MutableLiveData<DexTansactionDetailRes> = MutableLiveData()

    val urlLiveData: MutableLiveData<String> = MutableLiveData()

    val hashListLiveData: MutableLiveData<List<DexTxHashItem>> = MutableLiveData()

    /** Publishes the order's detail and its transactions' hashes, as the backend keeps them. */
    fun loadDetail(orderId: String) {
        viewModelScope.launch {
            // If suspendGo returns null, the coroutine ends without setting either LiveData, so
            // the screen keeps what it already shows.
            val result = suspendGo {
                ApiClient.createService(BalanceApi::class.java).queryDexTransactionDetail(orderId)
            } ?: return@launch
            detailLiveData.value = result.data
            // A missing hash list becomes an empty one, so this LiveData is never set to null
            // here.
            hashListLiveData.value = result.data.hashList ?: emptyList()
        }
    }

    /** Publishes the explorer URL of the hash on the coin's chain ("" when the chain has none). */
    fun queryTransaction(coinType: String, hash: String) {
        val builder = RequestParamsBuilder.create()
        // The coin type is lower-cased before it is sent, so "ETH" goes out as "eth".
        builder.put("coin_type", coinType.toLowerCase())
        ApiClient.create(WalletApi::class.java).getBlockUrl(builder.build())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<BlockUrlData>() {
                override fun onSuccess(data: BlockUrlData?) {
                    val template = data?.txUrl.orEmpty()
                    // If the template contains a literal ${txHash} placeholder, the placeholder is
                    // replaced by the hash; otherwise the template is used as a prefix. For
                    // example, "scan/tx/${txHash}" with hash "0xab" gives "scan/tx/0xab", and
                    // "scan/tx/" gives the same by appending.
                    urlLiveData.value = when {
                        template.isEmpty() -> ""
                        template.contains("\${txHash}") -> template.replace("\${txHash}", hash)
                        else -> template + hash
                    }
                }
            })
    }
}
