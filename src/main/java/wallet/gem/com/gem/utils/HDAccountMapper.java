package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Processes each HDAccount and emits the same object. Other input throws ClassCastException.
 */
public final class HDAccountMapper implements Func1 {
    public static final HDAccountMapper INSTANCE = new HDAccountMapper();

    private HDAccountMapper() {
    }

    @Override
    public final Object call(Object obj) {
        HDAccount account = (HDAccount) obj;
        WalletImportHelper.processAccount(account);
        return account;
    }
}
