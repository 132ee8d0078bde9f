package wallet.gem.com.gem.api;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EosAccount;
import wallet.gem.com.gem.eos.bean.EosBlock;
import wallet.gem.com.gem.eos.bean.EosTxInfo;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.wallet.bean.TokenTxData;
import wallet.gem.com.gem.wallet.bean.TxDetail;

/**
 * Backend endpoints called with RxJava 1. The EOS node calls go through api/eos-node, like
 * WalletApi's abi_bin_to_json and get_table_rows.
 */
public interface ApiService {

    /** Registers the device's push registration id before any login. */
    @POST("api/device/register")
    Observable<Response<StatusResponse<Object>>> registerDevice(@Body RequestBody body);

    /** Pushes a signed EOS/VEX transaction, with the wallet's own fields beside it. */
    @POST("api/eos-node/v1/chain/push_transaction")
    Observable<Response<StatusResponse<EosTxInfo>>> pushTransaction(@Body RequestBody body);

    /** Updates the push registration of a logged-in device. */
    @POST("api/device/updateRegistration")
    Observable<Response<StatusResponse<Object>>> updateRegistration(@Body RequestBody body);

    /** The KAR chain state of an address (addr) that a transfer is signed against. */
    @GET("api/kar/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getPolkaNonce(@QueryMap Map<String, String> map);

    /** The FIL nonce and message version of a transfer (walletId, addrFrom, addrTo). */
    @POST("api/fil/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getNonce(@Body RequestBody body);

    @GET("api/ht/nonce")
    Observable<Response<StatusResponse<TokenTxData>>> getHtNonce(@QueryMap Map<String, String> map);

    @GET("api/bnb/nonce")
    Observable<Response<StatusResponse<TokenTxData>>> getBnbNonce(@QueryMap Map<String, String> map);

    @POST("api/txdata")
    Observable<Response<StatusResponse<TokenTxData>>> getTxData(@Body RequestBody body);

    /** The KSM nonce of an address. */
    @GET("api/ksm/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getNonce(@QueryMap Map<String, String> map);

    /** An ATOM address's (addr) account number (nonce), sequence (sequne) and the chain id. */
    @GET("api/atom/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getAtomNonce(@QueryMap Map<String, String> map);

    /** The DOT nonce of an address (addr). */
    @GET("api/dot/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getDotNonce(@QueryMap Map<String, String> map);

    @GET("api/eos-node/v1/chain/get_info")
    Observable<StatusResponse<EOSInfo>> getChainInfo(@QueryMap Map<String, String> map);

    /** The same node info as getChainInfo, with the HTTP response kept. */
    @GET("api/eos-node/v1/chain/get_info")
    Observable<Response<StatusResponse<EOSInfo>>> getEosInfo(@QueryMap Map<String, String> map);

    @POST("api/eos-node/v1/chain/get_block")
    Observable<StatusResponse<EosBlock>> getBlock(@Body RequestBody body);

    /** Registers an imported EOS account with the wallet (as WalletApi.eosRegisteredAccountAction). */
    @POST("api/v1/eos-registered/")
    Observable<Response<StatusResponse<EosAccount>>> importEosAccount(@Body RequestBody body);

    @GET("api/txinfo")
    Observable<Response<StatusResponse<TxDetail>>> getTxInfo(@QueryMap Map<String, String> map);

    @GET("api/txdetail")
    Observable<Response<StatusResponse<TxDetail>>> getTxDetail(@QueryMap Map<String, String> map);
}
