package wallet.gem.com.gem.ln.serivce

import retrofit2.http.GET
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.wallet.bean.Rule

/**
 * The Lightning offer's endpoints, called from coroutines.
 */
interface LnApiService {

    /** The rules of which wallets may take part in the offer. */
    @GET("api/lightning/enableRules")
    suspend fun fetchEnableRules(): StatusResponse<List<Rule>>
}
