/*
 * Fetches the Android "home_configuration" foundation config whenever the service is started. On
 * success it saves the response as JSON under AppConfig.FOUNDATION_CONFIG_KEY, sets the captcha
 * flag, and applies the data to the FoundationType holders. On failure it falls back to the saved
 * JSON, but it restores only the captcha flag and leaves the holders as they were.
 */
package wallet.gem.com.gem.main.socket

import android.app.IntentService
import android.content.Intent
import com.google.gson.Gson
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.welcome.bean.FoundationConfigData

class FoundationConfigService : IntentService("FoundationConfigService") {

    /**
     * The intent's contents are not read. Each start triggers exactly one fetch.
     */
    override fun onHandleIntent(intent: Intent?) {
        fetchFoundationConfig()
    }

    private fun fetchFoundationConfig() {
        ApiClient.create(WalletApi::class.java)
            .getFoundationConfig(
                JsonParams.getInstance()
                    .addParam("platform", "Android")
                    .addParam("code", "home_configuration")
                    .build()
            )
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiObserver<FoundationConfigData>() {
                override fun onSuccess(data: FoundationConfigData?) {
                    // A null body leaves both the saved JSON and the applied state unchanged.
                    if(data == null)return
                    // Saving before applyConfigurations matters. If this is the first access to
                    // FoundationConfigApplier, its init parses this freshly saved JSON.
                    SpUtils.putString(AppConfig.FOUNDATION_CONFIG_KEY,Gson().toJson(data))
                    handleFoundationConfigData(data)
                    FoundationConfigApplier.applyConfigurations(data)

                }

                override fun onFailure(errorCode: Int, message: String?, showToast: Boolean) {
                    // Always passes false for showToast, whatever the caller asked for.
                    super.onFailure(errorCode, message, false)
                    val foundationConfigDataStr = SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY,"")
                    if(foundationConfigDataStr.isNullOrEmpty()) return
                    val data = Gson().fromJson(foundationConfigDataStr, FoundationConfigData::class.java)
                    // Only the captcha switch is restored from the cache. The share and banner
                    // holders are not repopulated on this path.
                    handleFoundationConfigData(data)
                }
            })


    }


    /**
     * Unlike FoundationConfigApplier, this reads properties even in groups that also have links. A
     * captcha property inside such a group therefore takes effect here but not in the applier.
     */
    private fun handleFoundationConfigData(foundationConfigData: FoundationConfigData) {
        val tempConfig = foundationConfigData.configurations
        if (tempConfig.isNullOrEmpty()) return
        foundationConfigData.configurations!!.forEach { config ->
            val tempGroups = config.groups
            if (tempGroups.isNullOrEmpty()) return@forEach
            config.groups!!.forEach { group ->
                val tempProperties = group.properties
                if (tempProperties.isNullOrEmpty()) return@forEach
                group.properties!!.forEach {properties->
                    when (properties.code) {
                        //极验证开关本地存储
                        "create_wallet_jiguan_captcha_switch" -> {
                            // Same rule as the applier: only "0" disables captcha, and any other
                            // value, null included, enables it.
                            GEMApplication.setCaptchaEnabled(properties.value != "0")
                        }
                    }
                }

            }

        }
    }
}
