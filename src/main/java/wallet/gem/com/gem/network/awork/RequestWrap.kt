/*
 * Adds currencyCode and app_time_zone to a copy of the request parameters, either as a JSON
 * request body or as a plain string map.
 */
package wallet.gem.com.gem.network.awork

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.TimeUtils

private val CONTENT_TYPE_JSON = "application/json;charset=UTF-8".toMediaTypeOrNull()
private val GSON = Gson()

fun Map<String, Any>.toWrapJsonBody(): RequestBody {
    // Copying first leaves the caller's map unchanged, and these two keys overwrite any entries of
    // the same name.
    return this.toMutableMap().also {
        it["currencyCode"] = CurrencyUtils.getCurrencyCode()
        it["app_time_zone"] = TimeUtils.getTimeZoneName()
    }.let {
        RequestBody.create(CONTENT_TYPE_JSON, GSON.toJson(it))
    }
}

fun Map<String,String>.wrapParams():Map<String,String> {
    return this.toMutableMap().also {
        it["currencyCode"] = CurrencyUtils.getCurrencyCode()
        it["app_time_zone"] = TimeUtils.getTimeZoneName()
    }
}
