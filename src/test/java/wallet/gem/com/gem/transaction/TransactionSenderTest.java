package wallet.gem.com.gem.transaction;

import static org.junit.Assert.assertEquals;

import com.quarefen.hdaccount.utils.AddressDecoder;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.trx.ByteArray;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** TRX and TRC20 (USDT) transfers reach the receiver from the wallet's TRON address. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSenderTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void trxAndUsdtReachTheReceiver() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "TRX");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String from = store.getCurrentAddressByName("TRX", "");
        // The receiver is the 0x41 prefix plus twenty 0x11 bytes, checksum-encoded, so it is
        // distinct from the sender and starts with no balance.
        String to = AddressDecoder.encodeChecked(ByteArray.fromHexString("41" + "11".repeat(20)));
        // Both balances sit on the sender's address; the TRX must also cover the USDT transfer's
        // fee.
        backend.setState("{\"balances\": {\"" + from + "\": {\"TRX\": \"100\", \"USDT\": \"50\"}}}");

        send(new TransactionParams().to(to).outputAmount("1").fee("0.1").type("TRX").typeInt(195).decimals(6));
        // The token transfer names the TRC20 contract and sets daddy to TRX, with the same fee as
        // the plain transfer.
        send(new TransactionParams().to(to).outputAmount("1.5").fee("0.1").type("USDT").daddy("TRX").typeInt(195).decimals(6)
                .contract_addr("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"));
        JSONObject balances = new JSONObject(backend.state()).getJSONObject("balances");
        // TRX: 100 − 1 sent − 0.1 − 0.1 = 98.8, since both fees come off TRX, the token transfer's
        // included; USDT: 50 − 1.5 = 48.5.
        assertEquals("{\"TRX\":\"98.8\",\"USDT\":\"48.5\"}", balances.getJSONObject(from).toString());
        // The receiver gets exactly the amounts sent; no fee lands on its side.
        assertEquals("{\"TRX\":\"1\",\"USDT\":\"1.5\"}", balances.getJSONObject(to).toString());
    }

    private void send(TransactionParams params) throws InterruptedException {
        WalletImportHelperTest.Host host = Robolectric.buildActivity(WalletImportHelperTest.Host.class).setup().get();
        params.pwd("pass1234").walletId(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        String[] hash = new String[1];
        TransactionDispatcher.InstanceHolder.getInstance().dispatchTransaction(host, params, event -> hash[0] = event.getTx_hash());
        // The hash itself is not kept; waiting for it only ensures the transfer finished before
        // balances are read.
        WalletCreateImportTest.waitFor(() -> hash[0] != null);
    }
}
