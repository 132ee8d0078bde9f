package wallet.gem.com.gem.chain.loader;

import java.util.HashMap;
import java.util.Map;

import wallet.gem.com.gem.assets.bean.Account;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.WalletApi;

/**
 * Fetches a chain account's details from the backend and hands them to the AccountListener as an
 * Account of the coin: EOS/VEX accounts (EosAccountDetailsBean), TRX resources (TRXAccountBean),
 * ONG (ONGAccountBean), DOT staking (DotStatusBean) and staking chains (StakingStatusBean).
 */
public class AccountLoader {

    private static WalletApi api() {
        return ApiClient.create(WalletApi.class);
    }

    private static Map<String, String> address(String address) {
        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        return params;
    }

    public static void loadEosAccount(ATokenActivity activity, String account, String coinType, AccountListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account_name", account);
        params.put("coin_type", coinType);
        Loaders.load(activity, "VEX".equalsIgnoreCase(coinType) ? api().getVexAccountInfo(params) : api().getEosAccountInfos(params),
                data -> listener.handleAccount(new Account<>(coinType, data)));
    }

    public static void loadTrxAccount(ATokenActivity activity, String address, String contractAddr, AccountListener listener) {
        Map<String, String> params = address(address);
        // TRX itself has no contract (the send screen passes its coin's null).
        params.put("contract_addr", contractAddr == null ? "" : contractAddr);
        Loaders.load(activity, api().getTrxActivatedInfo(params), data -> listener.handleAccount(new Account<>("TRX", data)));
    }

    public static void loadOngAccount(ATokenActivity activity, String address, AccountListener listener) {
        Loaders.load(activity, api().getOngInfo(address(address)), data -> listener.handleAccount(new Account<>("ONG", data)));
    }

    public static void loadDotAccount(ATokenActivity activity, String address, AccountListener listener) {
        Loaders.load(activity, api().getDotPledgeStatus(address(address)), data -> listener.handleAccount(new Account<>("DOT", data)));
    }

    /** The staking status of the wallet on a staking chain (TOMO). */
    public static void loadTomoAccount(ATokenActivity activity, String coinName, AccountListener listener) {
        Loaders.load(activity, api().getStakingStatus(coinName.toLowerCase(), new HashMap<>()),
                data -> listener.handleAccount(new Account<>(coinName, data)));
    }

    /** The staking status of an address on a chain with accounts. */
    public static void loadChainAccount(ATokenActivity activity, String address, String coinType, AccountListener listener) {
        Loaders.load(activity, api().getStakingStatus(coinType.toLowerCase(), address(address)),
                data -> listener.handleAccount(new Account<>(coinType, data)));
    }
}
