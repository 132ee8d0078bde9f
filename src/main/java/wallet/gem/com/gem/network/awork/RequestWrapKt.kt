package wallet.gem.com.gem.network.awork

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import wallet.gem.com.gem.utils.ATTimeUtil
import wallet.gem.com.gem.utils.InternationalUtils

private val CONTENT_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8")
private val GSON = Gson()

/**
 * Works on a copy, so the caller's map is untouched; currencyCode and app_time_zone overwrite any
 * keys of the same name.
 */
fun Map<String, Any>.toWrapJsonBody(): RequestBody {
    return this.toMutableMap().also {
        it["currencyCode"] = InternationalUtils.getCurrency()
        it["app_time_zone"] = ATTimeUtil.getZone()
    }.let {
        RequestBody.create(CONTENT_TYPE_JSON, GSON.toJson(it))
    }
}

fun Map<String,String>.wrapParams():Map<String,String> {
    return this.toMutableMap().also {
        it["currencyCode"] = InternationalUtils.getCurrency()
        it["app_time_zone"] = ATTimeUtil.getZone()
    }
}
