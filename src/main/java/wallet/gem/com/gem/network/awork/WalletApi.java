/*
 * Declares the Retrofit service for the wallet backend, mapping each HTTP endpoint to a Java
 * method so that a Retrofit instance built on a base URL can supply a working implementation.
 * Relative paths resolve against that base URL. Query values come from string maps and request
 * bodies from prebuilt OkHttp RequestBody objects, and coin-specific routes take the coin type as
 * a path segment. Most methods return an RxJava 2 Observable of the full Response, so callers see
 * the HTTP status and unwrap StatusResponse themselves; the Flowable methods yield only the
 * decoded StatusResponse. No state is kept here, and each subscription sends a new HTTP call.
 */
package wallet.gem.com.gem.network.awork;

import com.quarefen.hdaccount.bean.RecommendCoinListData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import wallet.gem.com.gem.changelly.bean.ChangellyCoinsBean;
import wallet.gem.com.gem.changelly.bean.ChangellyTransactionResponse;
import wallet.gem.com.gem.changelly.bean.ShiftBaseInfo;
import wallet.gem.com.gem.account.bean.AccountDetail;
import wallet.gem.com.gem.account.bean.CommunityEntity;
import wallet.gem.com.gem.account.bean.UserInfoEntity;
import wallet.gem.com.gem.account.bean.UserLoginInfo;
import wallet.gem.com.gem.account.ui.message.model.MsgAnnouncementRspEntity;
import wallet.gem.com.gem.account.ui.message.model.MsgTransactionsRspEntity;
import wallet.gem.com.gem.account.ui.message.model.MsgUnReadRspEntity;
import wallet.gem.com.gem.account.ui.message.model.NoticeInfoEntity;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.assets.bean.ATomRewardBean;
import wallet.gem.com.gem.assets.bean.CoinIntroduction;
import wallet.gem.com.gem.assets.bean.DotAddInfo;
import wallet.gem.com.gem.assets.bean.DotStatusBean;
import wallet.gem.com.gem.core.PageJumpData;
import wallet.gem.com.gem.cosmos.atom.bean.ATomDelegateRecordBean;
import wallet.gem.com.gem.cosmos.atom.bean.AtomGasBean;
import wallet.gem.com.gem.cosmos.atom.bean.SelectNodeBean;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean;
import wallet.gem.com.gem.dapp.bean.CollectStatus;
import wallet.gem.com.gem.dapp.bean.DappSearchEntity;
import wallet.gem.com.gem.dapp.bean.EosEncodeBean;
import wallet.gem.com.gem.deposit.bean.DepositWalletInfo;
import wallet.gem.com.gem.deposit.bean.ReceiveProfitCardInfo;
import wallet.gem.com.gem.eos.bean.EOSPaymentInfo;
import wallet.gem.com.gem.eos.bean.EosAccount;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eos.bean.EosMobileInfo;
import wallet.gem.com.gem.eos.bean.EosRentList;
import wallet.gem.com.gem.eos.bean.RandomAccount;
import wallet.gem.com.gem.eos.bean.VexDefaultResources;
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean;
import wallet.gem.com.gem.eossource.bean.EosChooseAccount;
import wallet.gem.com.gem.eossource.bean.EosFreeCpuBean;
import wallet.gem.com.gem.eossource.bean.EosFreeCpuPermission;
import wallet.gem.com.gem.genesis.bean.DeFiBean;
import wallet.gem.com.gem.genesis.bean.DeFiDAppBean;
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity;
import wallet.gem.com.gem.home.bean.AssetItemData;
import wallet.gem.com.gem.home.bean.HomeAssetData;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.main.bean.ASTotalAsset;
import wallet.gem.com.gem.main.bean.DexApproveInfo;
import wallet.gem.com.gem.main.bean.DexExchangeHomeResp;
import wallet.gem.com.gem.main.bean.DexSwftAccount;
import wallet.gem.com.gem.main.bean.DexTxMatchBean;
import wallet.gem.com.gem.main.bean.DiscoverDappBean;
import wallet.gem.com.gem.main.bean.DiscoverTabBean;
import wallet.gem.com.gem.main.bean.DotFeeBean;
import wallet.gem.com.gem.main.bean.ExchangeRate;
import wallet.gem.com.gem.main.bean.KingKongBean;
import wallet.gem.com.gem.main.bean.RateEntity;
import wallet.gem.com.gem.main.bean.UpdateInfo;
import wallet.gem.com.gem.mining.dto.InviteCenterEntity;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.ont.ONGAccountBean;
import wallet.gem.com.gem.polka.bean.DotDelegateAcountDetail;
import wallet.gem.com.gem.polka.bean.DotDelegateRecord;
import wallet.gem.com.gem.polka.bean.DotRewardBean;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.polka.bean.VerifyNodeBean;
import wallet.gem.com.gem.tomo.bean.StakingStatusBean;
import wallet.gem.com.gem.tomo.bean.StakingTxsBean;
import wallet.gem.com.gem.tomo.bean.StakingWithdrawInfo;
import wallet.gem.com.gem.tomo.bean.TomoAccountInfo;
import wallet.gem.com.gem.trx.bean.TRXResourceBean;
import wallet.gem.com.gem.wallet.bean.AcceleratorData;
import wallet.gem.com.gem.wallet.bean.BLHashVoutData;
import wallet.gem.com.gem.wallet.bean.BalanceData;
import wallet.gem.com.gem.wallet.bean.BlockUrlData;
import wallet.gem.com.gem.wallet.bean.DotTipsBean;
import wallet.gem.com.gem.wallet.bean.Extend;
import wallet.gem.com.gem.wallet.bean.FreeFeeInfo;
import wallet.gem.com.gem.wallet.bean.GasData;
import wallet.gem.com.gem.wallet.bean.GeetestEntity;
import wallet.gem.com.gem.wallet.bean.NFTBean;
import wallet.gem.com.gem.wallet.bean.NFTRecordBean;
import wallet.gem.com.gem.wallet.bean.NFTTokenBean;
import wallet.gem.com.gem.wallet.bean.NFTTokenInfoBean;
import wallet.gem.com.gem.wallet.bean.NFTTxInfoBean;
import wallet.gem.com.gem.wallet.bean.PushTxBean;
import wallet.gem.com.gem.wallet.bean.TRXAccountBean;
import wallet.gem.com.gem.wallet.bean.WalletBackupBean;
import wallet.gem.com.gem.wallet.bean.WalletQuickEntrance;
import wallet.gem.com.gem.welcome.bean.FoundationConfigData;
import wallet.gem.com.gem.welcome.bean.TabShowEntity;
import wallet.gem.com.gem.withdraw.bean.WithDrawAccountInfoBean;
import wallet.gem.com.gem.withdraw.bean.WithDrawDetailEntity;

/**
 * Every method is abstract and carries its verb and path in annotations, and Retrofit's dynamic
 * proxy supplies the bodies. Adding an endpoint therefore only needs an annotated method whose
 * return type has a registered RxJava 2 call adapter and whose payload type the converter in use
 * can decode.
 */
public interface WalletApi {

    /**
     * 获取app version
     */
    @GET("api/appversion")
    Observable<Response<StatusResponse<UpdateInfo>>> getAppVersion(@QueryMap Map<String, String> params);

    /**
     * The login key of a wallet's address (public key and the master's signature of it).
     */
    @POST("api/wallet/loginSign")
    Observable<Response<StatusResponse<Object>>> uploadLoginSign(@Body RequestBody body);

    /**
     * POST
     * nyar/checkWalletId
     */
    @POST("nyar/checkWalletId")
    Observable<Response<StatusResponse<Object>>> checkWalletId(@Body RequestBody body);

    /**
     * Takes a body the caller has already built and decodes a list of AcceleratorData. A null body
     * fails the request with IllegalArgumentException instead of sending an empty POST. Because
     * the return type wraps Response, a non-2xx reply is emitted normally with a null body(), and
     * only network failures reach onError.
     */
    @POST("api/accelerator/account")
    Observable<Response<StatusResponse<List<AcceleratorData>>>> getAcceleratorAccount(@Body RequestBody body);

    /**
     * Has the same body style and the same List of AcceleratorData result as getAcceleratorAccount
     * above, so both can share one result handler; only the path differs.
     */
    @POST("api/accelerator/utxo")
    Observable<Response<StatusResponse<List<AcceleratorData>>>> getAcceleratorUtxo(@Body RequestBody body);

    /**
     * Retrofit matches this Content-type header case-insensitively and uses it as the body's media
     * type. It overrides whatever media type the RequestBody was created with, so the body always
     * goes out labelled as UTF-8 JSON. Removing the annotation would send the caller's own media
     * type instead.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/notice")
    Observable<Response<StatusResponse<Object>>> getNotice(@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter. For example, a map with address=abc and page=1
     * yields api/notice/info?address=abc&page=1. A null map, key or value fails the request with
     * IllegalArgumentException, and an empty map sends the bare path.
     */
    @GET("api/notice/info")
    Observable<Response<StatusResponse<NoticeInfoEntity>>> getNoticeInfo(@QueryMap Map<String, String> params);

    /**
     * Gets the same JSON content-type override as getNotice at 141. The payload is untyped Object,
     * so callers judge the outcome from the Response status and the StatusResponse wrapper, not
     * from any data field.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/del-wallet")
    Observable<Response<StatusResponse<Object>>> deleteWallet(@Body RequestBody body);

    /**
     * Decodes a single ValidatorBean. The validator endpoints further down return lists of the
     * same type, so keep that type compatible with both shapes when changing it.
     */
    @GET("api/atom/addr/validator")
    Observable<Response<StatusResponse<ValidatorBean>>> getAtomAddressValidator(@QueryMap Map<String, String> map);

    @Deprecated
    @GET("api/walletbalance")
    Observable<Response<StatusResponse<List<BalanceData>>>> getWalletBalance(@QueryMap Map<String, String> map);

    /**
     * POST
     * api/v2/tokentx
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v2/tokentx")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getTokenTxs(@Body RequestBody body);

    /**
     * The trailing slash is part of the path exactly as written, because Retrofit does not
     * normalise it. It is therefore part of the URL the server receives.
     */
    @GET("api/v3/eos-tx/")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getEosTxs(@QueryMap Map<String, String> map);

    /**
     * Decodes into EosAccount, the same type that the balance, token balance and account calls at
     * 173, 176 and 179 use. One bean type serves four different endpoints.
     */
    @GET("api/v1/eos-ram/")
    Observable<Response<StatusResponse<EosAccount>>> getEosRamInfo(@QueryMap Map<String,String> map);

    /**
     * Keeps a trailing slash like 167. The token balance route at 176 has none, so copy each path
     * exactly when editing.
     */
    @GET("api/v1/eos-balance/")
    Observable<Response<StatusResponse<EosAccount>>> getEosBalanceInfo(@QueryMap Map<String,String> map);

    @GET("api/v1/eos-tokenbalance")
    Observable<Response<StatusResponse<EosAccount>>> getEosTokenBalanceInfo(@QueryMap Map<String,String> map);

    /**
     * Uses the same route as getEosAccountInfos at 762 but decodes into EosAccount instead of
     * EosAccountDetailsBean. Which method a caller picks decides which bean the JSON is mapped
     * onto.
     */
    @GET("api/v1/eos-accounts/")
    Observable<Response<StatusResponse<EosAccount>>> getEosAccountInfo(@QueryMap Map<String,String> map);

    /**
     * The path has no api/ prefix, unlike the EOS queries around it, so it resolves to a different
     * branch directly under the base URL.
     */
    @GET("eos/get/createInfo")
    Observable<Response<StatusResponse<EosMobileInfo>>> getCreateAccountInfo(@QueryMap Map<String,String> map);


    /**
     * Returns the same ATTxListData list type as getEosTxs at 167, and also keeps a trailing
     * slash.
     */
    @GET("api/v3/vex-tx/")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getVeXTx(@QueryMap Map<String, String> map);

    /**
     * Decodes into EosAccount, like the EOS balance call at 173.
     */
    @GET("api/v1/vex-balance/")
    Observable<Response<StatusResponse<EosAccount>>> getVexBalanceInfo(@QueryMap Map<String,String> map);

    /**
     * Uses the same route as getVexAccountInfo at 759, which decodes into EosAccountDetailsBean
     * instead. Both methods send identical requests and differ only in how the reply is mapped.
     */
    @GET("api/v1/vex-accounts")
    Observable<Response<StatusResponse<EosAccount>>> getVexAccountDetailInfo(@QueryMap Map<String,String> map);


    /**
     * Posts a JSON body and decodes GasData. The content type is forced as described at 141.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/estimatefeetxs")
    Observable<Response<StatusResponse<GasData>>> getEstimateFeeTxs(@Body RequestBody body);


    /**
     * Retrofit binds by annotation, not by method name, so the upper-case method name affects only
     * Java call sites. The result is a single BLHashVoutData object, not a list.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v2/listunspentblock")
    Observable<Response<StatusResponse<BLHashVoutData>>> ListunspentBlock(@Body RequestBody body);

    /**
     * Returns ATTxListData rows, the transaction row type that the token, EOS and vex history
     * calls in this interface also use.
     */
    @GET("api/txlist")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getTxsList(@QueryMap Map<String, String> map);

    /**
     * Returns the same ATTxListData list type as the plain EOS history at 167, but from the
     * resource-specific route.
     */
    @GET("api/v1/eos-resource-txlist")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getEosResourceTxList(@QueryMap Map<String, String> map);


    /**
     *  /api/v1/vex-resource-txlist
     */

    @GET("api/v1/vex-resource-txlist")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getVexResourceTxList(@QueryMap Map<String, String> map);

    /**
     * 查询随机EOS账号
     */
    @GET("api/v1/eos_account/account")
    Observable<Response<StatusResponse<RandomAccount>>> getRandomEosAccount(@QueryMap Map<String, String> map);


    /**
     * 查询随机Vex账号
     */
    @GET("api/v1/vex_account/account")
    Observable<Response<StatusResponse<RandomAccount>>> getRandomVexAccount(@QueryMap Map<String, String> map);

    /**
     * GET
     * nyar/dot/getPledgeStatus
     */
    @GET("nyar/dot/getPledgeStatus")
    Observable<Response<StatusResponse<DotStatusBean>>> getDotPledgeStatus(@QueryMap Map<String, String> map);

    /**
     * GET
     * api/anonymous/v1/blockdetailed/current-block-height
     */

    @GET("api/anonymous/v1/blockdetailed/current-block-height")
    Observable<Response<StatusResponse<Extend>>> getBlockHeight(@QueryMap Map<String, String> map);

    /**
     * api/blockurl
     */
    @GET("api/blockurl")
    Observable<Response<StatusResponse<BlockUrlData>>> getBlockUrl(@QueryMap Map<String, String> map);


    /**
     * Is a POST with a forced JSON content type and an untyped Object payload, so the converter in
     * use decides the runtime shape of the data callers receive.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("activity/language")
    Observable<Response<StatusResponse<Object>>> getActivityLanguage(@Body RequestBody body);


    /**
     * 获取eos激活时需要交的eos token
     * GET
     * api/v1/eos_activation/payment
     */
    @GET("api/v1/eos_activation/payment/")
    Observable<Response<StatusResponse<EOSPaymentInfo>>> getEosActivationFee(@QueryMap Map<String, String> map);


    /**
     * 提交支付信息
     */
    @POST("api/v1/eos_activation/payment/")
    Observable<Response<StatusResponse<Object>>> postEosActivationAction(@Body RequestBody body);


    /**
     * 激活EOS账号
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v1/eos_activation/")
    Observable<Response<StatusResponse<Object>>> eosActivateAccountAction(@Body RequestBody body);

    /**
     * 激活vex账号
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v1/vex_activation/")
    Observable<Response<StatusResponse<Object>>> vexActiveAccountAction(@Body RequestBody body);


    /**
     * 注册EOS账号
     */
    @POST("api/v1/eos-registered/")
    Observable<Response<StatusResponse<EosAccount>>> eosRegisteredAccountAction(@Body RequestBody body);

    /**
     *注册vex账号
     */
    @POST("api/v1/vex-registered/")
    Observable<Response<StatusResponse<EosAccount>>> vexRegisteredAccountAction(@Body RequestBody body);

    /**
     * api/atom/gas/estimate
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/atom/gas/estimate")
    Observable<Response<StatusResponse<AtomGasBean>>> estimateAtomGas(@Body RequestBody body);

    /**
     *  api/v1/eos-bankofstaked
     */
    @GET("api/v1/eos-bankofstaked")
    Observable<Response<StatusResponse<EosFreeCpuBean>>> eosFreeCpuDetail();

    /**
     * api/eos/accounts
     */
    @GET("api/eos/accounts")
    Observable<Response<StatusResponse<List<EosChooseAccount>>>> eosFreeCpuAccounts(@QueryMap Map<String, String> map);

    /**
     * api/v1/eos-bankofstaked
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v1/eos-bankofstaked")
    Observable<Response<StatusResponse<EosFreeCpuPermission>>> eosFreeCpuPermissions(@Body RequestBody body);


    /**
     * user/register
     */
    @POST("user/register")
    Observable<Response<StatusResponse<Object>>> checkChangeImportWallet(@Body RequestBody body);



    /**
     * 邮箱登录
     * POST
     * user/loginByEmail
     */
    @POST("user/loginByEmail")
    Observable<Response<StatusResponse<UserLoginInfo>>> loginByEmail(@Body RequestBody body);



    /**
     * GET
     * invite/info
     */
    @GET("invite/info")
    Observable<Response<StatusResponse<InviteCenterEntity>>> getInviteInfo(@QueryMap Map<String, String> params);


    /**
     * user/get/userInfo
     */
    @GET("user/get/userInfo")
    Observable<Response<StatusResponse<UserInfoEntity>>> getUserInfo(@QueryMap Map<String, String> params);


    /**
     * POST
     * 用户登录V3
     * user/v3/login
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/v3/login")
    Observable<Response<StatusResponse<UserLoginInfo>>> loginUserV3(@Body RequestBody requestBody);




    /**
     * 发送验证码
     * POST
     * sms/send-vCode
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sms/send-vCode")
    Observable<Response<StatusResponse<Object>>> sendVerificationCode(@Body RequestBody body);

    /**
     * A query-map GET decoded into GeetestEntity. It shares the sms/ prefix with
     * sendVerificationCode above.
     */
    @GET("sms/anti-brush/geetest")
    Observable<Response<StatusResponse<GeetestEntity>>> getGeetest(@QueryMap Map<String, String> params);


    /**
     * 用户获取验证码
     * user/vcode
     */
    @POST("user/vcode")
    Observable<Response<StatusResponse<Object>>> requestUserVCode(@Body RequestBody body);

    /**
     * api/config/common
     */
    @GET("api/config/common")
    Observable<Response<StatusResponse<CommunityEntity>>> commonConfig(@QueryMap Map<String, String> map);


    /******************* 个人信息编辑接口 start *******************/
    /**
     * setNickname
     * user/setNickname
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/setNickname")
    Observable<Response<StatusResponse<Object>>> setNickname(@Body RequestBody body);

    /**
     * Gets the same JSON header override as setNickname above. Both return an untyped payload, so
     * success is read from the HTTP status and the wrapper.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/setHeadImg")
    Observable<Response<StatusResponse<Object>>> setHeadImg(@Body RequestBody body);

    /**
     * get nickname and head img
     * user/getNicknameAndHeadImg
     */
    @GET("user/getNicknameAndHeadImg")
    Observable<Response<StatusResponse<AccountDetail>>> getNicknameAndHeadImg(@QueryMap Map<String, String> params);

    /******************* 个人信息编辑接口 end *******************/


    /**
     * GET
     * api/kingKong/list
     */
    @GET("api/kingKong/list")
    Observable<Response<StatusResponse<List<KingKongBean>>>> getKingKongList(@QueryMap Map<String, String> params);


    /**
     * POST
     * api/selectHideAssets
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/selectHideAssets")
    Observable<Response<StatusResponse<List<AssetItemData>>>> selectHideAssets(@Body RequestBody body);

    /**
     * GET
     * api/tab/show
     */
    @GET("api/tab/show")
    Observable<Response<StatusResponse<TabShowEntity>>> getTabShow(@QueryMap Map<String, String> params);


    /**
     * POST
     * api/tokenbalance
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/tokenbalance")
    Observable<Response<StatusResponse<BalanceData>>> getTokenBalance(@Body RequestBody body);

    /**
     * 该接口获取gas
     * GET
     * api/dot/getEstimateFee
     */
    @GET("api/dot/getEstimateFee")
    Observable<Response<StatusResponse<DotFeeBean>>> getDotEstimateFee(@QueryMap Map<String, String> params);

    /**
     * 该接口获取gas
     * GET
     * api/ksm/getEstimateFee
     */
    @GET("api/ksm/getEstimateFee")
    Observable<Response<StatusResponse<DotFeeBean>>> getKsmEstimateFee(@QueryMap Map<String, String> params);

    /**
     * 该接口获取gas
     * GET
     * api/kar/getEstimateFee
     */
    @GET("api/kar/getEstimateFee")
    Observable<Response<StatusResponse<DotFeeBean>>> getKarEstimateFee(@QueryMap Map<String, String> params);

    /**
     * 该接口主要用来获取首屏数据
     * POST
     * api/v1/asset
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v1/asset")
    Observable<Response<StatusResponse<HomeAssetData>>> getHomeAsset(@Body RequestBody body);

    @POST("api/bind/fee/free")
    Observable<Response<StatusResponse<Object>>> bindFreeFee(@Body RequestBody body);

    /**
     * Returns FreeFeeInfo, the same type that the bind-status calls at 495 and 498 use.
     */
    @POST("api/fee/count")
    Observable<Response<StatusResponse<FreeFeeInfo>>> countFee(@Body RequestBody body);

    /**
     * Has the same path, body parameter and result type as queryFeeBindStatus at 498, so either
     * method sends an identical request.
     */
    @POST("api/fee/bindStatus")
    Observable<Response<StatusResponse<FreeFeeInfo>>> getFeeBindStatus(@Body RequestBody body);

    /**
     * Binds api/fee/bindStatus a second time, with the same signature shape as 495.
     */
    @POST("api/fee/bindStatus")
    Observable<Response<StatusResponse<FreeFeeInfo>>> queryFeeBindStatus(@Body RequestBody body);

    /**
     * POST
     * api/wallet/backup
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/wallet/backup")
    Observable<Response<StatusResponse<VerifyBean>>> getWalletBackup(@Body RequestBody body);

    /**
     * Its VerifyBean result matches getWalletBackup above and the lightning route at 513.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/v1/new-address")
    Observable<Response<StatusResponse<VerifyBean>>> postNewAddress(@Body RequestBody body);

    /**
     * Has the same JSON override and VerifyBean result as 509, but posts to the lightning path.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/lightning/newAddress")
    Observable<Response<StatusResponse<VerifyBean>>> postLightningNewAddress(@Body RequestBody body);


    //获取swft code
    @GET("oAuth/auth")
    Observable<Response<StatusResponse<String>>> getSwftCode(@QueryMap Map<String, String> params);


    /**
     * /api/config/coinIntroduction
     */
    @GET("api/config/coinIntroduction")
    Observable<Response<StatusResponse<CoinIntroduction>>> getCoinIntroduction(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters, so the request carries the bare path plus any headers the client itself
     * adds. Its payload type comes from the hdaccount bean package, not from the wallet.gem
     * package tree.
     */
    @GET("api/config/recommendedCoinList")
    Observable<Response<StatusResponse<List<RecommendCoinListData>>>> getRecommendedCoinList();

    /**
     * A query-map GET decoded into DeFiBean from the genesis bean package.
     */
    @GET("api/config/getPledgeInfo")
    Observable<Response<StatusResponse<DeFiBean>>> getPledgeInfo(@QueryMap Map<String, String> params);

    /** The coins the swap (ChangellyActivity) offers. */
    @GET("api/swap/coins")
    Observable<Response<StatusResponse<ChangellyCoinsBean>>> getSwapCoins();

    /** A pair's rate, limits and fees (from, to). */
    @GET("api/swap/baseInfo")
    Observable<Response<StatusResponse<ShiftBaseInfo>>> getSwapBaseInfo(@QueryMap Map<String, String> params);

    /** Makes a swap order (SwftTxParams): the address to send the deposit to. */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/swap/order")
    Observable<Response<StatusResponse<ChangellyTransactionResponse>>> createSwapOrder(@Body RequestBody body);

    //查询兑换汇率
    @GET("api/exchange/rate")
    Flowable<StatusResponse<ExchangeRate>> getExchangeRate(@QueryMap Map<String, String> params);

    /**
     * A POST with no parameter at all. Retrofit sends an empty request body, and the list of
     * RateEntity comes back inside the Response.
     */
    @POST("api/getRate")
    Observable<Response<StatusResponse<List<RateEntity>>>> getRateList();

    //DOT 申请质押
    @POST("nyar/dot/staking")
    Observable<Response<StatusResponse<Object>>> getDotStaking(@Body RequestBody body);

    /**
     * GET
     * nyar/dot/insertAddr
     */
    @GET("nyar/dot/insertAddr")
    Observable<Response<StatusResponse<Object>>> insertAddress(@QueryMap Map<String, String> params);

    /**
     * GET
     * nyar/dot/get/validators
     */
    @GET("nyar/dot/get/validators")
    Observable<Response<StatusResponse<SelectNodeBean>>> getNodeList(@QueryMap Map<String, String> params);

    /**
     * GET
     * nyar/dot/getValidatorsByWalletId
     */
    @GET("nyar/dot/getValidatorsByWalletId")
    Observable<Response<StatusResponse<List<ValidatorBean>>>> getNodeListPage(@QueryMap Map<String, String> params);


    /**
     * A query-map GET whose VerifyNodeBean result comes from the polka bean package.
     */
    @GET("nyar/pledge/modify/info")
    Observable<Response<StatusResponse<VerifyNodeBean>>> getPledgeModifyStatus(@QueryMap Map<String, String> params);

    /**
     * Posts the confirmation body and returns an untyped payload. The related withdraw info,
     * check, detail and code-check calls follow at 641 to 650.
     */
    @POST("withdraw/confirm")
    Observable<Response<StatusResponse<Object>>> withdrawConfirm(@Body RequestBody body);

    //check address status
    @GET("api/{coinType}/getAddressStatus")
    Observable<Response<StatusResponse<DotTipsBean>>> getAddressStatus(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Like the other nyar/ routes, this resolves under the base URL without the api/ prefix. It
     * returns a list of DotAddInfo.
     */
    @GET("nyar/dot/addrList")
    Observable<Response<StatusResponse<List<DotAddInfo>>>> getAddrList(@QueryMap Map<String, String> params);

    /**
     * Returns a single DotDelegateAcountDetail, while the record call at 597 returns a list of
     * DotDelegateRecord.
     */
    @GET("nyar/dot/getPledgeAccDetail")
    Observable<Response<StatusResponse<DotDelegateAcountDetail>>> getDotPledgeDetail(@QueryMap Map<String, String> params);

    /**
     * Returns the list of DotDelegateRecord entries from the query-map GET.
     */
    @GET("nyar/dot/getPledgeRecord")
    Observable<Response<StatusResponse<List<DotDelegateRecord>>>> getDotPledgeRecord(@QueryMap Map<String, String> params);

    /**
     * Returns a Flowable of the bare StatusResponse. Retrofit's RxJava 2 adapter emits the decoded
     * body for a 2xx reply and signals HttpException through onError for any other status. Callers
     * lose access to the headers but need no isSuccessful check. The method takes no parameters.
     */
    @GET("defi/exchange/home")
    Flowable<StatusResponse<DexExchangeHomeResp>> getDexExchangeHome();


    /**
     * coinType is URL-encoded into the path. For example, atom gives api/staking/atom/accountInfo,
     * while a value containing a slash becomes %2F instead of adding a segment. A null coinType
     * fails the request with IllegalArgumentException.
     */
    @GET("api/staking/{coinType}/accountInfo")
    Observable<Response<StatusResponse<TomoAccountInfo>>> getStakingAccountInfo(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Uses the same {coinType} substitution as 604, and the map supplies the remaining query
     * parameters.
     */
    @GET("api/staking/{coinType}/status")
    Observable<Response<StatusResponse<StakingStatusBean>>> getStakingStatus(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Lists ValidatorBean entries under the mandator sub-path. The list without that sub-path is
     * at 613.
     */
    @GET("api/staking/{coinType}/mandator/validators")
    Observable<Response<StatusResponse<List<ValidatorBean>>>> getStakingMandatorValidators(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Returns the same List of ValidatorBean type as 610, 619 and 622, so one handler can consume
     * all four.
     */
    @GET("api/staking/{coinType}/validators")
    Observable<Response<StatusResponse<List<ValidatorBean>>>> getStakingValidators(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Returns the list of StakingTxsBean for the coin under the mandator sub-path.
     */
    @GET("api/staking/{coinType}/mandator/txs")
    Observable<Response<StatusResponse<List<StakingTxsBean>>>> getStakingTxs(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Omits the staking/ segment that 613 uses. For coinType atom the path is api/atom/validators.
     */
    @GET("api/{coinType}/validators")
    Observable<Response<StatusResponse<List<ValidatorBean>>>> getValidators(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Delegate-scoped validator list with the same coinType encoding and null rules as 604.
     */
    @GET("api/{coinType}/delegate/get/validators")
    Observable<Response<StatusResponse<List<ValidatorBean>>>> getDelegateValidators(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Decodes one ATomRewardBean whatever coinType is passed in, so every coin served by this
     * route has to reply in that shape.
     */
    @GET("api/{coinType}/rewards")
    Observable<Response<StatusResponse<ATomRewardBean>>> getATomRewards(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Decodes delegate records into ATomDelegateRecordBean items for the coin given in the path.
     */
    @GET("api/{coinType}/delegate/txRecords")
    Observable<Response<StatusResponse<List<ATomDelegateRecordBean>>>> getDelegateRecords(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * staking withdraw
     */
    @GET("api/staking/{coinType}/withdraw/heights")
    Observable<Response<StatusResponse<StakingWithdrawInfo>>> getStakingWithdrawHeights(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);


    /**
     * The payload is a bare String, so the remaining limit arrives as text and any numeric parsing
     * is left to the caller.
     */
    @GET("withdraw/remain/limit")
    Observable<Response<StatusResponse<String>>> getRemainLimit(@QueryMap Map<String, String> params);

    /**
     * A query-map GET decoded into WithDrawAccountInfoBean.
     */
    @GET("withdraw/info")
    Observable<Response<StatusResponse<WithDrawAccountInfoBean>>> getWithdrawInfo(@QueryMap Map<String, String> params);

    /**
     * Returns an untyped payload, so a check passes or fails by the HTTP status and the wrapper
     * alone.
     */
    @GET("withdraw/check")
    Observable<Response<StatusResponse<Object>>> checkWithdrawStatus(@QueryMap Map<String, String> params);

    /**
     * A query-map GET decoded into WithDrawDetailEntity.
     */
    @GET("withdraw/currency/info")
    Observable<Response<StatusResponse<WithDrawDetailEntity>>> getWithdrawDetail(@QueryMap Map<String, String> params);

    @POST("withdraw/vcode/check")
    Observable<Response<StatusResponse<Object>>> checkWithdrawVCode(@Body RequestBody body);


    /**
     * The token arrives as the String payload of StatusResponse.
     */
    @GET("auth/get/token")
    Observable<Response<StatusResponse<String>>> requestToken(@QueryMap Map<String, String> params);

    /**
     * getWalletBackup posts to this same path, and the verb separates the two requests. This GET
     * decodes a list of WalletBackupBean, while the POST decodes a VerifyBean.
     */
    @GET("api/wallet/backup")
    Observable<Response<StatusResponse<List<WalletBackupBean>>>> getRecoveryMnemonic(@QueryMap Map<String, String> params);

    /**
     * Posts the reset body without a forced content type and returns an untyped payload.
     */
    @POST("user/pwd/reset")
    Observable<Response<StatusResponse<Object>>> resetPwd(@Body RequestBody body);


    /*Dapp搜索联想接口*/
    @GET("nyar/dapp/search")
    Observable<Response<StatusResponse<List<DappSearchEntity>>>> getDappRelation(@QueryMap Map<String, String> map);

    /**
     * Returns the same DappSearchEntity list type as the search call directly above.
     */
    @GET("nyar/dapp/top")
    Observable<Response<StatusResponse<List<DappSearchEntity>>>> getDappTop(@QueryMap Map<String, String> map);

    /**
     * Returns PageJumpData items from the core package.
     */
    @GET("api/model/banner")
    Observable<Response<StatusResponse<List<PageJumpData>>>> getBanner(@QueryMap Map<String, String> params);

    /**
     * Adds through a GET with query parameters rather than a request body, and the result is
     * untyped.
     */
    @GET("api/dapp/add")
    Observable<Response<StatusResponse<Object>>> addDapp(@QueryMap Map<String, String> params);

    /**
     * A Flowable that returns ArrayList rather than List, so callers get the concrete type.
     * Non-2xx replies arrive as errors, as described at 600.
     */
    @GET("api/dapp/quickList")
    Flowable<StatusResponse<ArrayList<WalletQuickEntrance>>> getDappQuickList();

    /**
     * Like addDapp at 674, this changes data through a GET whose parameters travel in the query
     * string.
     */
    @GET("api/dapp/delete")
    Observable<Response<StatusResponse<Object>>> deleteDapp(@QueryMap Map<String, String> params);

    /**
     * Also a GET with query parameters and an untyped result.
     */
    @GET("api/dapp/operate")
    Observable<Response<StatusResponse<Object>>> operateDapp(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and returns the list of DiscoverTabBean.
     */
    @GET("api/nav/discovery/tab/list")
    Observable<Response<StatusResponse<List<DiscoverTabBean>>>> getDiscoveryTabList();

    /**
     * A query-map GET decoded into a list of DiscoverDappBean.
     */
    @GET("api/nav/discovery/dapp/list")
    Observable<Response<StatusResponse<List<DiscoverDappBean>>>> getDiscoveryDappList(@QueryMap Map<String, String> map);

    /**
     * The payload decodes into a Map of String to String, so the keys are whatever the server
     * names them and every value stays a string.
     */
    @GET("api/address/amount")
    Observable<Response<StatusResponse<Map<String, String>>>> getAddressAmount(@QueryMap Map<String, String> params);

    /**
     * Returns DiscoverDappEntity items from the genesis model package.
     */
    @GET("api/dapp/list")
    Observable<Response<StatusResponse<List<DiscoverDappEntity>>>> getDAppList(@QueryMap Map<String, String> map);


    /**
     * Decodes a single CollectStatus for the dapp named in the query map.
     */
    @GET("api/dapp/collect/status")
    Observable<Response<StatusResponse<CollectStatus>>> getDAppCollectStatus(@QueryMap Map<String, String> map);


    /**
     * A Flowable like 600, so an HTTP error reaches onError as HttpException.
     */
    @GET("defi/oneInch/approveInfo")
    Flowable<StatusResponse<DexApproveInfo>> getOneInchApproveInfo(@QueryMap Map<String, String> params);

    /**
     * Posts a body and yields an ArrayList of DexTxMatchBean inside StatusResponse.
     */
    @POST("defi/exchange/tx/match")
    Flowable<StatusResponse<ArrayList<DexTxMatchBean>>> matchDexTx(@Body RequestBody body);

    /**
     * Flowable POST decoded into DexSwftAccount.
     */
    @POST("defi/exchange/swft/accountExchange")
    Flowable<StatusResponse<DexSwftAccount>> exchangeSwftAccount(@Body RequestBody body);

    /**
     * The Void payload type means callers get nothing usable beyond StatusResponse itself.
     */
    @POST("defi/dex/tx/approve")
    Flowable<StatusResponse<Void>> approveDexTx(@Body RequestBody body);

    /**
     * Flowable POST whose PushTxBean payload carries the push result.
     */
    @POST("defi/exchange/tx/push")
    Flowable<StatusResponse<PushTxBean>> pushDexTransaction(@Body RequestBody body);

    /**
     * POST
     * /dapp/top
     */

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/dapp/top")
    Observable<Response<StatusResponse<Object>>> getDappTOP(@Body RequestBody requestBody);


    /**
     * Posts to eos/createAccount, which has no api/ prefix, and returns an untyped payload.
     */
    @POST("eos/createAccount")
    Observable<Response<StatusResponse<Object>>> postEosCreateAccount(@Body RequestBody body);

    /**
     * Posts to the api/eos-node chain abi_bin_to_json route and decodes the result into
     * EosEncodeBean.
     */
    @POST("api/eos-node/v1/chain/abi_bin_to_json")
    Observable<Response<StatusResponse<EosEncodeBean>>> getVexEncodeInfo(@Body RequestBody body);

    /**
     * The count comes back as a boxed Integer, so callers should read it as possibly null.
     */
    @GET("eos/selectPswErrNum")
    Observable<Response<StatusResponse<Integer>>> getEosPswErrNum(@QueryMap Map<String, String> map);

    /**
     * A GET on eos/addPswErrNum, paired with 734, that also returns an Integer payload.
     */
    @GET("eos/addPswErrNum")
    Observable<Response<StatusResponse<Integer>>> eosPswWrongTimeCounting(@QueryMap Map<String, String> map);


    /**
     * Posts a table query body to the eos-node get_table_rows route and decodes the rows into
     * EosRentList.
     */
    @POST("api/eos-node/v1/chain/get_table_rows")
    Observable<Response<StatusResponse<EosRentList>>> queryEosTableRows(@Body RequestBody body);

    /**
     * Does the same as 741 on the vex-node route, with the same EosRentList result.
     */
    @POST("api/vex-node/v1/chain/get_table_rows")
    Observable<Response<StatusResponse<EosRentList>>> queryVexTableRows(@Body RequestBody body);


    /**
     * Decodes into EOSResPriceBean, the same type that the EOS price call at 755 uses.
     */
    @GET("api/v1/vex-resources-price")
    Observable<Response<StatusResponse<EOSResPriceBean>>> getVexResourcesPriceInfo(@QueryMap Map<String, String> map);

    /**
     * A query-map GET decoded into VexDefaultResources.
     */
    @GET("api/v1/vex-default-resources")
    Observable<Response<StatusResponse<VexDefaultResources>>> getVexDefaultResourceInfo(@QueryMap Map<String, String> map);


    /**
     * Shares EOSResPriceBean with the vex price call at 748.
     */
    @GET("api/v1/eos-resources-price")
    Observable<Response<StatusResponse<EOSResPriceBean>>> getEosResourcesPriceInfo(@QueryMap Map<String, String> map);


    /**
     * Decodes into EosAccountDetailsBean, while getVexAccountDetailInfo at 192 maps the same route
     * onto EosAccount.
     */
    @GET("api/v1/vex-accounts")
    Observable<Response<StatusResponse<EosAccountDetailsBean>>> getVexAccountInfo(@QueryMap Map<String, String> map);

    /**
     * Keeps the trailing slash of 179, whose route it shares, but decodes into
     * EosAccountDetailsBean.
     */
    @GET("api/v1/eos-accounts/")
    Observable<Response<StatusResponse<EosAccountDetailsBean>>> getEosAccountInfos(@QueryMap Map<String, String> map);

    /**
     * A query-map GET decoded into MsgAnnouncementRspEntity.
     */
    @GET("api/announcement")
    Observable<Response<StatusResponse<MsgAnnouncementRspEntity>>> getAnnouncementMessages(@QueryMap Map<String, String> params);

    /**
     * Posts the read marker body and returns an untyped payload.
     */
    @POST("api/announcement/read")
    Observable<Response<StatusResponse<Object>>> readAnnouncementMessage(@Body RequestBody body);

    /**
     * A POST whose FoundationConfigData result comes from the welcome bean package.
     */
    @POST("foundation/config")
    Observable<Response<StatusResponse<FoundationConfigData>>> getFoundationConfig(@Body RequestBody body);

    /**
     * Per-coin balance with {coinType} encoded as at 604. For example, dot gives
     * api/dot/getBalance. It returns the same BalanceData type as getTokenBalance and
     * getUsdtAmount.
     */
    @GET("api/{coinType}/getBalance")
    Observable<Response<StatusResponse<BalanceData>>> getCoinBalance(@Path(value = "coinType") String coinType, @QueryMap Map<String, String> params);

    /**
     * Uses a fixed usdt path rather than the {coinType} route at 774, with the same BalanceData
     * result.
     */
    @GET("api/usdt/address/amount")
    Observable<Response<StatusResponse<BalanceData>>> getUsdtAmount(@QueryMap Map<String, String> params);

    /**
     * Is a Flowable, so an HTTP error surfaces as onError, whereas the other NFT calls below use
     * Response-wrapped Observables that emit non-2xx replies normally.
     */
    @GET("api/nft/collections")
    Flowable<StatusResponse<List<NFTBean>>> getNFTCollectionList(@QueryMap Map<String, String> params);

    /**
     * Returns the list of NFTTokenBean for the query supplied in the map.
     */
    @GET("api/nft/assets")
    Observable<Response<StatusResponse<List<NFTTokenBean>>>> getNFTAssetList(@QueryMap Map<String, String> params);

    /**
     * Decodes a single NFTTokenInfoBean.
     */
    @GET("api/nft/asset")
    Observable<Response<StatusResponse<NFTTokenInfoBean>>> getNFTTokenInfo(@QueryMap Map<String, String> params);

    /**
     * Decodes a single NFTTxInfoBean.
     */
    @GET("api/nft/tx/info")
    Observable<Response<StatusResponse<NFTTxInfoBean>>> getNFTTxInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the list of NFTRecordBean from the nft txs route.
     */
    @GET("api/nft/txs")
    Observable<Response<StatusResponse<List<NFTRecordBean>>>> getNFTTransaction(@QueryMap Map<String, String> params);

    /**
     * DOT质押信息
     * GET
     * nyar/dot/getAccountInfo
     */
    @GET("nyar/dot/getAccountInfo")
    Observable<Response<StatusResponse<List<DotRewardBean>>>> getDotRewardHistory(@QueryMap Map<String, String> params);

    /**
     * POST
     * api/commitupdateaddr
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/commitupdateaddr")
    Observable<Response<StatusResponse<Object>>> commitUpdateAddress(@Body RequestBody body);


    /**
     * A query-map GET decoded into ASTotalAsset from the main bean package.
     */
    @GET("api/wallet/asset")
    Observable<Response<StatusResponse<ASTotalAsset>>> getWalletAsset(@QueryMap Map<String , String> map);

    /**
     * api/v2/eos-tokentxlist
     */
    @GET("api/v2/eos-tokentxlist")
    Observable<Response<StatusResponse<List<ATTxListData>>>> getEosTokenTransferRecords(@QueryMap Map<String , String> map);

    /**
     * A query-map GET decoded into TRXAccountBean.
     */
    @GET("api/trx/getaccount")
    Observable<Response<StatusResponse<TRXAccountBean>>> getTrxActivatedInfo(@QueryMap Map<String, String> params);

    /** The block a TRON transaction is signed against (blockNumber, blockHash) and when it expires (expireTime, ms). */
    @GET("api/trx/nonce")
    Observable<Response<StatusResponse<NonceBean>>> getTrxNonce(@QueryMap Map<String, String> params);

    /**
     * Returns the list of TRXResourceBean from the trx selectResourceList route.
     */
    @GET("api/trx/selectResourceList")
    Observable<Response<StatusResponse<List<TRXResourceBean>>>> getTrxResourcesList(@QueryMap Map<String , String> map);

    /**
     * A query-map GET decoded into MsgTransactionsRspEntity.
     */
    @GET("api/transfer-message")
    Observable<Response<StatusResponse<MsgTransactionsRspEntity>>> getTransferMessageList(@QueryMap Map<String , String> map);

    /**
     * Decodes a single MsgUnReadRspEntity from the unread-count route.
     */
    @GET("api/announcement/transfer/unread-count")
    Observable<Response<StatusResponse<MsgUnReadRspEntity>>> getUnreadCount(@QueryMap Map<String , String> map);

    /**
     * Posts the body with the caller's own media type and returns an untyped payload.
     */
    @POST("api/transfer-message/read")
    Observable<Response<StatusResponse<Object>>> setReadStatus(@Body RequestBody requestBody);

    /**
     * A query-map GET decoded into ONGAccountBean.
     */
    @GET("api/ont/ong/info")
    Observable<Response<StatusResponse<ONGAccountBean>>> getOngInfo(@QueryMap Map<String , String> map);

    /**
     * The dai/ route has no api/ prefix and returns a list of DeFiDAppBean.
     */
    @GET("dai/getConfig")
    Observable<Response<StatusResponse<List<DeFiDAppBean>>>> getDaiConfig(@QueryMap Map<String , String> map);

    /**
     * Has the JSON content-type override described at 141 and returns a list of DepositWalletInfo.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/vqWalletList")
    Observable<Response<StatusResponse<List<DepositWalletInfo>>>> getDepoistWalletList(@Body RequestBody body);

    /**
     * Has the JSON content-type override described at 141 and decodes into ReceiveProfitCardInfo.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("profit/receive/card")
    Observable<Response<StatusResponse<ReceiveProfitCardInfo>>> getProfitCardInfo(@Body RequestBody body);
}
