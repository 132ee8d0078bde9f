package wallet.gem.com.gem.chain.loader;

import java.util.HashMap;
import java.util.Map;

import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Fetches the balance of a coin at an address from the backend and hands it to the
 * BalanceListener with the coin name asked for: a chain's own coin (api/{coin}/getBalance) or a
 * token by its contract (api/tokenbalance).
 */
public class BalanceLoader {

    private static WalletApi api() {
        return ApiClient.create(WalletApi.class);
    }

    /**
     * The balance of the coin at the address as its kind keeps it: EOS/VEX by account, tokens by
     * their contract (custom tokens before the other token kinds), a chain's own coin at the
     * address, else over the wallet's addresses (the fallback).
     */
    public static void loadCoinBalance(ATokenActivity activity, ATCoinBean coinBean, String address, String coinName, BalanceListener listener) {
        if (CoinFilters.isEosChain(coinBean)) {
            loadEosBalance(activity, address, coinName, listener);
        } else if (CoinFilters.isCustomToken(coinBean)) {
            loadCustomTokenBalance(activity, coinBean, address, coinName, listener);
        } else if (CoinFilters.isContractToken(coinBean)
                || CoinFilters.isIssuedToken(coinBean)
                || CoinFilters.isAssetToken(coinBean)
                || CoinFilters.isSubToken(coinBean)) {
            loadTokenBalance(activity, coinBean, address, coinName, listener);
        } else if (CoinFilters.isMultiAssetChain(coinBean)) {
            loadAssetBalance(activity, coinBean.getName(), address, listener);
        } else if (CoinFilters.hasChainAccount(coinBean)) {
            loadChainBalance(activity, address, coinName, listener);
        } else {
            loadDefaultBalance(activity, coinBean.getName(), listener);
        }
    }

    /**
     * A coin whose balance is kept over all addresses of the current wallet (api/walletbalance by
     * coin and wallet id); the first entry of the reply goes to the listener.
     */
    public static void loadDefaultBalance(ATokenActivity activity, String coinName, BalanceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("coin_type", coinName);
        params.put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        Loaders.load(activity, api().getWalletBalance(params), data -> {
            if (!data.isEmpty()) {
                listener.handleBalance(data.get(0), coinName);
            }
        });
    }

    public static void loadChainBalance(ATokenActivity activity, String address, String coinName, BalanceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        Loaders.load(activity, api().getCoinBalance(coinName.toLowerCase(), params), data -> listener.handleBalance(data, coinName));
    }

    public static void loadEosBalance(ATokenActivity activity, String account, String coinName, BalanceListener listener) {
        loadChainBalance(activity, account, coinName, listener);
    }

    /** A coin of a chain that holds several assets at one address. */
    public static void loadAssetBalance(ATokenActivity activity, String coinName, String address, BalanceListener listener) {
        loadChainBalance(activity, address, coinName, listener);
    }

    public static void loadTokenBalance(ATokenActivity activity, ATCoinBean coinBean, String address, String coinName, BalanceListener listener) {
        Loaders.load(activity, api().getTokenBalance(JsonParams.getInstance()
                        .addParam("address", address)
                        .addParam("coin_type", coinBean.getCoinType())
                        .addParam("contract_addr", coinBean.getContractAddr())
                        .addParam("token_name", coinName)
                        .build()),
                data -> listener.handleBalance(data, coinName));
    }

    /** A token the user added by its contract; the backend looks it up the same way. */
    public static void loadCustomTokenBalance(ATokenActivity activity, ATCoinBean coinBean, String address, String coinName, BalanceListener listener) {
        loadTokenBalance(activity, coinBean, address, coinName, listener);
    }
}
