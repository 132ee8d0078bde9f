package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.HexUtils;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.List;

import org.polkadot.utils.crypto.Nacl;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.polka.bean.DotMethod;
import wallet.gem.com.gem.polka.bean.DotTransaction;
import wallet.gem.com.gem.polka.bean.NonceBean;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends DOT: transfers (TransactionDispatcher), signed as the polka package's DotTransaction with
 * the wallet's ed25519 key and the sender's nonce, and the staking calls of the pledge screen, bond
 * (stash to controller, payeeId choosing where rewards go) and nominate (the chosen nodes), which
 * are left out until the staking screens join.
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
        TransactionBroadcastManager.InstanceHolder.getInstance().showLoading(activity);
        ApiClient.create(ApiService.class).getDotNonce(RequestParamsBuilder.create().put("addr", params.getFrom()).build())
                .compose(ApiClient.bindView((MvpView) null))
                .map(response -> signTransfer(params, response.body()))
                .subscribe(signed -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(activity, params, signed, callback),
                        error -> {
                            TransactionBroadcastManager.InstanceHolder.getInstance().dismissLoading(activity);
                            if ((callback == null || !callback.fail(error.getMessage())) && activity != null) {
                                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity,
                                        ToastUtils.getLocalizedResources().getString(error instanceof SocketTimeoutException
                                                ? R.string.socket_timeout_exception : R.string.string_eos_transfer_push_fail), "");
                            }
                        });
    }

    /** The signed balances transfer of params at the nonce the server answered. */
    private String signTransfer(TransactionParams params, StatusResponse<NonceBean> nonce) {
        if (nonce == null || nonce.getStatus() != 0) {
            throw new IllegalStateException(nonce == null ? "no nonce" : nonce.getMsg());
        }
        String privateKey = KsmTransactionHelper.SingletonHolder.getInstance().derivePrivateKey(params);
        DotTransaction transaction = new DotTransaction(DotMethod.BALANCES_TRANSFER, Long.parseLong(nonce.getData().getNonce()));
        transaction.call(params.getTo(), new BigDecimal(params.getOutputAmount()).movePointRight(CoinTypeUtils.DOT.decimals).longValue());
        transaction.sign(Nacl.fromSecretKey(HexUtils.hexToBytes(privateKey)));
        return transaction.toHex();
    }

    public void bond(ATokenActivity activity, TransactionParams params, String payeeId, TransactionCallback callback) {
    }

    public void nominate(ATokenActivity activity, TransactionParams params, List<String> nodes, String type, TransactionCallback callback) {
    }
}
