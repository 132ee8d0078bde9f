/*
 * Runs staking and NFT flows end to end under Robolectric with the BackendStandIn rule. Each test
 * imports a wallet through wallet(), which also writes backend state with that wallet's address
 * filled in, then walks the screens and checks both what they show and what the backend state
 * recorded. Screens started normally are taken with WalletCreateImportTest.open. Those started for
 * result are built from the started intent and answered with receiveResult. Each payment goes
 * through pay().
 */
package wallet.gem.com.gem.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorDetailsActivity;
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorSelectActivity;
import wallet.gem.com.gem.cosmos.atom.ui.DelegateMiningActivity;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.polka.ui.PolkaSelectNodeActivity;
import wallet.gem.com.gem.polka.ui.VerifyPledgeActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.tomo.ui.TomoDelegateActivity;
import wallet.gem.com.gem.tomo.ui.TomoDelegateMiningActivity;
import wallet.gem.com.gem.tomo.ui.TomoStakingRecordsActivity;
import wallet.gem.com.gem.tomo.ui.TomoValidatorSelectActivity;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.SendTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.wallet.ui.exchange.NFTExchangeActivity;
import wallet.gem.com.gem.wallet.ui.nft.NFTFinanceActivity;
import wallet.gem.com.gem.wallet.ui.nft.NFTFinanceRecordActivity;

/**
 * Staking and NFTs from a wallet's coin pages (and the DeFi tab): each job with the wallet's
 * password, and the backend's stand-in holding what it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StakingTest {
    /**
     * The validator picked in the DOT test. Its address is the text used to find its row, and it
     * must be the only entry in the recorded validators.
     */
    private static final String VALIDATOR_A = "1PNtGSJ2VC7gGhEPqTbtj9mBEUcwM3SDL71WSqtRzSVxDkG";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** A wallet of the words (a new one for each test) holding the coin, at whose address state's %s is. */
    private String wallet(String words, String coin, String state) throws Exception {
        // Points the app at the backend before importing, then reads the address the import
        // produced, so the state can be written for it.
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(words, true, coin);
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coin, "");
        // Fills %s with the address. The NFT test's state uses %1$s twice, so both places take
        // this same single argument.
        backend.setState(String.format(state, address));
        return address;
    }

    /** The view showing the text in the screen (a list's rows laid out), once it shows. */
    private static View showing(Activity screen, String text) throws Exception {
        // A one-element array carries the found view out of the lambda, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        // Each poll walks the whole decor view again, so text that appears after a load is still
        // found.
        WalletCreateImportTest.waitFor(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * visiting children in index order. A RecyclerView is measured and laid out at 1080 by 4000
     * before its children are read, so its rows exist as child views.
     */
    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row showing the text. */
    private static View row(Activity screen, String text) throws Exception {
        View view = showing(screen, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static void tapRow(Activity screen, String text) throws Exception {
        row(screen, text).performClick();
    }

    /** The sheet or dialog of the type, once the screen shows it. */
    private static <T extends Fragment> T over(FragmentActivity screen, Class<T> type) throws Exception {
        // Waits until a fragment of the type is among the screen's fragments, then takes it
        // through SendTest.shown.
        WalletCreateImportTest.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return SendTest.shown(screen, type);
    }

    /** Confirms the pay sheet, once it shows, with the wallet's password. */
    private static void pay(FragmentActivity screen) throws Exception {
        over(screen, PayConfirmFragment.class);
        // Enters pass1234 as the wallet password on the pay sheet.
        SendTest.pay(screen, "pass1234");
    }

    private JSONObject state(String key) throws Exception {
        // Parses the backend's current state on every call and returns one top-level object.
        return new JSONObject(backend.state()).getJSONObject(key);
    }

    @Test
    public void tomoVotesAndUnvotesFromItsCoinPage() throws Exception {
        String tomo = wallet("legal winner thank year wave sausage worth useful legal winner thank yellow", "TOMO",
                "{\"balances\": {\"%s\": {\"TOMO\": \"500\"}}, \"validators\": {\"TOMO\": [{\"moniker\": \"Alpha\","
                        + " \"addr\": \"0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1\", \"tokens\": \"900\", \"yearYield\": \"0.05\"}]}}");
        // Seeds 500 TOMO and one validator, Alpha. The test votes 150, then unvotes 50 from the
        // mining list, and expects 100 left.
        showing(SendTest.coinPage("TOMO"), "Vote TOMO").performClick();
        tapRow(WalletCreateImportTest.open(TomoValidatorSelectActivity.class), "Alpha");
        TomoDelegateActivity vote = WalletCreateImportTest.open(TomoDelegateActivity.class);
        // Waits for the seeded balance to show as available before typing an amount.
        showing(vote, "Available: 500");
        ((EditText) vote.findViewById(R.id.etAmount)).setText("150");
        WalletCreateImportTest.click(vote, R.id.btnConfirm);
        pay(vote);
        TomoDelegateMiningActivity mining = WalletCreateImportTest.open(TomoDelegateMiningActivity.class);
        // The mining screen lists the 150 TOMO vote; tapping it opens the delegate screen again,
        // this time to unvote.
        tapRow(mining, "150 TOMO");

        TomoDelegateActivity unvote = WalletCreateImportTest.open(TomoDelegateActivity.class);
        ((EditText) unvote.findViewById(R.id.etAmount)).setText("50");
        WalletCreateImportTest.click(unvote, R.id.btnConfirm);
        // Unvoting asks for confirmation in a TwoBtnDialog, whose right button confirms before the
        // pay sheet.
        over(unvote, TwoBtnDialog.class).requireView().findViewById(R.id.tv_right).performClick();
        pay(unvote);
        mining = WalletCreateImportTest.open(TomoDelegateMiningActivity.class);
        showing(mining, "100 TOMO");
        // 150 voted minus 50 unvoted gives 100, recorded under staking_votes, then the wallet
        // address, then the validator address.
        assertEquals("100", state("staking_votes").getJSONObject(tomo).getString("0xa1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1"));

        WalletCreateImportTest.click(mining, R.id.btnRecords);
        ActivityController<TomoStakingRecordsActivity> records = Robolectric.buildActivity(TomoStakingRecordsActivity.class,
                WalletCreateImportTest.next()).setup();
        showing(records.get(), "150 TOMO");
        showing(records.get(), "50 TOMO");
        // Restored (a rotation), the Vote tab still shows the votes alone
        records.recreate();
        // "android:switcher:<viewPager id>:1" is the tag FragmentPagerAdapter gives the page at
        // position 1, so it finds the restored Vote page.
        View votes = records.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").requireView();
        WalletCreateImportTest.waitFor(() -> find(votes, "150 TOMO") != null);
        // The 50 TOMO unvote record must not appear on the Vote page.
        assertNull(find(votes, "50 TOMO"));
    }

    @Test
    public void dotBondsAndNominatesFromItsCoinPage() throws Exception {
        String dot = wallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", "DOT",
                "{\"balances\": {\"%s\": {\"DOT\": \"10\"}}, \"validators\": {\"DOT\": [{\"addr\": \"" + VALIDATOR_A + "\","
                        + " \"yearYield\": \"12\", \"shares\": \"5\"}, {\"addr\": \"1mkmXsb3yPEMYPTnfvCnTJXMTxEsh5sRfD21tgmryszueHv\","
                        + " \"yearYield\": \"10\", \"shares\": \"3\"}]}}");
        AssetsActivity page = SendTest.coinPage("DOT");
        showing(page, "Delegate").performClick();
        VerifyPledgeActivity pledge = WalletCreateImportTest.open(VerifyPledgeActivity.class);
        showing(pledge, "Available: 10 DOT");
        WalletCreateImportTest.click(pledge, R.id.rlSelectNode);
        // The node picker is started for result. Its intent is kept both to build the picker and
        // to return its answer to the pledge screen.
        Intent choose = shadowOf(pledge).getNextStartedActivityForResult().intent;
        shadowOf(pledge).getNextStartedActivity(); // taken here, so open() finds the next screen
        PolkaSelectNodeActivity nodes = Robolectric.buildActivity(PolkaSelectNodeActivity.class, choose).setup().get();
        // Ticks VALIDATOR_A's selection mark; the second validator is left unticked.
        row(nodes, VALIDATOR_A).findViewById(R.id.tvSelectState).performClick();
        WalletCreateImportTest.click(nodes, R.id.btnSubmit);
        ShadowActivity chosen = shadowOf(nodes);
        shadowOf(pledge).receiveResult(choose, chosen.getResultCode(), chosen.getResultIntent());
        ((EditText) pledge.findViewById(R.id.edNominate)).setText("2");
        // Submit waits for the button to enable after the nomination amount 2 is typed.
        WalletCreateImportTest.waitFor(() -> pledge.findViewById(R.id.btnSubmit).isEnabled());
        WalletCreateImportTest.click(pledge, R.id.btnSubmit);
        pay(pledge);

        // Waits for the coin page to open again after the payment before reading the state.
        WalletCreateImportTest.open(AssetsActivity.class);
        JSONObject staking = state("dot_staking").getJSONObject(dot);
        // The recorded bond must read amount 2, status STAKING, and a validators array that holds
        // VALIDATOR_A alone.
        assertEquals("2 STAKING [\"" + VALIDATOR_A + "\"]", staking.getString("amount") + " " + staking.getString("status")
                + " " + staking.getJSONArray("validators"));
        // A fresh pledge screen built from the same intent must show the saved nomination as one
        // selected node.
        VerifyPledgeActivity again = Robolectric.buildActivity(VerifyPledgeActivity.class, pledge.getIntent()).setup().get();
        showing(again, "1 nodes selected");
    }

    @Test
    public void atomDelegatesFromTheDefiTabAndWithdrawsItsReward() throws Exception {
        String atom = wallet("scheme spot photo card baby mountain device kick cradle pact join borrow", "ATOM",
                "{\"balances\": {\"%s\": {\"ATOM\": \"5\"}}, \"validators\": {\"ATOM\": [{\"moniker\": \"Cosmostation\","
                        + " \"addr\": \"cosmosvaloper1x\", \"yearYield\": \"0.1\", \"tokens\": \"1000\", \"allDelegatorNum\": \"4\"}]},"
                        + " \"defi\": {\"daiBorrow\": \"3\", \"coinRateDTOS\": [], \"pledgeDTOS\": [{\"name\": \"ATOM staking\","
                        + " \"desc\": \"Delegate ATOM\", \"yearYield\": \"9.5\", \"jumpType\": 2}]}}");
        // Takes the cosmos object from the current state, sets yearSeconds to 1, and writes it
        // back with setState.
        JSONObject cosmos = state("cosmos").put("yearSeconds", 1);
        backend.setState("{\"cosmos\": " + cosmos + "}");
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        WalletCreateImportTest.click(main, R.id.main_defi_tab);
        // The DeFi tab lists the seeded pledge "ATOM staking", and tapping it leads to the ATOM
        // validator list.
        tapRow(main, "ATOM staking");
        tapRow(WalletCreateImportTest.open(ATomValidatorSelectActivity.class), "Cosmostation");
        ATomValidatorDetailsActivity validator = WalletCreateImportTest.open(ATomValidatorDetailsActivity.class);
        ((EditText) validator.findViewById(R.id.etAmount)).setText("1");
        WalletCreateImportTest.click(validator, R.id.btnDelegate);
        pay(validator);

        DelegateMiningActivity mining = WalletCreateImportTest.open(DelegateMiningActivity.class);
        showing(mining, "Withdraw reward");
        // Waits until the mining screen shows the delegated amount 1.
        WalletCreateImportTest.waitFor(() -> "1".contentEquals(((TextView) mining.findViewById(R.id.delegate_amount)).getText()));
        WalletCreateImportTest.click(mining, R.id.btn_atom_withdraw_reward);
        pay(mining);
        // Polls until the wallet's atom_records holds two entries, the delegation and the
        // withdrawal. A missing key counts as not there yet.
        WalletCreateImportTest.waitFor(() -> {
            try {
                return state("atom_records").getJSONArray(atom).length() == 2;
            } catch (Exception e) {
                return false;
            }
        });
        // The second record must be the reward withdrawal message.
        assertEquals("cosmos-sdk/MsgWithdrawDelegationReward", state("atom_records").getJSONArray(atom).getJSONObject(1).getString("type"));
    }

    @Test
    public void anNftIsSentFromItsRecords() throws Exception {
        String eth = wallet("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "ETH",
                "{\"balances\": {\"%1$s\": {\"ETH\": \"1\"}}, \"nft_assets\": {\"%1$s\": [{\"contractAddr\": \"0xc0c0c0c0c0c0c0c0c0c0c0c0c0c0c0c0c0c0c0c0\","
                        + " \"contractName\": \"Kitties\", \"tokenId\": \"42\", \"name\": \"Kitty 42\", \"schemaName\": \"ERC721\"}]}}");
        // The coin page shows the collection with its count of held tokens, "Kitties (1)".
        showing(SendTest.coinPage("ETH"), "Kitties (1)").performClick();
        // The token is listed by its tokenId as "#42".
        tapRow(WalletCreateImportTest.open(NFTFinanceActivity.class), "#42");
        NFTFinanceRecordActivity token = WalletCreateImportTest.open(NFTFinanceRecordActivity.class);
        showing(token, "Kitty 42");
        WalletCreateImportTest.click(token, R.id.btnSend);
        NFTExchangeActivity send = WalletCreateImportTest.open(NFTExchangeActivity.class);
        TextView fee = send.findViewById(R.id.tvSelectFee);
        // Waits until the fee label no longer starts with "--", so a fee has been loaded before
        // sending.
        WalletCreateImportTest.waitFor(() -> !fee.getText().toString().startsWith("--"));
        ((EditText) send.findViewById(R.id.et_address)).setText("0x000000000000000000000000000000000000dEaD");
        WalletCreateImportTest.click(send, R.id.btn_send);
        pay(send);
        WalletCreateImportTest.waitFor(send::isFinishing);
        JSONObject held = state("nft_assets");
        assertEquals(0, held.getJSONArray(eth).length());
        // The recipient's key in the state is lowercase, although the address was typed in mixed
        // case. The token has moved from the wallet to it.
        assertEquals("42", held.getJSONArray("0x000000000000000000000000000000000000dead").getJSONObject(0).getString("tokenId"));
        // The wallet's first recorded transaction carries gas limit 60000.
        assertEquals("60000", state("transactions").getJSONArray(eth).getJSONObject(0).getString("gas_limit"));
    }
}
