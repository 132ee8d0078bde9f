package wallet.gem.com.gem.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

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

import wallet.gem.com.gem.main.flutter.FlutterMethodHandler;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/**
 * A BTC transfer: the wallet's unspent outputs (legacy and segwit) are spent to the receiver with the
 * change back, each signed by its address's key (the stand-in checks it); more than they hold is refused, also
 * as the DEX page's reply.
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

        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();
        TransactionParams params = new TransactionParams().to(TO).outputAmount("0.001").fee("0.0000226").type("BTC")
                .pwd("pass1234").walletId(store.getCurrentWalletId());
        String[] hash = new String[1];
        TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(host, params, event -> hash[0] = event.getTx_hash());
        WalletCreateImportTest.waitFor(() -> hash[0] != null);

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

        // The DEX page's BTC call gets the refusal as its reply.
        String[] reply = new String[1];
        Map<String, String> transfer = new HashMap<>();
        transfer.put("password", "pass1234");
        transfer.put("amount", "0.0095");
        transfer.put("to", TO);
        transfer.put("fee", "0.0000226");
        transfer.put("coin_type", "BTC");
        transfer.put("walletId", store.getCurrentWalletId());
        new FlutterMethodHandler(host).handleMethodCall(new MethodCall("METHOD_BTC_CORE", transfer), new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = "sent " + result; }
            @Override public void error(String code, String message, Object details) { reply[0] = message; }
            @Override public void notImplemented() { }
        });
        WalletCreateImportTest.waitFor(() -> reply[0] != null);
        assertEquals("The amount and the fee are more than the balance", reply[0]);
    }
}
