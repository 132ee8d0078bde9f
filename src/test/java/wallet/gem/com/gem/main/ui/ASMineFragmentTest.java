/*
 * Robolectric tests of the account tab on a main screen built over an imported wallet. mainScreen
 * must run first: it points the app at the backend, imports the words and keeps the activity
 * controller in main, which accountTab and the pause/resume step then use. The tests cover picking
 * a currency, which re-prices the wallet total. They also check that switching notices off is
 * stored in the backend state and survives a pull-to-refresh, that the About row reports the
 * latest version and then an update, and that a shortcut row opens a web screen. noticeKept reads
 * the backend's JSON state directly to confirm what was stored.
 */
package wallet.gem.com.gem.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.toastText;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.ln.ui.LnSettingsCurrencySwitchActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.wallet.ui.WebViewActivity;

/** The account tab's rows: currency, the notice switch, About, and the shortcuts (a tall screen shows them all). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ASMineFragmentTest {
    static final String ABOUT = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /**
     * The currency test keys the ETH balance by this address, so it must be the address that
     * importing ABOUT produces.
     */
    static final String ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /**
     * The controller is kept, not just the activity, so a test can pause and resume the main
     * screen.
     */
    private ActivityController<ASMainActivity> main;

    /** The main screen over a wallet of the words (a process's wallet store takes each only once). */
    private void mainScreen(String words) throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(words, true, "ETH");
        main = Robolectric.buildActivity(ASMainActivity.class).setup();
    }

    private ASMainActivity accountTab() throws InterruptedException {
        click(main.get(), R.id.main_account_tab);
        // The version row exists only once the account tab's fragment has built its views, which
        // is how the wait knows the tab is ready.
        waitFor(() -> main.get().findViewById(R.id.check_version_layout) != null);
        return main.get();
    }

    private boolean noticeKept(String status) {
        try {
            // Reads notices, then device-1, then SYSTEM from the state JSON. A missing entry gives
            // an empty string, and any parse failure returns false, so waitFor keeps polling until
            // the status is stored.
            return status.equals(new JSONObject(backend.state()).getJSONObject("notices").getJSONObject("device-1").optString("SYSTEM"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String text(ASMainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void currencyPickedPricesTheWalletTotalInIt() throws Exception {
        // 2 ETH at a price of 2000 makes the first total 4000.00. The expected CNY total of
        // 28400.00 equals 4000.00 × 7.1.
        backend.setState("{\"balances\": {\"" + ADDRESS + "\": {\"ETH\": \"2\"}}, \"prices\": {\"ETH\": \"2000\"}}");
        mainScreen(ABOUT);
        ASMainActivity screen = main.get();
        waitFor(() -> "4000.00".equals(text(screen, R.id.tvTotalAsset)));
        click(accountTab(), R.id.layoutCurrency);
        LnSettingsCurrencySwitchActivity picker = open(LnSettingsCurrencySwitchActivity.class);
        RecyclerView codes = picker.findViewById(R.id.recyclerView);
        waitFor(() -> codes.getChildCount() > 0);
        // Only rows that currently have child views are checked; the one whose left text reads CNY
        // gets the click.
        for (int i = 0; i < codes.getChildCount(); i++) {
            if ("CNY".contentEquals(((TextView) codes.getChildAt(i).findViewById(R.id.tvItemLeftText)).getText())) codes.getChildAt(i).performClick();
        }
        // Pausing and resuming the main screen makes it pick up the newly chosen currency.
        main.pause().resume();
        waitFor(() -> "CNY".equals(text(screen, R.id.tvCurrency)));
        waitFor(() -> "28400.00".equals(text(screen, R.id.tvTotalAsset)));
        assertEquals("¥", text(screen, R.id.tvTotalUnit));
    }

    @Test
    public void noticeSwitchedOffStaysOffAfterARefreshAndAboutChecksTheVersion() throws Exception {
        // The device id is fixed so that the notice setting is stored under device-1, the key
        // noticeKept reads.
        GEMApplication.Companion.setDeviceId("device-1");
        mainScreen(WalletCreateImportTest.WORDS);
        ASMainActivity screen = accountTab();
        waitFor(() -> ((CompoundButton) screen.findViewById(R.id.switch_notice)).isChecked());
        screen.findViewById(R.id.switch_notice).performClick();
        waitFor(() -> noticeKept("CLOSE"));
        // A shortcut added meanwhile shows once the pull has fetched the tab again.
        backend.setState("{\"king_kongs\": {\"4\": [{\"title\": \"News\"}, {\"title\": \"Help\"}]}}");
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> "News".equals(text(screen, R.id.tv_title)));
        // After the refresh has fetched the tab again, the switch is still off.
        assertFalse(((CompoundButton) screen.findViewById(R.id.switch_notice)).isChecked());

        // The installed version is 4.1.7, so the first check reports the latest version. Once the
        // backend offers 4.2.0, the same row opens the update dialog.
        assertEquals("V4.1.7", text(screen, R.id.version_info));
        click(screen, R.id.check_version_layout);
        waitFor(() -> ShadowToast.shownToastCount() > 0 && "You are using the latest version".equals(toastText()));
        backend.setState("{\"app_release\": {\"versionName\": \"4.2.0\", \"minVersion\": \"0\", \"title\": \"New version\", \"upgradeTip\": \"\"}}");
        click(screen, R.id.check_version_layout);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
    }

    @Test
    public void shortcutOpensItsLink() throws Exception {
        // Different words are used here, because each test needs a wallet the store has not taken
        // yet.
        mainScreen("letter advice cage absurd amount doctor acoustic avoid letter advice cage above");
        ASMainActivity screen = accountTab();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewContent);
        // Shortcut rows fill in from the backend; the first one, Help, is tapped and must start
        // WebViewActivity.
        waitFor(() -> "Help".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText()));
        rows.getChildAt(0).performClick();
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
    }
}
