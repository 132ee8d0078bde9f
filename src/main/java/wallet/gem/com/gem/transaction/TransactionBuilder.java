/*
 * Builds and signs outgoing transfers, then hands the signed hex to TransactionBroadcastManager.
 * submitTransfer runs an RxJava chain with these steps: it checks the amount, fetches a nonce,
 * fills params.nonce when it is empty, then calls signTransaction. HT and BNB get their nonce from
 * their own endpoints, and every other coin gets it from getTxData. signTransaction signs ETH, HT
 * and BNB through JSON commands sent to Ethcore.ethCoreProtocal, which the build*Json helpers
 * assemble, and it signs any other coin type locally with web3j. Key material comes from deriveKey
 * for local signing and from exportPrivateKey for the JSON commands, and both need
 * params.getPwd(). The one TransactionParams object is shared and changed along the way: nonce,
 * EIP-1559 flag, and for DEX calls the tx hash and signed data.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;
import com.quarefen.hdaccount.utils.LogUtils;

import ethcore.Ethcore;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Hex;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Uint;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;

import rx.Observable;
import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.transaction.eth.EthCmdType;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TokenTxData;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Holds no fields, so each call works only from the TransactionParams passed in and the wallet
 * storage it reads.
 */
public class TransactionBuilder {

    /**
     * Private, so the only instance is the one handed out by InstanceHolder.getInstance.
     */
    private TransactionBuilder() {
    }

    public static class InstanceHolder {
        /**
         * Created lazily on the first getInstance call and kept in this static field from then on.
         */
        private static TransactionBuilder instance;

        public static TransactionBuilder getInstance() {
            // Takes the class lock on every call, not just the first, so two threads racing on the
            // first call still end up sharing one instance.
            synchronized (TransactionBuilder.class) {
                if (instance == null) {
                    instance = new TransactionBuilder();
                }
            }
            return instance;
        }
    }

    /**
     * build raw transaction data
     */
    private String signTransaction(TransactionParams params) {
        // Returns "" for every failure it checks or catches: unknown coin type, no key, or an
        // Ethcore error or unparsable reply. submitTransfer's onNext treats "" as a build failure.
        // Exceptions thrown in the local-signing branch, such as from a non-numeric nonce, are not
        // caught here and reach the subscriber's onError instead.
        String signedData = "";
        CoinTypeUtils type = CoinTypeUtils.getByName(params.getType(), params.getDaddy());
        if (type == null) {
            return signedData;
        }

        // These coin checks use the numeric type from getTypeInt, while the lookup above resolves
        // the coin by type and daddy names.
        if (CoinTypeUtils.isETH(params.getTypeInt()) || CoinTypeUtils.isHT(params.getTypeInt())
                || CoinTypeUtils.isBNB(params.getTypeInt())) {
            try {
                // Only ETH gets the EIP-1559 flag set to true; for HT and BNB it is written as
                // false on every call, overwriting any earlier value on params.
                params.setEIP1559(CoinTypeUtils.isETH(params.getTypeInt()));
                String json = "";
                // With no raw call data, nftSchemaName picks the command. ERC1155, ERC721 and
                // ERC20-NFT each map to their own builder. Anything else becomes a plain coin
                // transfer, or a token transfer when a contract address is set.
                if (TextUtils.isEmpty(params.getInput_raw())) {
                    if ("ERC1155".equals(params.getNftSchemaName())) {
                        json = buildNft1155TransferJson(params);
                        signedData = Ethcore.ethCoreProtocal(EthCmdType.NFT1155Transfer.type, json);
                    } else if ("ERC721".equals(params.getNftSchemaName())) {
                        json = buildNft721TransferJson(params);
                        signedData = Ethcore.ethCoreProtocal(EthCmdType.NFTTransfer.type, json);
                    } else if ("ERC20-NFT".equals(params.getNftSchemaName())) {
                        json = buildErc20NftTransferJson(params);
                        signedData = Ethcore.ethCoreProtocal(EthCmdType.TransferToken.type, json);
                    } else {
                        if (TextUtils.isEmpty(params.getContract_addr())) {
                            //eth
                            json = buildNativeTransferJson(params);
                            signedData = Ethcore.ethCoreProtocal(EthCmdType.Transfer.type, json);
                        } else {
                            //erc20
                            json = buildTokenTransferJson(params);
                            signedData = Ethcore.ethCoreProtocal(EthCmdType.TransferToken.type, json);
                        }
                    }
                } else {
                    // With raw call data present, DEX and non-DEX calls use the same
                    // CommonTransfer command; they differ in how value is computed and in the DEX
                    // bookkeeping after signing.
                    if (params.isDex()) {
                        json = buildDexJson(params);
                        signedData = Ethcore.ethCoreProtocal(EthCmdType.CommonTransfer.type, json);
                    } else {
                        json = buildCommonTransferJson(params);
                        signedData = Ethcore.ethCoreProtocal(EthCmdType.CommonTransfer.type, json);
                    }
                }
                LogUtils.log("muaj", "jsonData=" + signedData);
                // The library replies with a JSON string whose txData field holds the signed
                // transaction; a reply without it throws here and lands in the catch, giving "".
                JSONObject jsonObject = new JSONObject(signedData);
                signedData = jsonObject.getString("txData");
                // For DEX calls the hash and signed data are also stored on params, so code that
                // later receives the same params object can read them.
                if (params.isDex()) {
                    params.setTx_hash(jsonObject.getString("txHash"));
                    params.setTxDataGo(signedData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                signedData = "";
            }
        } else {
            // Any other coin type is signed locally: the derived key becomes web3j Credentials,
            // and a non-EIP-1559 transaction is built and signed by web3j.
            ECKey key = deriveKey(params);
            if (key == null) {
                return signedData;
            }

            Credentials credentials = Credentials.create(HexUtils.toHexString(key.getPrivKeyBytes()));

            // Nonce and gas limit must be plain integer strings, since Long.parseLong throws on
            // empty or decimal input.
            BigInteger nonce = BigInteger.valueOf(Long.parseLong(params.getNonce()));
            // Gas price is multiplied by 10^9, taking a gwei figure such as 20 to 20000000000 wei;
            // the result must be a whole number for BigInteger to accept it.
            BigInteger gasPrice = new BigInteger(BigDecimalUtils.multiply(params.getGasprice(), "1000000000", 0));
            BigInteger gasLimit = BigInteger.valueOf(Long.parseLong(params.getGaslimit()));

            int decimals;
            // A decimals value of 0 on params is read as unset and replaced by the coin type's own
            // decimals.
            if (params.getDecimals() == 0) {
                decimals = type.decimals;
            } else {
                decimals = params.getDecimals();
            }

            String to = params.getTo();
            // Scales the amount to base units and drops any digits past the decimals. For example,
            // "1.5" with 18 decimals gives 1500000000000000000, and "0.1234567" with 6 decimals
            // gives 123456.
            BigInteger value = new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(decimals)).toBigInteger();
            String input_raw = params.getInput_raw();
            // For a token, the call data becomes an encoded transfer call carrying the recipient
            // and the scaled amount. The coin value is set to zero and the transaction goes to the
            // contract, so any input_raw from params is replaced.
            if (!TextUtils.isEmpty(params.getContract_addr())) {
                input_raw = FunctionEncoder.encode(new Function("transfer",
                        Arrays.<Type>asList(new Address(to),
                                new Uint(new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(decimals)).toBigInteger())),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Uint>() {
                        })));
                value = BigInteger.ZERO;
                to = params.getContract_addr();
            }

            // The chain ID is part of the signature, so the transaction is valid only on that
            // chain; ETC uses 61, and every other locally signed coin uses 1.
            byte chainId = 1;
            if (type.name().equals(CoinTypeUtils.ETC.name())) {
                chainId = 61;//ETC公链
            }
            byte[] signedMessage = TransactionEncoder.signMessage(
                    RawTransaction.createTransaction(nonce,
                            gasPrice,
                            gasLimit,
                            to,
                            value,
                            TextUtils.isEmpty(input_raw) ? "" : input_raw)
                    , chainId, credentials);
            // web3j returns the signed, RLP-encoded bytes, which are sent on as lowercase hex with
            // a 0x prefix.
            signedData = "0x" + Hex.toHexString(signedMessage);
        }
        return signedData;
    }

    /**
     * Builds the CommonTransfer command for DEX calls. The coin value is set only when type and
     * daddy are equal; otherwise value is 0 and the call relies entirely on input_raw.
     */
    private String buildDexJson(TransactionParams params) {

        BigInteger gasPrice = new BigDecimal(params.getGasprice()).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        BigInteger value;
        if (params.getType().equals(params.getDaddy()))
            value = new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(params.getDecimals())).toBigInteger();
        else
            value = new BigDecimal(0).toBigInteger();
        LogUtils.log("muaj", "value=" + value.toString());

        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            // The key comes from exportPrivateKey for the currently selected wallet, so it must
            // match params.getFrom() for the library to produce a valid signature.
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("toAddress", params.getTo());
            json.put("value", value.toString());
            json.put("nonce", Long.parseLong(params.getNonce()));
            // Gas price, fee cap and tip cap are copied from params' go* fields as already
            // prepared; gasLimit goes in as an integer parsed from the gas limit string.
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            // getChainId supplies the chain ID, so HT and BNB commands carry their own chain IDs
            // rather than 1.
            json.put("chainID", getChainId(params));
            json.put("data", params.getInput_raw());
            jsonData = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Same command layout as buildDexJson, but the amount is always sent as coin value. For
     * example, "0.01" with 18 decimals gives 10000000000000000.
     */
    private String buildCommonTransferJson(TransactionParams params) {

        BigInteger gasPrice = new BigDecimal(params.getGasprice()).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        // Uses params decimals exactly as given, with no fallback, so a decimals of 0 leaves the
        // amount as whole units and drops any fraction.
        BigInteger value = new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(params.getDecimals())).toBigInteger();
        LogUtils.log("muaj", "value=" + value.toString());

        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("toAddress", params.getTo());
            json.put("value", value.toString());
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            json.put("data", params.getInput_raw());
            jsonData = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Builds the ERC721 command. Value is always 0, and fromAddress is sent alongside toAddress,
     * with the token contract and token ID taken from the NFT fields of params.
     */
    private String buildNft721TransferJson(TransactionParams params) {
        BigInteger gasPrice = new BigDecimal(params.getGasprice()).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("fromAddress", params.getFrom());
            json.put("toAddress", params.getTo());
            json.put("value", "0");
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            json.put("tokenContract", params.getTokenContract());
            json.put("tokenID", params.getTokenID());
            jsonData = json.toString();
        } catch (Exception e) {
        }
        return jsonData;
    }

    /**
     * Uses the TransferToken command with contract_addr as the token contract. The tokenAmount
     * field carries params.getTokenID() as is, without scaling by decimals.
     */
    private String buildErc20NftTransferJson(TransactionParams params) {
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("toAddress", params.getTo());
            json.put("value", "0");
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            json.put("tokenContract", params.getContract_addr());
            json.put("tokenAmount", params.getTokenID());
            jsonData = json.toString();
        } catch (Exception e) {
        }
        return jsonData;
    }

    /**
     * Builds the ERC1155 command. tokenValue is outputAmount passed through unscaled, and addiData
     * is sent as a fixed literal on every call.
     */
    private String buildNft1155TransferJson(TransactionParams params) {
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("fromAddress", params.getFrom());
            json.put("toAddress", params.getTo());
            json.put("value", "0");
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            json.put("tokenContract", params.getTokenContract());
            json.put("tokenID", params.getTokenID());
            json.put("tokenValue", params.getOutputAmount());
            json.put("addiData", "a000");
            jsonData = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }


    /**
     * Builds an ERC20 transfer. Coin value is 0, and the amount goes into tokenAmount scaled by
     * decimals; for example, "25" with 6 decimals gives 25000000.
     */
    private String buildTokenTransferJson(TransactionParams params) {

        BigInteger gasPrice = new BigDecimal(params.getGasprice()).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        BigInteger tokenAmount = new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(params.getDecimals())).toBigInteger();
        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("toAddress", params.getTo());
            json.put("value", "0");
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            json.put("tokenContract", params.getContract_addr());
            json.put("tokenAmount", tokenAmount.toString());
            jsonData = json.toString();
        } catch (Exception e) {
        }
        return jsonData;
    }


    /**
     * Builds a plain coin transfer. The scaled amount is the value, and there is no contract or
     * data field.
     */
    private String buildNativeTransferJson(TransactionParams params) {

        BigInteger gasPrice = new BigDecimal(params.getGasprice()).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        BigInteger gasLimit = new BigDecimal(params.getGaslimit()).toBigInteger();
        BigInteger value = new BigDecimal(params.getOutputAmount()).multiply(BigDecimal.TEN.pow(params.getDecimals())).toBigInteger();
        String jsonData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("hexPrivateKey", exportPrivateKey(params));
            json.put("toAddress", params.getTo());
            json.put("value", value.toString());
            json.put("nonce", Long.parseLong(params.getNonce()));
            json.put("gasPrice", params.getGoGasPrice());
            json.put("gasFeeCap", params.getGoGasFeeCap());
            json.put("gasTipCap", params.getGoGasTipCap());
            json.put("gasLimit", gasLimit);
            json.put("chainID", getChainId(params));
            jsonData = json.toString();
        } catch (Exception e) {

        }
        return jsonData;
    }

    /**
     * build raw transaction then broadcast to block chain
     */
    public void submitTransfer(final ATokenActivity activity,
                               final TransactionParams params, final TransactionCallback callback) {
        // Emits true only when an amount is present. An empty amount reports the error through
        // callback.fail, hides the loading view and completes without emitting, so nothing is
        // fetched or signed. A toast is shown only when fail returns false.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            if (TextUtils.isEmpty(params.getOutputAmount())) {
                if (!callback.fail(ToastUtils.getLocalizedResources().getString(R.string.string_amount_not_null))) {
                    ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
                }
                TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                subscriber.onCompleted();
            } else {
                subscriber.onNext(true);
            }
        }).flatMap(aBoolean -> {
            if (aBoolean) {
                // HT and BNB ask dedicated nonce endpoints keyed by the sender address. Every
                // other coin posts wallet id, to, from and a lowercase coin name to getTxData,
                // using daddy in place of type when daddy is set.
                if (CoinTypeUtils.getByName(params.getType(), params.getDaddy()) == CoinTypeUtils.HT) {
                    RequestParamsBuilder builder = RequestParamsBuilder.create();
                    builder.put("addr", params.getFrom());
                    Map<String, String> map = builder.build();
                    return ApiClient.create(ApiService.class).getHtNonce(map)
                            .compose(ApiClient.bindView((MvpView) null));
                } else if (CoinTypeUtils.getByName(params.getType(), params.getDaddy()) == CoinTypeUtils.BNB) {
                    RequestParamsBuilder builder = RequestParamsBuilder.create();
                    builder.put("addr", params.getFrom());
                    Map<String, String> map = builder.build();
                    return ApiClient.create(ApiService.class).getBnbNonce(map)
                            .compose(ApiClient.bindView((MvpView) null));
                }
                RequestBody requestBody = JsonParams.getInstance()
                        .addParam("wallet_id", params.getWalletId())
                        .addParam("to", params.getTo())
                        .addParam("from", params.getFrom())
                        .addParam("coin_type", TextUtils.isEmpty(params.getDaddy()) ? params.getType().toLowerCase() : params.getDaddy().toLowerCase())
                        .build();
                return ApiClient.create(ApiService.class).getTxData(requestBody)
                        .compose(ApiClient.bindView((MvpView) null));
            }
            // Only true is ever emitted above, so this branch is not taken.
            return Observable.empty();
        }).flatMap(statusResponseResponse -> {
            // Status 0 is success. Any other status, or a missing body, becomes an error carrying
            // the server's msg or the HTTP message, which onError then shows.
            StatusResponse responseBean = statusResponseResponse.body();
            if (responseBean != null && responseBean.getStatus() == 0) {
                // A nonce already set on params is kept. Otherwise the server's nonce is used,
                // which requires the response data to be a TokenTxData.
                if (TextUtils.isEmpty(params.getNonce())) {
                    TokenTxData tokenTxData = (TokenTxData) responseBean.getData();
                    params.nonce(tokenTxData.getNonce());
                }
                // Signing runs inside map, so an exception it throws becomes onError, while the
                // signed hex or "" goes to onNext.
                return Observable.just(1).map(integer -> signTransaction(params));
            } else {
                return Observable.error(new Throwable(responseBean == null ? statusResponseResponse.message() : responseBean.getMsg()));
            }
        })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs before the amount check in OnSubscribe, which is why the
                        // empty-amount path has to dismiss the loading view itself.
                        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
                    }

                    // Nothing to do here; every outcome is handled in onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                        // SocketTimeoutException is not a SocketException, so a timeout that
                        // carries a message takes this first branch. Only a SocketException or an
                        // error with an empty message reaches the dialog branch below.
                        if (!(e instanceof SocketException)
                                && !TextUtils.isEmpty(e.getMessage())) {
                            if (!callback.fail(e.getMessage())) {
                                ToastUtils.postToastMessage(e.getMessage());
                            }
                        } else {
                            // The dialog branch needs an activity; with a null activity these
                            // errors are dropped without calling the callback.
                            if (activity != null) {
                                String errorMsg;
                                if ((e instanceof SocketException)
                                        || (e instanceof SocketTimeoutException)) {
                                    errorMsg = ToastUtils.getLocalizedResources().getString(R.string.socket_timeout_exception);
                                } else {
                                    errorMsg = ToastUtils.getLocalizedResources().getString(R.string.string_eos_transfer_push_fail);
                                }
                                if (!callback.fail(errorMsg)) {
                                    DialogHelper.SingletonHolder
                                            .getInstance()
                                            .showOneBtnDialogWithTitle(activity, errorMsg, "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        // "" from signTransaction means the build failed. When fail returns false,
                        // the fallback is a dialog if an activity is present and a toast
                        // otherwise.
                        if (TextUtils.isEmpty(data)) {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            String errorMsg = ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure);
                            if (!callback.fail(errorMsg)) {
                                if (activity != null)
                                    DialogHelper.SingletonHolder
                                            .getInstance()
                                            .showOneBtnDialogWithTitle(activity, errorMsg, "");
                                else
                                    ToastUtils.showPlainToastRes(R.string.string_transaction_build_failure);
                            }
                        } else {
                            // When the approve flag checked here is set, the signed data is not
                            // broadcast; the callback is only told to start.
                            if (params.isApproveFor1Inch()) {
                                callback.onStart();
                            } else {
                                // From here the broadcast manager receives the activity, params,
                                // signed data and callback.
                                TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, data, callback);
                            }
                        }
                    }
                });
    }

    /**
     * 返回签名私钥
     */
    DeterministicKey deriveKey(TransactionParams params) {
        // When a contract address is set, the key is looked up under daddy rather than type.
        String coinTypeKey = params.getType();
        if (!TextUtils.isEmpty(params.getContract_addr())) {
            coinTypeKey = params.getDaddy();
        }

        CoinTypeUtils coinType = CoinTypeUtils.getByName(coinTypeKey);
        // An unknown coin name gives null, which signTransaction turns into "".
        if (coinType == null) {
            return null;
        }

        DeterministicKey key;

        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
            // HD wallet: derive the key from the account
            String address = params.getFrom();
            // With no sender on params, the wallet's current address for this type and daddy is
            // used.
            if (TextUtils.isEmpty(address)) {
                address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(
                        params.getType(), params.getDaddy());
            }

            HDAccount account = HdAccountHelper.createAccount(
                    params.getPwd(),
                    params.getTypeInt()
            );

            // resolveCoinType picks a numeric coin type, which for ETC depends on the stored
            // address version. A value in the ETH or ETC family then replaces coinType with the
            // base ETH or ETC entry.
            int chainId = resolveCoinType(params.getWalletId(), coinType);
            if (CoinTypeUtils.isETH(chainId)) {
                coinType = CoinTypeUtils.ETH;
            } else if (CoinTypeUtils.isETC(chainId)) {
                coinType = CoinTypeUtils.ETC;
            }

            // resolveCoinType runs again on the possibly replaced coinType, so the number and name
            // passed to findKeyByAddress come from the same entry.
            key = account.findKeyByAddress(address, resolveCoinType(params.getWalletId(), coinType), params.getWalletId(), coinType.name());
        } else {
            // single private key wallet
            String privateKey = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                    .getCurrentWalletSingleInfo(params.getPwd())
                    .getPrivateKey();
            // For a single-key wallet, the stored private key, read with the password, is turned
            // into a key for this coin name.
            key = HexUtils2.createKey(privateKey, coinType.name());
        }
        return key;
    }

    /**
     * For ETC, wallets whose stored record marks a new address use coinType, while older ones or
     * those with no record use oldType; every other coin uses coinType.
     */
    private static int resolveCoinType(String walletId, CoinTypeUtils coinType) {
        if (coinType.name().equals(CoinTypeUtils.ETC.name())) {
            EtcAddressInfo etcAddressInfo = OntAccountDao.getInstance().getHdAddressVersion(walletId, coinType.name());
            if (etcAddressInfo != null && etcAddressInfo.isNewAddress()) {
                return coinType.coinType;
            }
            //old addr
            return coinType.oldType;
        } else {
            return coinType.coinType;
        }
    }

    /**
     * Returns the hex private key for the JSON commands. It is taken from the currently selected
     * wallet rather than params.getWalletId(), and it is null for an unknown coin name.
     */
    private String exportPrivateKey(TransactionParams params) {
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        boolean isSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle();
        String coinTypeKey = params.getType();
        if (!TextUtils.isEmpty(params.getContract_addr())) {
            coinTypeKey = params.getDaddy();
        }

        LogUtils.log("muaj1", "params.getContract_addr()=" + params.getContract_addr());
        LogUtils.log("muaj1", "params.getType()=" + params.getType());
        LogUtils.log("muaj1", "params.getDaddy()=" + params.getDaddy());
        CoinTypeUtils coinType = CoinTypeUtils.getByName(coinTypeKey);
        if (coinType == null) {
            return null;
        }

        if (isSingle) {
            String privateKey = HdUtils.getSinglePrivateKey(walletId, params.getPwd());
            // A single-wallet key that is not already hex is converted to hex before being
            // returned.
            return !HexUtils.isHexString(privateKey) ? HexUtils2.toHexPrivateKey(privateKey) : privateKey;
        } else {
            // For HD wallets, the mnemonic seed is read with the wallet id and password. The key
            // for params.getFrom() is then exported from it, with the coin type's goAddressCount
            // and false passed along.
            byte[] seed = HdUtils.getMnemonicSeedByWalletId(walletId, params.getPwd());
            String privateKey = HdUtils.exportPrivateKeyGoBySeed(seed, coinTypeKey,
                    params.getFrom(), coinType.goAddressCount, false);
            return privateKey;
        }
    }

    private int getChainId(TransactionParams params) {
        // Maps the coin to the chain ID used in the JSON commands: ETH 1, BNB 56, HT 128. Any
        // other type, including a null lookup, falls back to 1.
        CoinTypeUtils coinType = CoinTypeUtils.getByName(params.getType(), params.getDaddy());
        if (coinType == CoinTypeUtils.ETH)
            return 1;
        else if (coinType == CoinTypeUtils.BNB)
            return 56;
        else if (coinType == CoinTypeUtils.HT)
            return 128;
        else
            return 1;
    }
}
