package wallet.gem.com.gem.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.Utils;
import org.bitcoinj.params.MainNetParams;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/**
 * A BTC transfer: the wallet's unspent outputs (legacy and segwit) are spent to the receiver with the
 * change back, each signed by its address's key (the stand-in checks it); more than they hold is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionManager2Test {
    private static final String TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void btcSendPaysTheReceiverAndTheChangeBack() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "BTC");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String segwit = store.getCurrentAddressByName("BTC", "");
        String legacy = store.getExternalAddr(0, 0, store.getCurrentWalletId(), 0, "BTC");
        backend.setState("{\"balances\": {\"" + legacy + "\": {\"BTC\": \"0.0005\"}, \"" + segwit + "\": {\"BTC\": \"0.01\"}}}");

        String[] hash = send("0.001");
        assertNull(hash[1]);
        JSONObject state = new JSONObject(backend.state());
        Transaction tx = new Transaction(MainNetParams.get(), Utils.HEX.decode(
                state.getJSONObject("transactions").getJSONArray(TO).getJSONObject(0).getString("raw")));
        NetworkParameters main = MainNetParams.get();
        assertEquals(hash[0], tx.getTxId().toString());
        assertEquals(2, tx.getInputs().size());
        assertFalse(tx.getInput(0).hasWitness());
        assertEquals(TO + " " + Coin.valueOf(100000), tx.getOutput(0).getScriptPubKey().getToAddress(main) + " " + tx.getOutput(0).getValue());
        assertEquals(segwit + " " + Coin.valueOf(947740), tx.getOutput(1).getScriptPubKey().getToAddress(main) + " " + tx.getOutput(1).getValue());
        JSONObject balances = state.getJSONObject("balances");
        assertEquals("0.001 0 0.0094774", balances.getJSONObject(TO).getString("BTC") + " "
                + balances.getJSONObject(legacy).getString("BTC") + " " + balances.getJSONObject(segwit).getString("BTC"));

        assertEquals("The amount and the fee are more than the balance", send("0.0095")[1]);
    }

    /** The transfer's hash and failure message. */
    private String[] send(String amount) throws InterruptedException {
        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();
        TransactionParams params = new TransactionParams().to(TO).outputAmount(amount).fee("0.0000226").type("BTC")
                .pwd("pass1234").walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        String[] result = new String[2];
        TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(host, params, new TransactionCallback() {
            @Override
            public boolean fail(String message) {
                result[1] = message;
                return true;
            }

            @Override
            public void pushTxDataSuccess(TransactionCompleteEvent event) {
                result[0] = event.getTx_hash();
            }
        });
        WalletCreateImportTest.waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }
}
