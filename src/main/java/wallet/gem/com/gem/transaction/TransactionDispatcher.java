/*
 * Routes a transfer to the chain-specific sender chosen by its coin type, passing the activity,
 * params and callback through unchanged.
 */
package wallet.gem.com.gem.transaction;

import com.quarefen.hdaccount.CoinTypeUtils;

import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.tomo.transaction.TomoTransactionBuilder;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

public class TransactionDispatcher {

    private TransactionDispatcher() {
    }

    public static class InstanceHolder {
        private static TransactionDispatcher instance;

        /**
         * Lazily creates the shared dispatcher under a lock on the class.
         */
        public static TransactionDispatcher getInstance() {
            synchronized (TransactionDispatcher.class) {
                if (instance == null) {
                    instance = new TransactionDispatcher();
                }
            }
            return instance;
        }
    }

    public void dispatchTransaction(ATokenActivity activity, TransactionParams transactionParams, TransactionCallback callback) {
        // The coin type is looked up from type and daddy together; a null result makes the switch
        // throw NullPointerException before any sender runs.
        CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(transactionParams.getType(), transactionParams.getDaddy());
        switch (coinTypeUtils) {
            case ETH:
            case ETC:
            case HT:
            case BNB:
                // ETH, ETC, HT and BNB all share one builder.
                TransactionBuilder.InstanceHolder.getInstance().submitTransfer(activity, transactionParams, callback);
                break;
            case TRX:
                TransactionSender.SingleTon.getInstance().sendTransaction(activity, transactionParams, callback);
                break;
            case EOS:
                EosTransactionHelper.InstanceHolder.getInstance().sendTransaction(activity, transactionParams, callback);
                break;
            case VEX:
                EosTransactionSender.Holder.getInstance().submitTransaction(activity, transactionParams, callback);
                break;
            case ONT:
            case ONG:
                // ONT and ONG are sent with mode 0, so an ONG send from here is a plain transfer,
                // not the withdrawal that the short overload performs.
                OntTransactionHelper.InstanceHolder.getInstance().sendOntTransaction(activity, transactionParams, 0, callback);
                break;
            case DOT:
                TransactionSubmitter.SingletonHolder.getInstance().sendDotTransfer(activity, transactionParams, callback);
                break;
            case KSM:
                // KSM takes the signing and broadcast path, not the fee-estimate variant.
                KsmTransactionHelper.SingletonHolder.getInstance().sendKsmTransaction(activity, transactionParams, callback);
                break;
            case KAR:
                // KAR is sent through DotTransactionHelper, separately from DOT.
                DotTransactionHelper.InstanceHolder.getInstance().submitPolkaTransfer(activity, transactionParams, callback);
                break;
            case TOMO:
                TomoTransactionBuilder.InstanceHolder.getInstance().sendTransaction(activity, transactionParams, callback);
                break;
            case FIL:
                EthTransactionHelper.InstanceHolder.getInstance().submitTransfer(activity, transactionParams, callback);
                break;
            case XWC:
                XwcTransactionHelper.InstanceHolder.getInstance().sendTransaction(activity, transactionParams, callback);
                break;
            // Any coin type not listed above goes to TransactionManager.
            default:
                TransactionManager.SingleTon.getInstance().sendTransaction(activity, transactionParams, callback);
                break;
        }
    }
}
