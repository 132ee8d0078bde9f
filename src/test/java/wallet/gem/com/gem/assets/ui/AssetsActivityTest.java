/*
 * Drives the coin page from start to finish against the BackendStandIn rule. An ETH wallet is
 * created from a raw key and saved, and the backend is given a balance and two transactions at one
 * address. The page is built with the ETH catalog entry in its bundle, and the main looper is
 * polled until the balance and rows arrive. The test then checks each row's signed amount, opens
 * the incoming row's detail screen and checks its fields. Last, it taps the top bar button and
 * reads the url extra of the activity that starts.
 */
package wallet.gem.com.gem.assets.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/**
 * A coin's page shows its balance and transactions at the wallet's address; a row opens its detail, the
 * Introduction the coin's page the backend names.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsActivityTest {
    /**
     * The page queries the backend by the wallet's own address, so the 1.5 balance only shows if
     * the key imported below yields exactly this address.
     */
    private static final String ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void showsTheBalanceAndTransactionsAndATransactionsDetail() throws Exception {
        backend.pointApp();
        WalletImportHelper.createSingleWalletAccount("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727", "ETH", "pass1234").toBlocking().first();
        SpUtils.putString("sp_wallet_name_tem", "keys");
        // Runs after the account is created and the temporary name is staged in preferences; the
        // saved wallet is the one the page reads.
        WalletImportHelper.saveWalletToDb(false, "");
        // findCoinByName below looks the ETH entry up in this catalog, so it must be loaded first.
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        // 0xaa01 brings 2 ETH in at block 100, and 0xaa02 sends 0.5 out later at block 101; the
        // list shows them at positions 1 and 2 with 0xaa02 first.
        backend.setState("{\"balances\": {\"" + ADDRESS + "\": {\"ETH\": \"1.5\"}}, \"prices\": {\"ETH\": \"2000\"}, \"transactions\": {\"" + ADDRESS + "\": ["
                + "{\"tx_hash\": \"0xaa01\", \"coin\": \"ETH\", \"from\": \"0xbb\", \"to\": \"" + ADDRESS + "\", \"amount\": \"2\", \"fee\": \"0.001\", \"timestamp\": 1700000000, \"block_height\": 100, \"memo\": \"\"},"
                + "{\"tx_hash\": \"0xaa02\", \"coin\": \"ETH\", \"from\": \"" + ADDRESS + "\", \"to\": \"0xcc\", \"amount\": \"0.5\", \"fee\": \"0.001\", \"timestamp\": 1700000500, \"block_height\": 101, \"memo\": \"\"}]}}");

        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("ETH"));
        AssetsActivity screen = Robolectric.buildActivity(AssetsActivity.class, new Intent().putExtra("to_assets", bundle)).setup().get();
        TextView amount = screen.findViewById(R.id.tv_coin_amount);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Polls up to 500 times, 10 ms apart (about 5 s), draining the main looper each round,
        // until the amount leaves "0" and the list holds at least 3 items, the two rows plus the
        // one at position 0; a timeout shows up as a failed assert below.
        for (int i = 0; i < 500 && (amount.getText().toString().equals("0") || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1.5", amount.getText().toString());
        // RecyclerView only creates view holders after measure and layout; the 4000 px height
        // leaves room for all three, so positions 1 and 2 have holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Outgoing amounts get a minus sign and incoming ones a plus, followed by the coin name.
        assertEquals("-0.5 ETH", text(list, 1, R.id.tv_tx_amount));
        assertEquals("+2 ETH", text(list, 2, R.id.tv_tx_amount));

        // Clicking the incoming row starts the detail screen, which is built from the intent the
        // shadow recorded.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, detail).setup().get();
        // The block height fills in asynchronously, so the loop waits until that field is
        // non-empty.
        for (int i = 0; i < 500 && details.blockHeightTv.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0xaa01", details.idTv.getText().toString());
        assertEquals("+2", details.amountTv.getText().toString());
        // Fee and block height are joined with a space so one assertion checks both.
        assertEquals("0.001 ETH 100", details.feeTv.getText() + " " + details.blockHeightTv.getText());

        // The tap is repeated inside waitFor until the page has started an activity; peek leaves
        // that intent queued for the get below.
        WalletCreateImportTest.waitFor(() -> {
            screen.findViewById(R.id.topbar_next).performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        assertEquals("https://ethereum.org", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Throws NullPointerException if the position has no view holder, for example when the list
     * was never laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
