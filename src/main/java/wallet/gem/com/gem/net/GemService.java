package wallet.gem.com.gem.net;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;
import wallet.gem.com.gem.mining.dto.CountryEntity;
import wallet.gem.com.gem.network.response.StatusResponse;

/**
 * The account service's endpoints that WalletApi doesn't declare, called with RxJava 1.
 */
public interface GemService {

    /** The regions a phone number can be registered in, with their dialling codes. */
    @GET("api/user/countryList")
    Observable<Response<StatusResponse<List<CountryEntity>>>> countryList();
}
