package wallet.gem.com.gem.transaction;

import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;

/**
 * Callbacks for a single transfer, passed through every chain-specific sender.
 */
public interface TransactionCallback {
    void onStart();
    boolean fail(String message);
    void pushTxDataSuccess(TransactionCompleteEvent completeEvent);
}
