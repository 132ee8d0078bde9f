/*
 * Checks that the wallet list shows the wallets held, in import order, and that picking one
 * changes the wallet tab. Two wallets are imported by their words, and the tab, hosted in a bare
 * activity, shows the last import. The list activity is then built, its rows are read once they
 * exist, and the first wallet's card is tapped. After the list finishes, the same name view on the
 * tab is read again.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.importWords;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASWalletFragment;
import wallet.gem.com.gem.testing.BackendStandIn;

/** The wallet list shows the wallets held; tapping one makes the wallet tab show it. */
@RunWith(RobolectricTestRunner.class)
public class WalletListManageActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void switchingMakesTheWalletTabShowTheOtherWallet() throws Exception {
        backend.pointApp();
        importWords(WalletCreateImportTest.WORDS, "First");
        importWords("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", "Second");
        // The fragment is committed now so its name view exists at once; this same TextView is
        // read again after the switch, so no new tab is built.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ASWalletFragment()).commitNow();
        TextView shown = host.findViewById(R.id.tvWalletName);
        assertEquals("Second", shown.getText().toString());

        WalletListManageActivity list = Robolectric.buildActivity(WalletListManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are bound after setup, so the test polls until both exist before reading them.
        waitFor(() -> rows.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_wallet_name)).getText().toString());
        assertEquals(Arrays.asList("First", "Second"), names);

        // The row index comes from the name so the tap lands on the First wallet's card. That card
        // is the tappable part of the row.
        rows.getChildAt(names.indexOf("First")).findViewById(R.id.card_item).performClick();
        // A tap on a card makes the list finish, and the test polls for that before it reads the
        // tab again.
        waitFor(list::isFinishing);
        assertEquals("First", shown.getText().toString());
    }
}
