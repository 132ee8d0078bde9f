package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Rx map step that emits the incoming HDAccount unchanged (the step that ends WalletImportHelper's
 * account chains, map(account -> account)).
 */
public final class HdAccountRefresher implements Func1 {

    public static final HdAccountRefresher INSTANCE = new HdAccountRefresher();

    private HdAccountRefresher() {
    }

    @Override
    public final Object call(Object param) {
        HDAccount hdAccount = (HDAccount) param;
        return hdAccount;
    }
}
