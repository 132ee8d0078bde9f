package wallet.gem.com.gem.chain.loader;

import io.reactivex.schedulers.Schedulers;
import com.quarefen.hdaccount.bean.LoginSignBody;

import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;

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
}
