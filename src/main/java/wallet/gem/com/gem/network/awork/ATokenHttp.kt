/*
 * Runs a suspend request that returns a StatusResponse and turns it into a SuccessResult, or into
 * null after reporting the failure through failCall. A null response, a non-success status and any
 * thrown Exception each lead to failCall and a null result. Some failing status codes first clear
 * stored tokens or fire onVerify, and only then is the Fail built and passed on.
 */
package wallet.gem.com.gem.network.awork

import android.text.TextUtils
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.ln.utils.LnWalletBinder
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.utils.ToastCustomUtil

suspend fun <T : Any> suspendGo(realCallBlock: suspend () -> StatusResponse<T>?): SuspendResult.SuccessResult<T>? {
    // Uses the default failCall, which shows fail.message as a toast only when it is not empty,
    // and passes no onVerify.
    return suspendGo(realCallBlock, {})
}

/**
 * @param realCallBlock 实际请求
 * @param failCall 失败逻辑
 * @param onVerify 状态码310时的回调，参数为返回数据
 */
suspend fun <T : Any> suspendGo(
    realCallBlock: suspend () -> StatusResponse<T>?,
    failCall: (SuspendResult.Fail<T>) -> Unit = { fail -> if(!TextUtils.isEmpty(fail.message)) ToastCustomUtil.showToastIfNotEmpty(fail.message) },
    onVerify: ((data: T) -> Unit)? = null
): SuspendResult.SuccessResult<T>? {
    return try {
        val response = realCallBlock()
        when {
            response == null -> {
                failCall(
                    SuspendResult.Fail(
                        NullPointerException(),
                        ToastCustomUtil.getResources().getString(R.string.data_exception)
                    )
                )
                null
            }
            response.isSuccess() -> SuspendResult.SuccessResult(response.data, response.extend)
            else -> {
                failCall(serviceFail(response, onVerify))
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any Exception lands here, including one thrown by failCall in the branches above, and it
        // is reported as a network failure.
        failCall(netFail(e))
        null
    }
}

/**
 * Network failures carry code 4004 and an empty message, so the default failCall shows no toast
 * for them.
 */
private fun <T> netFail(e: Exception): SuspendResult.Fail<T> =
    SuspendResult.Fail(ATokenErrorException(4004, ""),"")

private fun <T> serviceFail(
    response: StatusResponse<T>,
    onVerify: ((data: T) -> Unit)?
): SuspendResult.Fail<T> {

    // Side effects run before the Fail is returned, so for status 310 onVerify receives
    // response.data ahead of failCall.
    when (response.status) {
        310 -> {
            onVerify?.invoke((response.data))
        }
        11005, 11008 -> {
            GEMApplication.setAccessToken("")
            GEMApplication.setRefreshToken("")
        }

        302006 -> {
            GEMApplication.setLnToken("")
            LnWalletBinder.SingletonHolder.getInstance().bindCurrentWallet(GEMApplication.getContext())
        }
    }

    return SuspendResult.Fail(ATokenServiceException(response.status, response.msg), response.msg)
}
