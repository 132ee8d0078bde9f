/*
 * Builds, signs and broadcasts EOS transactions through the app's backend API, using one shared
 * instance reached through Holder. Each entry point runs an RxJava chain that checks its input,
 * fetches chain info for the coin, and fetches the last irreversible block so that block's
 * ref_block_prefix can be copied into that info. It then builds the action JSON and signs it
 * natively in HdUtils with the account's active key, or with its owner key when no active key is
 * found. Plain transfers are pushed here and reported to a TransactionCallback and the hosting
 * activity, while the dex path hands the signed JSON to TxPushDexController instead. Resource
 * actions (delegate, undelegate, RAM and account creation) are pushed here and reported by posting
 * EosTxEvent on the default EventBus.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.LogUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EosBlock;
import wallet.gem.com.gem.eos.bean.EosRentList;
import wallet.gem.com.gem.eos.bean.EosTransferParams;
import wallet.gem.com.gem.eos.bean.EosTxEvent;
import wallet.gem.com.gem.eos.bean.EosTxInfo;
import wallet.gem.com.gem.eos.bean.VexBuyRamBytes;
import wallet.gem.com.gem.eos.bean.VexCreateAccoutBean;
import wallet.gem.com.gem.eos.bean.VexDelegateBW;
import wallet.gem.com.gem.eos.bean.VexNewAccount;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.ValidateUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Declares no fields, so every call builds its own chain and passes intermediate results through
 * single-element local arrays; the constructor is private, so instances come only from
 * Holder.getInstance().
 */
public class EosTransactionSender {

    /**
     * Maps the numeric actionState to the enum type that getActionJson and the native signer use:
     * 20 gives CreateAccount, 10 gives SellRam, 1000 gives BuyRam, and 1001, 1002 or 2 give
     * Undelegatebw. Any other value, including 0, falls through to Delegatebw. TransferAmount is
     * never returned, so submitEosAction always gets one of these five types.
     */
    private VexTransferType getTransferType(EosTransferParams param) {
        int actionType = param.getActionState();
        if (actionType == 20)
            return VexTransferType.kEOSTransferTypeCreateAccount;
        if (actionType == 10)
            return VexTransferType.kEOSTransferTypeSellRam;
        if (actionType == 1000)
            return VexTransferType.kEOSTransferTypeBuyRam;
        if (actionType == 1002 || actionType == 1001 || actionType == 2)
            return VexTransferType.kEOSTransferTypeUndelegatebw;

        // Default branch: an unknown state such as 5 is treated as a delegation, not rejected.
        return VexTransferType.kEOSTransferTypeDelegatebw;
    }

    /**
     * Sends a plain token transfer, or delegates to submitDexTransaction when the transaction is
     * marked dex. Progress is shown when the chain is subscribed and dismissed on completion,
     * error and reply. The callback hears only of an error or of a reply that carries a
     * transaction id; a reply without an id, or a non-zero status, is shown in a dialog instead.
     */
    public void submitTransaction(ATokenActivity activity, TransactionParams transaction, TransactionCallback callback) {
        if (transaction.isDex()) {
            submitDexTransaction(activity, transaction, callback);
            return;
        }
        // Lambdas can only capture effectively final locals, so the chain-info step stores its
        // result in this one-slot array for the block and signing steps to read; params keeps the
        // text of the last pushed body.
        EOSInfo[] eosInfo = new EOSInfo[1];
        String[] params = {""};
        // The parent chain (daddy) wins over the token type for every API coin_type. For example,
        // with daddy "eos" and type "abc", chain info, block and push all use "eos", while
        // buildTransferJson still receives "abc", so the quantity is formatted with that coin's
        // decimals and ends in " ABC".
        String coinType = TextUtils.isEmpty(transaction.getDaddy()) ? transaction.getType() : transaction.getDaddy();
        // Input gate: an empty amount shows a dialog and completes without emitting, so no flatMap
        // below runs and no request is sent; onCompleted then only dismisses the progress and the
        // callback is not told.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            if (TextUtils.isEmpty(transaction.getOutputAmount())) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, ToastUtils.getLocalizedResources().getString(R.string.string_amount_not_null), "");
                subscriber.onCompleted();
            } else
                subscriber.onNext(true);
        })
                .flatMap(hasAmount -> {
                    // The gate only ever emits true, so the empty branch is not reached from it.
                    if (hasAmount) {
                        ApiService apiService = ApiClient.create(ApiService.class);
                        RequestParamsBuilder requestParamsBuilder =
                                RequestParamsBuilder.create();
                        requestParamsBuilder.put("coin_type", coinType.toLowerCase());
                        return apiService.getChainInfo(requestParamsBuilder.build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(infoResponse -> {

                    // A non-zero status ends the chain with an empty stream, which completes
                    // without error: no signing, no push, and no failure reaches the callback. The
                    // block looked up is the chain's last irreversible block.
                    if (infoResponse.getStatus() == 0) {
                        eosInfo[0] = infoResponse.getData();
                        return ApiClient.create(ApiService.class)
                                .getBlock(JsonParams.getInstance()
                                        .addParam("block_num_or_id",
                                                ((EOSInfo) infoResponse.getData()).getLastIrreversibleBlockNum())
                                        .addParam("coin_type", coinType.toLowerCase())
                                        .build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(blockResponse -> {
                    // A failed block reply and missing chain info both raise "no coin", which
                    // onError passes to TxPushDexController.fail; for a failed reply, a non-empty
                    // server message is toasted first.
                    if (blockResponse.getStatus() == 0) {
                        if (eosInfo[0] != null) {
                            // This mutates the chain info object in place, so the ref_block_prefix
                            // is included when the signing step serializes it with Gson.
                            eosInfo[0].setRefBlockPrefix(((EosBlock) blockResponse.getData()).getRef_block_prefix());
                            String json = buildTransferJson(transaction.getType(),
                                    transaction.getFrom(),
                                    transaction.getTo(),
                                    transaction.getOutputAmount(),
                                    transaction.getConment());
                            // Signs as TransferAmount; the enum's ordinal, not its name, is what
                            // reaches HdUtils.vexAPI.
                            return signAndPushDex(
                                    VexTransferType.kEOSTransferTypeTransferAmount,
                                    eosInfo[0],
                                    transaction.getFrom(),
                                    transaction.getPwd(), json);
                        } else {
                            return Observable.error(new Throwable("no coin"));
                        }
                    } else {
                        if (!TextUtils.isEmpty(blockResponse.getMsg())) {
                            ToastUtils.showToastIfNotEmpty(blockResponse.getMsg());
                        }
                        return Observable.error(new Throwable("no coin"));
                    }
                })
                .flatMap(signedTx -> {
                    // The signing step returns null when neither key is found or its output is
                    // empty or not valid JSON; this turns that into an error whose empty message
                    // reaches the fail handler as "".
                    if (signedTx == null) {
                        return Observable.error(new Throwable(""));
                    }

                    // The push body starts from the signed transaction JSON and adds routing and
                    // tracking fields. The Sensors Data anonymous id goes out as distinctId. Blank
                    // optional text fields (memo, shift, equipmentNo, shiftRate) are sent as ""
                    // rather than left out, and the memo is trimmed here although
                    // buildTransferJson signs it untrimmed.
                    JsonParams paramBuilder = JsonParams.getInstance()
                            .addParamJ(signedTx)
                            .addParam("from", transaction.getFrom())
                            .addParam("to", transaction.getTo())
                            .addParam("amount", transaction.getOutputAmount())
                            .addParam("wallet_id",
                                    ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                                            .getCurrentWalletId())
                            .addParam("coin_type", coinType.toLowerCase())
                            .addParam("name", transaction.getType())
                            .addParam("distinctId",
                                    SensorsDataAPI.sharedInstance().getAnonymousId())
                            .addParam("device_id", GEMApplication.Companion.getDeviceId())
                            .addParam("order_id", transaction.getShiftID())
                            .addParam("symbol", transaction.getSymbol())
                            .addParam("withdraw_addr", transaction.getWithdrawal())
                            .addParam("memo",
                                    TextUtils.isEmpty(transaction.getConment())
                                            ? ""
                                            : transaction.getConment().trim())
                            .addParam("shift",
                                    TextUtils.isEmpty(transaction.getShift()) ? "" : transaction.getShift())
                            .addParam("equipmentNo",
                                    TextUtils.isEmpty(transaction.getEquipmentNo())
                                            ? ""
                                            : transaction.getEquipmentNo())
                            .addParam("shiftRate",
                                    TextUtils.isEmpty(transaction.getShiftRate())
                                            ? ""
                                            : transaction.getShiftRate());
                    // transactionType is the one optional field that is left out entirely when
                    // empty, rather than sent as "".
                    if (!TextUtils.isEmpty(transaction.getTransactionType()))
                        paramBuilder.addParam("transactionType", transaction.getTransactionType());
                    // The request body and the stored text are both taken from the same builder,
                    // after every field has been added.
                    RequestBody requestBody = paramBuilder.buildJ();
                    params[0] = paramBuilder.getJsonStr();
                    return ApiClient.create(ApiService.class)
                            .pushTransaction(requestBody)
                            .compose(ApiClient.bindView((MvpView) null));
                })
                .subscribe(new Subscriber<Response<StatusResponse<EosTxInfo>>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before the gate checks the
                        // amount, so the progress appears even for an empty amount and relies on
                        // onCompleted to be hidden.
                        activity.showProgress("", "");
                    }

                    @Override
                    public void onCompleted() {
                        activity.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissProgress();
                        // A null throwable message is passed on as "", so the fail handler always
                        // receives a non-null string.
                        TxPushDexController.fail(activity, callback, e.getMessage() == null ? "" : e.getMessage());
                    }

                    @Override
                    public void onNext(
                            Response<StatusResponse<EosTxInfo>> responseStatusResponse) {
                        activity.dismissProgress();
                        StatusResponse<EosTxInfo> response = responseStatusResponse.body();
                        // Success needs a parsed body, status 0 and a non-empty transaction_id; a
                        // status-0 reply without an id shows the data's own message in a dialog
                        // instead.
                        if (response != null && response.getStatus() == 0) {
                            EosTxInfo bean = response.getData();
                            String txId = bean.getTransaction_id();
                            if (!TextUtils.isEmpty(txId)) {
                                // wipe() runs before the event below reads to, shift, nonce, pwd
                                // and flag from the same object, so any field wipe() clears
                                // reaches the callback already cleared.
                                transaction.wipe();
                                // The callback may be null; it is checked only here, while the
                                // error path passes it on to TxPushDexController.fail as given.
                                if (callback != null)
                                    callback.pushTxDataSuccess(new TransactionCompleteEvent(transaction.getTo(),
                                            transaction.getShift(),
                                            txId,
                                            transaction.getNonce(),
                                            transaction.getPwd(),
                                            transaction.getFlag(),
                                            null,
                                            null));
                            } else {
                                DialogHelper.SingletonHolder.getInstance()
                                        .showOneBtnDialogWithTitle(activity, bean.getMsg(), "");
                            }
                        } else {
                            // Message choice for a failed reply: with no parsed body, Retrofit's
                            // HTTP reason phrase; otherwise the data's msg when data is present,
                            // else the top-level msg.
                            DialogHelper.SingletonHolder.getInstance()
                                    .showOneBtnDialogWithTitle(activity, response == null ? responseStatusResponse.message()
                                            : response.getData() != null ? response.getData().getMsg() : response.getMsg(), "");
                        }
                    }
                });
    }

    /**
     * Dex variant of submitTransaction: the same gate, chain-info and block steps, but it signs
     * through signAndPush and gives the signed JSON to TxPushDexController.Companion.push, which
     * does the upload and the reporting of its result. No progress is shown at subscription here,
     * yet onError still dismisses it.
     */
    public void submitDexTransaction(ATokenActivity activity, TransactionParams transaction,
                                     TransactionCallback callback) {
        EOSInfo[] eosInfo = new EOSInfo[1];
        // Same coin choice as submitTransaction: daddy for the API lookups, type for the quantity
        // suffix and decimals.
        String coinType = TextUtils.isEmpty(transaction.getDaddy()) ? transaction.getType() : transaction.getDaddy();
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // An empty amount shows the dialog and completes; onCompleted below is empty, so
            // nothing else happens.
            if (TextUtils.isEmpty(transaction.getOutputAmount())) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, ToastUtils.getLocalizedResources().getString(R.string.string_amount_not_null), "");
                subscriber.onCompleted();
            } else
                subscriber.onNext(true);
        }).flatMap(hasAmount -> {
                    if (hasAmount) {
                        ApiService apiService = ApiClient.create(ApiService.class);
                        RequestParamsBuilder requestParamsBuilder = RequestParamsBuilder.create();
                        requestParamsBuilder.put("coin_type", coinType.toLowerCase());
                        return apiService.getChainInfo(requestParamsBuilder.build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(infoResponse -> { // 获取区块信息
                    // As in submitTransaction, a non-zero status completes the chain quietly, with
                    // no signing and no call to the callback.
                    if (infoResponse.getStatus() == 0) {
                        eosInfo[0] = infoResponse.getData();
                        return ApiClient.create(ApiService.class)
                                .getBlock(JsonParams.getInstance()
                                        .addParam("block_num_or_id",
                                                ((EOSInfo) infoResponse.getData()).getLastIrreversibleBlockNum())
                                        .addParam("coin_type", coinType.toLowerCase())
                                        .build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(blockResponse -> {// 这一步生成了签名，有了签名之后，就可以发送请求了
                    if (blockResponse.getStatus() == 0) {
                        if (eosInfo[0] != null) {
                            eosInfo[0].setRefBlockPrefix(((EosBlock) blockResponse.getData()).getRef_block_prefix());
                            String json = buildTransferJson(transaction.getType(),
                                    transaction.getFrom(),
                                    transaction.getTo(),
                                    transaction.getOutputAmount(),
                                    transaction.getConment());
                            // Signs the same transfer payload as the non-dex path, through the
                            // variant that does not log.
                            return signAndPush(VexTransferType.kEOSTransferTypeTransferAmount, eosInfo[0], transaction.getFrom(), transaction.getPwd(), json);
                        } else {
                            return Observable.error(new Throwable("no coin"));
                        }
                    } else {
                        if (!TextUtils.isEmpty(blockResponse.getMsg())) {
                            ToastUtils.showToastIfNotEmpty(blockResponse.getMsg());
                        }
                        return Observable.error(new Throwable("no coin"));
                    }
                })
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject signedTx) {
                        // Only the error path in this method dismisses progress and reports the
                        // failure; onCompleted does nothing.
                        TxPushDexController.Companion.push(activity, transaction, signedTx, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from any step, including "no coin" and failures of the API calls,
                        // end up here.
                        activity.dismissProgress();
                        TxPushDexController.fail(activity, callback, e.getMessage() == null ? "" : e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Private, so Holder is the only place an instance is created.
     */
    private EosTransactionSender() {

    }

    /**
     * Serializes with Gson one bean that combines three parts: the new account with a single owner
     * key and a single active key plus its creator and name, a RAM purchase by the creator for the
     * new account with the fixed amount 4000, and a CPU and NET delegation from the creator to the
     * new account. The delegation amounts go through formatQuantity with the coin name, and the
     * transfer flag becomes 1 or 0. Any exception is printed and leaves "" as the result, which
     * the caller still signs.
     */
    private String buildCreateAccountJson(EosTransferParams param) {
        String creater = param.getCreater();
        String userAccount = param.getUserAccount();
        String json = "";
        try {

            /*
             * 构建参数类型
             * 构建创建账号信息
             */
            VexNewAccount.OwnerBean.KeysBean owner = new VexNewAccount.OwnerBean.KeysBean(
                    param.getOwerPublicKey());
            // Each permission gets its own one-element key list, so the owner and active
            // permissions each hold exactly one key.
            List<VexNewAccount.OwnerBean.KeysBean> myKeys1 = new ArrayList<>();
            myKeys1.add(owner);
            VexNewAccount.OwnerBean beneficiaryBean = new VexNewAccount.OwnerBean(myKeys1);

            VexNewAccount.OwnerBean.KeysBean active = new VexNewAccount.OwnerBean.KeysBean(
                    param.getActivePublicKey());
            List<VexNewAccount.OwnerBean.KeysBean> myKeys2 = new ArrayList<>();
            myKeys2.add(active);
            VexNewAccount.OwnerBean activeBean = new VexNewAccount.OwnerBean(myKeys2);

            VexNewAccount newAccount = new VexNewAccount();
            newAccount.setOwner(beneficiaryBean);
            newAccount.setActive(activeBean);
            newAccount.setCreator(creater);
            newAccount.setName(userAccount);

            /*
             * buy ram
             */
            VexBuyRamBytes ramBytes = new VexBuyRamBytes(creater, userAccount, 4000L);
            /*
             * cpu delegatebw
             */
            VexDelegateBW delegatebw = new VexDelegateBW(creater,
                    userAccount,
                    formatQuantity(param.getCpu_quantity(), param.getCoinName()),
                    formatQuantity(param.getNet_quantity(), param.getCoinName()),
                    param.isTransfer() ? 1 : 0);
            // The RAM amount is the constant 4000 passed as a long, not a value taken from param.
            VexCreateAccoutBean bean = new VexCreateAccoutBean(newAccount,
                    ramBytes,
                    delegatebw);
            json = new Gson().toJson(bean);
        } catch (Exception e) {
            // Failures here (for example formatQuantity given a null quantity) are swallowed after
            // printing the stack trace.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Runs a resource action (delegate, undelegate, buy or sell RAM, create account) described by
     * an EosTransferParams and reports the outcome only as an EosTxEvent on the default EventBus.
     * The transfer type is fixed from actionState before the chain starts, and the action JSON is
     * built only after the block has been fetched. The params' UI, if any, gets the progress
     * indicator.
     */
    public void submitEosAction(EosTransferParams params) {
        VexTransferType transferType = getTransferType(params);
        String[] jsonParams = {""};
        // One-slot arrays let the chain's lambdas hand the chain info and the pushed body text
        // forward.
        EOSInfo[] eosInfo = new EOSInfo[1];
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
                    // actionState 0 completes without emitting, so no request is made and, with
                    // the empty onCompleted below, no event is posted.
                    if (params == null || params.getActionState() == 0) {
                        subscriber.onCompleted();
                        return;
                    }
                    // Validation rule: every state except 20 needs a from account; state 20 needs
                    // creater and userAccount instead, and from is not checked for it.
                    if (params.getActionState() != 20 && TextUtils.isEmpty(params.getFrom()))
                        subscriber.onCompleted();
                    else if (params.getActionState() == 20
                            && (TextUtils.isEmpty(params.getCreater()) || TextUtils.isEmpty(
                            params.getUserAccount())))
                        subscriber.onCompleted();
                    else
                        subscriber.onNext(true);

                })
                .flatMap(isValid -> {
                    // The coin name is lowercased for coin_type in all three API calls of this
                    // chain.
                    if (isValid) {
                        ApiService apiService = ApiClient.create(ApiService.class);
                        RequestParamsBuilder requestParamsBuilder =
                                RequestParamsBuilder.create();
                        requestParamsBuilder.put("coin_type", params.getCoinName().toLowerCase());
                        return apiService.getChainInfo(requestParamsBuilder.build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(infoResponse -> {
                    // A non-zero chain-info status completes the chain quietly, so listeners get
                    // no event for it.
                    if (infoResponse.getStatus() == 0) {
                        eosInfo[0] = infoResponse.getData();
                        return ApiClient.create(ApiService.class)
                                .getBlock(JsonParams.getInstance()
                                        .addParam("block_num_or_id",
                                                ((EOSInfo) infoResponse.getData()).getLastIrreversibleBlockNum())
                                        .addParam("coin_type",
                                                params.getCoinName().toLowerCase())
                                        .build())
                                .compose(ApiClient.bindView((MvpView) null));
                    }
                    return Observable.empty();
                })
                .flatMap(blockResponse -> {
                    // Both a failed block reply and missing chain info become the "no coin" error,
                    // which onError posts as a failed event with that text.
                    if (blockResponse.getStatus() == 0) {
                        if (eosInfo[0] != null) {
                            eosInfo[0].setRefBlockPrefix(((EosBlock) blockResponse.getData()).getRef_block_prefix());
                            // An empty string from getActionJson (a builder caught an exception)
                            // is still sent for signing.
                            String json = getActionJson(transferType, params);
                            // from and pwd choose the signing key, so for account creation it is
                            // the from account, not the creater, whose key signs.
                            return signAndPushDex(
                                    transferType,
                                    eosInfo[0],
                                    params.getFrom(),
                                    params.getPwd(), json);
                        } else {
                            return Observable.error(new Throwable("no coin"));
                        }
                    } else {
                        if (!TextUtils.isEmpty(blockResponse.getMsg())) {
                            ToastUtils.showToastIfNotEmpty(blockResponse.getMsg());
                        }
                        return Observable.error(new Throwable("no coin"));
                    }
                })
                .flatMap(signedTx -> {
                    // A null signing result becomes an error with an empty message, posted as a
                    // failed event with "".
                    if (signedTx == null) {
                        return Observable.error(new Throwable(""));
                    }
                    // This body is smaller than a transfer's: only the signed transaction plus
                    // distinctId, device_id and coin_type.
                    JsonParams paramBuilder = JsonParams.getInstance()
                            .addParamJ(signedTx)
                            .addParam("distinctId",
                                    SensorsDataAPI.sharedInstance().getAnonymousId())
                            .addParam("device_id", GEMApplication.Companion.getDeviceId())
                            .addParam("coin_type", params.getCoinName().toLowerCase());
                    RequestBody requestBody = paramBuilder.buildJ();
                    jsonParams[0] = paramBuilder.getJsonStr();
                    return ApiClient.create(ApiService.class)
                            .pushTransaction(requestBody)
                            .compose(ApiClient.bindView((MvpView) null));
                })
                .subscribe(new Subscriber<Response<StatusResponse<EosTxInfo>>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The UI is optional; without one no progress is shown and only the event
                        // reports the outcome.
                        if (params.getUi() != null)
                            params.getUi().showProgress("", "");
                    }

                    // Empty, so a rejected gate or a non-zero chain-info status ends without any
                    // event.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is posted as a failed EosTxEvent, as a failure reply is.
                        if (params.getUi() != null)
                            params.getUi().dismissProgress();
                        EventBus.getDefault().post(new EosTxEvent(-1, params.getActionState(), e.getMessage()));
                    }

                    @Override
                    public void onNext(
                            Response<StatusResponse<EosTxInfo>> responseStatusResponse) {
                        if (params.getUi() != null)
                            params.getUi().dismissProgress();
                        StatusResponse<EosTxInfo> bean = responseStatusResponse.body();
                        // Success needs a parsed body with status 0 and a non-empty
                        // transaction_id.
                        if (bean != null && bean.getStatus() == 0) {
                            EosTxInfo resp = bean.getData();
                            String txId = resp.getTransaction_id();
                            if (!TextUtils.isEmpty(txId)) {
                                LogUtils.log(resp.getTransaction_id());
                                // Event codes: a successful action other than account creation
                                // posts (1, actionState, txId), while account creation posts (0,
                                // 2, txId), so its listener sees 2 rather than 20 as the state.
                                if (params.getActionState() != 20) {
                                    EventBus.getDefault()
                                            .post(new EosTxEvent(1,
                                                    params.getActionState(),
                                                    txId));
                                } else {
                                    EventBus.getDefault()
                                            .post(new EosTxEvent(0,
                                                    2,
                                                    txId));
                                }
                            } else {

                                // Status 0 with no transaction id posts a failure carrying the
                                // top-level message of the reply.
                                EventBus.getDefault()
                                        .post(new EosTxEvent(-1,
                                                params.getActionState(),
                                                bean.getMsg()));
                            }
                        } else {
                            // With no parsed body the HTTP reason phrase is used as the message;
                            // otherwise the reply's own msg.
                            EventBus.getDefault()
                                    .post(new EosTxEvent(-1,
                                            params.getActionState(),
                                            bean == null ? responseStatusResponse.message() : bean.getMsg()));
                        }
                    }
                });
    }

    /**
     * Signs actionData lazily: the work inside map runs only when the returned stream is
     * subscribed, which here is inside the block step's flatMap. It looks up the current wallet's
     * active private key for from and, only if that is empty, the owner key, and passes the enum
     * ordinal, the chain info JSON, the action JSON, the key and its role name to HdUtils.vexAPI.
     * It returns the parsed JSONObject, or null when no key is found or the result is empty or
     * unparsable.
     */
    private Observable<JSONObject> signAndPushDex(VexTransferType type, EOSInfo eosInfo, String from,
                                                  String pwd, String actionData) {
        return Observable.just(1).map(ignored -> {
                    // The Gson form includes the ref_block_prefix the block step set just before;
                    // a null info is signed with "" as its info.
                    String infoStr = eosInfo == null ? "" : new Gson().toJson(eosInfo);

                    String jsonStr = "";
                    String walletId =
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();

                    String ownerPrivateKey = "", activePrivateKey;

                    // The same pwd unlocks the key for the current wallet id, so the wallet that
                    // is current at signing time decides which keys are read.
                    activePrivateKey = HdUtils.getVexActivePrivateKey(walletId, pwd, from);
                    if (TextUtils.isEmpty(activePrivateKey)) {

                        // Reached only when no active key comes back; if the owner key is also
                        // empty, jsonStr stays "" and null is returned.
                        ownerPrivateKey = HdUtils.getVexOwnerPrivateKey(walletId, pwd, from);
                        if (!TextUtils.isEmpty(ownerPrivateKey))

                            jsonStr = HdUtils.vexAPI(type.ordinal(),
                                    infoStr,
                                    actionData,
                                    ownerPrivateKey,
                                    "owner");

                    } else {

                        // The role string sent with the key is "active" here and "owner" in the
                        // other branch, so it always matches the key used.
                        jsonStr = HdUtils.vexAPI(type.ordinal(),
                                infoStr,
                                actionData,
                                activePrivateKey,
                                "active");

                    }
                    // The chain info and action data are logged on every call; the signed output
                    // is logged only when it is non-empty.
                    LogUtils.log("muaj", "infoStr = " + infoStr);
                    LogUtils.log("muaj", "data = " + actionData);
                    if (TextUtils.isEmpty(jsonStr))
                        return null;
                    LogUtils.log("muaj", "jsonStr = " + jsonStr);
                    JSONObject json = null;
                    try {
                        // A JSONException is swallowed, leaving json null, so malformed output
                        // looks the same to callers as a missing key.
                        json = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                    }
                    return json;
                });
    }

    /**
     * Turns a user amount into "<number> <NAME>" with the coin's decimals. Example: quantity "1.5
     * eos" with name "eos" is upper-cased and split on "EOS" to "1.5 ", parsed as 1.5, formatted
     * to the decimals of the "eos" entry and given the suffix " EOS". Input that cannot be parsed,
     * such as "abc", becomes 0 formatted the same way.
     */
    private String formatQuantity(String quantity, String name) {
        // The quantity is upper-cased only when it contains the name; split treats the upper-cased
        // name as a regular expression and keeps only the text before the first match.
        if (quantity.toUpperCase().contains(name.toUpperCase())) {
            quantity = quantity.toUpperCase().split(name.toUpperCase())[0];
        }

        // A blank remainder, such as from "  ", becomes "0" so that it parses to zero.
        if (TextUtils.isEmpty(quantity.trim())) {
            quantity = "0";
        }

        // The number of decimals comes from the CoinTypeUtils entry looked up by name, so the name
        // must be one that entry recognizes.
        CoinTypeUtils coinCode = CoinTypeUtils.getByName(name);
        Double dQuantity = 0.00;
        try {
            // Double.valueOf ignores leading and trailing whitespace, so the "1.5 " left by the
            // split parses; any parse failure silently keeps 0.0.
            dQuantity = Double.valueOf(quantity);
        } catch (Exception e) {
        }
        return ValidateUtils.formatDecimal(dQuantity, coinCode.decimals)
                + " "
                + name.toUpperCase();
    }

    /**
     * Builds the transfer action as a JSON object of from, to, a formatted quantity and the memo.
     * The memo is used as given, and Android's JSONObject.put drops the key when the value is
     * null. If formatting throws, "" is returned and then signed.
     */
    private String buildTransferJson(String coinType, String from, String to, String amount,
                                     String memo) {

        String jsonStr = "";
        try {
            JSONObject payloadJson = new JSONObject();

            payloadJson.put("from", from);
            payloadJson.put("to", to);
            payloadJson.put("quantity", formatQuantity(amount, coinType));
            payloadJson.put("memo", memo);
            jsonStr = payloadJson.toString();
            return jsonStr;
        } catch (Exception e) {
            return jsonStr;
        }
    }

    /**
     * Builds a delegation from from to the receiver to, with CPU and NET stakes formatted for the
     * coin and the transfer flag as 1 or 0; any exception returns "".
     */
    private String buildDelegateJson(String coinType, String from, String to, String cpuQuantity,
                                     String netQuantity, boolean isTransfer) {
        String jsonStr = "";
        try {
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("from", from);
            payloadJson.put("receiver", to);
            payloadJson.put("stake_cpu_quantity", formatQuantity(cpuQuantity, coinType));
            payloadJson.put("stake_net_quantity", formatQuantity(netQuantity, coinType));
            payloadJson.put("transfer", isTransfer ? 1 : 0);
            jsonStr = payloadJson.toString();
            return jsonStr;
        } catch (Exception e) {
            return jsonStr;
        }
    }

    /**
     * Always returns a JSON array, even for a single undelegation.
     */
    private String buildUndelegateJson(String coinType, String from, String to, String cpuQuantity,
                                       String netQuantity, List<EosRentList.Rows> listRows) {
        String jsonStr = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // With a non-empty rent list, each row becomes one entry built from that row's from,
            // to, cpu_weight and net_weight, and the from, to and quantity arguments are ignored.
            // For example, two rows give a two-element array. A null or empty list gives one entry
            // built from the arguments.
            if (listRows != null && !listRows.isEmpty()) {
                for (int i = 0; i < listRows.size(); i++) {
                    JSONObject payloadJson = new JSONObject();

                    payloadJson.put("from", listRows.get(i).getFrom());
                    payloadJson.put("receiver", listRows.get(i).getTo());
                    payloadJson.put("unstake_cpu_quantity",
                            formatQuantity(listRows.get(i).getCpu_weight(), coinType));
                    payloadJson.put("unstake_net_quantity",
                            formatQuantity(listRows.get(i).getNet_weight(), coinType));
                    jsonArray.put(payloadJson);
                }
            } else {
                JSONObject payloadJson = new JSONObject();

                payloadJson.put("from", from);
                payloadJson.put("receiver", to);
                payloadJson.put("unstake_cpu_quantity",
                        formatQuantity(cpuQuantity, coinType));
                payloadJson.put("unstake_net_quantity",
                        formatQuantity(netQuantity, coinType));
                jsonArray.put(payloadJson);
            }
            jsonStr = jsonArray.toString();
            return jsonStr;
        } catch (Exception e) {
            return jsonStr;
        }
    }

    /**
     * Builds a RAM purchase: the payer is the caller's from, the receiver its to, and quant is
     * formatted with the coin name and decimals; any exception returns "".
     */
    private String buildBuyRamJson(String coinType, String payer, String recever, String quant) {
        String jsonStr = "";
        try {
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("payer", payer);
            payloadJson.put("receiver", recever);
            payloadJson.put("quant",
                    formatQuantity(quant, coinType));
            jsonStr = payloadJson.toString();
            return jsonStr;
        } catch (Exception e) {
            return jsonStr;
        }
    }

    /**
     * Builds a RAM sale for the given account; the bytes value is sent as a plain string with no
     * formatting or coin suffix, unlike the amounts in the other builders.
     */
    private String buildSellRamJson(String from, String quant) {
        String jsonStr = "";
        try {
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("account", from);
            payloadJson.put("bytes",
                    quant);
            jsonStr = payloadJson.toString();
            return jsonStr;
        } catch (Exception e) {
            return jsonStr;
        }
    }

    /**
     * Chooses the payload builder for the transfer type from the fields of param. Buy RAM uses
     * from as payer and to as receiver, while sell RAM uses to as the account and the string form
     * of getQuant() as bytes. TransferAmount and any other type not listed return "".
     */
    public String getActionJson(VexTransferType type, EosTransferParams param) {
        if (type == VexTransferType.kEOSTransferTypeDelegatebw)
            return buildDelegateJson(param.getCoinName(),
                    param.getFrom(),
                    param.getTo(),
                    param.getCpu_quantity(),
                    param.getNet_quantity(),
                    param.isTransfer());
        else if (type == VexTransferType.kEOSTransferTypeUndelegatebw)
            return buildUndelegateJson(param.getCoinName(),
                    param.getFrom(),
                    param.getTo(),
                    param.getCpu_quantity(),
                    param.getNet_quantity(),
                    param.getRentList());
        else if (type == VexTransferType.kEOSTransferTypeBuyRam)
            return buildBuyRamJson(param.getCoinName(),
                    param.getFrom(),
                    param.getTo(),
                    param.getQuantStr());
        else if (type == VexTransferType.kEOSTransferTypeSellRam)
            return buildSellRamJson(param.getTo(),
                    param.getQuant() + "");
        else if (type == VexTransferType.kEOSTransferTypeCreateAccount)
            return buildCreateAccountJson(param);
        // Reached only for types with no builder here; the empty string would still be signed by
        // submitEosAction.
        return "";
    }

    /**
     * Same signing steps as signAndPushDex (active key first, owner key as fallback, ordinal and
     * role name passed to HdUtils.vexAPI, null for no key or unparsable output), but nothing is
     * logged.
     */
    private Observable<JSONObject> signAndPush(VexTransferType type, EOSInfo eosInfo, String from,
                                               String pwd, String actionData) {
        return Observable.just(1).map(ignored -> {
                    String infoStr = eosInfo == null ? "" : new Gson().toJson(eosInfo);

                    String jsonStr = "";
                    String walletId =
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();

                    String ownerPrivateKey = "", activePrivateKey;
                    activePrivateKey = HdUtils.getVexActivePrivateKey(walletId, pwd, from);
                    // An empty active key makes the owner key the fallback; with both empty the
                    // result is null.
                    if (TextUtils.isEmpty(activePrivateKey)) {
                        ownerPrivateKey = HdUtils.getVexOwnerPrivateKey(walletId, pwd, from);
                        if (!TextUtils.isEmpty(ownerPrivateKey))
                            jsonStr = HdUtils.vexAPI(type.ordinal(),
                                    infoStr,
                                    actionData,
                                    ownerPrivateKey,
                                    "owner");

                    } else {

                        jsonStr = HdUtils.vexAPI(type.ordinal(),
                                infoStr,
                                actionData,
                                activePrivateKey,
                                "active");
                    }

                    if (TextUtils.isEmpty(jsonStr))
                        return null;
                    JSONObject json = null;
                    try {
                        // A parse failure is swallowed, so callers get null just as when no key is
                        // found.
                        json = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                    }
                    return json;
                });
    }

    /**
     * Hands out the one shared EosTransactionSender, creating it lazily on first use; since the
     * class keeps no fields, sharing the instance carries no state between calls.
     */
    public static class Holder {
        private static EosTransactionSender instance;

        public static EosTransactionSender getInstance() {
            // Creation is done under the class lock, so callers that arrive at the same time still
            // end up with a single instance.
            synchronized (EosTransactionSender.class) {
                if (instance == null) {
                    instance = new EosTransactionSender();
                }
            }
            return instance;
        }
    }
}
