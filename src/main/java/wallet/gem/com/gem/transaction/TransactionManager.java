package wallet.gem.com.gem.transaction;

import android.app.Activity;
import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.TxParams;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.core.Out;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.cosmos.atom.AtomTxUtils;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.wallet.bean.BLHashVoutData;
import wallet.gem.com.gem.wallet.bean.BLVoutData;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Sends the coins TransactionDispatcher has no own route for: ATOM, whose transfers AtomTxUtils
 * signs, and the BTC family, USDT over BTC (Omni) among them (also the DEX page's BTC transfers).
 * For these the backend picks the wallet's unspent outputs that cover the amount and the fee
 * (api/v2/listunspentblock); they are spent to the receiver with the change back to the sending
 * address, signed with the wallet's keys (HDAccount) and broadcast.
 */
public class TransactionManager {

    /** Omni's marker, then version 0 and type 0 (a simple send) of an Omni transaction. */
    private static final byte[] OMNI_SIMPLE_SEND = {'o', 'm', 'n', 'i', 0, 0, 0, 0};

    private TransactionManager() {
    }

    public static class SingleTon {
        private static TransactionManager instance;

        public static TransactionManager getInstance() {
            synchronized (TransactionManager.class) {
                if (instance == null) {
                    instance = new TransactionManager();
                }
            }
            return instance;
        }
    }

    /** A missing wallet is the current one; a missing sender is the wallet's address. */
    public void sendTransaction(Activity activity, TransactionParams params, TransactionCallback callback) {
        ATokenActivity host = activity instanceof ATokenActivity ? (ATokenActivity) activity : null;
        CoinTypeUtils coin = CoinTypeUtils.getByName(params.getType(), params.getDaddy());
        if (coin == CoinTypeUtils.ATOM) {
            AtomTxUtils.sendTransfer(host, params, callback);
            return;
        }
        ManagerWalletDBHelper wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String walletId = TextUtils.isEmpty(params.getWalletId()) ? wallets.getCurrentWalletId() : params.getWalletId();
        if (TextUtils.isEmpty(params.getFrom())) {
            params.from(wallets.getCoinAddrByWalletId(params.getType(), params.getDaddy(), walletId));
        }
        TransactionBroadcastManager broadcaster = TransactionBroadcastManager.InstanceHolder.getInstance();
        broadcaster.showLoading(host);
        ApiClient.create(WalletApi.class).ListunspentBlock(JsonParams.getInstance()
                        .addParam("wallet_id", walletId)
                        .addParam("fee", params.getFee())
                        .addParam("to", params.getTo())
                        .addParam("amount", params.getOutputAmount())
                        .addParam("coin_type", params.getType().toLowerCase())
                        .addParam("from", params.getFrom())
                        .build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(broadcaster.<BLHashVoutData>signThenBroadcast(host, params, callback,
                        data -> sign(params, coin, walletId, data)));
    }

    /**
     * The signed transaction in hex; InsufficientMoneyException when the outputs don't cover amount and
     * fee. USDT over BTC (Omni) pays the receiver the dust and carries the transfer in a data output;
     * its fee includes that dust.
     */
    private String sign(TransactionParams params, CoinTypeUtils coin, String walletId, BLHashVoutData data) throws Exception {
        List<Out> outs = new ArrayList<>();
        for (BLVoutData utxo : data.getUtxos()) {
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
        if (CoinFilters.isUsdtBtcPair(params.getType(), params.getDaddy())) {
            long dust = Long.parseLong(data.getDust());
            txParams.setOpReturn(ByteBuffer.allocate(20).put(OMNI_SIMPLE_SEND)
                    .putInt(Integer.parseInt(data.getOmni_currency_id())).putLong(txParams.getAmount()).array());
            txParams.setFee(txParams.getFee() - dust);
            txParams.setAmount(dust);
        }
        txParams.setToAddress(params.getTo());
        txParams.setChangeAddress(params.getFrom());
        txParams.setCoinType(coin.coinType);
        // The addresses spent from are the coin's own (USDT's for Omni).
        txParams.setCoinName(params.getType().toUpperCase());
        CoinCatalog catalog = CoinCatalog.CoinCatalogHolder.getInstance();
        if (catalog.getCoins().isEmpty()) {
            catalog.loadCoinsFromAssets();
        }
        txParams.setAccountCoin(catalog.toAccountCoin(txParams.getCoinName()));
        ManagerWalletDBHelper wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        HDAccount account;
        if (wallets.isWalletSingle(walletId)) {
            txParams.setPrivateKeyWallet(true);
            txParams.setPrivateKey(wallets.getWalletSingleInfo(walletId, params.getPwd()).getPrivateKey());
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
