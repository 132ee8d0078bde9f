package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.core.HDAccount;

import rx.functions.Func1;

/**
 * Emits each HDAccount unchanged (the step that ends WalletImportHelper's account chains,
 * map(account -> account)). Other input throws ClassCastException.
 */
public final class HDAccountMapper implements Func1 {
    public static final HDAccountMapper INSTANCE = new HDAccountMapper();

    private HDAccountMapper() {
    }

    @Override
    public final Object call(Object obj) {
        HDAccount account = (HDAccount) obj;
        return account;
    }
}
