package wallet.gem.com.gem.api;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import wallet.gem.com.gem.network.response.StatusResponse;

/**
 * Backend endpoints called with RxJava 1.
 */
public interface ApiService {

    /** Registers the device's push registration id before any login. */
    @POST("api/device/register")
    Observable<Response<StatusResponse<Object>>> registerDevice(@Body RequestBody body);

    /** Updates the push registration of a logged-in device. */
    @POST("api/device/updateRegistration")
    Observable<Response<StatusResponse<Object>>> updateRegistration(@Body RequestBody body);
}
