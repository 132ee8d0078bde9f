/*
 * Opens DApp pages from the main screen's discover tab and drives their calls to the wallet
 * through PageBridge, with one wallet import per test. open searches the link, picks the chain and
 * builds whichever browser starts. sheet finds the topmost dialog, confirm passes the pay page and
 * enters a password, and answer waits for the reply. Sends are checked against the backend state,
 * and signatures by recovering the signer. Refusals cover a wrong password, a cancel and a close,
 * and ONT answers through message().
 */
package wallet.gem.com.gem.dapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.utils.AddressDecoder;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.dialog.DappTypeSelectDialog;
import wallet.gem.com.gem.eossource.ui.EosResourceJobsTest;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.testing.PageBridge;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** A DApp page's requests to the wallet, made through the browser of the chain it was opened in. */
@RunWith(RobolectricTestRunner.class)
public class DappBrowserTest {
    /**
     * The password the signing tests unlock the imported wallets with.
     */
    private static final String PWD = "pass1234";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** Imports a wallet of the words (one per test: the class's tests share the wallet store) and, from the main
     * screen's discover tab, types the link into the DApp search and opens it on the chain chosen. */
    private Activity open(String words, String chain, String url) throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(words, true, chain);
        return open(chain, url);
    }

    private static Activity open(String chain, String url) throws Exception {
        // Turns discover on and dex off in the stored tab config before the main screen reads it
        // during setup.
        SpUtils.putString(AppConfig.tabShowKey, "{\"dex\":false,\"discover\":true}");
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        main.findViewById(R.id.main_dapp_tab).performClick();
        // Each click is followed by a drain so the tab's fragment and the search screen's start
        // are processed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // next() returns the activity the main screen just started.
        DappSearchHomeActivity search = Robolectric.buildActivity(DappSearchHomeActivity.class, next()).setup().get();
        ((EditText) search.findViewById(R.id.edSearch)).setText(url);
        // Opening the typed link shows the chain choice dialog instead of going straight to a
        // browser.
        search.findViewById(R.id.llSearchShow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout chains = ((DialogFragment) search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DappTypeSelectDialog).findFirst().orElseThrow()).requireView().findViewById(R.id.ll_types);
        // Rows are matched by their coin name text, and only the chosen chain's row is clicked; if
        // none matches, no browser is started.
        for (int i = 0; i < chains.getChildCount(); i++) {
            if (chain.equals(((TextView) chains.getChildAt(i).findViewById(R.id.tv_coin_name)).getText().toString())) {
                chains.getChildAt(i).performClick();
            }
        }
        Intent browser = next();
        // Which browser class starts depends on the chain, so it is built from the started
        // intent's component name.
        return Robolectric.buildActivity(Class.forName(browser.getComponent().getClassName()).asSubclass(Activity.class), browser).setup().get();
    }

    /** The sheet (or dialog) the browser shows last, or null. */
    private static View sheet(Activity browser) {
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last added DialogFragment and returns its window's decor view, so sheets and
        // dialogs are searched by id the same way.
        return ((FragmentActivity) browser).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.isAdded()).reduce((a, b) -> b).map(f -> ((DialogFragment) f).requireDialog().getWindow().getDecorView()).orElse(null);
    }

    /** Confirms the browser's sheet and types the password into its password page. */
    private static void confirm(Activity browser, String password) throws Exception {
        // The sheet appears only after the page's call is handled, so it is polled for.
        waitFor(() -> sheet(browser) != null);
        View sheet = sheet(browser);
        // Sheets that open on a payment summary are confirmed first to reach the password page;
        // sheets that open on the password page skip this.
        if (sheet.findViewById(R.id.layout_pay) != null && sheet.findViewById(R.id.layout_pay).getVisibility() == View.VISIBLE) {
            sheet.findViewById(R.id.btn_confirm_pay).performClick();
        }
        ((EditText) sheet.findViewById(R.id.et_password)).setText(password);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Draining delivers the signed answer or the error text before the caller reads either.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's answer once it has come, as JSON. */
    private static JSONObject answer(PageBridge page) throws Exception {
        waitFor(() -> page.answer() != null);
        return new JSONObject(page.answer());
    }

    /** The hash a page of the chain gets for SEND from the wallet of the words, whose address holds 1 coin. */
    private String send(String words, String chain, String url) throws Exception {
        Activity browser = open(words, chain, url);
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(chain, "");
        backend.setState("{\"balances\": {\"" + from + "\": {\"" + chain + "\": \"1\"}}}");
        PageBridge page = new PageBridge(browser);
        // The bridge namespace is the chain name in lower case, as in eth.signTransaction for ETH.
        page.call(chain.toLowerCase() + ".signTransaction", SEND);
        confirm(browser, PWD);
        String hash = answer(page).getString("result");
        // The hash must be 0x plus 64 lowercase hex digits; passing it as the message shows it on
        // failure.
        assertTrue(hash, hash.matches("0x[0-9a-f]{64}"));
        return hash;
    }

    @Test
    public void ethPageSendsTheTransactionItAsksFor() throws Exception {
        String hash = send(WalletCreateImportTest.WORDS, "ETH", "https://app.uniswap.org");
        // The hash appears in the backend state once the signed transaction has reached it.
        assertTrue(backend.state().contains(hash));
    }

    @Test
    public void ethPageIsRefusedWhenTheSheetIsLeftAfterAWrongPassword() throws Exception {
        Activity browser = open("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", "ETH", "https://app.uniswap.org");
        PageBridge page = new PageBridge(browser);
        page.call("eth.signTransaction", SEND);
        confirm(browser, "wrong1234");
        // After a wrong password the sheet stays open and shows the error text.
        assertEquals(browser.getString(R.string.string_pwd_error), ((TextView) sheet(browser).findViewById(R.id.tv_error_msg)).getText().toString());
        sheet(browser).findViewById(R.id.tv_cancel).performClick();
        JSONObject refusal = answer(page);
        // The refusal keeps SEND's id 7 but carries no result.
        assertEquals(7, refusal.getInt("id"));
        assertFalse(refusal.has("result"));
    }

    @Test
    public void bnbPageGetsAnEvmAddressAndMessagesSignedByIt() throws Exception {
        Activity browser = open("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong", "BNB", "https://pancakeswap.finance");
        PageBridge page = new PageBridge(browser);
        page.call("bnb.requestAccounts", "{\"id\": 1}");
        // requestAccounts answers a list, and its first entry must be 0x plus 40 hex digits.
        String address = answer(page).getJSONArray("result").getString(0);
        assertTrue(address, address.matches("0x[0-9a-fA-F]{40}"));
        // The message goes to the page in hex; below, the signer is recovered over the prefixed
        // form of the plain bytes.
        page.call("bnb.signPersonalMessage", "{\"id\": 2, \"params\": \"0x68656c6c6f\"}");
        confirm(browser, PWD);
        byte[] signature = Numeric.hexStringToByteArray(answer(page).getString("result"));
        // The 65-byte signature splits into r (bytes 0 to 31), s (32 to 63) and v (byte 64).
        Sign.SignatureData data = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        // The address derived from the recovered key must equal the account the page was given.
        assertEquals(address.toLowerCase(), "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey("hello".getBytes(), data)));
    }

    @Test
    public void tronPageGetsItsHexOwnedTransactionSignedOrRefusedWhenClosed() throws Exception {
        Activity browser = open("jelly better achieve collect unaware mountain thought cargo oxygen act hood bridge", "TRX", "https://justswap.io");
        PageBridge page = new PageBridge(browser);
        // The checksummed TRX address is decoded to hex; dropping its first byte below leaves the
        // part to compare with the recovered key's address.
        String owner = Numeric.toHexStringNoPrefix(AddressDecoder.decodeChecked(
                ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("TRX", "")));
        // The page's txID is not the hash of its raw data: the raw data's own hash is signed.
        String txId = "5f2c8e33a1b4d08bd6a3bd7ee21a8b3b0b3fbfbd7e1c61c4c0e4c2b4f5b6d7e8";
        String rawHex = "0a02abcd2208aabbccddeeff0011";
        String tx = "{\"txID\": \"" + txId + "\", \"raw_data_hex\": \"" + rawHex + "\", \"raw_data\": {\"contract\": [{\"type\": \"TriggerSmartContract\", \"parameter\": {\"value\":"
                + " {\"owner_address\": \"" + owner + "\", \"contract_address\": \"41a614f803b6fd780986a42c78ec9c7f77e6ded13c\", \"call_value\": 0,"
                + " \"data\": \"a9059cbb\"}}}]}}";
        // The transaction is wrapped as {data: tx} and then JSON-quoted, so the bridge receives
        // one string argument.
        page.call("tron.sign", JSONObject.quote(new JSONObject().put("data", tx).toString()));
        confirm(browser, PWD);
        byte[] signature = Numeric.hexStringToByteArray(answer(page).getJSONArray("signature").getString(0));
        Sign.SignatureData data = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        // The key is recovered from the SHA-256 of the raw bytes, with no message prefix, and its
        // address must match the owner.
        assertEquals(owner.substring(2), Keys.getAddress(Sign.signedMessageHashToKey(Hash.sha256(Numeric.hexStringToByteArray(rawHex)), data)));

        // The same request is sent again and the sheet closed instead, which answers a single
        // "cancel" under signatures.
        page.call("tron.sign", JSONObject.quote(new JSONObject().put("data", tx).toString()));
        waitFor(() -> sheet(browser) != null);
        sheet(browser).findViewById(R.id.iv_pay_close).performClick();
        assertEquals("cancel", answer(page).getJSONArray("signatures").getString(0));
    }

    @Test
    public void tomoPageSendsWithoutAskingForAccountsFirst() throws Exception {
        String hash = send("cat swing flag economy stadium alone churn speed unique patch report train", "TOMO", "https://tomoswap.io");
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("TOMO", "");
        // The backend's first transaction for the sender must be this send, from the wallet and
        // with the returned hash.
        assertEquals(from, new JSONObject(backend.state()).getJSONObject("transactions").getJSONArray(from).getJSONObject(0).getString("from"));
        assertEquals(hash, new JSONObject(backend.state()).getJSONObject("transactions").getJSONArray(from).getJSONObject(0).getString("tx_hash"));
    }

    @Test
    public void tomoPageIsRefusedWhenItsSendIsCancelledOnThePasswordPage() throws Exception {
        Activity browser = open("ozone drill grab fiber curtain grace pudding thank cruise elder eight picnic", "TOMO", "https://tomoswap.io");
        PageBridge page = new PageBridge(browser);
        page.call("tomo.signTransaction", SEND);
        waitFor(() -> sheet(browser) != null);
        // The pay page is passed and the password page cancelled, which refuses the request the
        // same way as in the wrong-password test.
        sheet(browser).findViewById(R.id.btn_confirm_pay).performClick();
        sheet(browser).findViewById(R.id.tv_cancel).performClick();
        JSONObject refusal = answer(page);
        assertEquals(7, refusal.getInt("id"));
        assertFalse(refusal.has("result"));
    }

    @Test
    public void tomoPageGetsTypedDataSignedByTheWalletsKey() throws Exception {
        Activity browser = open("scheme spot photo card baby mountain device kick cradle pact join borrow", "TOMO", "https://tomoswap.io");
        String typed = "{\"types\": {\"EIP712Domain\": [{\"name\": \"name\", \"type\": \"string\"}, {\"name\": \"chainId\", \"type\": \"uint256\"}],"
                + " \"Mail\": [{\"name\": \"contents\", \"type\": \"string\"}]}, \"primaryType\": \"Mail\","
                + " \"domain\": {\"name\": \"Swap\", \"chainId\": 88}, \"message\": {\"contents\": \"hello\"}}";
        PageBridge page = new PageBridge(browser);
        // params carries the typed data as a JSON string, not as a nested object.
        page.call("tomo.signTypedMessage", new JSONObject().put("id", 3).put("params", typed).toString());
        confirm(browser, PWD);
        byte[] signature = Numeric.hexStringToByteArray(answer(page).getString("result"));
        Sign.SignatureData data = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("TOMO", "");
        // The key is recovered from the structured-data hash the encoder builds from the same
        // typed data.
        assertEquals(from.toLowerCase(), "0x" + Keys.getAddress(Sign.signedMessageHashToKey(new StructuredDataEncoder(typed).hashStructuredData(), data)));
    }

    @Test
    public void ontPageInvokeIsSentToTheNode() throws Exception {
        Activity browser = open("vessel ladder alter error federal sibling chat ability sun glass valve picture", "ONT", "https://ont.example");
        String from = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ONT", "");
        // An invoke that transfers 1 from the wallet's address to itself, with the same address
        // paying.
        String invoke = "{\"action\": \"invoke\", \"version\": \"v1.0.0\", \"id\": \"9\", \"params\": {\"invokeConfig\": {"
                + "\"contractHash\": \"0200000000000000000000000000000000000000\", \"functions\": [{\"operation\": \"transfer\", \"args\": ["
                + "{\"name\": \"from\", \"value\": \"Address:" + from + "\"}, {\"name\": \"to\", \"value\": \"Address:" + from + "\"},"
                + " {\"name\": \"amount\", \"value\": 1}]}], \"gasLimit\": 20000, \"gasPrice\": 500, \"payer\": \"" + from + "\"}}}";
        PageBridge page = new PageBridge(browser);
        // ONT requests go in through postMessage and come back through message() rather than
        // through the bridge call.
        page.postMessage(invoke);
        confirm(browser, PWD);
        waitFor(() -> page.message() != null);
        JSONObject message = new JSONObject(page.message());
        assertEquals(0, message.getInt("error"));
        // error 0 marks success, and the result must be a key of the backend's ont_transactions.
        assertTrue(new JSONObject(backend.state()).getJSONObject("ont_transactions").has(message.getString("result")));
    }

    @Test
    public void eosPageGetsATokenTransferSignedAfterARequestTheNodeCouldNotRead() throws Exception {
        backend.pointApp();
        backend.setState(EosResourceJobsTest.chainState("EOS"));
        WalletCreateImportTest.importKey("EOS", EosResourceJobsTest.ALICE_KEY);
        // The static open is used because the wallet was imported from a key, not from words.
        Activity browser = open("EOS", "https://newdex.io");
        PageBridge page = new PageBridge(browser);
        page.call("eos.requestSignature", JSONObject.quote(transfer("00")));
        // Action data "00" cannot be read as a transfer, and the page gets code 1.
        assertEquals(1, answer(page).getInt("code"));

        // alice1234512 sends bob123451234 1.0000 EOS with the memo "dapp"
        page.call("eos.requestSignature", JSONObject.quote(transfer(
                "2042214304855c34408608850c110e3d102700000000000004454f53000000000464617070")));
        waitFor(() -> sheet(browser) != null);
        View sheet = sheet(browser);
        // The sheet shows the receiver read from the transfer's data.
        assertEquals("bob123451234", ((TextView) sheet.findViewById(R.id.pay_receive_address_value)).getText().toString());
        sheet.findViewById(R.id.btn_confirm_pay).performClick();
        ((EditText) sheet.findViewById(R.id.pass_view)).setText(WalletCreateImportTest.PWD);
        sheet.findViewById(R.id.btn_confirm_pwd).performClick();
        JSONObject signed = answer(page).getJSONObject("data").getJSONObject("signData");
        // A single signature comes back from the imported key.
        assertEquals(1, signed.getJSONArray("signatures").length());
    }

    /**
     * Builds an EOS transaction with one eosio.token transfer action authorized by alice1234512's
     * active permission; data is the action's serialized arguments in hex.
     */
    private static String transfer(String data) {
        return "{\"transaction\": {\"expiration\": \"2030-01-01T00:00:00\", \"ref_block_num\": 1000, \"ref_block_prefix\": 12345,"
                + " \"actions\": [{\"account\": \"eosio.token\", \"name\": \"transfer\", \"data\": \"" + data + "\","
                + " \"authorization\": [{\"actor\": \"alice1234512\", \"permission\": \"active\"}]}]}}";
    }

    /**
     * Shared send request with id 7, used by every send and refusal test.
     */
    private static final String SEND = "{\"id\": 7, \"object\": {\"to\": \"0x000000000000000000000000000000000000dEaD\","
            + " \"value\": \"0x2386f26fc10000\", \"data\": \"\"}}";
}
