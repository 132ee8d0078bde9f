/*
 * Polls the backend for data the transaction list needs to show confirmation state. Messages
 * arrive on the main looper. Each one builds a request from the coin and the message's bundle and
 * runs it on the io scheduler. The result is posted on the default EventBus, tagged with the
 * bundle's "transactionType". Unsuccessful responses post nothing and errors are only printed, so
 * a subscriber sees an event only for data that arrived.
 */
package wallet.gem.com.gem.tx.loader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.base.Event;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.wallet.bean.AcceleratorData;
import wallet.gem.com.gem.wallet.bean.Extend;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Runs the transaction list's polls on the main thread: message 0 asks the chain's current block
 * height and posts Event&lt;Extend&gt;, message 1 asks the state of the pending hashes in
 * "hash_list" and posts Event&lt;List&lt;AcceleratorData&gt;&gt; with the response's extend. Both
 * events are tagged with the message's "transactionType", so only that tab handles them.
 */
public class TxHandler extends Handler {

    /**
     * Values of msg.what; any other value is ignored.
     */
    private static final int BLOCK_HEIGHT = 0;
    private static final int HASH_LIST = 1;

    private final Activity activity;
    private final ATCoinBean coinBean;

    public TxHandler(Activity activity, ATCoinBean coinBean) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.coinBean = coinBean;
    }

    private String chainName() {
        // A token is asked under its parent chain: daddy "ETH" gives "eth"; a coin without daddy
        // uses its own name.
        return (TextUtils.isEmpty(coinBean.getDaddy()) ? coinBean.getName() : coinBean.getDaddy()).toLowerCase();
    }

    /** Chains that keep one balance per account; the others spend unspent outputs. */
    private boolean isAccountChain() {
        // The result picks the accelerator endpoint: the account variant for these types, the utxo
        // variant for all others.
        int type = coinBean.getTypeInt();
        return CoinTypeUtils.isETH(type) || CoinTypeUtils.isETC(type) || CoinTypeUtils.isHT(type)
                || CoinTypeUtils.isBNB(type) || CoinTypeUtils.isTRX(type) || CoinTypeUtils.isEOS(type)
                || CoinTypeUtils.isVEX(type) || CoinTypeUtils.isONT(type) || CoinTypeUtils.isTOMO(type)
                || CoinTypeUtils.isFIL(type) || CoinTypeUtils.isDOT(type) || CoinTypeUtils.isKSM(type)
                || CoinTypeUtils.isKAR(type) || CoinTypeUtils.isXWC(type);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after the screen is finishing, or with no coin, are dropped before any
        // request.
        if (activity == null || activity.isFinishing() || coinBean == null) {
            return;
        }
        Bundle data = msg.getData();
        String tag = data.getString("transactionType");
        WalletApi api = ApiClient.create(WalletApi.class);
        if (msg.what == BLOCK_HEIGHT) {
            api.getBlockHeight(RequestParamsBuilder.create().put("coin_type", chainName()).build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        StatusResponse<Extend> body = response.body();
                        if (body != null && body.isSuccess() && body.getData() != null) {
                            EventBus.getDefault().post(new Event<>(body.getData(), tag));
                        }
                    }, Throwable::printStackTrace);
        } else if (msg.what == HASH_LIST) {
            ArrayList<String> hashes = data.getStringArrayList("hash_list");
            // A missing or empty hash list sends no request.
            if (hashes == null || hashes.isEmpty()) {
                return;
            }
            // The address is the current wallet's address for this coin.
            String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                    .getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
            // Hashes go as one comma-joined string: ["a1", "b2"] becomes "a1,b2".
            JsonParams params = JsonParams.getInstance()
                    .addParam("coin_type", chainName())
                    .addParam("addr", address)
                    .addParam("tx_hash", TextUtils.join(",", hashes));
            (isAccountChain() ? api.getAcceleratorAccount(params.build()) : api.getAcceleratorUtxo(params.build()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        StatusResponse<List<AcceleratorData>> body = response.body();
                        if (body != null && body.isSuccess() && body.getData() != null) {
                            Event<List<AcceleratorData>> event = new Event<>(body.getData(), tag);
                            // The response's extend is attached to the event alongside the list.
                            event.setExtend(body.getExtend());
                            EventBus.getDefault().post(event);
                        }
                    }, Throwable::printStackTrace);
        }
    }
}
