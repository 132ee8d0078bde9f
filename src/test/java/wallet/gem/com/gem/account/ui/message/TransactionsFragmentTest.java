/*
 * Hosts TransactionsFragment in a bare RxAppCompatActivity and seeds the backend with wallet w1,
 * which has one ETH address and two transfers, one in and one out. After making w1 the current
 * wallet, it polls until two rows are laid out. It then checks that the newest transfer comes
 * first, that amounts carry their sign, and that the empty-state view is gone.
 */
package wallet.gem.com.gem.account.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

@RunWith(RobolectricTestRunner.class)
public class TransactionsFragmentTest {
    /** The message centre's stand-in as the tab's host. */
    public static class Host extends RxAppCompatActivity {
    }

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void tabListsTheTransfersAtTheCurrentWalletsAddresses() throws Exception {
        backend.pointApp();
        backend.setState("{\"wallets\": {\"w1\": {\"addresses\": {\"ETH\": [\"0xabc\"]}}}, \"transactions\": {\"0xabc\": ["
                + "{\"tx_hash\": \"0x01\", \"coin\": \"ETH\", \"from\": \"0xdef\", \"to\": \"0xabc\", \"amount\": \"1.50\", \"timestamp\": 1700000000},"
                + "{\"tx_hash\": \"0x02\", \"coin\": \"ETH\", \"from\": \"0xabc\", \"to\": \"0xdef\", \"amount\": \"0.2\", \"timestamp\": 1700000100}]}}");
        // The fragment lists transfers at the current wallet's addresses, so w1 is set before the
        // fragment is added.
        ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().setCurrentWalletId("w1");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its listView can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TransactionsFragment()).commitNow();

        RecyclerView list = host.findViewById(R.id.listView);
        // Polls at most 1000 times, 10 ms of real time plus 10 ms of looper time each, and stops
        // once two rows exist.
        for (int i = 0; i < 1000 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(2, list.getChildCount());
        // 0x02 (timestamp 1700000100) is later than 0x01 (1700000000), so it is the first row.
        assertEquals("0x02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // 0x02 goes out from 0xabc, so it shows a minus sign. 0x01 comes in and shows "+1.5": the
        // "1.50" from the backend loses its trailing zero.
        assertEquals("-0.2 ETH", ((TextView) list.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("+1.5 ETH", ((TextView) list.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.view_nodata).getVisibility());
    }
}
