/*
 * Exposes native EOS wallet operations to JavaScript running in a web view. Each
 * @JavascriptInterface method takes a string argument and answers through the given
 * CompletionHandler, usually with a JSON-encoded JsResponseBean (code 0 success, 1 failure).
 * Account lookups and balance queries go through WalletApi, bound to the activity lifecycle.
 * Transaction signing runs requestSignature, then composeData (one encode request per action, in
 * sequence), then showPayDilogFragment, whose PayDetailDialog listener calls signedTransaction
 * with the password; message signing runs requestMsgSignature, checkPassWord, then
 * requestMsgSignatureNative. These flows share the isloading flag, the cached password, actionList
 * and one dialog instance with its bundle.
 */
package wallet.gem.com.gem.dapp.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.chain.crypto.hash.HashUtils;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.chain.transaction.EosAction;
import wallet.gem.com.gem.chain.transaction.EosTransactionBuilder;
import wallet.gem.com.gem.dapp.PayDetilListener;
import wallet.gem.com.gem.dapp.bean.EosEncodeBean;
import wallet.gem.com.gem.dapp.bean.JsResponseBean;
import wallet.gem.com.gem.dapp.bean.ScatterSignBean;
import wallet.gem.com.gem.dapp.bean.ScatterSignResposeBean;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eos.bean.EosRentList;
import wallet.gem.com.gem.eos.bean.ScatterAuthSignBean;
import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey;
import wallet.gem.com.gem.eos.crypto.ec.EcSignature;
import wallet.gem.com.gem.eos.crypto.ec.EcSigner;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.type.TypeChainId;
import wallet.gem.com.gem.eos.ui.PayDetailDialog;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DeviceInfoUtils;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.ValidateUtils;

/**
 * One instance serves one activity; its fields carry state between a JavaScript request and the
 * dialog callbacks that finish it.
 */
public class DappEosApi {

    /**
     * Used for lifecycle binding of network calls, string resources and the fragment manager that
     * shows the dialog.
     */
    private RxAppCompatActivity activity;
    /**
     * Main EOS account, read at construction and refreshed only by getAccount; signing and
     * getEosAccount use this cached value.
     */
    private String account;
    /**
     * Rebuilt empty by each requestSignature and filled by composeData in action order, so index i
     * holds the i-th action of the request.
     */
    private List<EosAction> actionList;
    /**
     * Set by checkPermission and reused by notCheckPermission; showPayDilogFragment also uses it
     * to set the is_eos_have_pwd flag.
     */
    private String password=null;       //密码
    /**
     * True from the moment requestSignature parses a request until the dialog is shown or an error
     * or close path clears it; while true, new requestSignature calls return without answering.
     */
    private boolean isloading = false;  //加载中
    /**
     * One dialog instance serves both transaction and message signing; each flow replaces its
     * listener before showing it.
     */
    PayDetailDialog mPayFragment = null;

    /**
     * Passed to PayDetailDialog.newInstance here; showPayDilogFragment and checkPassWord write
     * into this same object instead of making a new one.
     */
    Bundle mBundle = null;

    /**
     * The main account is read once here, and the dialog is built up front so later flows reuse
     * it.
     */
    public DappEosApi(RxAppCompatActivity activity) {
        this.activity = activity;
        this.account = EosAccountDBHelper.getInstance().getMainAccount("EOS");
        mBundle = new Bundle();
        mPayFragment = PayDetailDialog.newInstance(mBundle);
    }

    //获取已注册的app信息
    @JavascriptInterface
    public void getAppInfo(Object object,CompletionHandler<String> completionHandler) {
        // A null argument throws at the log call and a non-string fails the cast; both reach the
        // catch, which answers with the error response.
        try{
            Logger.d("kw  getAppInfo == ",object.toString());
            String orderData = (String) object;
            JsResponseBean<Object> responseBean = new JsResponseBean<>();
            // Only "{}" or an empty string is rejected; the content is otherwise not read.
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) errorTransaction(completionHandler);
            else {
                // Fixed protocol fields plus the installed app's version name make up the reply.
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("app", "SampleWallet");
                infoMap.put("app_version", DeviceInfoUtils.getAppVersionName(activity)+"");
                infoMap.put("protocol_name", "pe-js-sdk");
                infoMap.put("protocol_version", "1.0.4");
                responseBean.setData(infoMap);
                responseBean.setCode(0);
                responseBean.setMessage("success");
                completionHandler.complete(new Gson().toJson(responseBean));
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    @JavascriptInterface
    public void getWalletWithAccount(Object object, CompletionHandler<String> completionHandler) {
        try{
            Logger.d("kw  getWalletWithAccount == ", object.toString());
            String orderData = (String) object;
            JsResponseBean<Object> responseBean = new JsResponseBean<>();
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) errorTransaction(completionHandler);
            else{
                // Reads the main account from the database again instead of using the cached
                // account field.
                Map<String, String> mapConver = new HashMap<>();
                mapConver.put("account", EosAccountDBHelper.getInstance().getMainAccount("EOS"));
                responseBean.setCode(0);
                responseBean.setMessage("success");
                responseBean.setData(mapConver);
                completionHandler.complete(new Gson().toJson(responseBean));
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    @JavascriptInterface
    public void getTransactionById(Object object, CompletionHandler<String> completionHandler) {
        Logger.d("kw  getTransactionById == ",object.toString());

    }

    @JavascriptInterface
    public void getEosAccountInfo(Object object, CompletionHandler<String> completionHandler) {
        try{
            Logger.d("kw  getEosAccountInfo == ",object.toString());
            String orderData = (String) object;
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) errorTransaction(completionHandler);
            else{
                // This local shadows the field, so the lookup uses the current main account even
                // if getAccount was never called.
                String account = EosAccountDBHelper.getInstance().getMainAccount("EOS");
                WalletApi walletApi = ApiClient.create(WalletApi.class);
                RequestParamsBuilder params = RequestParamsBuilder.create();
                params.put("account_name", account);
                // The reply is sent from the observer callbacks, after the request completes.
                walletApi
                        .getEosAccountInfos(params.build())
                        .compose(RxSchedulers.applySchedulers())
                        .compose(activity.bindToLifecycle())
                        .subscribe(new ApiObserver<EosAccountDetailsBean>() {
                            @Override
                            protected void onFailure(int code, String error, boolean showMsg) {
                                // Passes false instead of showMsg to the base observer, then
                                // answers the page with the common error response.
                                super.onFailure(code, error, false);
                                errorTransaction(completionHandler);
                            }

                            @Override
                            protected void onSuccess(EosAccountDetailsBean bean) {
                                // Only a non-null bean is answered, serialized directly rather
                                // than wrapped in JsResponseBean like the other replies.
                                if (bean != null) {
                                    completionHandler.complete(new Gson().toJson(bean));
                                }
                            }
                        });
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    @JavascriptInterface
    public void walletLanguage(Object object, CompletionHandler<String> completionHandler) {
        try{
            Logger.d("kw  walletLanguage == ",object.toString());
            String orderData = (String) object;
            JsResponseBean<Object> responseBean = new JsResponseBean<>();
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) errorTransaction(completionHandler);
            else{
                // Any locale that CommonUtils does not report as Chinese is reported as "English".
                String language = CommonUtils.isChineseLocale() ? "Chinese" : "English";
                responseBean.setCode(0);
                responseBean.setMessage("success");
                responseBean.setData(language);
                completionHandler.complete(new Gson().toJson(responseBean));
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    @JavascriptInterface
    public void pushTransfer(Object object, CompletionHandler<String> completionHandler) {
        Logger.d("kw  pushTransfer == ",object.toString());
    }

    @JavascriptInterface
    public void pushActions(Object object, CompletionHandler<String> completionHandler) {
        Logger.d("kw  pushActions == ",object.toString());
    }

    @JavascriptInterface
    public void getEosBalance(Object object, CompletionHandler<String> completionHandler) {
        Logger.d("kw  getEosBalance == ", object.toString());
        String orderData=(String) object;
        JsResponseBean<Object> responseBean = new JsResponseBean<>();
        // Invalid input gets its own code-1 message instead of errorTransaction, so isloading is
        // left unchanged here.
        try {
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) {
                responseBean.setCode(1);
                responseBean.setMessage("Parms cannot be null");
                responseBean.setData(null);
                completionHandler.complete(new Gson().toJson(responseBean));
            }else {
                // Expects a flat JSON object with "contract" and "account", e.g.
                // {"contract":"token.contract","account":"alice"}; a nested object as a value
                // makes parsing throw into the "Parms Error" catch.
                Map<String,String> jsonMap = new Gson().fromJson(orderData,new TypeToken<Map<String, String>>(){}.getType());
                // Reads the "accounts" table of the given token contract, scoped to the account,
                // which holds that account's token balances.
                ApiClient.create(WalletApi.class)
                        .queryEosTableRows(JsonParams.getInstance()
                                .addParam("code", jsonMap.get("contract"))//合约名称
                                .addParam("scope", jsonMap.get("account"))
                                .addParam("table", "accounts")
                                .build())
                        .compose(RxSchedulers.applySchedulers())
                        .compose(activity.bindToLifecycle())
                        .subscribe(new ApiObserver<EosRentList>() {
                            @Override
                            protected void onFailure(int code, String error, boolean showMsg) {
                                super.onFailure(code, error, false);
                                responseBean.setCode(1);
                                responseBean.setMessage("The query fails");
                                responseBean.setData(null);
                                completionHandler.complete(new Gson().toJson(responseBean));
                            }

                            @Override
                            protected void onSuccess(EosRentList bean) {
                                // A non-null result with no rows means the account holds none of
                                // that token, answered with code 0 and null data.
                                if (bean!=null&&bean.getRows()!=null&&bean.getRows().size() == 0) {
                                    responseBean.setCode(0);
                                    responseBean.setMessage("The query fails");
                                    responseBean.setData(null);
                                } else {
                                    responseBean.setCode(0);
                                    responseBean.setMessage("success");
                                    Map<String, Object> mapConver = new HashMap<>();
                                    // Only the first row's balance is returned, together with the
                                    // contract and account echoed from the request.
                                    mapConver.put("balance", bean.getRows().get(0).getBalance());
                                    mapConver.put("contract", jsonMap.get("contract"));
                                    mapConver.put("account", jsonMap.get("account"));
                                    responseBean.setData(mapConver);
                                }
                                completionHandler.complete(new Gson().toJson(responseBean));
                            }
                        });
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            responseBean.setCode(1);
            responseBean.setMessage("Parms Error");
            responseBean.setData(null);
            completionHandler.complete(new Gson().toJson(responseBean));
        }
    }


    @JavascriptInterface
    public void requestSignature(Object object, CompletionHandler<String> completionHandler) {
        Logger.d("kw  requestSignature == ",object.toString());
        // Drops overlapping requests while a previous signature request is still being prepared;
        // the dropped call gets no reply.
        if (isloading) return;
        String orderData=(String) object;
        if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) {
            errorTransaction(completionHandler);
            return;
        }
        try {
            ScatterSignBean signBean = new Gson().fromJson(orderData, ScatterSignBean.class);
            // Set before the asynchronous chain starts; showPayDilogFragment or errorTransaction
            // clears it.
            isloading = true;
            // A fresh list keeps actions from an earlier request from leaking into this one.
            actionList = new ArrayList<>();
            // Starts composeData at index 0; an empty action list makes its get(0) throw, and the
            // catch answers with the error response.
            if (signBean != null&&signBean.getTransaction()!=null&&signBean.getTransaction().getActions()!=null)
                composeData(signBean,signBean.getTransaction().getActions(),0,completionHandler);
            else errorTransaction(completionHandler);
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }

    }

    /**
     * 检查转账参数
     * @param signBean
     * @param actionsBeans
     */
    private void composeData(ScatterSignBean signBean, List<ScatterSignBean.TransactionBean.ActionsBean> actionsBeans, int i, CompletionHandler<String> completionHandler) {
        // Each call handles one action and, on success, calls itself for i + 1, so the encode
        // requests run one after another and actionList keeps the request's order. With three
        // actions: i=0, then i=1, then i=2 == size-1 opens the dialog.
        ScatterSignBean.TransactionBean.ActionsBean currentActionsBean = actionsBeans.get(i);
        ApiClient.create(WalletApi.class)
                .getVexEncodeInfo(JsonParams.getInstance().addParam("code", currentActionsBean.getAccount())
                        .addParam("action", currentActionsBean.getName())
                        .addParam("binargs", currentActionsBean.getData())
                        .build())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<EosEncodeBean>() {
                    @Override
                    protected void onSuccess(EosEncodeBean bean) {
                        if (bean != null) {
                            EosAction action = new EosAction(currentActionsBean.getAccount(), currentActionsBean.getName());
                            // Only the first authorization entry is used, and only when both actor
                            // and permission are non-empty, e.g. actor "alice" and permission
                            // "active" give "alice@active".
                            if (currentActionsBean.getAuthorization()!=null&&currentActionsBean.getAuthorization().size()>0&&!TextUtils.isEmpty(currentActionsBean.getAuthorization().get(0).getPermission())&&!TextUtils.isEmpty(currentActionsBean.getAuthorization().get(0).getActor()))
                            {
                                String permissionName =currentActionsBean.getAuthorization().get(0).getPermission();
                                action.setAuthorization(new String[]{currentActionsBean.getAuthorization().get(0).getActor() + "@"+permissionName});
                            }
                            // The decoded arguments, as JSON, are for display in the dialog;
                            // signedTransaction rebuilds actions from the raw request data
                            // instead.
                            action.setData(new Gson().toJson(bean.getArgs()));//参数
                            actionList.add(action);
                            // The bean passed on belongs to the last action, which for a
                            // single-action transfer is the transfer itself.
                            if (i == actionsBeans.size() - 1) showPayDilogFragment(signBean,actionList, bean,completionHandler,200);
                            else if (i < actionsBeans.size())  composeData(signBean, actionsBeans, i + 1,completionHandler);
                        } else errorTransaction(completionHandler);
                    }

                    @Override
                    protected void onFailure(int code, String error, boolean showMsg) {
                        // Unlike the other observers here, this passes showMsg through unchanged.
                        super.onFailure(code, error, showMsg);
                        errorTransaction(completionHandler);
                    }
                });
    }

    /**
     * Common failure reply; clearing isloading lets the next requestSignature proceed.
     */
    private void errorTransaction(CompletionHandler<String> completionHandler) {
        isloading = false;
        JsResponseBean<Object> responseBean = new JsResponseBean<>();
        responseBean.setCode(1);
        responseBean.setMessage("UnKonwError");
        responseBean.setData(null);
        completionHandler.complete(new Gson().toJson(responseBean));
    }

    /**
     * Produces the same code-1 reply as errorTransaction and also clears isloading.
     */
    private void parmsErrorTransaction(String parmsError,CompletionHandler<String> completionHandler) {
        isloading = false;
        JsResponseBean<Object> responseBean = new JsResponseBean<>();
        responseBean.setCode(1);
        responseBean.setMessage("UnKonwError");
        responseBean.setData(null);
        completionHandler.complete(new Gson().toJson(responseBean));
    }

    /**
     * 显示对话框
     */
    private void showPayDilogFragment(ScatterSignBean signBean, List<EosAction> actionList,EosEncodeBean bean, CompletionHandler<String> completionHandler,int pwdMode) {

        // Returns without replying when the dialog is already showing or the request has no
        // actions; it only clears isloading so later requests are accepted.
        if ((mPayFragment != null && mPayFragment.isAdded())||signBean == null || (signBean != null && signBean.getTransaction() == null) || (signBean.getTransaction() != null && signBean.getTransaction().getActions() == null) || (signBean.getTransaction() != null && signBean.getTransaction().getActions() != null&&signBean.getTransaction().getActions().size() == 0)) {
            isloading = false;
            return;
        }
        // The first action's name alone picks between the transfer layout and the generic action
        // list.
        String actionString = signBean.getTransaction().getActions().get(0).getName();
        // 转账的参数格式
        if (actionList.size()==1 && actionString.equals("transfer")) {
            // Round-trips the decoded args through JSON to read them as typed transfer fields.
            String acountAction = new Gson().toJson(bean.getArgs());
            EosEncodeBean.TransactionArgs accountTransferBean = new Gson().fromJson(acountAction, EosEncodeBean.TransactionArgs.class);
            String from = accountTransferBean.getFrom();
            String to = accountTransferBean.getTo();
            String memo = accountTransferBean.getMemo();
            String amountai = accountTransferBean.getQuantity();
            // The regex removes the number, leaving the symbol with its leading space: quantity
            // "1.2500 EOS" gives coinName " EOS" and amount "1.2500".
            String coinName = amountai.replaceAll("([1-9]+[0-9]*|0)(\\.[\\d]+)?", "");//去掉数字，只留下字符符号
            String amount = amountai.replace(coinName, "");//去掉币种名称，只留下数字
            //金额是否合法
            boolean canPushTransaction = ValidateUtils.isDecimal(amount);
            if (!canPushTransaction) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.sign_amoumt_form), "");
                parmsErrorTransaction(activity.getString(R.string.sign_amoumt_form),completionHandler);
                return;
            }else {
                // When a fractional part exists it must have exactly four digits: "1.2500" passes,
                // "1.25" is rejected, "1" has no fraction and passes.
                String[] arr= amount.split("\\.");
                if(arr.length>1&&arr[1].length()!=4) {
                    // Warns the user in a dialog, then answers the page with the failure reply.
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.sign_amoumt_form), "");
                    parmsErrorTransaction(activity.getString(R.string.sign_amoumt_form),completionHandler);
                    return;
                }
            }
            // Null fields become empty strings before they go into the bundle.
            mBundle.putString("from", from == null ? "" : from);
            mBundle.putString("to", to == null ? "" : to);
            mBundle.putString("eos_amount", amount == null ? "" : amount);
            // Trimming removes the space left in front of the symbol by the regex.
            mBundle.putString("coin_name", coinName.trim());
            mBundle.putString("eos_memo", memo == null ? "" : memo);
            mBundle.putBoolean("is_eos_dapp_mode",false);
            mBundle.putBoolean("is_eos_dapp_tranfer",true);
            // The flag records whether a password is cached from an earlier checkPermission on
            // this instance.
            if (!TextUtils.isEmpty(password)){
                mBundle.putBoolean("is_eos_have_pwd",true);
            }else {
                mBundle.putBoolean("is_eos_have_pwd",false);
            }
        } else {
            // The cast works on the ArrayList built in requestSignature.
            mBundle.putSerializable("eos_dapp_action_content",(Serializable)actionList);
            mBundle.putBoolean("is_eos_dapp_mode",true);
            if (!TextUtils.isEmpty(password)){
                mBundle.putBoolean("is_eos_have_pwd",true);
            }else {
                mBundle.putBoolean("is_eos_have_pwd",false);
            }
        }
        // The bundle is shared with checkPassWord, which sets this flag, so it is removed before
        // showing the signing layout.
        mBundle.remove("is_password_mode");
        // Mode 200 routes the dialog's password callbacks to signedTransaction for this request.
        mPayFragment.setPayDetailListener(new OnPayDetilListener(completionHandler,pwdMode,signBean));
        // Errors from show are only printed; the page gets no reply in that case.
        if (!mPayFragment.isAdded()) {
            try {
                mPayFragment.show(activity.getSupportFragmentManager(), "payDetailFragmentShowPayDilogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared once the dialog is requested; a new requestSignature then stops at the isAdded
        // check while the dialog is open.
        isloading = false;
    }
    @JavascriptInterface
    public void requestMsgSignature(Object object, CompletionHandler<String> completionHandler) {
        try{
            Logger.d("kw  requestMsgSignature == ",object.toString());
            String orderData = (String) object;
            if (orderData.equals("{}")||TextUtils.isEmpty(orderData)) errorTransaction(completionHandler);
            else{
                ScatterAuthSignBean scatterAuthSignBean = new Gson().fromJson(orderData, ScatterAuthSignBean.class);
                // Mode 202 selects message signing; only the password dialog is shown, with no
                // transaction details.
                checkPassWord(completionHandler,202,scatterAuthSignBean);
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    /**
     * 签名交易
     * @param content
     */
    private void signedTransaction(String content, ScatterSignBean scatterSignBean, CompletionHandler<String> completionHandler ) {
        // Cleared first, so a new signature request is accepted even if signing below fails.
        isloading = false;
        try {
            dissPassWordDialog();
            // 用密码取当前账户私钥
            String privateKey = EosKeyUtils.getCurrentWalletAccountKey(account, content, "EOS");
            if (privateKey == null) {
                ToastUtils.showPlainToastRes(R.string.sign_fail);
                parmsErrorTransaction(activity.getString(R.string.sign_fail),completionHandler);
                return;
            }
            // The signature is bound to this fixed chain id.
            String signPkey = EosKeyUtils.EOS_CHAIN_ID;
            // 兼容多Action
            EosTransactionBuilder mb = new EosTransactionBuilder();
            // Header fields are copied exactly as the page supplied them, so the signature covers
            // the page's own expiration and reference block.
            mb.setExpiration(scatterSignBean.getTransaction().getExpiration());
            mb.setRefBlockNum(scatterSignBean.getTransaction().getRef_block_num());
            mb.setRefBlockPrefix(scatterSignBean.getTransaction().getRef_block_prefix());
            List<EosAction> actions = new ArrayList<>();
            // Rebuilds every action from the raw request data and its first authorization; an
            // action without authorization throws into the catch.
            for (int index = 0; index < scatterSignBean.getTransaction().getActions().size(); index++) {
                String code = scatterSignBean.getTransaction().getActions().get(index).getAccount();
                String name = scatterSignBean.getTransaction().getActions().get(index).getName();
                String data = scatterSignBean.getTransaction().getActions().get(index).getData();
                String permission=scatterSignBean.getTransaction().getActions().get(index).getAuthorization().get(0).getPermission();
                String actor=scatterSignBean.getTransaction().getActions().get(index).getAuthorization().get(0).getActor();
                EosAction action = new EosAction(code, name);
                action.setAuthorization(new String[]{actor+"@"+permission});
                action.setData(data);
                actions.add(action);
            }
            mb.setActions(actions);
            // Signs the assembled transaction with the derived key under the chain id set above.
            mb.sign(new EcPrivateKey(privateKey), new TypeChainId(signPkey));
            ScatterSignResposeBean scatterSignResposeBean = new ScatterSignResposeBean();
            //  预留参数 returnedFields，目前传空对象
            scatterSignResposeBean.setResult(new ScatterSignResposeBean.ResultBean(new ScatterSignResposeBean.ResultBean.ReturnedFieldsBean(),mb.build()));

            JsResponseBean dappResponseBean = new JsResponseBean();

            dappResponseBean.setCode(0);
            dappResponseBean.setMessage(activity.getString(R.string.sign_success_dapp));

            HashMap<String, Object> signDataMap = new HashMap<>();
            // The page reads the result under the "signData" key.
            signDataMap.put("signData", scatterSignResposeBean.getResult());
            dappResponseBean.setData(signDataMap);
            completionHandler.complete(new Gson().toJson(dappResponseBean));
        } catch (Exception e) {
            // Shows a toast, then sends the failure reply through both error helpers.
            ToastUtils.postToastMessage(activity.getString(R.string.sign_fail));
            errorTransaction(completionHandler);
            parmsErrorTransaction(activity.getString(R.string.sign_fail),completionHandler);
        }
    }

    @JavascriptInterface
    public void getEosAccount(Object object, CompletionHandler<String> completionHandler) {
        // Takes no parameters from the argument and replies with the cached account, its public
        // key and its permission name from EosKeyUtils.
        Logger.d("kw  getEosAccount == "+object.toString());
        JsResponseBean<Object> responseBean = new JsResponseBean<>();
        responseBean.setCode(0);
        responseBean.setMessage("success");
        Map<String,Object> data = new HashMap<>();
        data.put("account",account);
        data.put("publicKey",EosKeyUtils.getPublicKeyByPermission(account,"EOS"));
        data.put("authority", EosKeyUtils.getPermissionName(account,"EOS"));
        responseBean.setData(data);
        Logger.d("kw  getEosAccount return == "+data.toString());
        completionHandler.complete(new Gson().toJson(responseBean));
    }


    /**
     * 输入密码弹窗
     *
     */
    private void checkPassWord(CompletionHandler<String> completionHandler,int pwdMode,ScatterAuthSignBean scatterAuthSignBean) {
        // Clears the shared bundle, dropping any transfer fields left by showPayDilogFragment,
        // before switching the dialog to password mode.
        Bundle bundle = mBundle;
        bundle.clear();
        bundle.putBoolean("is_password_mode",true);
        // The dialog normally exists from the constructor, so this branch only runs if it was
        // never built.
        if (mPayFragment == null) mPayFragment = PayDetailDialog.newInstance(bundle);
        mPayFragment.setPayDetailListener(new OnPayDetilListener(completionHandler,pwdMode,scatterAuthSignBean));
        // If the dialog is already showing, only its listener is replaced; errors from show are
        // ignored.
        if (!mPayFragment.isAdded()) {
            try {
                mPayFragment.show(activity.getSupportFragmentManager(), "payDetailFragmentCheckPassWord");
            } catch (Exception e) { }
        }
    }

    /**
     * 消息签名
     * 用密码取出当前账户私钥，对消息的哈希进行签名。
     */
    private void requestMsgSignatureNative(String content, CompletionHandler<String> completionHandler,ScatterAuthSignBean scatterAuthSignBean) {
        try {
            JsResponseBean responseBean = new JsResponseBean<>();
            dissPassWordDialog();
            // Same key derivation as transaction signing; a null key answers with a code-1 reply.
            String privateKey = EosKeyUtils.getCurrentWalletAccountKey(account,content, "EOS");
            if (privateKey == null) {
                ToastUtils.showPlainToastRes(R.string.sign_fail);
                responseBean.setCode(1);
                responseBean.setMessage("UnKonwError");
                responseBean.setData(null);
                completionHandler.complete(new Gson().toJson(responseBean));
                return;
            }
            // Signs the hash of the message's bytes in the platform default charset, so the page
            // must hash the same bytes to verify.
            EcSignature ecSignature = EcSigner.sign(HashUtils.hash(scatterAuthSignBean.getData().getBytes()), new EcPrivateKey(privateKey));
            responseBean.setCode(0);
            responseBean.setMessage(activity.getString(R.string.sign_success));
            // The signature is returned in its string form as the reply data.
            responseBean.setData(ecSignature.toString());
            completionHandler.complete(new Gson().toJson(responseBean));
        } catch (Exception e) {
            Logger.d(e.getMessage());
            errorTransaction(completionHandler);
        }
    }

    /**
     * Public so callers outside this class can also close the dialog; both signing paths call it
     * before using the password.
     */
    public void dissPassWordDialog() {
        if (mPayFragment != null) {
            mPayFragment.dismiss();
        }
    }

    //取消消息签名
    public void canclerequestMsgSignature(CompletionHandler<String> completionHandler) {
        // Cancel reply: code 1 with the localized cancel text under "errorMsg".
        JsResponseBean responseBean = new JsResponseBean<>();
        responseBean.setCode(1);
        responseBean.setMessage("fail");
        Map<String,String> errorMap = new HashMap<>();
        errorMap.put("errorMsg",activity.getString(R.string.string_cancel));
        responseBean.setData(errorMap);
        completionHandler.complete(new Gson().toJson(responseBean));
    }

    /**
     * Refreshes the cached account so later signing and getEosAccount use the current main
     * account.
     */
    public String getAccount() {
        account =  EosAccountDBHelper.getInstance().getMainAccount("EOS");
        return account;
    }

    /**
     * Routes dialog callbacks back to the request that opened the dialog; each constructor fixes
     * one signing mode and its bean.
     */
    class OnPayDetilListener implements PayDetilListener {
        private CompletionHandler<String> completionHandler;
        private ScatterSignBean signBean;
        private ScatterAuthSignBean scatterAuthSignBean;
        /**
         * Both constructors overwrite the -1 default; the switch statements below act only on 200
         * and 202.
         */
        private int pwdMode = -1;//200:交易签名；202:消息签名

        public OnPayDetilListener(CompletionHandler<String> completionHandler,int pwdMode, ScatterSignBean bean) {
            this.completionHandler = completionHandler;
            this.pwdMode = pwdMode;
            this.signBean = bean;
        }
        public OnPayDetilListener(CompletionHandler<String> completionHandler,int pwdMode, ScatterAuthSignBean bean) {
            this.completionHandler = completionHandler;
            this.pwdMode = pwdMode;
            this.scatterAuthSignBean = bean;
        }
        @Override
        public void closeDialog() {

        }
        @Override
        public void closePwdDialog() {
            // Closing the password dialog clears isloading; only message signing (202) sends a
            // cancel reply to the page.
            isloading = false;
            if (pwdMode == 202) canclerequestMsgSignature(completionHandler);
        }
        @Override
        public void checkPermission(String pwd) {
            // Caches the password so a later notCheckPermission can sign without asking again.
            password = pwd;
            switch (pwdMode){
                case 200:
                    signedTransaction(pwd,signBean, completionHandler);
                    break;
                case 202:
                    requestMsgSignatureNative(pwd,completionHandler,scatterAuthSignBean);
                    break;
            }
        }
        @Override
        public void notCheckPermission() {
            // Signs with the password cached by an earlier checkPermission instead of a newly
            // entered one.
            switch (pwdMode){
                case 200:
                    signedTransaction(password,signBean, completionHandler);
                    break;
                case 202:
                    requestMsgSignatureNative(password,completionHandler,scatterAuthSignBean);
                    break;
            }
        }
    }
}
