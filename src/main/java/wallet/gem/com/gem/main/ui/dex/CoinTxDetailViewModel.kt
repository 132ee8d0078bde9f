package wallet.gem.com.gem.main.ui.dex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import wallet.gem.com.gem.main.BaseViewModel
import wallet.gem.com.gem.main.bean.DexTansactionDetailRes
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.bean.BlockUrlData

/** A DEX order's detail and the block-explorer page of one of its transactions. */
class CoinTxDetailViewModel(application: Application) : BaseViewModel(application) {

    val detailLiveData: MutableLiveData<DexTansactionDetailRes> = MutableLiveData()

    val urlLiveData: MutableLiveData<String> = MutableLiveData()

    /** Publishes the explorer URL of the hash on the coin's chain ("" when the chain has none). */
    fun queryTransaction(coinType: String, hash: String) {
        val builder = RequestParamsBuilder.create()
        builder.put("coin_type", coinType.toLowerCase())
        ApiClient.create(WalletApi::class.java).getBlockUrl(builder.build())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<BlockUrlData>() {
                override fun onSuccess(data: BlockUrlData?) {
                    val template = data?.txUrl.orEmpty()
                    urlLiveData.value = when {
                        template.isEmpty() -> ""
                        template.contains("\${txHash}") -> template.replace("\${txHash}", hash)
                        else -> template + hash
                    }
                }
            })
    }
}
