package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Stateless, so a single instance is shared. The account is passed on down the Rx chain unchanged
 * (the step that ends WalletImportHelper's account chains, map(account -> account)).
 */
public final class AccountInitFunc implements Func1<HDAccount, HDAccount> {
    public static final AccountInitFunc INSTANCE = new AccountInitFunc();

    private AccountInitFunc() {
    }

    @Override
    public final HDAccount call(HDAccount account) {
        return account;
    }
}
