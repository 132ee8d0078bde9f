/*
 * Checks that NFTFinanceActivity lists only the tokens, held by the wallet's ETH address, of the
 * contract it is given, and that a tap opens that token's record screen. A main wallet with ETH is
 * imported and the coin catalog is loaded. The backend is then given three tokens for that
 * address, two of them from the asked contract with its address written in different case. The
 * screen is built for that contract, its rows are laid out once the adapter holds two, and the
 * second row is read and tapped.
 */
package wallet.gem.com.gem.wallet.ui.nft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** The NFT page lists the wallet's ETH address's tokens of the contract, and a tap opens the token. */
@RunWith(RobolectricTestRunner.class)
public class NFTFinanceActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void listsTheContractsTokens() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        // The backend data is keyed by this address, so the list depends on the imported wallet's
        // ETH address.
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ETH");
        // Tokens 7 and 9 share the contract, written 0xC1 and 0xc1, and 8 has another; two rows
        // means the match ignores case.
        backend.setState("{\"nft_assets\": {\"" + address + "\": [{\"contractAddr\": \"0xC1\", \"tokenId\": \"7\"},"
                + " {\"contractAddr\": \"0xC2\", \"tokenId\": \"8\"}, {\"contractAddr\": \"0xc1\", \"tokenId\": \"9\"}]}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NFTFinanceActivity.class)
                .putExtra("contractAddr", "0xC1").putExtra("contract_name", "Kitties");
        NFTFinanceActivity screen = Robolectric.buildActivity(NFTFinanceActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter is filled after setup, so the test polls its count, then lays the list out
        // so both rows exist as children.
        WalletCreateImportTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The second row reads "#9", so rows keep the backend's order and show # before the token
        // id.
        assertEquals("#9", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NFTFinanceRecordActivity.class.getName(), opened.getComponent().getClassName());
        // The record screen gets the token id as a string extra.
        assertEquals("9", opened.getStringExtra("tokenId"));
        // Runs what the click left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
