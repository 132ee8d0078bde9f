/*
 * Both methods ignore their arguments; ignoreFailure always returns false, which fail's default
 * passes back.
 */
package wallet.gem.com.gem.transaction;

// No-op handlers for TransactionCallback.
public final class TransactionCallbackUtils {

    public static void ignoreCallback(TransactionCallback callback) {
    }

    public static boolean ignoreFailure(TransactionCallback callback, String message) {
        return false;
    }
}
