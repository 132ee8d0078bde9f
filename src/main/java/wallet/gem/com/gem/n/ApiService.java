package wallet.gem.com.gem.n;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/**
 * The backend calls made with RxJava 1 through n.ApiClient.
 */
public interface ApiService {

    /** The balances of the wallets named in wallet_id (comma separated); extend carries btc_rate. */
    @GET("api/wallet/balances")
    Observable<Response<StatusResponse<ArrayList<WithDrawWalletBean>>>> queryWallets(@QueryMap Map<String, String> params);
}
