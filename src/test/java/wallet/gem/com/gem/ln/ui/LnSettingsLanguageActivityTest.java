package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
        waitFor(() -> main.get().findViewById(R.id.layoutLanguage) != null);
        click(main.get(), R.id.layoutLanguage);
        RecyclerView languages = open(LnSettingsLanguageActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> languages.getChildCount() == 3);
        languages.getChildAt(1).performClick();
        waitFor(() -> texts(main.get().getWindow().getDecorView()).contains("\n我的\n"));
        click(main.get(), R.id.main_account_tab);
        waitFor(() -> texts(main.get().getWindow().getDecorView()).contains("\n语言\n"));
        assertEquals("简体中文", ((TextView) main.get().findViewById(R.id.tv_language)).getText().toString());
        assertTrue(texts(Robolectric.buildActivity(ASMainActivity.class).setup().get().getWindow().getDecorView()).contains("\n总资产\n"));
    }

    /** The texts shown under the view, a line each. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView && view.isShown() ? "\n" + ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
