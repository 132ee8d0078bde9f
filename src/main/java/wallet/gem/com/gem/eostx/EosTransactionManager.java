/*
 * Builds, signs and broadcasts EOS-family transactions through the app's backend, and also offers
 * two screen entry points for resources and a one-time authorization prompt. transfer and
 * executeAction run the same RxJava chain. A guard emits true or completes at once. The chain info
 * is fetched for the lowercased coin name, and a PackedTransaction is then built and signed
 * locally from the wallet's own keys. Its JSON is pushed along with device and analytics
 * identifiers. Outcomes reach the rest of the app only as EosTxEvent posts on the default
 * EventBus, while the caller's UI gets progress show and dismiss calls.
 */
package wallet.gem.com.gem.eostx;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.eos.bean.Actions;
import wallet.gem.com.gem.eos.bean.EOSBuyram;
import wallet.gem.com.gem.eos.bean.EOSBuyramBytes;
import wallet.gem.com.gem.eos.bean.EOSDelegatebw;
import wallet.gem.com.gem.eos.bean.EOSInfo;
import wallet.gem.com.gem.eos.bean.EOSNewAccount;
import wallet.gem.com.gem.eos.bean.EOSRefund;
import wallet.gem.com.gem.eos.bean.EOSUndelegatebw;
import wallet.gem.com.gem.eos.bean.EOSVoteProducer;
import wallet.gem.com.gem.eos.bean.EOSellRam;
import wallet.gem.com.gem.eos.bean.EosRentList;
import wallet.gem.com.gem.eos.bean.EosTransaction;
import wallet.gem.com.gem.eos.bean.EosTransferParams;
import wallet.gem.com.gem.eos.bean.EosTxEvent;
import wallet.gem.com.gem.eos.bean.EosTxInfo;
import wallet.gem.com.gem.eos.bean.PackedTransaction;
import wallet.gem.com.gem.eos.bean.TypeAsset;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;
import wallet.gem.com.gem.eossource.ui.EosResourceManageActivity;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.CommonDialogs;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DAppNavigator;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Has no instance fields, so the one shared instance carries no state between calls; each pipeline
 * works only on the params and chain info it captured.
 */
public class EosTransactionManager {

    /**
     * The instance is built on the first getInstance call, not when the holder class loads.
     */
    public static class SingletonHolder {
        private static EosTransactionManager instance = null;

        public static EosTransactionManager getInstance() {
            // Locking on the outer class makes the null check and the creation one step, so two
            // threads racing on the first call cannot each build a manager.
            synchronized (EosTransactionManager.class) {
                if (instance == null) {
                    instance = new EosTransactionManager();
                }
            }
            return instance;
        }
    }

    /**
     * Private, so SingletonHolder.getInstance is the only way to get a manager.
     */
    private EosTransactionManager() {
    }

    /**
     * Creates a new account paid for by the creator, using the fixed chain described in the
     * overview. If the user account is empty or the creator is null, the guard completes without
     * emitting, so nothing is fetched or pushed and onCompleted only dismisses the progress.
     * Events posted here use 0 for success and 1 for failure as the first field, which is the
     * reverse of executeAction's 1 and -1.
     */
    public void transfer(final EosTransferParams transferParams) {
        // A one-element array lets the anonymous stage below store the serialized push body,
        // because locals captured by inner classes must be effectively final.
        final String[] jsonStr = {""};
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (transferParams == null || TextUtils.isEmpty(transferParams.getUserAccount())
                        || transferParams.getCreater() == null) {
                    subscriber.onCompleted();
                    return;
                }
                // The single true starts the chain info request; no later stage runs until this
                // fires.
                subscriber.onNext(true);
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                // Func1 is used raw, so every stage receives Object and casts it to what the
                // previous stage emitted.
                if ((boolean) o) {
                    ApiService service = ApiClient.create(ApiService.class);
                    RequestParamsBuilder builder = RequestParamsBuilder.create();
                    // coin_type is the lowercased coin name; for example "EOS" is sent as "eos".
                    builder.put("coin_type", transferParams.getCoinName().toLowerCase());
                    return service.getEosInfo(builder.build()).compose(ApiClient.bindView((MvpView) null));
                }
                return Observable.empty();
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object resp) {
                // body() is null when the HTTP call did not succeed, which the check below treats
                // like a non-zero status.
                Response<StatusResponse<EOSInfo>> response = (Response<StatusResponse<EOSInfo>>) resp;
                StatusResponse<EOSInfo> body = response.body();
                // Status 0 means the chain info is usable. Any other case shows the backend
                // message if there is one and errors with "no coin", so onError dismisses progress
                // and no EosTxEvent is posted.
                if (body != null && body.getStatus() == 0) {
                    return buildTransferTransaction(transferParams, body.getData());
                } else {
                    if (body != null && !TextUtils.isEmpty(body.getMsg())) {
                        ToastUtils.showToastIfNotEmpty(body.getMsg());
                    }
                    return Observable.error(new Throwable("no coin"));
                }
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                // A null here comes from the build step when no key was found or an exception was
                // caught; the chain ends in onError with no push and no event.
                PackedTransaction txn = ((PackedTransaction) o);
                if (txn == null) {
                    return Observable.error(new Throwable(""));
                }
                // coin_type maps only "EOS" in any case to "eos" and every other coin to "seos",
                // while name keeps the lowercased coin name; for example "SEOS" gives coin_type
                // "seos" and name "seos".
                JsonParams param = JsonParams.getInstance()
                        .addParamJ(packedJson(txn))
                        .addParam("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId())
                        .addParam("coin_type", "EOS".equalsIgnoreCase(transferParams.getCoinName()) ? "eos" : "seos")
                        .addParam("device_id", GEMApplication.Companion.getDeviceId())
                        .addParam("name", transferParams.getCoinName().toLowerCase());
                RequestBody body = param.buildJ();
                jsonStr[0] = param.getJsonStr();
                return ApiClient.create(ApiService.class)
                        .pushTransaction(body)
                        .compose(ApiClient.bindView((MvpView) null));
            }
        }).subscribe(new Subscriber<Response<StatusResponse<EosTxInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // transfer calls getUi() with no null check in every callback, so callers must
                // supply a UI. Progress shows on subscription, before the guard runs.
                transferParams.getUi().showProgress("", "");
            }

            @Override
            public void onCompleted() {
                transferParams.getUi().dismissProgress();
                LogUtils.debug("completed-----------------------");
            }

            @Override
            public void onError(Throwable e) {
                transferParams.getUi().dismissProgress();
                LogUtils.debug("error-----------------------");
            }

            @Override
            public void onNext(Response<StatusResponse<EosTxInfo>> responseResponse) {
                // Also dismissed in onCompleted, which follows onNext for a single response, so
                // the UI may get two dismiss calls.
                transferParams.getUi().dismissProgress();
                StatusResponse<EosTxInfo> response = responseResponse.body();
                if (response == null) return;
                // A non-zero push status posts (1, -1, message), preferring the message inside
                // data over the top-level one.
                if (response.getStatus() != 0) {
                    EventBus.getDefault().post(new EosTxEvent(1, -1, response.getData() != null ? response.getData().getMsg() : response.getMsg()));
                    return;
                }
                EosTxInfo actionsBean = response.getData();
                String txId = actionsBean.getTransaction_id();
                if (!TextUtils.isEmpty(txId)) {
                    LogUtils.debug(actionsBean.getTransaction_id());
                    // Success is posted as (0, 2, txId); a status of 0 with an empty transaction
                    // id is still reported as a failure below.
                    EventBus.getDefault().post(new EosTxEvent(0, 2, txId));
                } else {
                    EventBus.getDefault().post(new EosTxEvent(1, -1, response.getData() != null ? response.getData().getMsg() : response.getMsg()));
                }
            }
        });
    }

    /**
     * Runs the same fetch, build and push chain for the action picked by getActionState. The guard
     * needs a non-zero state and a non-null from account. Unlike transfer, every UI call is
     * null-checked, so a headless call still pushes and posts events. Events carry 1 or -1 as the
     * first field and the action state as the second, so listeners can tell actions apart.
     */
    public void executeAction(final EosTransferParams params) {
        final String[] jsonStr = {""};
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Action state 0 counts as "no action", so the chain completes without any network
                // call.
                if (params == null || params.getActionState() == 0 || params.getFrom() == null) {
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(true);
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                if ((boolean) o) {
                    ApiService service = ApiClient.create(ApiService.class);
                    RequestParamsBuilder builder = RequestParamsBuilder.create();
                    builder.put("coin_type", params.getCoinName().toLowerCase());
                    return service.getEosInfo(builder.build()).compose(ApiClient.bindView((MvpView) null));
                }
                return Observable.empty();
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object resp) {
                Response<StatusResponse<EOSInfo>> response = (Response<StatusResponse<EOSInfo>>) resp;
                StatusResponse<EOSInfo> body = response.body();
                if (body != null && body.getStatus() == 0) {
                    // Only this builder differs from transfer's chain: it switches on the action
                    // state instead of building a new-account transaction.
                    return buildActionTransaction(params, body.getData());
                } else {
                    if (body != null && !TextUtils.isEmpty(body.getMsg())) {
                        ToastUtils.showToastIfNotEmpty(body.getMsg());
                    }
                    return Observable.error(new Throwable("no coin"));
                }
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                PackedTransaction txn = ((PackedTransaction) o);
                if (txn == null) {
                    return Observable.error(new Throwable(""));
                }
                JsonParams param = JsonParams.getInstance()
                        .addParamJ(packedJson(txn))
                        .addParam("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId())
                        .addParam("device_id", GEMApplication.Companion.getDeviceId())
                        .addParam("coin_type", params.getCoinName().toLowerCase());
                RequestBody body = param.buildJ();
                jsonStr[0] = param.getJsonStr();
                return ApiClient.create(ApiService.class)
                        .pushTransaction(body)
                        .compose(ApiClient.bindView((MvpView) null));
            }
        }).subscribe(new Subscriber<Response<StatusResponse<EosTxInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (params.getUi() != null) {
                    params.getUi().showProgress("", "");
                }
            }

            @Override
            public void onCompleted() {
                if (params.getUi() != null) {
                    params.getUi().dismissProgress();
                }
                LogUtils.debug("completed-----------------------");
            }

            @Override
            public void onError(Throwable e) {
                if (params.getUi() != null) {
                    params.getUi().dismissProgress();
                }
                LogUtils.debug("error-----------------------");
            }

            @Override
            public void onNext(Response<StatusResponse<EosTxInfo>> responseResponse) {
                if (params.getUi() != null) {
                    params.getUi().dismissProgress();
                }
                StatusResponse<EosTxInfo> response = responseResponse.body();
                if (response == null) return;
                if (response.getStatus() != 0) {
                    // A non-zero push status posts (-1, state, message), preferring the message
                    // inside data.
                    EventBus.getDefault().post(new EosTxEvent(-1, params.getActionState(), response.getData() != null ? response.getData().getMsg() : response.getMsg()));
                    return;
                }
                EosTxInfo actionsBean = response.getData();
                String txId = actionsBean.getTransaction_id();
                if (!TextUtils.isEmpty(txId)) {
                    LogUtils.debug(actionsBean.getTransaction_id());
                    // The success event carries the action state, so, for example, a refund (state
                    // 9) posts (1, 9, txId).
                    EventBus.getDefault().post(new EosTxEvent(1, params.getActionState(), txId));
                } else {
                    // An empty transaction id with status 0 is reported as failure, using only the
                    // top-level message.
                    EventBus.getDefault().post(new EosTxEvent(-1, params.getActionState(), response.getMsg()));
                }
            }
        });
    }

    /**
     * The work runs inside map on Observable.just(1), so nothing is built until the returned
     * Observable is subscribed in the chain. The result is null when signing cannot proceed, and
     * the push stage turns that into an error.
     */
    private Observable<PackedTransaction> buildTransferTransaction(final EosTransferParams params, final EOSInfo coinInfo) {
        return Observable.just(1).map(new Func1<Integer, PackedTransaction>() {
            @Override
            public PackedTransaction call(Integer integer) {
                try {
                    // Both keys are read for the creator with the caller's password, because the
                    // creator signs and pays for the new account.
                    String eosPrivateKey = EosKeyUtils.getCurrentWalletOwnerKey(params.getCreater(), params.getPwd(), params.getCoinName());
                    String activePrivateKey = EosKeyUtils.getCurrentWalletActiveKey(params.getCreater(), params.getPwd(), params.getCoinName());
                    // txType records which key will sign (false for owner, true after the
                    // fallback) and is passed with the creator to permissionLevels.
                    boolean txType = false;
                    // falls back to the active key when no owner key is available
                    if (TextUtils.isEmpty(eosPrivateKey)) {
                        eosPrivateKey = activePrivateKey;
                        txType = true;
                    }
                    // With neither key available, a sign_fail toast is shown and null ends the
                    // chain in onError.
                    if (TextUtils.isEmpty(eosPrivateKey)) {
                        ToastUtils.showErrorToastRes(R.string.sign_fail);
                        return null;
                    }
                    params.wipe();
                    List<TypePermissionLevel> permissions = EosTransactionBuilder.getInstance().permissionLevels(params.getCreater(), txType);
                    // The new account gets its own owner and active public keys; the creator's
                    // owner public key is passed as well.
                    EOSNewAccount newAccount = new EOSNewAccount(params.getCreater(),
                            params.getUserAccount(),
                            params.getOwerPublicKey(),
                            params.getActivePublicKey(),
                            params.getCreaterOwerPublicKey());

                    // A zero quant is treated as unset and becomes 4000, so a new account never
                    // goes out without a RAM purchase.
                    if (params.getQuant() == 0) {
                        params.quant(4000);//ram bytes
                    }
                    // Net and cpu stakes use the uppercased coin symbol, for example "seos"
                    // becomes "SEOS"; the last flag is true only when the coin is EOS.
                    EOSDelegatebw delegateBW = new EOSDelegatebw(params.getCreater(),
                            params.getUserAccount(),
                            new TypeAsset(params.getNet_quantity(), params.getCoinName().toUpperCase()),
                            new TypeAsset(params.getCpu_quantity(), params.getCoinName().toUpperCase()),
                            params.isTransfer(),
                            "EOS".equalsIgnoreCase(params.getCoinName()));

                    EOSBuyramBytes buyRamBytes = new EOSBuyramBytes(params.getCreater(),
                            params.getUserAccount(),
                            params.getQuant());

                    // The creation, RAM purchase and delegation go into one transaction, so they
                    // succeed or fail together on chain.
                    List<Actions> actionsList = EosTransactionBuilder.getInstance()
                            .newAccountActions(newAccount, buyRamBytes, delegateBW, permissions);
                    EosTransaction txn = EosTransactionBuilder.getInstance()
                            .buildTransactionFromActions(actionsList, coinInfo);

                    LogUtils.debug(txn.toJson().toString());
                    // The signature is bound to the chain id from the fetched info and is appended
                    // before packing; packing uses no compression.
                    String sign = txn.sign(eosPrivateKey, new TypeChainId(coinInfo.getChainId()));
                    LogUtils.debug(sign);
                    txn.getSignatures().add(sign);
                    PackedTransaction packtxn = new PackedTransaction(txn, PackedTransaction.CompressType.none);
                    LogUtils.debugTagged("packtxn.toJson = ", packtxn.toJson().toString());
                    return packtxn;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /*
     *   build transaction
     *      vote producer, ram buy/sell, delegate/undelegate, refund
     * */
    private Observable<PackedTransaction> buildActionTransaction(final EosTransferParams params, final EOSInfo coinInfo) {
        // State 1 votes, 3 delegates, 2 and 1001 undelegate, 9 refunds, 1002 undelegates every
        // rent row in one batch, 1000 buys RAM by asset amount and 10 sells RAM by byte count. The
        // from account always signs, and the key fallback works as in buildTransferTransaction.
        return Observable.just(1).map(new Func1<Integer, PackedTransaction>() {
            @Override
            public PackedTransaction call(Integer integer) {
                PackedTransaction packtxn = null;
                try {
                    String eosPrivateKey = EosKeyUtils.getCurrentWalletOwnerKey(params.getFrom(), params.getPwd(), params.getCoinName());
                    String activePrivateKey = EosKeyUtils.getCurrentWalletActiveKey(params.getFrom(), params.getPwd(), params.getCoinName());
                    boolean txnType = false;
                    if (TextUtils.isEmpty(eosPrivateKey)) {
                        eosPrivateKey = activePrivateKey;
                        txnType = true;
                    }
                    if (eosPrivateKey == null) {
                        ToastUtils.showErrorToastRes(R.string.sign_fail);
                        return null;
                    }
                    List<TypePermissionLevel> permissions = EosTransactionBuilder.getInstance().permissionLevels(params.getFrom(), txnType);
                    List<Actions> actionsList = new ArrayList<>();
                    //action type switch
                    switch (params.getActionState()) {
                        case 1:
                            // The producer list goes in unchanged; the second argument is passed
                            // as an empty string.
                            EOSVoteProducer voteProducer = new EOSVoteProducer(params.getFrom(), "", params.getProducersList());
                            actionsList = EosTransactionBuilder.getInstance().voteProducerActions(voteProducer, permissions);
                            break;
                        case 3:
                            // Staking to oneself forces the transfer flag off, whatever the caller
                            // set, before the delegation is built.
                            if (params.getFrom().equals(params.getTo())) {
                                params.transfer(false);//for delegate transfer
                            }
                            EOSDelegatebw delegateBW = new EOSDelegatebw(params.getFrom(),
                                    params.getTo(),
                                    new TypeAsset(params.getNet_quantity(), params.getCoinName().toUpperCase()),
                                    new TypeAsset(params.getCpu_quantity(), params.getCoinName().toUpperCase()),
                                    params.isTransfer(),
                                    "EOS".equalsIgnoreCase(params.getCoinName()));
                            actionsList = EosTransactionBuilder.getInstance().delegateActions(delegateBW, permissions);
                            break;
                        case 2:
                        // States 2 and 1001 build the same undelegate from from/to and the net and
                        // cpu amounts.
                        case 1001:
                            EOSUndelegatebw undelegateBW = new EOSUndelegatebw(params.getFrom(),
                                    params.getTo(),
                                    new TypeAsset(params.getNet_quantity(), params.getCoinName().toUpperCase()),
                                    new TypeAsset(params.getCpu_quantity(), params.getCoinName().toUpperCase()),
                                    "EOS".equalsIgnoreCase(params.getCoinName()));
                            actionsList = EosTransactionBuilder.getInstance().undelegateActions(undelegateBW, permissions);
                            break;
                        case 9:
                            EOSRefund undelegateRefund = new EOSRefund(params.getFrom());
                            actionsList = EosTransactionBuilder.getInstance().refundActions(undelegateRefund, permissions);
                            break;
                        case 1002:
                            // Each rent row becomes one undelegate from the main EOS account to
                            // the row's receiver. The weights have their symbol stripped, so
                            // "1.2345 EOS" becomes "1.2345".
                            List<EosRentList.Rows> rowsList = params.getRentList();
                            List<EOSUndelegatebw> rentUndelegate = new ArrayList<>();
                            for (EosRentList.Rows row : rowsList) {
                                String fromAcc = EosAccountDBHelper.getInstance().getMainAccount("EOS");
                                String toAcc = row.getTo();
                                String cpuAmount = trimCoinSuffix(row.getCpu_weight());
                                String netAmount = trimCoinSuffix(row.getNet_weight());

                                // A missing account stops the loop; rows already collected are
                                // still batched into the transaction.
                                if (TextUtils.isEmpty(fromAcc) || TextUtils.isEmpty(toAcc)) break;

                                EOSUndelegatebw undelegate = new EOSUndelegatebw(fromAcc,
                                        toAcc,
                                        new TypeAsset(netAmount, params.getCoinName().toUpperCase()),
                                        new TypeAsset(cpuAmount, params.getCoinName().toUpperCase()),
                                        "EOS".equalsIgnoreCase(params.getCoinName()));
                                rentUndelegate.add(undelegate);
                            }
                            actionsList = EosTransactionBuilder.getInstance().batchUndelegateActions(rentUndelegate, permissions);
                            break;
                        case 1000:
                            // Buying uses the quantity string as an asset amount, while selling at
                            // state 10 passes the numeric quant as is.
                            EOSBuyram buyRam = new EOSBuyram(
                                    params.getFrom(),
                                    params.getTo(),
                                    new TypeAsset(params.getQuantStr(), params.getCoinName().toUpperCase()),
                                    "EOS".equalsIgnoreCase(params.getCoinName()));
                            actionsList = EosTransactionBuilder.getInstance().buyRamActions(buyRam, permissions);
                            break;
                        case 10:
                            EOSellRam ram = new EOSellRam(
                                    params.getFrom(),
                                    params.getQuant());
                            actionsList = EosTransactionBuilder.getInstance().sellRamActions(ram, permissions);
                            break;
                    }
                    // A null list from a builder ends the build with null, and wipe is skipped in
                    // that case.
                    if (actionsList == null) {
                        LogUtils.debug("error   actionList = null ");
                        return null;
                    }
                    // wipe runs only after every action has read what it needs from params.
                    params.wipe();

                    EosTransaction txn = EosTransactionBuilder.getInstance()
                            .buildTransactionFromActions(actionsList, coinInfo);

                    LogUtils.debug(txn.toJson().toString());
                    String sign = txn.sign(eosPrivateKey, new TypeChainId(coinInfo.getChainId()));
                    LogUtils.debug(sign);
                    txn.getSignatures().add(sign);
                    packtxn = new PackedTransaction(txn, PackedTransaction.CompressType.none);
                    LogUtils.debugTagged("packtxn.toJson = ", packtxn.toJson().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // packtxn stays null when an exception was caught above, and the push stage
                // reports that as an error.
                return packtxn;
            }
        });
    }

    /** The push body of a packed transaction; a JSON failure ends the chain in onError. */
    private static JSONObject packedJson(PackedTransaction txn) {
        // Func1.call cannot throw a checked JSONException, so wrapping it unchecked lets it leave
        // the stage and reach onError.
        try {
            return txn.toJson();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Strips the coin symbol from a weight string for use as an asset amount.
     */
    private String trimCoinSuffix(String coinAmount) {
        if (!TextUtils.isEmpty(coinAmount)) {
            // SEOS is tested first because it contains "EOS"; removing only "EOS" from "0.5000
            // SEOS" would leave "0.5000 S".
            if (coinAmount.contains("SEOS")) {
                return coinAmount.replace("SEOS", "").trim();
            } else {
                if (coinAmount.contains("EOS")) {
                    return coinAmount.replace("EOS", "").trim();
                }

            }
        }
        // Empty input, or text with neither symbol, becomes "0.0000"; for example "1.0000 ABC"
        // gives "0.0000".
        return "0.0000";

    }

    /**
     * The activity is cast to FragmentActivity, so passing any other Activity throws
     * ClassCastException. Only the positive button opens the EOS resource screen; cancel only
     * closes the dialog.
     */
    public void openResourceManage(Activity activity) {
        CommonDialogs.showResourceDialog((FragmentActivity) activity, CoinTypeUtils.EOS.name(), new TwoBtnDialog.ClickListener() {
            @Override
            public void onClickTwoPositive(View v) {
                Intent intent = new Intent(activity, EosResourceManageActivity.class);
                intent.putExtra("coin_name", CoinTypeUtils.EOS.name());
                activity.startActivity(intent);
            }

            @Override
            public void onClickTwoCancel(View v) {
            }
        });
    }

    /**
     * The flag key is the current wallet id, an underscore and the coin name; for example wallet 7
     * and "EOS" give "7_EOS". Until the flag is set, a confirm dialog is shown. Either button sets
     * it, so the dialog appears at most once per wallet and coin.
     */
    public void showAuthorizationOnce(FragmentActivity activity, String coinName, String address) {
        boolean canOpen = SpUtils.getBoolean(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId() + "_" + coinName, false);
        if (!canOpen) {
            CommonUtils.showConfirmDialog(activity, new TwoBtnDialog.ClickListener() {
                @Override
                public void onClickTwoPositive(View v) {
                    // Only confirming opens the address now; after a cancel, the next call skips
                    // the dialog and opens the address directly.
                    DAppNavigator.open(activity, address, "EOS", "", "", "");
                    SpUtils.putBoolean(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId() + "_" + coinName, true);
                }

                @Override
                public void onClickTwoCancel(View v) {
                    SpUtils.putBoolean(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId() + "_" + coinName, true);
                }
            });
        } else {
            DAppNavigator.open(activity, address, "EOS", "", "", "");
        }
    }

}
