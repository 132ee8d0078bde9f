/*
 * Declares Retrofit suspend functions, each returning a nullable StatusResponse. The two POSTs
 * send a caller-built RequestBody and set its content type to JSON with a header. Dex history
 * pages are requested with page and page_size as strings, and Retrofit leaves out the walletId
 * query parameter when it is null.
 */
package wallet.gem.com.gem.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import wallet.gem.com.gem.main.bean.DexHistoryListRes
import wallet.gem.com.gem.main.bean.DexTansactionDetailRes
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.wallet.bean.BLHashVoutData
import wallet.gem.com.gem.wallet.bean.BalanceData
import wallet.gem.com.gem.wallet.bean.GasData

/**
 * WalletApi's balance, fee and unspent-output endpoints as suspend calls for coroutine callers
 * (suspendGo).
 */
interface BalanceApi {

    /**
     * The map goes through as given, one query parameter per entry; the reply carries a list of
     * BalanceData.
     */
    @GET("api/walletbalance")
    suspend fun getBalance(@QueryMap params: Map<String, String>): StatusResponse<List<BalanceData>>?

    @GET("defi/exchange/order/list")
    suspend fun queryDexTransactionList(@Query("page") page: String, @Query("page_size") pageSize: String,
                                        @Query("walletId") walletId: String?): StatusResponse<DexHistoryListRes>?

    @GET("defi/exchange/order/detail")
    suspend fun queryDexTransactionDetail(@Query("orderId") orderId: String): StatusResponse<DexTansactionDetailRes>?

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/estimatefeetxs")
    suspend fun estimateFee(@Body body: RequestBody): StatusResponse<GasData>?

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/v2/listunspentblock")
    suspend fun getUtxo(@Body body: RequestBody): StatusResponse<BLHashVoutData>?
}
