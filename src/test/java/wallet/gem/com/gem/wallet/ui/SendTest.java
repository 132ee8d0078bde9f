/*
 * End-to-end send tests that run from a coin's page through the send screen, the pay sheet and the
 * password, against the BackendStandIn rule. The rule holds balances, prices and transactions as
 * JSON that state() returns and setState() replaces. The helpers chain together: importWallet
 * seeds a wallet and its balances, and walletTab hosts ASWalletFragment. coinPage clicks a coin's
 * row and opens the started AssetsActivity, and sendScreen builds NewExchangeActivity from the
 * intent the page started for result. fill, pay and sent then complete the transfer and hand the
 * send screen's result back to the page. Each test calls backend.pointApp() before it imports a
 * wallet.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.dialog.FeeTypeDialog;
import wallet.gem.com.gem.main.ui.ASWalletFragment;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Sending from a coin's page: the send screen's fee, the pay sheet and the password, then the
 * backend's stand-in holds the transfer and the coin page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    private static final String DEAD = "0x000000000000000000000000000000000000dEaD";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /**
     * The current wallet's ETH address, set by importWallet. Its balances are looked up for ETH
     * and for the USDT token.
     */
    private String eth;

    /**
     * A wallet of the words (a new one for each test, as the app's stores outlive a test) holding
     * ETH, HT, BNB and ONT, with balances at its addresses.
     */
    private void importWallet(String words) throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(words, true, "ETH", "HT", "BNB", "ONT");
        // The address is read only after the import, from the wallet store, and then used to key
        // the seeded balances.
        eth = address("ETH");
        // The seed gives ETH 1 ETH and 100 USDT at a price of 2000, HT and BNB 10 each, and ONT
        // 100 ONT plus 1 ONG.
        backend.setState(String.format("{\"balances\": {\"%s\": {\"ETH\": \"1\", \"USDT\": \"100\"}, \"%s\": {\"HT\": \"10\"},"
                        + " \"%s\": {\"BNB\": \"10\"}, \"%s\": {\"ONT\": \"100\", \"ONG\": \"1\"}}, \"prices\": {\"ETH\": \"2000\"}}",
                eth, address("HT"), address("BNB"), address("ONT")));
    }

    private static String address(String coin) {
        // This reads the current wallet's address for the coin from the singleton store, with an
        // empty second argument.
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coin, "");
    }

    /** The wallet tab, as the main screen shows it. */
    static FragmentActivity walletTab() {
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it at once, so its
        // views exist when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ASWalletFragment()).commitNow();
        return host;
    }

    /**
     * This opens a fresh wallet tab for each call. Tests that need to watch the tab afterwards use
     * the two-argument form.
     */
    public static AssetsActivity coinPage(String coin) throws Exception {
        return coinPage(walletTab(), coin);
    }

    /** The coin's page, opened from its row on the wallet tab. */
    static AssetsActivity coinPage(FragmentActivity tab, String coin) throws Exception {
        RecyclerView list = tab.findViewById(R.id.asset_list);
        View[] row = new View[1];
        // The list fills asynchronously, so this polls for the row. The one-slot array lets the
        // lambda hand the found view out.
        WalletCreateImportTest.waitFor(() -> (row[0] = row(list, coin)) != null);
        row[0].performClick();
        // Clicking the row starts AssetsActivity, and open() checks the next started intent is for
        // that class before building it.
        return WalletCreateImportTest.open(AssetsActivity.class);
    }

    /** The amount the wallet tab's row of the coin shows. */
    private static String amountOnTab(FragmentActivity tab, String coin) {
        View row = row(tab.findViewById(R.id.asset_list), coin);
        // An empty string when the row is missing keeps waitFor polling instead of failing on
        // null.
        return row == null ? "" : ((TextView) row.findViewById(R.id.home_item_amount)).getText().toString();
    }

    private static View row(RecyclerView list, String coin) {
        // Measuring and then laying out at a fixed 1080 × 4000 makes the RecyclerView create child
        // views. Only rows that fit that height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.home_item_tv);
            // contentEquals compares against the CharSequence as it stands, without turning the
            // view's text into a String.
            if (name != null && coin.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The page's Send opens the send screen, once its balance (and gas, for a coin with gas) has come. */
    static NewExchangeActivity sendScreen(AssetsActivity page, boolean gas) throws Exception {
        WalletCreateImportTest.click(page, R.id.btn_transfer);
        // The page starts the send screen for result. Building it from that same intent gives it
        // the page's extras and a request code to answer.
        NewExchangeActivity send = Robolectric.buildActivity(NewExchangeActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        TextView balance = send.findViewById(R.id.tv_balance);
        TextView fee = send.findViewById(R.id.tvSelectFee);
        // The balance must be non-empty, and for a gas coin the fee must no longer start with
        // "--", before fields are filled.
        WalletCreateImportTest.waitFor(() -> balance.getText().length() > 0 && !(gas && fee.getText().toString().startsWith("--")));
        return send;
    }

    static void fill(NewExchangeActivity send, String to, String amount) {
        ((EditText) send.findViewById(R.id.et_address)).setText(to);
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        // click() idles the main looper, so validation toasts or the pay sheet are ready once this
        // returns.
        WalletCreateImportTest.click(send, R.id.btn_send);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Only fragments directly in the activity's support fragment manager are searched. The
        // first match wins, and no match fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Confirms the pay sheet and enters the password. */
    public static View pay(FragmentActivity send, String pwd) {
        // requireView() throws if the sheet has no view yet, which fails the test at this point.
        View sheet = shown(send, PayConfirmFragment.class).requireView();
        sheet.findViewById(R.id.btn_confirm_pay).performClick();
        ((EditText) sheet.findViewById(R.id.et_password)).setText(pwd);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // The sheet is returned so that a caller can read a password error and type again on the
        // same sheet.
        return sheet;
    }

    static void sent(NewExchangeActivity send, AssetsActivity page) throws Exception {
        // A successful send finishes the screen, so this waits for that before reading the result.
        WalletCreateImportTest.waitFor(send::isFinishing);
        ShadowActivity shadow = shadowOf(send);
        // The result intent must carry "mode" set to true. A missing extra reads as false and
        // fails here.
        assertTrue(shadow.getResultIntent().getBooleanExtra("mode", false));
        // Handing the result to the page runs its result handling, as if the send screen had
        // returned to it.
        shadowOf(page).receiveResult(send.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private JSONObject balances(String address) throws Exception {
        return new JSONObject(backend.state()).getJSONObject("balances").getJSONObject(address);
    }

    @Test
    public void ethGoesOutWithTheWalletsPasswordAndShowsOnTheCoinPage() throws Exception {
        importWallet("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        FragmentActivity tab = walletTab();
        AssetsActivity page = coinPage(tab, "ETH");
        NewExchangeActivity send = sendScreen(page, true);
        // This is the default ETH fee. The fee-type test below shows a faster choice raising it to
        // 0.00063.
        assertEquals("0.00042 ETH", ((TextView) send.findViewById(R.id.tvSelectFee)).getText().toString().trim());
        fill(send, "", "0.1");
        // An empty address is refused with a toast before any pay sheet opens.
        assertEquals(send.getString(R.string.exchange_address_empty), WalletCreateImportTest.toastText());

        fill(send, DEAD, "0.1");
        View sheet = pay(send, "wrong123");
        assertEquals(send.getString(R.string.string_pwd_error), ((TextView) sheet.findViewById(R.id.tv_error_msg)).getText().toString());
        assertEquals("1", balances(eth).getString("ETH"));

        ((EditText) sheet.findViewById(R.id.et_password)).setText("pass1234");
        sheet.findViewById(R.id.tv_confirm).performClick();
        sent(send, page);
        // The new balance is 1 − 0.1 sent − 0.00042 fee = 0.89958.
        assertEquals("0.89958", balances(eth).getString("ETH"));
        // Transactions are listed under the sender's address, and the first entry is this send.
        JSONObject tx = new JSONObject(backend.state()).getJSONObject("transactions").getJSONArray(eth).getJSONObject(0);
        assertEquals(eth + " " + DEAD + " 0.1", tx.getString("from") + " " + tx.getString("to") + " " + tx.getString("amount"));
        // The hash must be "0x" followed by 64 lowercase hex digits.
        assertTrue(tx.getString("tx_hash").matches("0x[0-9a-f]{64}"));
        TextView amount = page.findViewById(R.id.tv_coin_amount);
        WalletCreateImportTest.waitFor(() -> amount.getText().toString().equals("0.89958"));
        // Both the coin page and the still-open wallet tab must come to show the new balance.
        WalletCreateImportTest.waitFor(() -> amountOnTab(tab, "ETH").equals("0.89958"));
    }

    @Test
    public void anErc20TokensFeeComesOffEth() throws Exception {
        importWallet("legal winner thank year wave sausage worth useful legal winner thank yellow");
        // The catalog is loaded from assets so that USDT can be found by name. The page is then
        // opened straight from a "to_assets" bundle, without the tab.
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("USDT"));
        AssetsActivity page = Robolectric.buildActivity(AssetsActivity.class, new Intent().putExtra("to_assets", bundle)).setup().get();
        NewExchangeActivity send = sendScreen(page, true);
        fill(send, DEAD, "10");
        pay(send, "pass1234");
        sent(send, page);
        // USDT falls from 100 to 90, and ETH falls from 1 to 0.9988. So the token's 0.0012 fee is
        // paid in ETH.
        assertEquals("90 0.9988", balances(eth).getString("USDT") + " " + balances(eth).getString("ETH"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // More than one list item means the page lists the transfer after the result.
        WalletCreateImportTest.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void htAndBnbGoOutFromTheirZeroXAddresses() throws Exception {
        importWallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above");
        for (String coin : new String[]{"HT", "BNB"}) {
            // Each of these coins has a "0x" address of 40 lowercase hex digits.
            assertTrue(address(coin).matches("0x[0-9a-f]{40}"));
            AssetsActivity page = coinPage(coin);
            NewExchangeActivity send = sendScreen(page, true);
            fill(send, DEAD, "1");
            pay(send, "pass1234");
            sent(send, page);
            // Both sends are listed under the recipient in send order, so HT is at index 0 and BNB
            // at index 1.
            JSONObject tx = new JSONObject(backend.state()).getJSONObject("transactions").getJSONArray(DEAD).getJSONObject(coin.equals("HT") ? 0 : 1);
            assertEquals(address(coin) + " " + coin, tx.getString("from") + " " + tx.getString("coin"));
        }
    }

    @Test
    public void btcFromLegacyInputsPaysTheirSizeAndIsListedAtItsAmount() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet("jelly better achieve collect unaware mountain thought cargo oxygen act hood bridge", true, "BTC");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        // The two BTC addresses differ only in getExternalAddr's second argument, 0 and 1, and
        // each holds 0.01, so the tab shows 0.02.
        backend.setState(String.format("{\"balances\": {\"%s\": {\"BTC\": \"0.01\"}, \"%s\": {\"BTC\": \"0.01\"}}}",
                store.getExternalAddr(0, 0, store.getCurrentWalletId(), 0, "BTC"), store.getExternalAddr(0, 1, store.getCurrentWalletId(), 0, "BTC")));
        FragmentActivity tab = walletTab();
        WalletCreateImportTest.waitFor(() -> amountOnTab(tab, "BTC").equals("0.02"));
        AssetsActivity page = coinPage(tab, "BTC");
        // BTC has no gas fee to wait for, so only the balance gates the screen.
        NewExchangeActivity send = sendScreen(page, false);
        ((EditText) send.findViewById(R.id.et_address)).setText("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2");
        ((EditText) send.findViewById(R.id.et_amount)).setText("0.015");
        TextView fee = send.findViewById(R.id.tvSelectFee);
        // Two legacy inputs (148 bytes each), the payment and the change (34 each) and 10: 374 bytes at 10 sat/b.
        WalletCreateImportTest.waitFor(() -> fee.getText().toString().trim().equals("0.0000374 BTC"));
        WalletCreateImportTest.click(send, R.id.btn_send);
        pay(send, "pass1234");
        sent(send, page);
        // The new total is 0.02 − 0.015 − 0.0000374 = 0.0049626, which the tab shows as 0.00496.
        WalletCreateImportTest.waitFor(() -> amountOnTab(tab, "BTC").equals("0.00496"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        WalletCreateImportTest.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // A layout is needed before findViewHolderForAdapterPosition can return the holder at
        // position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("-0.015 BTC", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tx_amount)).getText().toString());
    }

    @Test
    public void trxFeeBurnsOnceTheAccountsBandwidthIsUsed() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet("cat swing flag economy stadium alone churn speed unique patch report train", true, "TRX");
        // The TRX address is seeded with 100 TRX and a trx_resources entry whose freeNetUsed is
        // 1400.
        backend.setState(String.format("{\"balances\": {\"%1$s\": {\"TRX\": \"100\"}}, \"trx_resources\": {\"%1$s\": {\"freeNetUsed\": 1400}}}", address("TRX")));
        TextView fee = sendScreen(coinPage("TRX"), false).findViewById(R.id.tvSelectFee);
        // With that resource state, the TRX send screen shows a fee of 0.1 TRX.
        WalletCreateImportTest.waitFor(() -> fee.getText().toString().trim().equals("0.1 TRX"));
    }

    @Test
    public void ontGoesOutAndIsListed() throws Exception {
        importWallet("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong");
        AssetsActivity page = coinPage("ONT");
        NewExchangeActivity send = sendScreen(page, false);
        fill(send, "AYDHVQpHtB9PoRfz1KGCWXooobNzmcGpdZ", "5");
        pay(send, "pass1234");
        sent(send, page);
        // ONT falls from 100 to 95, and ONG falls from 1 to 0.99. So the 0.01 fee is taken in ONG.
        assertEquals("95 0.99", balances(address("ONT")).getString("ONT") + " " + balances(address("ONT")).getString("ONG"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        WalletCreateImportTest.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aFasterFeeIsShownAndAScannedAddressFillsTheField() throws Exception {
        importWallet("scheme spot photo card baby mountain device kick cradle pact join borrow");
        NewExchangeActivity send = sendScreen(coinPage("ETH"), true);
        WalletCreateImportTest.click(send, R.id.layoutFee);
        // The fee types are rows of FeeTypeDialog's list. It is laid out so that its first row
        // exists to click.
        RecyclerView types = shown(send, FeeTypeDialog.class).requireView().findViewById(R.id.rcy_list);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        types.getChildAt(0).performClick();
        // The first fee type raises the ETH fee from the default 0.00042 to 0.00063.
        assertEquals("0.00063 ETH", ((TextView) send.findViewById(R.id.tvSelectFee)).getText().toString().trim());

        WalletCreateImportTest.click(send, R.id.topBarNext);
        // The top bar's next button starts the scanner for result. Its intent is answered here
        // with a scanned text.
        ShadowActivity.IntentForResult scan = shadowOf(send).getNextStartedActivityForResult();
        shadowOf(send).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "ethereum:" + DEAD));
        // The "ethereum:" prefix is dropped, and only the address lands in the field.
        assertEquals(DEAD, ((EditText) send.findViewById(R.id.et_address)).getText().toString());
    }
}
