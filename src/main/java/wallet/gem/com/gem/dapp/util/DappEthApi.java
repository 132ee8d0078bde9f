/*
 * Serves as the Ethereum-style JavaScript bridge for a DApp web page: methods marked
 * @JavascriptInterface take a JSON request from the page and answer through a CompletionHandler.
 * Account requests reply straight away with the current wallet address. Sign requests become a
 * WcSignMsg, which showSignMessageFilter turns into message bytes before showSignDialog asks for
 * the password and signMsg signs. Transaction requests first fetch a fee estimate from the wallet
 * API, then build a Transaction and show a confirmation screen. After the password,
 * TransactionDispatcher sends the transaction, and result or resultError reply to the page and
 * post a matching EventBus event.
 */
package wallet.gem.com.gem.dapp.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Sign;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.bean.CustomParams;
import wallet.gem.com.gem.dapp.bean.EthJsCallEntity;
import wallet.gem.com.gem.dapp.bean.EthTransactionEntity;
import wallet.gem.com.gem.dapp.bean.EthTransactionJoEntity;
import wallet.gem.com.gem.dapp.eip712.DomainWithMessage;
import wallet.gem.com.gem.dapp.eip712.EIP712JsonParser;
import wallet.gem.com.gem.dapp.eip712.MoshiAdapter;
import wallet.gem.com.gem.dapp.eip712.Type712Kt;
import wallet.gem.com.gem.dapp.trust.Address;
import wallet.gem.com.gem.dapp.trust.Hex;
import wallet.gem.com.gem.dapp.trust.Transaction;
import wallet.gem.com.gem.dapp.widget.DappTransactionConfirmationFragment;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmArgs;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmListener;
import wallet.gem.com.gem.payconfirm.PermissionCallback;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.transaction.TransactionCallback;
import wallet.gem.com.gem.transaction.TransactionCallbackUtils;
import wallet.gem.com.gem.transaction.TransactionDispatcher;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CoinAddressUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.GasData;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.walletconnect.event.EventReject;
import wallet.gem.com.gem.walletconnect.event.EventSuccessSend;
import wallet.gem.com.gem.walletconnect.model.WcSignMsg;
import wallet.gem.com.gem.walletconnect.ui.WalletTransactionDetailFragment;

/**
 * Holds the activity and coin type that the page-facing methods use; the static helpers take both
 * as arguments so other callers can use them too.
 */
public class DappEthApi {

    /**
     * Selects the chain: it picks the wallet address, the fee query's coin_type and the signing
     * key.
     */
    private CoinTypeUtils mCoinTypeUtils;
    /**
     * Host screen that shows the confirmation dialogs and limits the fee request's lifetime.
     */
    private ATokenActivity activity;

    public DappEthApi(ATokenActivity activity, CoinTypeUtils coinTypeUtils) {
        this.activity = activity;
        this.mCoinTypeUtils = coinTypeUtils;
    }

    /**
     * Delegates straight to getEstimateFee, which makes exactly one structureSuccess call, with
     * null on failure.
     */
    private static void buildOnlineTransaction(CoinTypeUtils coinTypeUtils, EthTransactionJoEntity parent, RxAppCompatActivity activity, EthSignCallback callback) {
        getEstimateFee(coinTypeUtils, parent, activity, callback);
    }

    /**
     * Looks up the coin index for this coin's wallet name, then the external address at that
     * index, and passes it through Address so the page receives its string form.
     */
    private String getETHAddress() {
        int id = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(mCoinTypeUtils.name());
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(mCoinTypeUtils.coinType, id, mCoinTypeUtils.name());
        address = "" + new Address(address).toString();
        return address;
    }

    /**
     * Sends the page's data and from address to the fee endpoint, delivers on the schedulers from
     * RxSchedulers, and drops the result once the activity is destroyed.
     */
    private static void getEstimateFee(CoinTypeUtils coinTypeUtils, EthTransactionJoEntity parent, RxAppCompatActivity activity, EthSignCallback callback) {
        ApiClient.create(WalletApi.class)
                .getEstimateFeeTxs(JsonParams.getInstance()
                        .addParam("coin_type", coinTypeUtils.name())
                        .addParam("data", parent.getObject().getData())
                        .addParam("fromAddr", parent.getObject().getFrom())
                        .buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<GasData>() {
                    @Override
                    protected void onSuccess(GasData data) {
                        // A null body reaches the else branch, which passes null on so the caller
                        // reports an error.
                        if (data != null) {
                            EthTransactionEntity entity = parent.getObject();
                            // A limit the page supplies is only a floor, so the larger one wins: a
                            // dapp limit of "0x5208" (21000) against a server estimate of 30000
                            // gives 30000.
                            String limit = getLimit(entity);
                            long gaslimit = TextUtils.isEmpty(limit) ? data.getGasLimit() : Math.max(Hex.hexToLong(limit, 0), data.getGasLimit());
                            BigDecimal price;
                            // ETH takes the fast price and other chains take the standard one;
                            // both are then checked by the scaling rule below.
                            if (coinTypeUtils == CoinTypeUtils.ETH) {
                                price = BigDecimalUtils.toBigDecimal(data.getGasnow_fast());
                            } else {
                                price = BigDecimalUtils.toBigDecimal(data.getStandard());
                            }
                            // Prices above 1e9 are scaled down by 1e9 from the standard price
                            if (price.doubleValue() > 1e9) {
                                price = new BigDecimal(BigDecimalUtils.divide(data.getStandard(), "1000000000"));
                            }
                            // An empty "to" becomes Address.EMPTY; the page's request id and the
                            // estimate's standard time are stored on the Transaction so later
                            // replies and the dialog can use them.
                            Transaction transaction = new Transaction(TextUtils.isEmpty(entity.getTo()) ? Address.EMPTY : new Address(entity.getTo()),
                                    null,
                                    Hex.hexToBigInteger(TextUtils.isEmpty(entity.getValue()) ? " " : entity.getValue()),
                                    price,
                                    gaslimit,
                                    Hex.hexToLong(TextUtils.isEmpty(entity.getNonce()) ? " " : entity.getNonce(), -1),
                                    entity.getData(),
                                    parent.getId(),data.getStandard_time());
                            // Despite its name, structureSuccess carries every outcome; only a
                            // non-null argument means a transaction was built.
                            callback.structureSuccess(transaction);
                        } else {
                            callback.structureSuccess(null);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String description, boolean networkError) {
                        // The superclass handles the failure first, then null is passed on so the
                        // page still gets an error reply.
                        super.onFailure(code, description, networkError);
                        callback.structureSuccess(null);
                    }
                });
    }

    /**
     * Prefers the "gasLimit" field, then "gas", and returns "" when both are empty so the server
     * estimate alone is used.
     */
    private static String getLimit(EthTransactionEntity entity) {
        return !TextUtils.isEmpty(entity.getGasLimit()) ? entity.getGasLimit() : (!TextUtils.isEmpty(entity.getGas()) ? entity.getGas() : "");
    }

    /**
     * Builds a JSON-RPC 2.0 success reply by hand: id 5 with hash 0xab gives
     * {"id":5,"jsonrpc":"2.0", "result":"0xab"}. It also posts EventSuccessSend for listeners
     * outside the page.
     */
    private static void result(long id, String hash, CompletionHandler<String> handler) {
        String sb = "{\"id\":" + id +
                ",\"jsonrpc\":\"2.0\"" +
                ", \"result\":\"" + hash +
                "\"}";
        Logger.d("jy  result = " + sb, "");
        EventBus.getDefault().post(new EventSuccessSend(id, hash));
        handler.complete(sb);
    }

    /**
     * Serialises the id and message into an error object with Gson, completes the handler, and
     * then posts EventReject with the same id and message.
     */
    private static void resultError(long id, String msg, CompletionHandler<String> handler) {
        EthJsCallEntity entity = new EthJsCallEntity(id, msg);
        handler.complete(new Gson().toJson(entity));
        EventBus.getDefault().post(new EventReject(id, msg));
    }

    /**
     * Replies {"id":…,"result":[address]} with the single current address; with null data, or data
     * that fails to parse, the handler is never completed.
     */
    @JavascriptInterface
    public void requestAccounts(Object data, CompletionHandler<String> handler) {
        if (data != null) {
            try {
                Logger.d("jy  requestAccounts = " + data.toString(), "");
                JSONObject object = new JSONObject(data.toString());
                long id = object.getLong("id");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", id);
                    JSONArray jsonArr = new JSONArray();
                    jsonArr.put(getETHAddress());
                    jsonObject.put("result", jsonArr);
                    handler.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 0 in showSignMessageFilter: the text is turned into bytes with signMessageToArray.
     */
    @JavascriptInterface
    public void signMessage(Object data, CompletionHandler<String> handler) {
        Logger.d("jy  signMessage = " + data.toString(), "");
        signData(data, 0, handler);
    }

    /**
     * Type 2 takes the same byte path as type 0; only the type code differs.
     */
    @JavascriptInterface
    public void signPersonalMessage(Object data, CompletionHandler<String> handler) {
        Logger.d("jy  signPersonalMessage = " + data.toString(), "");
        signData(data, 2, handler);
    }

    /**
     * Parses the page JSON with Gson and always uses show type 1, the dapp confirmation screen;
     * null data gets no reply.
     */
    @JavascriptInterface
    public void signTransaction(Object data, CompletionHandler<String> handler) {
        if (null != data) {
            EthTransactionJoEntity entity = new Gson().fromJson(data.toString(), EthTransactionJoEntity.class);
            signTransactionByType(mCoinTypeUtils,entity, activity, 1, handler);
        }
    }

    /**
     * Converts the built Transaction into CustomParams and opens a confirmation screen chosen by
     * showType. After the password is entered it sends the transaction and replies using
     * transaction.leafPosition as the request id.
     */
    private static void showModifyTransaction(CoinTypeUtils coinType, Transaction transaction, int showType, ATokenActivity activity, CompletionHandler<String> handler) {
        // The fee lookup failed, so the error goes out under the fixed id 888, because there is no
        // transaction to take a request id from.
        if (null == transaction) {
            resultError(888, null, handler);
            return;
        }
        // Converts the value from wei to whole coins. Dividing by an exact power of ten always
        // terminates, so this BigDecimal.divide cannot throw: 1500000000000000000 gives "1.5".
        BigDecimal value = transaction.value == null ? new BigDecimal(0) : new BigDecimal(transaction.value);
        value = value.divide(BigDecimal.TEN.pow(18));
        String amountIn = value.toPlainString();
        final CustomParams customParams = new CustomParams();
        customParams.setContract_addr(transaction.recipient == null ? "" : transaction.recipient.toString());
        customParams.setAmount(amountIn);
        customParams.setData(transaction.payload);
        long gasLimit = transaction.gasLimit;
        // A missing price falls back to 21; the fee string is derived from price and limit
        // together.
        long gasPrice = transaction.gasPrice == null ? 21 : transaction.gasPrice.longValue();
        String fee = CoinAddressUtils.formatGasCost(gasPrice, gasLimit);
        customParams.setGas(gasLimit);
        customParams.setGasprice(gasPrice);
        customParams.setFee(fee);
        customParams.setStandardTime(transaction.standardTime);
        PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("show_type", showType);
        payConfirmFragment.setArguments(bundle);
        // Reads customParams only when the password is confirmed, so gas changes made in the
        // dialog through gasChange are the values that are sent.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String pwd) {
                TransactionParams params = new TransactionParams()
                        .outputAmount(customParams.getAmount())
                        .gaslimit(customParams.getGas())
                        .gasprice(customParams.getGasprice())
                        .pwd(pwd)
                        .from(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinType.name()))
                        .to(customParams.getContract_addr())
                        .type(coinType.name())
                        .daddy(coinType.name())
                        .typeInt(coinType.coinType)
                        .conment("")
                        .fee(customParams.getFee())
                        .is_dapp(1)
                        .decimals(coinType.decimals)
                        .walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
                params.setInput_raw(customParams.getData());
                TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(activity, params, new TransactionCallback() {
                    @Override
                    public boolean fail(@NotNull String message) {
                        // The failure reaches the page as an error reply; the return value is true
                        // only for show type 2.
                        resultError(transaction.leafPosition, message, handler);
                        return showType == 2;
                    }

                    @Override
                    public void pushTxDataSuccess(@NotNull TransactionCompleteEvent event) {
                        // Replies only when a hash came back; an empty hash leaves the page
                        // unanswered.
                        if (!TextUtils.isEmpty(event.getTx_hash())) {
                            result(transaction.leafPosition, event.getTx_hash(), handler);
                        }
                    }

                    @Override
                    public void onStart() {
                        TransactionCallbackUtils.ignoreCallback(this);
                    }
                });
            }

            @Override
            public void onPermissionFailed() {
            }
        };
        // Show type 1 uses the dapp confirmation screen. Its first model value is 1 by default, or
        // 6 for HT and 9 for BNB.
        if (showType == 1) {
            int btype = 1;
            if (coinType == CoinTypeUtils.HT) {
                btype = 6;
            } else if (coinType == CoinTypeUtils.BNB) {
                btype = 9;
            }
            DappTransactionConfirmationFragment dappTransactionDetailFragment = DappTransactionConfirmationFragment.newInstance(new DappTransactionConfirmationFragment.DappTransactionModel(
                    btype, customParams.getAmount(),
                    ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinType.name()), customParams.getContract_addr(),
                    Long.parseLong(customParams.getGas()), customParams.getGasprice(),
                    transaction.payload, customParams.getStandardTime()
            ));
            // Closing answers the page with an error, dismisses the screen and posts an
            // EventReject.
            dappTransactionDetailFragment.setCallBack(new DappTransactionConfirmationFragment.CallBack() {
                @Override
                public void onTakeClose() {
                    resultError(transaction.leafPosition, null, handler);
                    dappTransactionDetailFragment.dismissAllowingStateLoss();
                    EventBus.getDefault().post(new EventReject(transaction.leafPosition, null));
                }

                @Override
                public void gasChange(@NotNull String gasprice, long gaslimit) {
                    customParams.setGasprice(Long.parseLong(gasprice));
                    customParams.setGas(gaslimit);
                }

            });
            // The password listener is attached after showing; it is needed only once the user
            // confirms.
            dappTransactionDetailFragment.showAllowingStateLoss(activity);
            dappTransactionDetailFragment.setPwdListener(permissionCallback);
        } else {
            // Any other show type uses the wallet transaction screen, built from the same
            // CustomParams.
            WalletTransactionDetailFragment fragment = WalletTransactionDetailFragment.newInstance(PayConfirmArgs.create(customParams));
            fragment.setCallBack(new WalletTransactionDetailFragment.CallBack() {
                @Override
                public void onTakeClose() {
                    // On this screen closing only posts EventReject; the handler itself is not
                    // completed.
                    EventBus.getDefault().post(new EventReject(transaction.leafPosition, null));
                }

                @Override
                public void gasChange(@NotNull String gasprice, long gaslimit) {
                    customParams.setGasprice(Long.parseLong(gasprice));
                    customParams.setGas(gaslimit);
                }
            });
            fragment.showAllowingStateLoss(activity);
            fragment.setPwdListener(permissionCallback);
        }
    }

    /**
     * Type 1 parses the message as EIP-712 typed data.
     */
    @JavascriptInterface
    public void signTypedMessage(Object data, CompletionHandler<String> handler) {
        Logger.d("jy  signTypedMessage = " + data.toString(), "");
        signData(data, 1, handler);
    }

    /**
     * The message text comes from "params" if present, else from "object"."data", else it is "". A
     * missing id or bad JSON is caught and printed, and no reply is sent.
     */
    private void signData(Object data, int signType, CompletionHandler<String> handler) {
        if (data != null) {
            try {
                final JSONObject jsonObject = new JSONObject(data.toString());
                final long id = jsonObject.getLong("id");
                String params = "";
                if (jsonObject.has("params")) {
                    params = jsonObject.getString("params");
                } else if (jsonObject.has("object")) {
                    params = jsonObject.getJSONObject("object").has("data") ? jsonObject.getJSONObject("object").getString("data") : "";
                }
                final WcSignMsg msg = new WcSignMsg(id, signType, params);
                showSignMessageFilter(id, msg, mCoinTypeUtils, activity, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the text to be signed and asks for the password. Both the close listener and
     * closeDialog reply with an error, so a dismissed dialog still answers the page.
     */
    public static void showSignDialog(final Long id, CharSequence sequence, byte[] targetMessageArray, CoinTypeUtils coinType, FragmentActivity activity, CompletionHandler<String> handler) {
        final PayConfirmFragment payConfirmFragment = new PayConfirmFragment();
        payConfirmFragment.setDetailFragment(NormalPayDetailFragment.newInstance(PayConfirmArgs.create(sequence)), R.string.auth_signMessage);
        payConfirmFragment.showAllowingStateLoss(activity);
        payConfirmFragment.setCloseListener(new PayConfirmFragment.CloseListener() {
            @Override
            public void close() {
                resultError(id, null, handler);
            }
        });
        payConfirmFragment.setPayConfirmListener(new PayConfirmListener() {
            @Override
            public void closeDialog() {
                resultError(id, null, handler);
            }

            @Override
            public void nextConfirmPage() {
                payConfirmFragment.nextPage();
            }
        });
        payConfirmFragment.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionSucceed(String pwd) {
                // Signs with the key for the current address of this coin in the current wallet; a
                // null result means signing threw.
                final String signMsg = signMsg(pwd, AtokenWalletAssetsStore.INSTANCE.getCurrentWallet().getWalletId(), ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinType.name()), coinType, targetMessageArray);
                if (signMsg == null) {
                    resultError(id, null, handler);
                } else {
                    result(id, signMsg, handler);
                }
            }

            @Override
            public void onPermissionFailed() {

            }
        });
    }

    /**
     * Chooses the display text and the bytes to sign from the message type; any type other than 0,
     * 1 or 2 shows nothing and never answers.
     */
    public static void showSignMessageFilter(Long id, WcSignMsg msg, CoinTypeUtils coinType, FragmentActivity activity, CompletionHandler<String> handler) {
        if (msg.getType() == 0) {
            showSignDialog(id, msg.getMessage(), SignUtilKt.signMessageToArray(msg.getMessage()), coinType, activity, handler);
        } else if (msg.getType() == 1) {
            // Parses the typed data and hashes the message with its domain. The domain and message
            // parameters are joined with <br/> and rendered as HTML for the dialog.
            final DomainWithMessage message = new EIP712JsonParser(new MoshiAdapter()).parseMessage(msg.getMessage());
            final byte[] bytes = Type712Kt.typedDataHash(message.getMessage(), message.getDomain());
            final String msgContent = SignUtilKt.toDisplayString(message.getDomain().getParameters())
                    + "<br/>"
                    + SignUtilKt.toDisplayString(message.getMessage().getParameters());
            showSignDialog(id, HtmlCompat.fromHtml(msgContent, HtmlCompat.FROM_HTML_MODE_LEGACY), bytes, coinType, activity, handler);
        } else if (msg.getType() == 2) {
            showSignDialog(id, msg.getMessage(), SignUtilKt.signMessageToArray(msg.getMessage()), coinType, activity, handler);
        }
    }

    /**
     * Rebuilds the HD account from the password, finds the private key for the address, and signs
     * with web3j. Passing false makes web3j sign the given bytes without hashing them again, so
     * callers must supply the digest. The signature comes back as a hex string.
     */
    public static String signMsg(String pwd, String wallet, String mAddress, CoinTypeUtils coinType, byte[] targetMessageArray) {
        try {
            final byte[] signature = CoinAddressUtils.toSignatureBytes(Sign.signMessage(targetMessageArray, Credentials.create(HdAccountHelper.createAccount(pwd, coinType.coinType).findKeyByAddress(mAddress, coinType.coinType, wallet, coinType.name()).getPrivKey().toString(16)).getEcKeyPair(), false));
            final byte[] decode = Base64.decode(signature.length > 0 ? new String(Base64.encode(signature, Base64.DEFAULT)) : null, Base64.DEFAULT);
            return Hex.byteArrayToHexString(decode);
        } catch (Exception e) {
            // Any failure, such as a wrong password or a missing key, shows a toast and returns
            // null; the caller then sends an error reply.
            ToastUtils.showErrorToastRes(R.string.sign_fail);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Public entry that chains the fee lookup into the confirmation screen; showType picks the
     * screen and changes how failures are returned.
     */
    public static void signTransactionByType(CoinTypeUtils coinType, EthTransactionJoEntity parent, ATokenActivity activity, int showType, CompletionHandler<String> handler) {
        buildOnlineTransaction(coinType, parent, activity, new EthSignCallback() {
            @Override
            public void structureSuccess(Transaction transaction) {
                showModifyTransaction(coinType, transaction, showType, activity, handler);
            }
        });
    }
}
