package wallet.gem.com.gem.net;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/**
 * The wallet endpoints the withdraw screen reads with RxJava 1.
 */
public interface WalletService {
    /** Balances of the wallets whose ids "wallet_id" lists, comma separated. */
    @GET("withdraw/wallets")
    Observable<Response<StatusResponse<ArrayList<WithDrawWalletBean>>>> getWalletsByIds(@QueryMap Map<String, String> params);
}
