/*
 * Gathers a wallet's derived addresses and token contracts from local storage, turns each into a
 * JSON entry and uploads them with the wallet id and device data. buildAddressList and
 * buildTokenList produce the entries, and buildUploadParams wraps them in one JsonParams that
 * verifyBeforeUpload posts. If the server asks for verification, solvePowAndVerify computes a
 * proof-of-work from the account key, adds the result to that same JsonParams and posts it again.
 * After the first success without verification, a signature of the wallet id and the public key
 * are saved in preferences, and buildUploadParams adds them to every later upload.
 * uploadSwitchedAddress uses a separate, shorter request that has no verification step.
 */
package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.CoinInfo;
import com.quarefen.hdaccount.core.AbstractHD;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;
import com.quarefen.hdaccount.utils.LogUtils;
import com.quarefen.hdaccount.utils.Sha256Hash;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;

import org.bouncycastle.util.encoders.Hex;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.params.KeyParameter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.home.bean.VerifyResultBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.pow.PowClientManager;
import wallet.gem.com.gem.trx.ByteArray;
import wallet.gem.com.gem.verify.geetest.GeetestParser;
import wallet.gem.com.gem.wallet.bean.AddressSwitchBean;
import wallet.gem.com.gem.wallet.bean.GeetestResulutEntity;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * 上传生成过的地址到服务器
 */
public class AddressUploader {

    /**
     * For every main coin it uploads indexes 0 to count-1, first type-0 addresses and then, for
     * BTC and USDT only, type-1 addresses, and then one entry per token. The upload is sent with
     * isSingle false, no coin name and type 0.
     */
    static void uploadAddressesForCoins(RxAppCompatActivity activity, boolean isCreateWallet, String geeTest,
                                        HDAccount hdAccount,
                                        List<? extends CoinInfo> coinInfo, final ResultCallback callback) {
        // Duplicate CoinInfo entries, as judged by their equals, are dropped here, keeping the
        // first occurrence in its original order. The token loop below iterates this deduplicated
        // list, whereas uploadCoinListAddresses iterates its raw input.
        Set<? extends CoinInfo> set = new LinkedHashSet<>(coinInfo);
        List<CoinInfo> list = new ArrayList<CoinInfo>(set);
        try {
            List<JSONObject> addressList = new ArrayList<>();
            List<JSONObject> tokenList = new ArrayList<>();
            // The same wallet id selects the stored addresses in buildAddressList, is sent as
            // wallet_id and is hashed into sign.
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();//walletId当前钱包ID

            final List<String> mainCoins = WalletImportHelper.getMainCoinNames(list);
            for (String coinName : mainCoins) {
                CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(coinName);
                // For example, an upload size of 3 makes both passes below cover indexes 0, 1 and
                // 2.
                int count = isCreateWallet ? coinTypeUtils.newUploadSize : coinTypeUtils.importUploadSize;
                for (int j = 0; j < count; j++) {//坐标点
                    //type--0:普通地址/1:QR-3地址(BTC、USDT才有效)
                    List<JSONObject> list2 = buildAddressList(coinTypeUtils.name(), coinTypeUtils.coinType, walletId, j, isCreateWallet, coinTypeUtils.needInternal, 0, false);//0:普通地址/1:QR-3地址
                    addressList.addAll(list2);//所有普通地址
                }
                //只有BTC、USDT再上传QR-3地址
                if (!CoinTypeUtils.isBTC(coinTypeUtils.name()) && !CoinTypeUtils.isUSDT(coinTypeUtils.name())) {
                    continue;
                }
                for (int j = 0; j < count; j++) {
                    List<JSONObject> list2 = buildAddressList(coinTypeUtils.name(), coinTypeUtils.coinType, walletId, j, isCreateWallet, coinTypeUtils.needInternal, 1, false);//0:普通地址/1:QR-3地址
                    addressList.addAll(list2);//QR-3地址
                }
            }
            for (CoinInfo coin : list) {
                // A coin counts as a token only if it has a non-empty contract address and its
                // type is exactly "TOKEN"; each such coin adds one entry.
                if (!TextUtils.isEmpty(coin.findContractAddr()) && "TOKEN".equals(coin.findType())) {
                    List<JSONObject> list2 = buildTokenList(coin);
                    tokenList.addAll(list2);//所有token
                }
            }
            submitAddresses(activity, addressList, tokenList, geeTest, hdAccount, walletId, false, null, false, callback);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }


    /**
     * 单个币种上传地址
     */
    static void uploadSingleCoinAddress(RxAppCompatActivity activity, boolean createWallet, String coinName, String geeTest,
                                        HDAccount hdAccount, final ResultCallback callback) {
        try {
            CoinTypeUtils coin = CoinTypeUtils.getByName(coinName);
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
            // Only index 0 is read, internal-path addresses are dropped, and -1 accepts every
            // address type. isSingle true gives addr_type "32", or "4" when a wallet is being
            // created.
            List<JSONObject> list = buildAddressList(coin.name(), coin.coinType, walletId, 0, createWallet, false, -1, true);
            List<JSONObject> tokenList = null;
            // isSingle true with this coin name makes a later successful upload derive the binding
            // key from hdAccount's private key instead of its seed.
            submitAddresses(activity, list, tokenList, geeTest, hdAccount, walletId, true, coinName.toUpperCase(), false, callback);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }


    /**
     * Uploads indexes 0 to count-1 of one coin, with all address types, internal addresses when
     * the coin's needInternal is set, no tokens and no verification result. With count 0, an empty
     * addr_list is still submitted.
     */
    public static void uploadCoinAddressesByCount(RxAppCompatActivity activity, ATCoinBean coinBean, boolean createWallet, int count, HDAccount hdAccount, final ResultCallback callback) {
        try {

            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            List<JSONObject> addressList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                List<JSONObject> list2 = buildAddressList(coinBean.getName(), coinBean.getTypeInt(), walletId, j, createWallet, CoinTypeUtils.getByName(coinBean.getName()).needInternal, -1, false);
                addressList.addAll(list2);
            }
            submitAddresses(activity, addressList, null, "", hdAccount, walletId, false, coinBean.getName().toUpperCase(), false, callback);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    /**
     * Same as uploadAddressesForCoins, except that it does not deduplicate the input, reads the
     * current wallet id with getCurrentWalletId, treats ONT separately and sends type 1.
     */
    public static void uploadCoinListAddresses(RxAppCompatActivity activity, boolean createWallet, String geeTest, HDAccount hdAccount, List<? extends CoinInfo> coinInfo, final ResultCallback callback) {
        try {

            List<JSONObject> addressList = new ArrayList<>();
            List<JSONObject> tokenList = new ArrayList<>();
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            List<String> mainCoins = WalletImportHelper.getMainCoinNames(coinInfo);
            for (String coin : mainCoins) {
                CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(coin);
                // For ONT, buildAddressList reads the wallet's single ONT account, so one entry at
                // index 0 is enough, whatever the upload size.
                if (CoinTypeUtils.isONT(coinTypeUtils.coinType)) {
                    List<JSONObject> list3 = buildAddressList(coinTypeUtils.name(), coinTypeUtils.coinType, walletId, 0, createWallet, false, -1, false);
                    addressList.addAll(list3);
                    continue;
                }
                int uploadSize = createWallet ? coinTypeUtils.newUploadSize : coinTypeUtils.importUploadSize;
                for (int j = 0; j < uploadSize; j++) {
                    List<JSONObject> list3 = buildAddressList(coinTypeUtils.name(), coinTypeUtils.coinType, walletId, j, createWallet, coinTypeUtils.needInternal, 0, false);
                    addressList.addAll(list3);
                }
                if (!CoinTypeUtils.isBTC(coinTypeUtils.name()) && !CoinTypeUtils.isUSDT(coinTypeUtils.name())) {
                    continue;
                }
                for (int j = 0; j < uploadSize; j++) {
                    List<JSONObject> list4 = buildAddressList(coinTypeUtils.name(), coinTypeUtils.coinType, walletId, j, createWallet, coinTypeUtils.needInternal, 1, false);
                    addressList.addAll(list4);
                }
            }
            for (CoinInfo info : coinInfo) {
                if (!TextUtils.isEmpty(info.findContractAddr()) && "TOKEN".equals(info.findType())) {
                    List<JSONObject> list = buildTokenList(info);
                    tokenList.addAll(list);
                }
            }

            submitAddresses(activity, addressList, tokenList, geeTest, hdAccount, walletId, false, null, true, callback);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }


    /**
     * Posts the address request. onSuccess means no verification was needed; onVerify starts the
     * proof-of-work round, which ends by calling this method again with the extended params;
     * onFailure reports the error.
     */
    private static void verifyBeforeUpload(final RxAppCompatActivity activity,
                                           JsonParams jsonParams,
                                           final HDAccount hdAccount, final String walletId,
                                           final boolean isSingle, final String coinName,
                                           final ResultCallback callback) {
        // Building must leave jsonParams filled, because solvePowAndVerify adds firstKey and the
        // pow fields to this same object and posts it again.
        RequestBody requestBody = jsonParams.buildJWithoutClear();
        ApiClient.createService(WalletApi.class)
                .postNewAddress(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<VerifyBean>() {
                    @Override
                    protected void onSuccess(VerifyBean response) {//不需要验证
                        // Binding data is written only when no signature is stored yet, so the
                        // first successful upload fixes it and buildUploadParams sends it from
                        // then on. A multi-coin upload signs with the seed's master key, a
                        // single-coin upload with the private key.
                        if (hdAccount != null && !isDeviceBound()) {
                            if (!isSingle) {//不是单币种
                                saveBindingKeys(hdAccount.getSeed(), walletId);
                            } else {
                                saveBindingKeysWithCoin(hdAccount.getPrivateKey(), coinName, walletId);
                            }
                        }
                        // Progress is dismissed only for these two activity types; any other
                        // RxAppCompatActivity keeps its own progress UI.
                        if (activity instanceof ATokenActivity) {
                            ((ATokenActivity) activity).dismissProgress();
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        if (callback != null)
                            callback.onSuccess2(response);
                    }

                    @Override
                    protected void onVerify(VerifyBean response) {
                        // A null response does nothing here: no progress dismissal and no
                        // callback.
                        if (response != null) {//需要进行验证
                            solvePowAndVerify(activity, jsonParams, response, hdAccount, walletId, isSingle, coinName, callback);
                        }
                    }

                    @Override
                    protected void onFailure(int errCode, String err, boolean isVerifyFailed) {
                        // The base observer's own failure handling runs before the local cleanup.
                        super.onFailure(errCode, err, isVerifyFailed);
                        if (activity instanceof ATokenBaseActivity) {
                            ((ATokenBaseActivity) activity).dismissProgress();
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        if (callback != null)
                            callback.onFailure2(err);
                    }
                });
    }

    /**
     * 验证顺序为:先要对账户私钥进行pow计算 , 然后将pow结果:"powHash","signNonce","powNonce"提交去验证
     */
    private static void solvePowAndVerify(final RxAppCompatActivity activity,
                                          final JsonParams jsonParams, final VerifyBean response
            , final HDAccount hdAccount, final String walletId,
                                          final boolean isSingle, final String coinName,
                                          final ResultCallback callback) {
        // The work runs on the io scheduler, and the result is delivered on the main thread. With
        // a seed, the key string is the master private key followed by its chain code, in hex;
        // otherwise it is the account's raw private key.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            String ret = "";
            if (response != null) {
                try {
                    String prvKey, pubKey;
                    if (hdAccount.getSeed() != null) {
                        DeterministicKey deterministicKey =
                                HDKeyDerivation.createMasterPrivateKey(hdAccount.getSeed());
                        // BIP32 master keys have a 32-byte private key and a 32-byte chain code,
                        // so the merged key is 64 bytes, or 128 hex characters.
                        prvKey = ByteArray.toHexString(HdUtils.byteMerger(deterministicKey.getPrivKeyBytes(), deterministicKey.getChainCode()));
                        pubKey = ByteArray.toHexString(deterministicKey.getPubKey());
                    } else {
                        prvKey = HexUtils.toHexString(hdAccount.getPrivateKey());
                        pubKey = HexUtils.toHexString(hdAccount.getPublicKey());
                    }

                    // diff must be a decimal integer; any other text throws, which the catch turns
                    // into an empty result. A null hdAccount likewise throws here and gives an
                    // empty result.
                    int difficulty = Integer.parseInt(response.getDiff());
                    String recMsg = response.getPrefix();
                    String prvKeyStr = prvKey;//16进制prvKey
                    String powResult = PowClientManager.doPow(difficulty, recMsg, prvKeyStr);
                    // firstKey is added from the io thread before the result is emitted, so it is
                    // already in jsonParams when the request is posted again.
                    jsonParams.addParam("firstKey", pubKey);//公钥
                    ret = powResult;
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }

            // Exactly one value is emitted. It is empty when response is null or when parsing
            // diff, deriving keys or doing the pow throws; an empty value makes onNext dismiss
            // progress and report a failure to callback.
            subscriber.onNext(ret);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no callback fires and progress is not dismissed.
                LogUtils.error("muaj", "onError:" + e.getMessage());
            }

            @Override
            public void onNext(String powResult) {//三个参数值进行返回
                // The pow output is parsed as JSON. When the parse gives null, nothing further
                // happens: no request, no callback.
                if (!TextUtils.isEmpty(powResult)) {
                    Gson gson = new Gson();
                    VerifyResultBean verifyResultBean =
                            gson.fromJson(powResult, VerifyResultBean.class);
                    if (verifyResultBean != null) {
                        // Adding these three fields to the same params and calling
                        // verifyBeforeUpload again can repeat the round if the server asks for
                        // verification once more.
                        jsonParams.addParam("powHash",
                                verifyResultBean.getsHash())
                                .addParam("signNonce", verifyResultBean.getSignNonce())
                                .addParam("powNonce", verifyResultBean.getnNonce());
                        // Recursion ends only when the server reports success or failure, or when
                        // a pow round yields nothing.
                        verifyBeforeUpload(activity, jsonParams, hdAccount, walletId,
                                isSingle, coinName, callback);
                    }
                } else {
                    if (activity instanceof ATokenBaseActivity) {
                        ((ATokenBaseActivity) activity).dismissProgress();
                    } else if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissProgress();
                    }
                    if (callback != null)
                        callback.onFailure2("");
                }
            }
        });
    }

    /**
     * Signs the SHA-256 digest of the wallet id with the seed's master private key and stores the
     * signature, the wallet id and the public key hex. These are the three values
     * buildUploadParams later sends as accessSign, originalData and accessKey.
     */
    private static void saveBindingKeys(byte[] seed, String walletId) {
        ECKey ecKey = HDKeyDerivation.createMasterPrivateKey(seed);
        Sha256Hash message = Sha256Hash.create(ByteArray.fromString(walletId));

        // The signature is hex-encoded before storage, and isDeviceBound treats any non-empty
        // stored value as bound.
        String signature = ByteArray.toHexString(ecKey.signHashForTRX(message.getBytes(), new KeyParameter(ecKey.getPrivKeyBytes())));

        SpUtils.putString("sp_wallet_binding_device_id",
                signature);
        SpUtils.putString("sp_tobe_binding_wallet_id",
                walletId);
        SpUtils.putString("sp_tobe_binding_public_key",
                Hex.toHexString(ecKey.getPubKey()));
    }

    /**
     * Same as saveBindingKeys, but the key is built from the raw private key and the coin name,
     * and the uppercase coin name is also stored, to be sent as originalCoinType.
     */
    private static void saveBindingKeysWithCoin(byte[] hdAccount, String coinName, String walletId) {
        ECKey ecKey = HexUtils2.getECKey(HexUtils.toHexString(hdAccount), coinName);
        Sha256Hash message = Sha256Hash.create(ByteArray.fromString(walletId));
        String signature = ByteArray.toHexString(ecKey.signHashForTRX(message.getBytes(), new KeyParameter(ecKey.getPrivKeyBytes())));
        SpUtils.putString("sp_wallet_binding_device_id",
                signature);
        SpUtils.putString("sp_tobe_binding_wallet_id",
                walletId);
        SpUtils.putString("sp_tobe_binding_public_key",
                Hex.toHexString(ecKey.getPubKey()));
        SpUtils.putString("sp_tobe_binding_single_coin_type", coinName.toUpperCase());
    }

    /**
     * Non-ONT coins read the stored addresses for this coin, index and wallet. Internal-path ones
     * are dropped unless needInternal is set; channelAddressType -1 keeps every type, any other
     * value keeps only matching ones. For example, needInternal false with type 1 yields only
     * external type-1 addresses. ONT ignores needInternal and channelAddressType and always
     * reports the external path.
     */
    private static List<JSONObject> buildAddressList(String coinName, int coinType, String walletIdTem, int coordinate, boolean createWallet, boolean needInternal, int channelAddressType, boolean isSingle) {
        List<JSONObject> addressList = new ArrayList<>();
        if (CoinTypeUtils.isONT(coinType)) {
            String address = OntAccountDao.getInstance().getOntAccount(walletIdTem).address;
            // Each address is reduced to its text after the last '@' before it is sent.
            address = lastSegmentAfterAt(address);
            JSONObject addressJson = buildAddressJson(coinName, createWallet, address, coordinate, AbstractHD.PathType.EXTERNAL_ROOT_PATH, isSingle);
            addressList.add(addressJson);
        } else {
            List<HDAccount.HDAccountAddress> hdAccountAddresses = OntAccountDao.getInstance().listHdAddresses(coinType, coordinate, walletIdTem, coinName);
            for (HDAccount.HDAccountAddress item : hdAccountAddresses) {
                if (!needInternal && item.getPathType() == AbstractHD.PathType.INTERNAL_ROOT_PATH) {
                    continue;//不需要的跳过
                }
                if (channelAddressType == -1) {//-1:不区分地址类型
                    JSONObject addressJson = buildAddressJson(coinName, createWallet, lastSegmentAfterAt(item.getAddress()), coordinate, item.getPathType(), isSingle);
                    addressList.add(addressJson);
                } else {
                    if (item.getAddressType() == channelAddressType) {
                        JSONObject addressJson = buildAddressJson(coinName, createWallet, lastSegmentAfterAt(item.getAddress()), coordinate, item.getPathType(), isSingle);
                        addressList.add(addressJson);
                    }
                }
            }
        }
        return addressList;
    }

    /**
     * Any non-empty stored signature counts as bound; the stored wallet id and public key are not
     * checked.
     */
    private static boolean isDeviceBound() {
        String deviceKey = SpUtils.getString("sp_wallet_binding_device_id",
                "");
        return !TextUtils.isEmpty(deviceKey);
    }

    /**
     * Gives one entry per call, keyed by the token's main coin name, with the contract address as
     * addr.
     */
    private static List<JSONObject> buildTokenList(CoinInfo info) {
        List<JSONObject> tokenList = new ArrayList<>();
        JSONObject tokenJson = buildTokenJson(info.findMainCoinName(), info.findContractAddr());
        tokenList.add(tokenJson);
        return tokenList;
    }

    /**
     * EOS and VEX are sent with an empty addr. addr_type is "4" when creating, otherwise "32" for
     * a single coin and "16" for several; an import of a single coin gives "32". Here coinType
     * holds the coin name, which becomes coin_type.
     */
    private static JSONObject buildAddressJson(String coinType,
                                               boolean isCreate,
                                               String address,
                                               int coordinate,
                                               AbstractHD.PathType pathType,
                                               boolean isSingleAddressType) {
        JSONObject json = new JSONObject();
        if ("EOS".equals(coinType) || "VEX".equals(coinType))
            address = "";//eos不计算
        try {
            //入参:addressType 16:多账户 32:单账户
            String addressType;
            if (isCreate)
                addressType = "4";
            else {
                addressType = isSingleAddressType ? "32" : "16";//32:单账户/16:多账户
            }
            json.put("coin_type", coinType);
            json.put("addr_type", addressType);//地址Type
            json.put("addr", address);
            json.put("index", coordinate);//坐标
            json.put("change", pathType.getValue());
        } catch (JSONException e) {
            Logger.d(e.getMessage());
        }
        return json;
    }

    private static JSONObject buildTokenJson(String tokenType,
                                             String contractAddress) {
        JSONObject json = new JSONObject();
        try {
            json.put("coin_type", tokenType);
            json.put("addr", contractAddress);
        } catch (JSONException e) {
            Logger.d(e.getMessage());
        }
        return json;
    }

    /**
     * Builds the full parameter set once and starts the verify and upload round trip with it.
     */
    private static void submitAddresses(final RxAppCompatActivity activity, List<JSONObject> addressList, List<JSONObject> tokens,
                                        String geetest, final HDAccount hdAccount,
                                        final String walletId, final boolean isSingle, final String coinName, final boolean typeFlag, final ResultCallback callback) {
        final JsonParams jsonParams = buildUploadParams(addressList, tokens, geetest, hdAccount, walletId, isSingle, coinName, typeFlag);
        verifyBeforeUpload(activity, jsonParams, hdAccount, walletId, isSingle, coinName, callback);
    }

    /**
     * Always sends v, wallet_id, sign (a hash of the wallet id joined with a fixed suffix), both
     * lists, device_id, appId, single, coinType, addressType 2 and type. The verification,
     * session, mobile, email and binding fields are added only when present. An exception is
     * logged and the partly filled params are still returned.
     */
    private static JsonParams buildUploadParams(List<JSONObject> addressList, List<JSONObject> tokens, String geetest,
                                                HDAccount hdAccount, String walletId, boolean isSingle, String coinName, boolean typeFlag) {
        JsonParams jsonParams = JsonParams.getInstance();
        try {//addressList:币种地址列表,tokens:代币列表
            String originalData = SpUtils.getString("sp_tobe_binding_wallet_id",
                    "");
            String coinSingle = SpUtils.getString("sp_wallet_binding_device_id",
                    "");
            jsonParams.addParam("v", "1")
                    .addParam("wallet_id", walletId)//钱包ID
                    .addParam("sign", HashUtils.hash(walletId + "SIGN_SALT_PLACEHOLDER"))
                    .addParamJ("addr_list", addressList)
                    .addParamJ("tokens", tokens)
                    .addParam("device_id", DeviceInfoUtils.getDeviceId(GEMApplication.Companion.getContext()))
                    .addParam("appId", GEMApplication.Companion.getAppId())
                    .addParam("single", isSingle)
                    .addParam("coinType", coinName)
                    .addParam("addressType", 2)
                    .addParam("type", typeFlag ? 1 : 0);
            //极验结果
            if (!TextUtils.isEmpty(geetest)) {
                // The verification fields are added only if the parsed result is not null;
                // otherwise the request goes out without them.
                GeetestResulutEntity info = GeetestParser.parse(geetest);
                if (info != null) {
                    jsonParams.addParam("geetest_challenge", info.getGeetest_challenge());
                    jsonParams.addParam("geetest_validate", info.getGeetest_validate());
                    jsonParams.addParam("geetest_seccode", info.getGeetest_seccode());
                }
            }
            //登录了
            String jessionId = GEMApplication.Companion.getJessionId();
            if (!TextUtils.isEmpty(jessionId)) {
                jsonParams.addParam("jessionId", jessionId);
            }
            //邮箱与电话
            String mobile = SpUtils.getString("center_account_mobile");
            if (!TextUtils.isEmpty(mobile))
                jsonParams.addParam("mobile", mobile);
            String email = SpUtils.getString("center_account_email");
            if (!TextUtils.isEmpty(email))
                jsonParams.addParam("email", email);

            // The stored wallet id and signature must both exist, and hdAccount must be non-null.
            // originalData is the wallet id that was signed at binding time, which can differ from
            // the wallet being uploaded.
            if (!TextUtils.isEmpty(originalData) && !TextUtils.isEmpty(coinSingle) && hdAccount != null) {
                jsonParams.addParam("accessSign",
                        coinSingle);
                jsonParams.addParam("originalData",
                        originalData);
                String publickey = SpUtils.getString("sp_tobe_binding_public_key", "");
                jsonParams.addParam("accessKey", publickey);
                // It is empty when no single-coin binding has ever been stored.
                String coinType = SpUtils.getString("sp_tobe_binding_single_coin_type", "");
                jsonParams.addParam("originalCoinType", coinType);
            }
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }
        return jsonParams;
    }

    /**
     * 更新切换的地址（只更新切换的一种地址）, 此处为QR-3/普通地址
     */
    public static void uploadSwitchedAddress(ATokenBaseActivity activity, ATCoinBean coinBean,
                                             boolean isCreate,
                                             AddressSwitchBean addressSwitchBean, ResultCallback callback) {
        // Sends only the stored addresses at the switched index that have the switched address
        // type, with no internal-path entries and no verification round.
        try {
            String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
            List<JSONObject> addressList = buildAddressList(coinBean.getName(), coinBean.getTypeInt(), walletId, addressSwitchBean.getIndex(), isCreate, false, addressSwitchBean.getAddress_type(), false);//得到切换的那一种地址
            sendAddressList(activity, addressList, callback);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    /**
     * The wallet id is read again here, and the body carries only sign, wallet_id and addr_list,
     * posted to a different endpoint from the main upload.
     */
    private static void sendAddressList(ATokenBaseActivity activity, List<JSONObject> addressList, final ResultCallback callback) {
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        try {

            RequestBody reqBody = JsonParams.getInstance()
                    .addParam("sign", HashUtils.hash(walletId + "SIGN_SALT_PLACEHOLDER")/*签名*/)
                    .addParam("wallet_id", walletId)
                    .addParamJ("addr_list", addressList)
                    .buildJ();

            ApiClient.create(WalletApi.class)
                    .commitUpdateAddress(reqBody)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiObserver<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Progress is shown when the request is subscribed and dismissed on
                            // error or success.
                            activity.showProgress("", "");
                        }

                        @Override
                        public void onError(Throwable e1) {
                            // On error, progress is dismissed but onFailure2 is not called, so
                            // callers hear only of success.
                            super.onError(e1);
                            activity.dismissProgress();
                        }

                        @Override
                        protected void onSuccess(Object objectData) {
                            activity.dismissProgress();
                            if (null != callback) {
                                // Success passes null, unlike verifyBeforeUpload, which passes the
                                // server's VerifyBean.
                                callback.onSuccess2(null);
                            }
                        }


                    });
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    /**
     * Splits on '@' and keeps the last piece: "a@b@c" becomes "c", and text without '@' is
     * returned unchanged. "abc@" becomes "abc" because split drops trailing empty strings.
     */
    public static String lastSegmentAfterAt(String address) {
        if (address.contains("@")) {
            String[] splitStr = address.split("@");
            address = splitStr[splitStr.length - 1];//取最后一个"@"之后的部分
        }
        return address;
    }

    /**
     * onSuccess2 gets the server's VerifyBean from the main upload and null from the
     * switched-address upload. onFailure2 gets the server's error text, or "" when a proof-of-work
     * round produced no result.
     */
    public interface ResultCallback {
        void onSuccess2(VerifyBean verifyBean);

        void onFailure2(String errorMsg);
    }
}
