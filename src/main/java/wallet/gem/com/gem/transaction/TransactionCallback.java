/*
 * Listener for a transaction's progress; implementers must supply only pushTxDataSuccess, since
 * onStart does nothing by default and fail returns false.
 */
package wallet.gem.com.gem.transaction;

import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;

public interface TransactionCallback {
    default void onStart() { TransactionCallbackUtils.ignoreCallback(this); }
    default boolean fail(String message) { return TransactionCallbackUtils.ignoreFailure(this, message); }
    void pushTxDataSuccess(TransactionCompleteEvent completeEvent);
}
