package wallet.gem.com.gem.chain.loader;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.Map;
import com.quarefen.hdaccount.bean.LoginSignBody;

import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.tomo.bean.TomoAccountInfo;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Background uploads of a coin page: the wallet's login key for an address
 * (api/wallet/loginSign). The private key stays on the device; nothing waits for the reply.
 */
public class RateLoader {

    public static void uploadLoginSign(String coinName, String walletId, String address, LoginSignBody body) {
        if (body == null) {
            return;
        }
        ApiClient.create(WalletApi.class).uploadLoginSign(JsonParams.getInstance()
                        .addParam("coin_type", coinName)
                        .addParam("wallet_id", walletId)
                        .addParam("address", address)
                        .addParam("master_pub_key", body.getMasterPubKey())
                        .addParam("k_pub_key", body.getkPubKey())
                        .addParam("k_pub_sign", body.getkPubSign())
                        .build())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, error -> {
                });
    }

    /**
     * The current wallet's staking account on coinType's chain (spendable amount and the amount
     * delegated to candidate), posted as a TomoAccountInfo on the EventBus while activity lives.
     */
    public static void getAtomAccount(RxAppCompatActivity activity, String candidate, String pageName, String coinType) {
        Map<String, String> params = new HashMap<>();
        params.put("address", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinType.toLowerCase(), ""));
        params.put("candidate", candidate);
        ApiClient.create(WalletApi.class).getStakingAccountInfo(coinType.toLowerCase(), params)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<TomoAccountInfo>() {
                    @Override
                    protected void onSuccess(TomoAccountInfo info) {
                        EventBus.getDefault().post(info);
                    }
                });
    }
}
