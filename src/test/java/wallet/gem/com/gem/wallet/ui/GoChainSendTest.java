/*
 * Each test imports a main wallet from its own words. Most of them send through send(), which
 * gives the sender 10 of the coin in the backend state and opens the coin page and send screen
 * through SendTest's helpers. It then waits for a fee above zero, fills in the form, pays with the
 * wallet password and waits until the send is done. send() checks that the receiver got exactly
 * the amount and returns what the sender holds. Tests compare that with 10 minus the amount minus
 * the fee, using either the recorded fee or a fixed value. The last test skips the screens: it
 * pushes two hand-built transfers through TransactionBroadcastManager and expects both to fail
 * with no balance changing.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quarefen.hdaccount.utils.HexUtils;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.crypto.Nacl;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.polka.bean.DotMethod;
import wallet.gem.com.gem.polka.bean.DotTransaction;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.transaction.TransactionBroadcastManager;
import wallet.gem.com.gem.transaction.TransactionCallback;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.bean.TransactionParams;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Sends of the coins the Go library signs (DOT, KSM, KAR, FIL, XWC) and of ATOM, from a coin's page
 * with the wallet's password (SendTest's steps): the stand-in's balances change.
 */
@RunWith(RobolectricTestRunner.class)
public class GoChainSendTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** A wallet of its own for each test (the same words twice are refused as a duplicate). */
    private void wallet(String words, String... coins) throws Exception {
        // pointApp runs before the import, and each test calls wallet exactly once.
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(words, true, coins);
    }

    private static String address(String coin) {
        // The coin's current address in the current wallet, which is the one just imported.
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coin, "");
    }

    /** The fee the send screen showed for the last send, once it had one above 0. */
    private BigDecimal fee;

    /** Sends amount of the coin (holding 10) from its page to the address once its fee shows; what the sender then holds. */
    private BigDecimal send(String coin, String to, String amount, boolean gas) throws Exception {
        String from = address(coin);
        // setState makes the sender's 10 the only balance in the state, so each send starts from
        // 10. That is why the second ATOM send expects 10 − 0.13 − 0.005, not 8.995 − 0.13 −
        // 0.005.
        backend.setState("{\"balances\": {\"" + from + "\": {\"" + coin + "\": \"10\"}}}");
        AssetsActivity page = SendTest.coinPage(coin);
        NewExchangeActivity send = SendTest.sendScreen(page, gas);
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        TextView shown = send.findViewById(R.id.tvSelectFee);
        // Parses the fee label's first space-separated word into fee. The poll ends once that
        // value is above zero.
        WalletCreateImportTest.waitFor(() -> (fee = new BigDecimal(shown.getText().toString().trim().split(" ")[0])).signum() > 0);
        SendTest.fill(send, to, amount);
        SendTest.pay(send, "pass1234");
        SendTest.sent(send, page);
        JSONObject balances = new JSONObject(backend.state()).getJSONObject("balances");
        // BigDecimal equals compares scale, so the receiver's string must have the same scale as
        // amount: "1" and "1.0" would not match.
        assertEquals(new BigDecimal(amount), new BigDecimal(balances.getJSONObject(to).getString(coin)));
        // stripTrailingZeros makes the returned holding match expected values written at any
        // scale, such as 8.999.
        return new BigDecimal(balances.getJSONObject(from).getString(coin)).stripTrailingZeros();
    }

    /** What the push answered: "sent" and the hash, or "failed" and the server's message. */
    private static String pushed(java.util.function.Consumer<TransactionCallback> push) throws Exception {
        // done[0] is filled by whichever callback runs, and the poll waits until one of them has.
        String[] done = new String[1];
        push.accept(new TransactionCallback() {
            @Override public void pushTxDataSuccess(TransactionCompleteEvent event) { done[0] = "sent " + event.getTx_hash(); }
            @Override public boolean fail(String message) { done[0] = "failed " + message; return true; }
        });
        WalletCreateImportTest.waitFor(() -> done[0] != null);
        return done[0];
    }

    @Test
    public void dotIsSentSignedByTheWalletsKey() throws Exception {
        wallet("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "DOT");
        BigDecimal left = send("DOT", "13w6hdD6c4PQbCJ1ev5De72tMtMSi8RSDYR52bjmMj9KXjzw", "1", false);
        // the 143 bytes of the transfer signed, at DOT's 10000 (10^-10 DOT) a byte
        assertEquals(new BigDecimal("0.000143"), fee);
        // 1 sent from 10 leaves 9. Less the 0.000143 fee, that is 8.999857.
        assertEquals(new BigDecimal("9").subtract(fee).stripTrailingZeros(), left);
    }

    @Test
    public void ksmAndKarAreSentAndKsmAboveTheBalanceIsRefused() throws Exception {
        wallet("legal winner thank year wave sausage worth useful legal winner thank yellow", "KSM", "KAR");
        NewExchangeActivity send = SendTest.sendScreen(SendTest.coinPage("KSM"), false);
        // 20 is more than the wallet holds at this point, so fill must stop at the
        // not-enough-balance toast and go no further.
        SendTest.fill(send, "FWRDcHuNe8ruK6wTyqGPuZjere2pVgUbRXLFy2NHSLJ6Uvo", "20");
        assertEquals(send.getString(R.string.exchange_balance_not_enough), WalletCreateImportTest.toastText());
        BigDecimal left = send("KSM", "FWRDcHuNe8ruK6wTyqGPuZjere2pVgUbRXLFy2NHSLJ6Uvo", "0.5", false);
        // 0.5 sent from 10 leaves 9.5, less the fee shown for this KSM send.
        assertEquals(new BigDecimal("9.5").subtract(fee).stripTrailingZeros(), left);
        // The KAR send overwrites fee, so its expectation uses KAR's own fee: 10 − 2 = 8, less
        // that fee.
        left = send("KAR", "rENmZYKgPPDqfXiuB7QfKAHXmVo9bTbj4r7x4tB4ZuDnQfN", "2", false);
        assertEquals(new BigDecimal("8").subtract(fee).stripTrailingZeros(), left);
    }

    @Test
    public void filAndXwcAreSentWithTheirFees() throws Exception {
        wallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", "FIL", "XWC");
        // The fixed expectations imply the fees. FIL: 10 − 0.1 = 9.9, and 9.8999998 leaves a fee
        // of 0.0000002. XWC: 10 − 1 = 9, and 8.999 leaves 0.001.
        assertEquals(new BigDecimal("9.8999998"), send("FIL", "f1fkdmbuokdjryob7nzuxcrw227j3wjdmsqkiumla", "0.1", true));
        assertEquals(new BigDecimal("8.999"), send("XWC", "XWCNWKg1Dn1SKHdNJXgAbZuEBkFJuSD3EWNsh", "1", true));
    }

    @Test
    public void atomIsSentSignedByTheWalletsKey() throws Exception {
        wallet("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong", "ATOM");
        // 10 − 1 = 9, and 8.995 leaves a fee of 0.005.
        assertEquals(new BigDecimal("8.995"), send("ATOM", "cosmos192rvp5w2rf3cwplde5hz3k66lfmkfrvj75pkn3", "1", true));
        // 0.13 ATOM is signed as 130000 uatom (a float made it 129999)
        assertEquals(new BigDecimal("9.865"), send("ATOM", "cosmos192rvp5w2rf3cwplde5hz3k66lfmkfrvj75pkn3", "0.13", true));
    }

    @Test
    public void transfersNotSignedByTheSendersKeyAreRefused() throws Exception {
        wallet("scheme spot photo card baby mountain device kick cradle pact join borrow", "DOT", "ATOM");
        String dot = address("DOT");
        String atom = address("ATOM");
        // Both addresses start at 10, so any push that was accepted would show as a changed
        // balance.
        backend.setState("{\"balances\": {\"" + dot + "\": {\"DOT\": \"10\"}, \"" + atom + "\": {\"ATOM\": \"10\"}}}");
        String receiver = "13w6hdD6c4PQbCJ1ev5De72tMtMSi8RSDYR52bjmMj9KXjzw";
        // signed by another key, with the wallet's key put in as the signer
        DotTransaction forged = new DotTransaction(DotMethod.BALANCES_TRANSFER, 0);
        forged.call(receiver, 10000000000L);
        // The transfer is signed with a keypair made from a fixed 32-byte secret, not the wallet's
        // key.
        forged.sign(Nacl.fromSecretKey(new byte[32]));
        String signer = HexUtils.bytesToHex(Nacl.fromSecretKey(new byte[32]).getPublicKey()).toLowerCase();
        // The signer's public key in the hex is replaced by the public key decoded from the
        // wallet's DOT address. The transaction then claims the wallet as signer while its
        // signature belongs to the other key.
        String forgedDot = forged.toHex().replace(signer, HexUtils.bytesToHex(AddressCodec.decodeAddress(dot)).toLowerCase());
        TransactionParams dotParams = new TransactionParams().type("DOT").from(dot).to(receiver).outputAmount("1");
        // Only the callback's answer is checked, and it must begin with "failed ".
        assertTrue(pushed(callback -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(null, dotParams, forgedDot, callback))
                .startsWith("failed "));
        // another key's transfer claiming the wallet's address
        String forgedAtom = "{\"tx\":{\"fee\":{\"amount\":[{\"amount\":\"0\",\"denom\":\"uatom\"}],\"gas\":\"80000\"},\"memo\":\"\","
                + "\"msg\":[{\"type\":\"cosmos-sdk/MsgSend\",\"value\":{\"amount\":[{\"amount\":\"1000000\",\"denom\":\"uatom\"}],"
                + "\"from_address\":\"" + atom + "\",\"to_address\":\"cosmos192rvp5w2rf3cwplde5hz3k66lfmkfrvj75pkn3\"}}],"
                + "\"signatures\":[{\"pub_key\":{\"type\":\"tendermint/PubKeySecp256k1\",\"value\":\"Anm+Zn753LusVaBilc6HCwcCm/zbLc4o2VnygVsW+BeY\"},"
                + "\"signature\":\"" + "A".repeat(86) + "==\"}]},\"mode\":\"sync\"}";
        TransactionParams atomParams = new TransactionParams().type("ATOM").from(atom).to("cosmos192rvp5w2rf3cwplde5hz3k66lfmkfrvj75pkn3").outputAmount("1");
        assertTrue(pushed(callback -> TransactionBroadcastManager.InstanceHolder.getInstance().broadcast(null, atomParams, forgedAtom, callback))
                .startsWith("failed "));
        // Both balances must still read "10", so neither refused push was applied.
        JSONObject balances = new JSONObject(backend.state()).getJSONObject("balances");
        assertEquals("10", balances.getJSONObject(dot).getString("DOT"));
        assertEquals("10", balances.getJSONObject(atom).getString("ATOM"));
    }
}
