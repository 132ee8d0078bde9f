package wallet.gem.com.gem.withdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.toastText;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.EscrowAccountActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.eos.ui.PSWVerifyCerDialog;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** A logged-in user withdraws from the escrow account into the wallet with the code sent and the password. */
@RunWith(RobolectricTestRunner.class)
public class EscrowWithdrawTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void escrowCoinWithdrawsIntoTheWalletWithTheCodeSent() throws Exception {
        backend.pointApp();
        WalletCreateImportTest.importWords(WalletCreateImportTest.WORDS, "Main");
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        // The wallet's ETH address is the first entry of its ETH list in the backend's wallets
        // record.
        String eth = state().getJSONObject("wallets").getJSONObject(walletId).getJSONObject("addresses").getJSONArray("ETH").getString(0);
        backend.setState("{\"sessions\": {\"s1\": \"a@b.c\"}, \"escrow\": {\"a@b.c\": {\"ETH\": \"1.5\"}}}");
        GEMApplication.Companion.setJessionId("s1");

        EscrowAccountActivity escrow = Robolectric.buildActivity(EscrowAccountActivity.class).setup().get();
        ViewGroup rows = escrow.findViewById(R.id.llCurrencies);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("ETH 1.5", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // open builds whichever activity the row's click started, typed as the caller expects.
        CurrencyActivity currency = open(next());
        waitFor(() -> "1.5".equals(text(currency, R.id.tvCurrencyAmount)));
        currency.findViewById(R.id.tvWithdraw).performClick();
        WithDrawDetailActivity form = open(next());
        waitFor(() -> "Main".equals(text(form, R.id.withdraw_money_wallet)));

        ((EditText) form.findViewById(R.id.withdraw_money_number)).setText("0.5");
        click(form, R.id.withdraw_obtain_sms);
        // The short sleep lets the code request finish off the main thread. The idle then runs its
        // result on the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        String code = state().getJSONObject("vcodes").getString("a@b.c");
        ((EditText) form.findViewById(R.id.withdraw_sms)).setText("000000".equals(code) ? "111111" : "000000");
        click(form, R.id.withdraw_make_sure);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // With the wrong code no password dialog may appear.
        assertTrue(dialog(form) == null);

        ((EditText) form.findViewById(R.id.withdraw_sms)).setText(code);
        click(form, R.id.withdraw_make_sure);
        waitFor(() -> dialog(form) != null);
        View pwd = dialog(form).requireView();
        ((EditText) pwd.findViewById(R.id.et_password)).setText("Abc12345");
        pwd.findViewById(R.id.tv_confirm).performClick();
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.string_withdraw_succeed), toastText());
        // Escrow goes from 1.5 to 1.0 after withdrawing 0.5.
        assertEquals("1.0", state().getJSONObject("escrow").getJSONObject("a@b.c").getString("ETH"));
        // The wallet's balance reads 0.499, 0.001 under the 0.5 withdrawn.
        assertEquals("0.499", state().getJSONObject("balances").getJSONObject(eth).getString("ETH"));

        // This delivers result code 48 to the currency screen, matched to the request it started
        // with that intent. The screen then reloads, and its amount must read 1.
        shadowOf(currency).receiveResult(new Intent(currency, WithDrawDetailActivity.class), 48, null);
        waitFor(() -> "1".equals(text(currency, R.id.tvCurrencyAmount)));
    }

    private JSONObject state() throws Exception {
        return new JSONObject(backend.state());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The unchecked cast leaves any type mismatch to fail at the caller as a
        // ClassCastException.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PSWVerifyCerDialog dialog(WithDrawDetailActivity form) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            // Only a dialog still added counts, so a dismissed one left in the list is not
            // returned.
            if (f instanceof PSWVerifyCerDialog && f.isAdded()) return (PSWVerifyCerDialog) f;
        }
        return null;
    }
}
