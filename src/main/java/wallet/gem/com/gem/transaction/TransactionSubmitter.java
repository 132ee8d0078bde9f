package wallet.gem.com.gem.transaction;

import java.util.List;

import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends DOT: transfers (TransactionDispatcher) and the staking calls of the pledge screen, bond
 * (stash to controller, payeeId choosing where rewards go) and nominate (the chosen nodes).
 * The DOT signing helper is not in this package yet (DotTransactionHelper signs KAR only), so
 * none of these hands the transfer on: the calls are left out until it joins.
 */
public class TransactionSubmitter {

    private TransactionSubmitter() {
    }

    public static class SingletonHolder {
        private static TransactionSubmitter instance;

        public static TransactionSubmitter getInstance() {
            synchronized (TransactionSubmitter.class) {
                if (instance == null) {
                    instance = new TransactionSubmitter();
                }
            }
            return instance;
        }
    }

    public void sendDotTransfer(ATokenActivity activity, TransactionParams params, TransactionCallback callback) {
    }

    public void bond(ATokenActivity activity, TransactionParams params, String payeeId, TransactionCallback callback) {
    }

    public void nominate(ATokenActivity activity, TransactionParams params, List<String> nodes, String type, TransactionCallback callback) {
    }
}
