package wallet.gem.com.gem.main.socket

import android.app.IntentService
import android.content.Intent
import com.google.gson.Gson
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.main.bean.RateEntity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.SpUtils

/**
 * Each intent triggers one fetch of the fiat rates (api/getRate). The reply is cached as JSON under
 * AppConfig.RATE_LIST_KEY, the way FoundationConfigService caches its config; a failed fetch shows
 * nothing and leaves the last cache in place.
 */
class RateService : IntentService("RateService") {

    override fun onHandleIntent(intent: Intent?) {
        ApiClient.create(WalletApi::class.java)
            .rateList
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<List<RateEntity>>() {
                override fun onSuccess(data: List<RateEntity>?) {
                    if (data == null) return
                    SpUtils.putString(AppConfig.RATE_LIST_KEY, Gson().toJson(data))
                }

                override fun onFailure(code: Int, msg: String?, show: Boolean) {
                    super.onFailure(code, msg, false)
                }
            })
    }
}
