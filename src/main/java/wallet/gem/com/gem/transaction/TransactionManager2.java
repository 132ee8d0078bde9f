package wallet.gem.com.gem.transaction;

import android.app.Activity;

import com.quarefen.hdaccount.CoinTypeUtils;

import wallet.gem.com.gem.cosmos.atom.AtomTxUtils;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.wallet.bean.TransactionParams;

/**
 * Sends the coins TransactionDispatcher has no own route for: the BTC family (also the DEX
 * page's BTC transfers) and ATOM, whose transfers AtomTxUtils signs.
 * The BTC family's signing helpers are not in this package yet, so nothing is handed on for it:
 * the calls are left out until they join.
 */
public class TransactionManager2 {

    private TransactionManager2() {
    }

    public static class SingleTon {
        private static TransactionManager2 instance;

        public static TransactionManager2 getInstance() {
            synchronized (TransactionManager2.class) {
                if (instance == null) {
                    instance = new TransactionManager2();
                }
            }
            return instance;
        }
    }

    public void sendTransaction(Activity activity, TransactionParams params, TransactionCallback callback) {
        if (CoinTypeUtils.getByName(params.getType(), params.getDaddy()) == CoinTypeUtils.ATOM) {
            AtomTxUtils.sendTransfer((ATokenActivity) activity, params, callback);
        }
    }
}
