/*
 * Imports a three-coin wallet, gives the BackendStandIn state a balance and a price for each
 * coin's current address, then hosts ASWalletFragment in a bare FragmentActivity. It reads the
 * asset list back as "NAME AMOUNT" rows through rows(), which lays out the RecyclerView first. The
 * sort icon is tapped twice to cycle the order. The hide-small-coin preference is then set and
 * announced on EventBus, and the list is read again.
 */
package wallet.gem.com.gem.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.event.HideSmallCoinChangedEvent;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** The wallet tab lists the wallet's coins with the balances the backend holds for its addresses. */
@RunWith(RobolectricTestRunner.class)
public class ASWalletFragmentTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void coinsShowWithTheirBalancesInTheChosenOrder() throws Exception {
        backend.pointApp();
        // The wallet is imported as the import screens do it.
        WalletImportHelperTest.importMainWallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", true, "TRX", "ETH", "BTC");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        // The state is keyed by each coin's current address, so it can only be built after the
        // import has stored those addresses. The values are 0.5 × 30000 = 15000, 0.0001 × 2000 =
        // 0.2 and 1000000 × 0.1 = 100000, which sum to the 115000.20 total asserted below.
        backend.setState(String.format("{\"balances\": {\"%s\": {\"BTC\": \"0.5\"}, \"%s\": {\"ETH\": \"0.0001\"},"
                        + " \"%s\": {\"TRX\": \"1000000\"}}, \"prices\": {\"BTC\": \"30000\", \"ETH\": \"2000\", \"TRX\": \"0.1\"}}",
                store.getCurrentAddressByName("BTC", ""), store.getCurrentAddressByName("ETH", ""), store.getCurrentAddressByName("TRX", "")));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ASWalletFragment()).commitNow();
        TextView total = host.findViewById(R.id.tvTotalAsset);
        // Polls up to 500 times, 10 ms apart, idling the main looper so that posted results land,
        // until the total leaves its "--" placeholder.
        for (int i = 0; i < 500 && total.getText().toString().equals("--"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("115000.20", total.getText().toString());
        RecyclerView list = host.findViewById(R.id.asset_list);
        assertEquals(Arrays.asList("BTC 0.5", "ETH 0.0001", "TRX 1000000"), rows(list));
        host.findViewById(R.id.ivAssetTitleSort).performClick();
        // The first tap's order matches value from highest to lowest (100000, 15000, 0.2); the
        // second tap gives lowest to highest.
        assertEquals(Arrays.asList("TRX 1000000", "BTC 0.5", "ETH 0.0001"), rows(list));
        host.findViewById(R.id.ivAssetTitleSort).performClick();
        assertEquals(Arrays.asList("ETH 0.0001", "BTC 0.5", "TRX 1000000"), rows(list));

        SpUtils.putBoolean("hide_small_coin", true);
        EventBus.getDefault().post(new HideSmallCoinChangedEvent());
        // ETH, worth 0.2, is the one row hidden, and a summary row then comes first; rows() reads
        // it from tvHiddenAssetNumber because it has no home_item_tv.
        assertEquals(Arrays.asList("1 small balances hidden", "BTC 0.5", "TRX 1000000"), rows(list));
    }

    private static List<String> rows(RecyclerView list) {
        // A 4000 px tall layout gives every row room, so findViewHolderForAdapterPosition returns
        // a holder for each position instead of null for rows off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row.itemView.findViewById(R.id.home_item_tv);
            rows.add(name == null ? ((TextView) row.itemView.findViewById(R.id.tvHiddenAssetNumber)).getText().toString()
                    : name.getText() + " " + ((TextView) row.itemView.findViewById(R.id.home_item_amount)).getText());
        }
        return rows;
    }
}
