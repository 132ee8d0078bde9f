/*
 * Checks that ETC's coin page can move from the address it shares with ETH to ETC's own. The
 * backend holds 0.5 ETC at the shared address and 3 at the own one, and a wallet covering both
 * coins is imported from a mnemonic. The page first shows the shared address and its balance. The
 * address icon opens the list, where the second row is chosen and the switch button finishes the
 * list with code 97. Feeding that result back to the page makes it show the own address and 3.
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
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

/** ETC's page switches from the address shared with ETH to ETC's own, through the address list. */
@RunWith(RobolectricTestRunner.class)
public class EtcAddressesActivityTest {
    /**
     * Both addresses come from the imported mnemonic; the page must start on SHARED and end on
     * OWN.
     */
    private static final String SHARED = "0x3061750d3df69ef7b8d4407cb7f3f879fd9d2398";
    private static final String OWN = "0x116bf7578ee0fdb3b69d3e493ef4e280b11434d3";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void switchesToEtcsOwnAddress() throws Exception {
        backend.pointApp();
        // ETC sent to the wallet's ETH address before ETC had an address of its own.
        backend.setState("{\"balances\": {\"" + SHARED + "\": {\"ETC\": \"0.5\"}, \"" + OWN + "\": {\"ETC\": \"3\"}}}");
        // ETC is imported alongside ETH, and the page is then expected to open on the address the
        // two have in common.
        WalletImportHelperTest.importMainWallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", false, "ETH", "ETC");
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("ETC"));
        AssetsActivity page = Robolectric.buildActivity(AssetsActivity.class, new Intent().putExtra("to_assets", bundle)).setup().get();
        TextView address = page.findViewById(R.id.tv_coin_address);
        TextView amount = page.findViewById(R.id.tv_coin_amount);
        // Waiting for 0.5 also shows that the page queried SHARED rather than OWN.
        idleUntil(() -> amount.getText().toString().equals("0.5"));
        assertEquals("0.5", amount.getText().toString());
        assertEquals(SHARED, address.getText().toString());

        page.findViewById(R.id.iv_addr_etc).performClick();
        EtcAddressesActivity list = Robolectric.buildActivity(EtcAddressesActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list holds two rows, with the own address at position 1; measure and layout below
        // create their view holders.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("Balance: 3", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_amount)).getText().toString());
        // The row click selects the own address, and the switch button then finishes the list with
        // result code 97.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewById(R.id.btnSwitch).performClick();
        assertEquals(97, shadowOf(list).getResultCode());

        // The page started the list for a result; it gets the same request intent back with code
        // 97 and no data, so it cannot take the new address from the result itself.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 97, null);
        idleUntil(() -> amount.getText().toString().equals("3"));
        assertEquals("3", amount.getText().toString());
        assertEquals(OWN, address.getText().toString());
    }

    /**
     * Drains the main looper every 10 ms for up to 500 rounds (about 5 s) until done holds; on
     * timeout it returns quietly and leaves the next assert to fail.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
