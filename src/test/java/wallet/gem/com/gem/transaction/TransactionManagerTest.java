package wallet.gem.com.gem.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.bitcoinj.core.Coin;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.Utils;
import org.bitcoinj.params.MainNetParams;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.main.flutter.FlutterMethodHandler;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/**
 * BTC, BTG (signed with its fork id) and USDT-over-BTC transfers: the wallet's unspent outputs (legacy and segwit) are spent to the
 * receiver with the change back, each signed by its address's key (the stand-in checks it); more than
 * they hold is refused, also as the DEX page's reply, which a TRX transfer gets too when it can't go on.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {
    private static final String TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final NetworkParameters MAIN = MainNetParams.get();

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void btcSendPaysTheReceiverAndTheChangeBack() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "BTC", "USDT", "BTG");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String segwit = store.getCurrentAddressByName("BTC", "");
        String legacy = store.getExternalAddr(0, 0, store.getCurrentWalletId(), 0, "BTC");
        String btg = store.getCurrentAddressByName("BTG", "");
        backend.setState("{\"balances\": {\"" + legacy + "\": {\"BTC\": \"0.0005\", \"USDT\": \"20\"}, \"" + segwit
                + "\": {\"BTC\": \"0.01\"}, \"" + btg + "\": {\"BTG\": \"0.01\"}}}");
        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();

        // USDT over BTC (Omni): the receiver gets the dust and the USDT, the fee (dust included) comes off BTC.
        send(host, new TransactionParams().to(TO).outputAmount("2.5").fee("0.00002806").type("USDT").daddy("BTC"));
        String hash = send(host, new TransactionParams().to(TO).outputAmount("0.001").fee("0.0000226").type("BTC"));

        JSONObject state = new JSONObject(backend.state());
        JSONArray sent = state.getJSONObject("transactions").getJSONArray(TO);
        Transaction omni = new Transaction(MAIN, Utils.HEX.decode(sent.getJSONObject(0).getString("raw")));
        Transaction tx = new Transaction(MAIN, Utils.HEX.decode(sent.getJSONObject(1).getString("raw")));
        assertEquals(hash, tx.getTxId().toString());
        // The Omni transfer spent the legacy address's output, the BTC one the segwit address's.
        assertFalse(omni.getInput(0).hasWitness());
        assertTrue(tx.getInput(0).hasWitness());
        assertEquals(TO + " " + Coin.valueOf(100000), tx.getOutput(0).getScriptPubKey().getToAddress(MAIN) + " " + tx.getOutput(0).getValue());
        assertEquals(segwit + " " + Coin.valueOf(897740), tx.getOutput(1).getScriptPubKey().getToAddress(MAIN) + " " + tx.getOutput(1).getValue());
        JSONObject balances = state.getJSONObject("balances");
        assertEquals("0.00100546 2.5 0 17.5 0.00944934", balances.getJSONObject(TO).getString("BTC") + " "
                + balances.getJSONObject(TO).getString("USDT") + " " + balances.getJSONObject(legacy).getString("BTC") + " "
                + balances.getJSONObject(legacy).getString("USDT") + " " + balances.getJSONObject(segwit).getString("BTC"));

        // BTG signs with its fork id in the signed type: the stand-in takes no other signature.
        send(host, new TransactionParams().to(btg).outputAmount("0.001").fee("0.0000226").type("BTG"));
        assertEquals("0.0099774", new JSONObject(backend.state()).getJSONObject("balances").getJSONObject(btg).getString("BTG"));

        // The DEX page's BTC call gets the refusal as its reply.
        assertEquals("The amount and the fee are more than the balance", dexTransfer(host, "0.0095", store.getCurrentWalletId()));
    }

    @Test
    public void dexTransferSpendsTheWalletItNamesWhileAnotherIsCurrent() throws Exception {
        backend.pointApp();
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        WalletImportHelperTest.importMainWallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", true, "BTC");
        String named = store.getCurrentWalletId();
        String from = store.getCurrentAddressByName("BTC", "");
        WalletImportHelperTest.importMainWallet("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong", true, "BTC");
        assertNotEquals(named, store.getCurrentWalletId());
        backend.setState("{\"balances\": {\"" + from + "\": {\"BTC\": \"0.01\"}}}");
        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();

        String reply = dexTransfer(host, "0.001", named);
        Transaction tx = new Transaction(MAIN, Utils.HEX.decode(new JSONObject(backend.state()).getJSONObject("transactions")
                .getJSONArray(TO).getJSONObject(0).getString("raw")));
        assertEquals("sent " + tx.getTxId(), reply);
        // The change goes back to the named wallet's address
        assertEquals(from, tx.getOutput(1).getScriptPubKey().getToAddress(MAIN).toString());
    }

    @Test
    public void dexTrxTransferIsAnsweredWhenItsAccountCantBeRead() throws Exception {
        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();
        AppConfig.setBaseUrl("http://localhost:1/");
        Map<String, String> transfer = new HashMap<>();
        transfer.put("password", "pass1234");
        transfer.put("amount", "1");
        transfer.put("to", "TJCnKsPa7y5okkXvQAidZBzqx3QyQ6sxMW");
        transfer.put("from", "TLyqzVGLV1srkB7dToTAEqgDSfPtXRJZYH");
        transfer.put("coin_type", "TRX");
        assertEquals("refused", dexCall(host, "METHOD_TRX_CORE", transfer));
    }

    /** The DEX page's BTC transfer of the amount to TO from the wallet: "sent" and the hash, or the refusal. */
    private static String dexTransfer(WalletImportHelperTest.Host host, String amount, String walletId) throws InterruptedException {
        Map<String, String> transfer = new HashMap<>();
        transfer.put("password", "pass1234");
        transfer.put("amount", amount);
        transfer.put("to", TO);
        transfer.put("fee", "0.0000226");
        transfer.put("coin_type", "BTC");
        transfer.put("walletId", walletId);
        return dexCall(host, "METHOD_BTC_CORE", transfer);
    }

    /** The DEX page's call of the method: "sent" and the result, the error's message, or "refused" for an empty one. */
    private static String dexCall(WalletImportHelperTest.Host host, String method, Map<String, String> args) throws InterruptedException {
        String[] reply = new String[1];
        new FlutterMethodHandler(host).handleMethodCall(new MethodCall(method, args), new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = "sent " + result; }
            @Override public void error(String code, String message, Object details) { reply[0] = message == null || message.isEmpty() ? "refused" : message; }
            @Override public void notImplemented() { }
        });
        WalletCreateImportTest.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    private static String send(WalletImportHelperTest.Host host, TransactionParams params) throws InterruptedException {
        String[] hash = new String[1];
        params.pwd("pass1234").walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(host, params, event -> hash[0] = event.getTx_hash());
        WalletCreateImportTest.waitFor(() -> hash[0] != null);
        return hash[0];
    }
}
