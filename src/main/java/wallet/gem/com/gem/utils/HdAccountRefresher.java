package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Rx map step that refreshes the incoming HDAccount and emits the same instance.
 */
public final class HdAccountRefresher implements Func1 {

    public static final HdAccountRefresher INSTANCE = new HdAccountRefresher();

    private HdAccountRefresher() {
    }

    @Override
    public final Object call(Object param) {
        HDAccount hdAccount = (HDAccount) param;
        WalletImportHelper.refreshAccount(hdAccount);
        return hdAccount;
    }
}
