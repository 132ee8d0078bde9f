package wallet.gem.com.gem.tx.loader;

import java.util.List;

import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.wallet.bean.Extend;

/** Receives a page of a coin's transactions from TxDataLoader. */
public interface TxListCallback {

    /** A page arrived; extend carries the chain's current height and needed confirmations. */
    void onTxListLoaded(List<ATTxListData> txs, Extend extend);

    /** The request ended without a page. */
    void hideLoading();
}
