/*
 * Drives an imported EOS account through its resource screens under Robolectric, with
 * BackendStandIn holding the chain as JSON. In order, it stakes CPU to another account, unstakes
 * that lease from the lease list, buys RAM and applies for free CPU, reading the chain state back
 * after each step. Screens are reached by clicking and then catching the started screen through
 * WalletCreateImportTest's open, next and waitFor helpers; pay works through the pay sheet. All
 * steps share one chain state and one imported wallet, so their order matters: the unstake step
 * needs the lease the stake step made, and the later steps start from a balance back at 10.
 */
package wallet.gem.com.gem.eossource.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.welcome.ui.SplashActivityTest;

/** An imported EOS account's resources, from its coin page: staking CPU, unstaking a lease, buying RAM. */
@RunWith(RobolectricTestRunner.class)
public class EosResourceJobsTest {
    public static final String ALICE_KEY = "5J3XwsJD38oJjxWTa8K8J4REbt9jsKZ2Li8qsLWnYenUqLUNr8c";
    /**
     * ALICE_PUB and BOB_PUB carry no coin prefix; chainState prepends the coin name, as in "EOS" +
     * ALICE_PUB.
     */
    static final String ALICE_PUB = "8dg1DotZVoFMYUGhpuiYopFgXpkifjixL7gBHbSxCbUkndzXiz";
    static final String BOB_PUB = "8ex63ijzuhNaCkCQ3VaXbhyjokY2AmATdcnHC4UuLUYxw19uLq";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** The state of a chain where alice1234512 (ALICE_KEY's) holds 10 coins and bob123451234 exists. */
    public static String chainState(String coin) {
        // Both accounts start with ram_quota 8000 and ram_usage 3000, and only alice has a
        // balance, "10" of the coin. There is no delband entry yet, so leases returns "" until the
        // backend adds one.
        return "{\"accounts\": {\"" + coin + "\": {"
                + "\"alice1234512\": {\"owner\": \"" + coin + ALICE_PUB + "\", \"active\": \"" + coin + ALICE_PUB + "\", \"ram_quota\": 8000, \"ram_usage\": 3000},"
                + "\"bob123451234\": {\"owner\": \"" + coin + BOB_PUB + "\", \"active\": \"" + coin + BOB_PUB + "\", \"ram_quota\": 8000, \"ram_usage\": 3000}}},"
                + "\"balances\": {\"alice1234512\": {\"" + coin + "\": \"10\"}}}";
    }

    /** The coin page of the wallet's coin, as the wallet tab opens it. */
    public static AssetsActivity coinPage(String coin) {
        // The catalog is loaded first so that findCoinByName can find the coin; the bean goes
        // under coin_bean inside the to_assets bundle.
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(coin));
        return Robolectric.buildActivity(AssetsActivity.class, new Intent().putExtra("to_assets", bundle)).setup().get();
    }

    /** Opens the resource (0 RAM, 1 CPU, 2 NET) from the coin page's rings, once they show. */
    public static EosResourceOperateActivity openResource(AssetsActivity page, int index) throws InterruptedException {
        ViewGroup rings = page.findViewById(R.id.llResources);
        // Waits for exactly three rings, so index must be 0 to 2.
        waitFor(() -> rings != null && rings.getChildCount() == 3);
        rings.getChildAt(index).performClick();
        return open(EosResourceOperateActivity.class);
    }

    @Test
    public void leaseCpuUnstakeItAndBuyRam() throws Exception {
        // Order: point the app, load the chain, import the key, then start from the splash screen,
        // which must route to ASMainActivity.
        backend.pointApp();
        backend.setState(chainState("EOS"));
        WalletCreateImportTest.importKey("EOS", ALICE_KEY);
        assertEquals(ASMainActivity.class.getName(), SplashActivityTest.started(new Intent()).getComponent().getClassName());
        EosResourceOperateActivity cpu = openResource(coinPage("EOS"), 1);
        TextView available = cpu.findViewById(R.id.tvAvailable);
        // The balance shows four decimals and the coin name, so the 10 in chainState reads
        // "10.0000 EOS".
        waitFor(() -> available.getText().toString().equals("10.0000 EOS"));
        ((EditText) cpu.findViewById(R.id.etAcceptAccount)).setText("bob123451234");
        ((EditText) cpu.findViewById(R.id.etAmount)).setText("1");
        click(cpu, R.id.btnStake);
        // collect puts each text on its own line, so the operation label and the CPU title must
        // sit on consecutive lines.
        waitFor(() -> dialogText(cpu).contains(cpu.getString(R.string.pay_confirm_operation) + "\n" + cpu.getString(R.string.string_eos_stake_cpu_title)));
        pay(cpu);
        // A stake of 1 goes entirely to CPU: delband gets one lease from alice to bob (net 0.0000,
        // cpu 1.0000), and alice drops from 10 to 9.0000.
        waitFor(() -> leases(backend, "EOS").equals("[{\"from\":\"alice1234512\",\"to\":\"bob123451234\",\"net_weight\":\"0.0000\",\"cpu_weight\":\"1.0000\"}]"));
        waitFor(() -> dialogText(cpu).contains(cpu.getString(R.string.string_eos_transfer_push_succes)));
        assertEquals("9.0000", balance("alice1234512"));

        click(cpu, R.id.tvUnstakeList);
        // The same intent is later passed to receiveResult, so the CPU screen gets the result for
        // the request it started.
        Intent listIntent = WalletCreateImportTest.next();
        EosResUnstakeListActivity list = Robolectric.buildActivity(EosResUnstakeListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        // Picks the single row, which is bob's lease, and submits; the list's result intent is
        // then handed back to the CPU screen.
        rows.getChildAt(0).performClick();
        click(list, R.id.btnSubmit);
        shadowOf(cpu).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The unstake page is found among the fragments by type; its amount field must hold
        // 1.0000, taken from the returned lease.
        View unstakePage = cpu.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof EosUnstakeOrSaleFragment).findFirst().get().getView();
        assertEquals("1.0000", ((EditText) unstakePage.findViewById(R.id.etAmount)).getText().toString());
        click(cpu, R.id.btnUnstake);
        pay(cpu);
        // Unstaking returns the whole 1.0000: the balance is back to 10.0000 and delband becomes
        // an empty array rather than going missing.
        waitFor(() -> balance("alice1234512").equals("10.0000"));
        assertEquals("[]", leases(backend, "EOS"));

        // A new coin page opens the RAM ring (index 0) while the CPU screen stays open for the
        // free-CPU step.
        EosResourceOperateActivity ram = openResource(coinPage("EOS"), 0);
        waitFor(() -> ((TextView) ram.findViewById(R.id.tvAvailable)).getText().toString().equals("10.0000 EOS"));
        ((EditText) ram.findViewById(R.id.etAmount)).setText("0.5");
        click(ram, R.id.btnStake);
        pay(ram);
        // Buying with 0.5 must raise alice's quota from 8000 by 10240, to 18240; ramQuota gives 0
        // while the path is missing, so the wait keeps polling.
        waitFor(() -> ramQuota() == 8000 + 10240);

        ram.finish();
        click(cpu, R.id.tvFreeCpu);
        EosFreeCpuActivity free = open(EosFreeCpuActivity.class);
        RadioGroup accounts = free.findViewById(R.id.rgAccounts);
        waitFor(() -> accounts.getChildCount() == 1);
        accounts.getChildAt(0).performClick();
        click(free, R.id.btn_apply);
        // delband must then hold exactly one lease: from bankofstaked to alice, with net weight
        // "0" written without decimals and cpu 1.0000.
        waitFor(() -> leases(backend, "EOS").equals("[{\"from\":\"bankofstaked\",\"to\":\"alice1234512\",\"net_weight\":\"0\",\"cpu_weight\":\"1.0000\"}]"));
        // Once the application has gone through, the account's choice must become disabled.
        waitFor(() -> !accounts.getChildAt(0).isEnabled());
    }

    /** Goes through the pay sheet on screen: confirm (when it shows a detail), then the wallet's password. */
    public static void pay(FragmentActivity screen) throws InterruptedException {
        // A one-element array, because the waitFor lambda cannot assign a local variable; it keeps
        // the sheet it found.
        DialogFragment[] sheet = new DialogFragment[1];
        waitFor(() -> (sheet[0] = topDialog(screen)) != null);
        View view = sheet[0].getView();
        // Confirm is clicked only when layout_pay is visible; either way the method then waits for
        // the password view.
        if (view.findViewById(R.id.layout_pay).getVisibility() == View.VISIBLE) view.findViewById(R.id.btn_confirm_pay).performClick();
        waitFor(() -> view.findViewById(R.id.layout_pwd).getVisibility() == View.VISIBLE);
        ((EditText) view.findViewById(R.id.et_password)).setText(WalletCreateImportTest.PWD);
        view.findViewById(R.id.tv_confirm).performClick();
        // Runs what the last click posted before the caller's next wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last added DialogFragment in the manager's order, or null when none is added.
     */
    static DialogFragment topDialog(FragmentActivity screen) {
        DialogFragment found = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) found = (DialogFragment) fragment;
        }
        return found;
    }

    /** The stakes on the chain of the stand-in. */
    static String leases(BackendStandIn backend, String coin) {
        // A missing key or a parse failure yields "", so waitFor callers keep polling instead of
        // failing.
        try {
            return new JSONObject(backend.state()).getJSONObject("delband").getJSONArray(coin).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Alice's EOS balance as text, or "" when any part of the path is missing.
     */
    String balance(String account) {
        try {
            return new JSONObject(backend.state()).getJSONObject("balances").getJSONObject(account).getString("EOS");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Alice's EOS ram_quota, or 0 when any part of the path is missing.
     */
    int ramQuota() {
        try {
            return new JSONObject(backend.state()).getJSONObject("accounts").getJSONObject("EOS").getJSONObject("alice1234512").getInt("ram_quota");
        } catch (Exception e) {
            return 0;
        }
    }

    /** The texts of the dialogs on the screen. */
    public static String dialogText(FragmentActivity screen) {
        // Takes the latest platform dialog only while it is showing, then every DialogFragment
        // that has a view, one text per line.
        StringBuilder text = new StringBuilder();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) collect(fragment.getView(), text);
        }
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        // Buttons and EditTexts are TextViews too, so their texts are included; groups are walked
        // depth-first in child order.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
