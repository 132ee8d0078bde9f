package wallet.gem.com.gem.transaction;

import android.app.Activity;
import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.TxParams;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.core.Out;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.wallet.bean.BLHashVoutData;
import wallet.gem.com.gem.wallet.bean.BLVoutData;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Sends the coins TransactionDispatcher has no own route for: the BTC family (also the DEX page's
 * BTC transfers). The backend picks the wallet's unspent outputs that cover the amount and the fee
 * (api/v2/listunspentblock); they are spent to the receiver with the change back to the sending
 * address, signed with the wallet's keys (HDAccount) and broadcast.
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

    /** A missing sender or wallet is the current wallet's. */
    public void sendTransaction(Activity activity, TransactionParams params, TransactionCallback callback) {
        ATokenActivity host = activity instanceof ATokenActivity ? (ATokenActivity) activity : null;
        CoinTypeUtils coin = CoinTypeUtils.getByName(params.getType(), params.getDaddy());
        ManagerWalletDBHelper wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String walletId = TextUtils.isEmpty(params.getWalletId()) ? wallets.getCurrentWalletId() : params.getWalletId();
        if (TextUtils.isEmpty(params.getFrom())) {
            params.from(wallets.getCurrentAddressByName(coin.name(), params.getDaddy()));
        }
        TransactionBroadcastManager broadcaster = TransactionBroadcastManager.InstanceHolder.getInstance();
        broadcaster.showLoading(host);
        ApiClient.create(WalletApi.class).ListunspentBlock(JsonParams.getInstance()
                        .addParam("wallet_id", walletId)
                        .addParam("fee", params.getFee())
                        .addParam("to", params.getTo())
                        .addParam("amount", params.getOutputAmount())
                        .addParam("coin_type", coin.name().toLowerCase())
                        .addParam("from", params.getFrom())
                        .build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(broadcaster.<BLHashVoutData>signThenBroadcast(host, params, callback,
                        data -> sign(params, coin, walletId, data.getUtxos())));
    }

    /** The signed transaction in hex; InsufficientMoneyException when the outputs don't cover amount and fee. */
    private String sign(TransactionParams params, CoinTypeUtils coin, String walletId, List<BLVoutData> utxos) throws Exception {
        List<Out> outs = new ArrayList<>();
        for (BLVoutData utxo : utxos) {
            Out out = new Out();
            out.setTxHash(utxo.getTx_hash());
            out.setOutSn(utxo.getVout_index());
            out.setOutAddress(utxo.getAddr());
            out.setValue(units(utxo.getAmount(), coin));
            outs.add(out);
        }
        TxParams txParams = new TxParams();
        txParams.setOuts(outs);
        txParams.setFee(units(params.getFee(), coin));
        txParams.setAmount(units(params.getOutputAmount(), coin));
        txParams.setToAddress(params.getTo());
        txParams.setChangeAddress(params.getFrom());
        txParams.setCoinType(coin.coinType);
        txParams.setCoinName(coin.name());
        CoinCatalog catalog = CoinCatalog.CoinCatalogHolder.getInstance();
        if (catalog.getCoins().isEmpty()) {
            catalog.loadCoinsFromAssets();
        }
        txParams.setAccountCoin(catalog.toAccountCoin(coin.name()));
        ManagerWalletDBHelper wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        HDAccount account;
        if (wallets.isCurrentWalletSingle()) {
            txParams.setPrivateKeyWallet(true);
            txParams.setPrivateKey(wallets.getCurrentWalletSingleInfo(params.getPwd()).getPrivateKey());
            account = new HDAccount(coin.coinType, walletId);
        } else {
            account = HdAccountHelper.createAccountForWallet(params.getPwd(), coin.coinType, walletId);
        }
        return account.signTransaction(txParams).toHex();
    }

    private static long units(String amount, CoinTypeUtils coin) {
        return new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount).movePointRight(coin.decimals).longValue();
    }
}
