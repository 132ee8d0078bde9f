/*
 * Declares the Lightning wallet calls as Retrofit methods that return RxJava 2 Observables, for
 * ApiClient.create to build; that factory picks the RxJava 2 adapter from the return type and adds
 * the device, session and lnToken headers. Each reply is wrapped as Response<StatusResponse<...>>,
 * the shape ApiObserver unwraps, with HTTP failure, status 0, status 310 and other statuses each
 * taking their own path. GET calls pass their parameters as a query map, and POST calls take a
 * ready body such as JsonParams or toWrapJsonBody builds.
 */
package wallet.gem.com.gem.network.awork;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import wallet.gem.com.gem.ln.bean.LnChannelInfo;
import wallet.gem.com.gem.ln.bean.LnConfigCommon;
import wallet.gem.com.gem.ln.bean.LnHomeListEntity;
import wallet.gem.com.gem.ln.bean.LnReceiptEntity;
import wallet.gem.com.gem.ln.bean.LnTxConfigEntity;
import wallet.gem.com.gem.ln.bean.PaymentRequestVo;
import wallet.gem.com.gem.ln.bean.TxInfoDetailResp;
import wallet.gem.com.gem.network.response.StatusResponse;

/**
 * The Lightning wallet's endpoints, called with RxJava 2; all of them are under api/lightning/.
 */
public interface ApiService {

    /** The session token of a Lightning wallet. */
    @GET("api/lightning/token")
    Observable<Response<StatusResponse<String>>> fetchToken(@QueryMap Map<String, String> params);

    /**
     * The reply's data is typed as Object, so only its status and msg have a fixed shape.
     */
    @POST("api/lightning/openChannel")
    Observable<Response<StatusResponse<Object>>> openChannel(@Body RequestBody body);

    @GET("api/lightning/txInfoDetail")
    Observable<Response<StatusResponse<TxInfoDetailResp>>> getTxInfoDetail(@QueryMap Map<String, String> params);

    /**
     * Shares LnChannelInfo with lnChannelList, which returns a list of the same entries.
     */
    @GET("api/lightning/channelDetail")
    Observable<Response<StatusResponse<LnChannelInfo>>> lnChannelDetail(@QueryMap Map<String, String> params);

    @POST("api/lightning/receipt")
    Observable<Response<StatusResponse<LnReceiptEntity>>> createLnReceipt(@Body RequestBody body);

    @GET("api/lightning/config")
    Observable<Response<StatusResponse<LnConfigCommon>>> getLnConfig(@QueryMap Map<String, String> params);

    /**
     * Its reply has the same type, LnTxConfigEntity, as btcconfig's.
     */
    @GET("api/lightning/txConfig")
    Observable<Response<StatusResponse<LnTxConfigEntity>>> getLnTxConfig(@QueryMap Map<String, String> params);

    @GET("api/lightning/btcconfig")
    Observable<Response<StatusResponse<LnTxConfigEntity>>> btcconfig(@QueryMap Map<String, String> params);

    /**
     * Answers with a PaymentRequestVo; like every call here, it sends nothing until the Observable
     * is subscribed.
     */
    @GET("api/lightning/decodepayreq")
    Observable<Response<StatusResponse<PaymentRequestVo>>> decodepayreq(@QueryMap Map<String, String> params);

    /** Pays a request; the first argument is the money authorisation HdUtils.getLnMoneyAuth signs. */
    @POST("api/lightning/sendcoins")
    Observable<Response<StatusResponse<Object>>> lnsendcoins(@Header("auth") String auth, @Body RequestBody body);

    /** Sends BTC on-chain from the Lightning balance, authorised as lnsendcoins. */
    @POST("api/lightning/sendOnChain")
    Observable<Response<StatusResponse<Object>>> lnSendOnChain(@Header("auth") String auth, @Body RequestBody body);

    /** The wallet's history, newest first. */
    @GET("api/lightning/txList")
    Observable<Response<StatusResponse<List<LnHomeListEntity>>>> lnTxList(@QueryMap Map<String, String> params);

    @GET("api/lightning/channelList")
    Observable<Response<StatusResponse<List<LnChannelInfo>>>> lnChannelList(@QueryMap Map<String, String> params);

    /**
     * Its data is untyped Object, as with openChannel, so success is read from status 0 alone.
     */
    @POST("api/lightning/closeChannel")
    Observable<Response<StatusResponse<Object>>> lnCloseChannel(@Body RequestBody body);
}
