package wallet.gem.com.gem.dapp.util;

import wallet.gem.com.gem.dapp.bean.EthTransactionJoEntity;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;

/**
 * Gets a Tomo DApp transaction that was sent, to answer the page that asked for it.
 */
public interface DappTomoApiCallback {
    void onTxSuccess(EthTransactionJoEntity entity, CompletionHandler handler, TransactionCompleteEvent event);
}
