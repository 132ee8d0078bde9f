/*
 * Gives the backend two orders under w1 and starts CoinTxNewDetailActivity with
 * key_exchange_order_id o2. It waits for the status text and the single hash row before reading
 * the screen. It checks that o2's fields, not o1's, are shown: the status string, the rate line, a
 * hidden fee and the hash.
 */
package wallet.gem.com.gem.main.ui.dex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** The order-detail screen shows the order the backend keeps under the id it was started with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CoinTxNewDetailActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void showsTheOrdersDetail() throws Exception {
        backend.pointApp();
        // Order o2 has lowercase coin names, while the rate row is asserted in uppercase, so the
        // screen upper-cases them.
        backend.setState("{\"dex_orders\": {\"w1\": [{\"orderId\": \"o1\", \"status\": \"1\"}, {\"orderId\": \"o2\","
                + " \"status\": \"2\", \"channel\": \"1inch\", \"sellCoinName\": \"eth\", \"sellAmount\": \"1.5\","
                + " \"buyCoinName\": \"usdt\", \"buyAmount\": \"3000\", \"rate\": \"2000\","
                + " \"hashList\": [{\"hash\": \"0xab12\", \"coinType\": \"ETH\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinTxNewDetailActivity.class)
                .putExtra("key_exchange_order_id", "o2");
        CoinTxNewDetailActivity activity = Robolectric.buildActivity(CoinTxNewDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        // The status starts empty and the hash list fills separately, so each one is waited for
        // before any assertion.
        WalletCreateImportTest.waitFor(() -> status.getText().length() > 0);
        RecyclerView hashes = activity.findViewById(R.id.recycler_hash);
        WalletCreateImportTest.waitFor(() -> hashes.getChildCount() == 1);
        // Status "2" is shown as the exchange_fail string.
        assertEquals(activity.getString(R.string.exchange_fail), status.getText().toString());
        View rateLabel = activity.findViewById(R.id.tv_exchange_rate);
        android.view.ViewGroup rows = (android.view.ViewGroup) rateLabel.getParent();
        // The rate's value is the view right after the tv_exchange_rate label in the same
        // container, found at the label's index + 1.
        assertEquals("1 ETH = 2000 USDT", ((TextView) rows.getChildAt(rows.indexOfChild(rateLabel) + 1)).getText().toString());
        // o2 has no fee field, and the fee view is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_exchange_fee).getVisibility());
        assertEquals("0xab12", ((TextView) hashes.getChildAt(0)).getText().toString());
    }
}
