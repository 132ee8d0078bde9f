package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import org.bitcoinj.core.InsufficientMoneyException;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends a signed transaction to the backend (WalletApi.pushDexTransaction; a token's chain, whose
 * coin pays the fee, as daddy) and tells the callback:
 * pushTxDataSuccess with the returned hash, or fail with the server's message (shown as a toast
 * when the callback doesn't take it). The loading the senders show is dismissed once the push ends.
 */
public class TransactionBroadcastManager {

    public static class InstanceHolder {
        private static final TransactionBroadcastManager INSTANCE = new TransactionBroadcastManager();

        public static TransactionBroadcastManager getInstance() {
            return INSTANCE;
        }
    }

    public void showLoading(ATokenActivity activity) {
        if (activity != null) activity.showProgress();
    }

    public void dismissLoading(ATokenActivity activity) {
        if (activity != null) activity.dismissProgress();
    }

    public void broadcast(ATokenActivity activity, TransactionParams params, String signedTx, TransactionCallback callback) {
        RequestBody body = JsonParams.getInstance()
                .addParam("coin_type", params.getType())
                .addParam("daddy", params.getDaddy())
                .addParam("from", params.getFrom())
                .addParam("to", params.getTo())
                .addParam("amount", params.getOutputAmount())
                .addParam("fee", params.getFee())
                .addParam("tx_data", signedTx)
                .build();
        io.reactivex.disposables.Disposable disposable = ApiClient.create(WalletApi.class).pushDexTransaction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissLoading(activity);
                    String txHash = response.getData() == null ? null : response.getData().getTx_hash();
                    if (response.isSuccess() && !TextUtils.isEmpty(txHash)) {
                        if (callback != null)
                            callback.pushTxDataSuccess(new TransactionCompleteEvent(params.getTo(), params.getShift(),
                                    txHash, params.getNonce(), params.getPwd(), params.getFlag(), null, null));
                    } else {
                        fail(callback, response.getMsg());
                    }
                }, e -> {
                    dismissLoading(activity);
                    fail(callback, e.getMessage());
                });
        if (activity != null) activity.plusSelf(disposable);
    }

    /**
     * For a sender that first asks the backend for its chain's data (the loading already shown): signs
     * the transfer with the answer and broadcasts it. A failed request, or signing that throws, dismisses
     * the loading and fails the callback; InsufficientMoneyException tells the balance doesn't cover it.
     */
    public <T> ApiObserver<T> signThenBroadcast(ATokenActivity activity, TransactionParams params, TransactionCallback callback, Signer<T> signer) {
        return new ApiObserver<T>() {
            @Override
            protected void onSuccess(T data) {
                String signed;
                try {
                    signed = signer.sign(data);
                } catch (InsufficientMoneyException e) {
                    onFailure(0, ToastUtils.getLocalizedResources().getString(R.string.exchange_balance_not_enough), true);
                    return;
                } catch (Exception e) {
                    onFailure(0, ToastUtils.getLocalizedResources().getString(R.string.string_transaction_build_failure), true);
                    return;
                }
                broadcast(activity, params, signed, callback);
            }

            @Override
            protected void onFailure(int code, String msg, boolean show) {
                dismissLoading(activity);
                fail(callback, msg);
            }
        };
    }

    /** Signs a transfer with what the backend gave for it. */
    public interface Signer<T> {
        String sign(T data) throws Exception;
    }

    private void fail(TransactionCallback callback, String message) {
        if (callback == null || !callback.fail(message)) ToastUtils.showToastIfNotEmpty(message);
    }
}
