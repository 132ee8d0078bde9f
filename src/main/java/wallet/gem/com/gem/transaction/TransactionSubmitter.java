package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.HexUtils;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.polkadot.utils.crypto.Nacl;
import org.polkadot.utils.crypto.Types;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.DotMethod;
import wallet.gem.com.gem.polka.bean.DotTransaction;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends DOT: transfers (TransactionDispatcher), signed as the polka package's DotTransaction with
 * the wallet's ed25519 key and the sender's nonce, their fee estimate (the send screen), and the
 * staking calls of the pledge screen, bond
 * (stash to controller, payeeId choosing where rewards go) and nominate (the chosen nodes).
 */
public class TransactionSubmitter {

    private TransactionSubmitter() {
    }

    public static class SingletonHolder {
        private static TransactionSubmitter instance;

        public static TransactionSubmitter getInstance() {
            synchronized (TransactionSubmitter.class) {
                if (instance == null) {
                    instance = new TransactionSubmitter();
                }
            }
            return instance;
        }
    }

    public void sendDotTransfer(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
        if (TextUtils.isEmpty(params.getOutputAmount())) {
            ToastUtils.showPlainToastRes(R.string.string_amount_not_null);
            return;
        }
        signAtNonce(activity, params, callback, nonce -> transfer(params, nonce),
                signed -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signed, callback));
    }

    /**
     * The fee of the transfer sendDotTransfer signs, for the send screen: built the same way at the
     * sender's nonce, signed with a placeholder key (a signature of the same length) and priced by
     * api/dot/getEstimateFee; a failure reaches the callback as error("").
     */
    public void estimateDotTransferFee(ATokenActivity activity, TransactionParams params, TransactionErrorCallback callback) {
        ApiClient.create(ApiService.class).getDotNonce(RequestParamsBuilder.create().put("addr", params.getFrom()).build())
                .map(response -> sign(response.body(), nonce -> transfer(params, nonce), () -> Nacl.fromSecretKey(new byte[32])))
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(transfer -> DotTransactionHelper.InstanceHolder.getInstance().estimateFee(activity, ApiClient.create(WalletApi.class)
                                .getDotEstimateFee(RequestParamsBuilder.create().put("tx", transfer).build()), callback),
                        error -> callback.error(""));
    }

    /** The transfer of params' amount (in planck) to params' receiver at the nonce. */
    private static DotTransaction transfer(TransactionParams params, long nonce) {
        DotTransaction transaction = new DotTransaction(DotMethod.BALANCES_TRANSFER, nonce);
        transaction.call(params.getTo(), planck(params));
        return transaction;
    }

    /**
     * Signs the call that make gives for the sender's (params' from) nonce with the wallet's key, then
     * hands the signed extrinsic on; a failure dismisses the loading and fails the callback.
     */
    private void signAtNonce(ATokenActivity activity, TransactionParams params, TransactionCallback callback,
                             Function<Long, DotTransaction> make, Consumer<String> then) {
        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
        ApiClient.create(ApiService.class).getDotNonce(RequestParamsBuilder.create().put("addr", params.getFrom()).build())
                .map(response -> sign(response.body(), make, () -> Nacl.fromSecretKey(HexUtils.hexToBytes(
                        KsmTransactionHelper.SingletonHolder.getInstance().derivePrivateKey(params)))))
                .compose(ApiClient.bindView((MvpView) null))
                .subscribe(then::accept,
                        error -> {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            if ((callback == null || !callback.fail(error.getMessage())) && activity != null) {
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity,
                                        ToastUtils.getLocalizedResources().getString(error instanceof SocketTimeoutException
                                                ? R.string.socket_timeout_exception : R.string.string_eos_transfer_push_fail), "");
                            }
                        });
    }

    private static long planck(TransactionParams params) {
        return new BigDecimal(params.getOutputAmount()).movePointRight(CoinTypeUtils.DOT.decimals).longValue();
    }

    /** The call make gives at the nonce the server answered, signed with the key. */
    private static String sign(StatusResponse<NonceBean> nonce, Function<Long, DotTransaction> make, Supplier<Types.Keypair> key) {
        if (nonce == null || nonce.getStatus() != 0) {
            throw new IllegalStateException(nonce == null ? "no nonce" : nonce.getMsg());
        }
        DotTransaction transaction = make.apply(Long.parseLong(nonce.getData().getNonce()));
        transaction.sign(key.get());
        return transaction.toHex();
    }

    /** Bonds the amount of the stash (from) to the controller (to), payeeId choosing where rewards go; reported as "bond". */
    public void bond(ATokenActivity activity, TransactionParams params, String payeeId, TransactionCallback callback) {
        signAtNonce(activity, params, callback, nonce -> {
            DotTransaction transaction = new DotTransaction(DotMethod.STAKING_BOND, nonce);
            transaction.call(params.getTo(), planck(params), payeeId);
            return transaction;
        }, signed -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signed, named(callback, "bond")));
    }

    /**
     * Nominates the nodes from the controller (from): with "push" it is sent and reported as
     * "nominate"; with "send" the signed extrinsic is handed back as the event's hash, named "send",
     * for the pledge screen to post with its bond.
     */
    public void nominate(ATokenActivity activity, TransactionParams params, List<String> nodes, String type, TransactionCallback callback) {
        signAtNonce(activity, params, callback, nonce -> {
            DotTransaction transaction = new DotTransaction(DotMethod.STAKING_NOMINATE, nonce);
            transaction.call(nodes);
            return transaction;
        }, signed -> {
            if ("push".equals(type)) {
                TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signed, named(callback, "nominate"));
            } else {
                TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                callback.pushTxDataSuccess(new TransactionCompleteEvent(params.getTo(), null, signed, null, params.getPwd(), null, null, "send"));
            }
        });
    }

    /** The callback, told the function name of the event it gets. */
    private static TransactionCallback named(TransactionCallback callback, String function) {
        return new TransactionCallback() {
            @Override
            public boolean fail(String message) {
                return callback.fail(message);
            }

            @Override
            public void pushTxDataSuccess(TransactionCompleteEvent event) {
                event.setFunctionname(function);
                callback.pushTxDataSuccess(event);
            }
        };
    }
}
