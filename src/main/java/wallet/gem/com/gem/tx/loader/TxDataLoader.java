/*
 * Fetches transaction history pages for the wallet's list screens. Each public loader fills its
 * own request, most through the shared page builder, and picks the backend endpoint for that chain
 * or token kind. load then runs the request off the main thread, delivers on the main thread, and
 * ties it to the activity's lifecycle. A successful body reaches onTxListLoaded. A failed body or
 * a transport error shows its message in a toast and calls hideLoading instead.
 */
package wallet.gem.com.gem.tx.loader;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Loads one page (PAGE_SIZE rows) of a coin's transactions at an address for a tab (ALL, IN, OUT)
 * and hands it to the TxListCallback with the response's extend; a failed request only ends the
 * loading. Requests end with the screen.
 */
public class TxDataLoader {

    /** TxListFragment stops paging after a page shorter than this. */
    private static final int PAGE_SIZE = 10;

    private static WalletApi api() {
        return ApiClient.create(WalletApi.class);
    }

    /**
     * Parameters every paged request shares: the address, the tab's transfer type, the page number
     * and PAGE_SIZE.
     */
    private static RequestParamsBuilder page(String address, int page, String transferType) {
        return RequestParamsBuilder.create()
                .put("addr", address)
                .put("type", transferType)
                .putInt("page", page)
                .putInt("size", PAGE_SIZE);
    }

    public static void loadEosTxs(RxAppCompatActivity activity, String coinName, String account, int page, String transferType, TxListCallback callback) {
        // EOS history is keyed by account name, so the account fills both addr and account_name.
        Map<String, String> params = page(account, page, transferType)
                .put("account_name", account).put("coin_type", coinName.toLowerCase()).build();
        load(activity, api().getEosTxs(params), callback);
    }

    public static void loadEosTokenTxs(RxAppCompatActivity activity, ATCoinBean coinBean, String account, int page, String transferType, TxListCallback callback) {
        // Token rows are asked of the parent chain (daddy), narrowed by contract address and by
        // the token's name sent as symbol.
        Map<String, String> params = page(account, page, transferType)
                .put("account_name", account)
                .put("coin_type", coinBean.getDaddy().toLowerCase())
                .put("contract_addr", coinBean.getContractAddr())
                .put("symbol", coinBean.getName())
                .build();
        load(activity, api().getEosTokenTransferRecords(params), callback);
    }

    public static void loadTokenTxs(RxAppCompatActivity activity, ATCoinBean coinBean, String address, int page, String transferType, TxListCallback callback) {
        // This endpoint takes a JSON body rather than the map the other loaders build, and names
        // the token token_name.
        load(activity, api().getTokenTxs(JsonParams.getInstance()
                .addParam("addr", address)
                .addParam("coin_type", coinBean.getDaddy().toLowerCase())
                .addParam("contract_addr", coinBean.getContractAddr())
                .addParam("token_name", coinBean.getName())
                .addParam("type", transferType)
                .addParam("page", page)
                .addParam("size", PAGE_SIZE)
                .build()), callback);
    }

    public static void loadVexTxs(RxAppCompatActivity activity, String coinName, String account, int page, String transferType, TxListCallback callback) {
        // Same request shape as EOS, sent to the VEX endpoint.
        Map<String, String> params = page(account, page, transferType)
                .put("account_name", account).put("coin_type", coinName.toLowerCase()).build();
        load(activity, api().getVeXTx(params), callback);
    }

    /** A chain's own coin (and USDT on BTC) through api/txlist. */
    public static void loadCoinTxs(RxAppCompatActivity activity, ATCoinBean coinBean, String address, int page, String transferType, TxListCallback callback) {
        // coin_type is the coin's own name, lowercased.
        Map<String, String> params = page(address, page, transferType)
                .put("coin_type", coinBean.getName().toLowerCase()).build();
        load(activity, api().getTxsList(params), callback);
    }

    private static void load(RxAppCompatActivity activity, Observable<Response<StatusResponse<List<ATTxListData>>>> call, TxListCallback callback) {
        // bindToLifecycle lets the activity's lifecycle end the subscription, so neither callback
        // method runs for a screen that has gone.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Response<StatusResponse<List<ATTxListData>>>>bindToLifecycle())
                .subscribe(response -> {
                    StatusResponse<List<ATTxListData>> body = response.body();
                    if (body != null && body.isSuccess()) {
                        // A successful body with no data still yields an empty list, so
                        // onTxListLoaded always receives a list.
                        callback.onTxListLoaded(body.getData() == null ? new ArrayList<>() : body.getData(), body.getExtend());
                    } else {
                        // With no body the HTTP status message is shown, else the body's msg; an
                        // empty text shows no toast.
                        ToastUtils.showToastIfNotEmpty(body == null ? response.message() : body.getMsg());
                        callback.hideLoading();
                    }
                }, e -> {
                    ToastUtils.showToastIfNotEmpty(e.getMessage());
                    callback.hideLoading();
                });
    }
}
