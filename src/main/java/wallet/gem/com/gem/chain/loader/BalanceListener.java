package wallet.gem.com.gem.chain.loader;

import wallet.gem.com.gem.wallet.bean.BalanceData;

/** Gets the balance BalanceLoader fetched, with the coin name it was asked for. */
public interface BalanceListener {
    void handleBalance(BalanceData data, String coinName);
}
