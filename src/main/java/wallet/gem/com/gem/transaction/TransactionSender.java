package wallet.gem.com.gem.transaction;

import android.app.Activity;
import wallet.gem.com.gem.trx.bean.TRXContractType;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends TRX: transfers of TRX and TRC20 tokens (TransactionDispatcher, the DEX page) and the
 * freeze and unfreeze contracts (the bandwidth screens).
 * The TRX signing helper is not in this package yet, so neither route hands the transfer on:
 * both calls are left out until it joins.
 */
public class TransactionSender {

    private TransactionSender() {
    }

    public static class SingleTon {
        private static TransactionSender instance;

        public static TransactionSender getInstance() {
            synchronized (TransactionSender.class) {
                if (instance == null) {
                    instance = new TransactionSender();
                }
            }
            return instance;
        }
    }

    public void sendTransaction(Activity activity, TransactionParams params, TransactionCallback callback) {
    }

    public void sendTransaction(Activity activity, TransactionParams params, TRXContractType contractType, TransactionCallback callback) {
    }
}
