/*
 * Imports an ETH main wallet, opens the language setting from the main screen's account tab and
 * picks the second of three languages. The same main screen must redraw its tabs in simplified
 * Chinese. A freshly built main screen must show them too, so the choice lasts to the next start.
 */
package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** A language picked from the account tab: the main screen's tabs show in it, then and at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LnSettingsLanguageActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void languagePickedShowsTheTabsInItThenAndAtTheNextStart() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong", true, "ETH");
        ActivityController<ASMainActivity> main = Robolectric.buildActivity(ASMainActivity.class).setup();
        click(main.get(), R.id.main_account_tab);
        // The account tab's content appears asynchronously, so the language row is waited for
        // before it is clicked.
        waitFor(() -> main.get().findViewById(R.id.layoutLanguage) != null);
        click(main.get(), R.id.layoutLanguage);
        RecyclerView languages = open(LnSettingsLanguageActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> languages.getChildCount() == 3);
        // Row 1 is simplified Chinese, as the tv_language assertion below confirms.
        languages.getChildAt(1).performClick();
        waitFor(() -> shows(main.get(), "我的"));
        click(main.get(), R.id.main_account_tab);
        waitFor(() -> shows(main.get(), "语言"));
        assertEquals("简体中文", ((TextView) main.get().findViewById(R.id.tv_language)).getText().toString());
        // A new main activity built with nothing carried over plays the part of the next start.
        assertTrue(shows(Robolectric.buildActivity(ASMainActivity.class).setup().get(), "总资产"));
    }

    /** Whether the screen shows the text. */
    private static boolean shows(Activity screen, String text) {
        List<TextView> texts = new ArrayList<>();
        WalletCreateImportTest.collect(screen.getWindow().getDecorView(), texts);
        // Only views actually on screen count, and contentEquals compares the view's CharSequence
        // with the text directly.
        return texts.stream().anyMatch(view -> view.isShown() && text.contentEquals(view.getText()));
    }
}
