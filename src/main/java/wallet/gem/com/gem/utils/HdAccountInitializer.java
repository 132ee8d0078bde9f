package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Rx map step that initialises the incoming HDAccount and emits the same instance.
 */
public final class HdAccountInitializer implements Func1 {

    public static final HdAccountInitializer INSTANCE = new HdAccountInitializer();

    private HdAccountInitializer() {
    }

    @Override
    public final Object call(Object param) {
        HDAccount hdAccount = (HDAccount) param;
        WalletImportHelper.initAccount(hdAccount);
        return hdAccount;
    }
}
