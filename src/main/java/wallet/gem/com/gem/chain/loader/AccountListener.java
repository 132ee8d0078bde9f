package wallet.gem.com.gem.chain.loader;

import wallet.gem.com.gem.assets.bean.Account;

/** Gets the account AccountLoader fetched, under its coin name. */
public interface AccountListener {
    void handleAccount(Account account);
}
