/*
 * Passes a DApp transaction's outcome to a DappTomoApiCallback. Start and failure events go to
 * TransactionCallbackUtils' ignore helpers, and a successful data push goes to the Tomo callback.
 */
package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.dapp.bean.EthTransactionJoEntity;
import wallet.gem.com.gem.transaction.TransactionCallback;
import wallet.gem.com.gem.transaction.TransactionCallbackUtils;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;

public final class DappTomoTransactionCallback implements TransactionCallback {

    private final DappTomoApiCallback tomoApi;
    private final EthTransactionJoEntity txEntity;
    private final CompletionHandler completionHandler;

    public DappTomoTransactionCallback(DappTomoApiCallback tomoApi, EthTransactionJoEntity txEntity,
                                       CompletionHandler completionHandler) {
        this.tomoApi = tomoApi;
        this.txEntity = txEntity;
        this.completionHandler = completionHandler;
    }

    @Override
    public void onStart() {
        TransactionCallbackUtils.ignoreCallback(this);
    }

    @Override
    public boolean fail(String msg) {
        // The result is whatever ignoreFailure returns for this callback and message.
        return TransactionCallbackUtils.ignoreFailure(this, msg);
    }

    @Override
    public final void pushTxDataSuccess(TransactionCompleteEvent profile) {
        // The three constructor arguments pass through unchanged, so the Tomo callback gets the
        // entity and handler given at construction together with the completion event.
        tomoApi.onTxSuccess(txEntity, completionHandler, profile);
    }

}
