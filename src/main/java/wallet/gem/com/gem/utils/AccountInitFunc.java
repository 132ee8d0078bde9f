package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Stateless, so a single instance is shared. The account is refreshed in place and the same object
 * is passed on down the Rx chain.
 */
public final class AccountInitFunc implements Func1<HDAccount, HDAccount> {
    public static final AccountInitFunc INSTANCE = new AccountInitFunc();

    private AccountInitFunc() {
    }

    @Override
    public final HDAccount call(HDAccount account) {
        WalletImportHelper.refreshAccount(account);
        return account;
    }
}
