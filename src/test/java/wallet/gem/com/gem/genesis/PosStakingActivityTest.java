package wallet.gem.com.gem.genesis;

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

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.ui.DappEthWebActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** The DeFi products the server offers show as rows with their annual return. */
@RunWith(RobolectricTestRunner.class)
public class PosStakingActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void listsTheProducts() throws Exception {
        backend.pointApp();
        // Two pledge entries in server order; the rows must keep that order, with ATOM first and
        // TOMO second.
        backend.setState("{\"defi\": {\"daiBorrow\": \"3\", \"coinRateDTOS\": [], \"pledgeDTOS\": ["
                + "{\"name\": \"ATOM staking\", \"desc\": \"Delegate ATOM\", \"yearYield\": \"9.5\", \"jumpType\": 2},"
                + "{\"name\": \"TOMO staking\", \"desc\": \"Delegate TOMO\", \"yearYield\": \"7\", \"jumpType\": 1}]}}");
        Intent intent = new Intent().putExtra("title", "Staking");
        PosStakingActivity activity = Robolectric.buildActivity(PosStakingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls up to 100 times at 50 ms, about five seconds. Each pass idles the main looper so
        // the response is delivered, then lays the list out again; the loop stops early once two
        // rows exist.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals("ATOM staking", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // The yearYield string 9.5 is shown with a percent sign appended.
        assertEquals("9.5%", ((TextView) list.getChildAt(0).findViewById(R.id.tvAnnualeturn)).getText().toString());
        assertEquals("TOMO staking", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void compoundRowOpensTheCompoundDAppWhenTheServerNamesOnlyIt() throws Exception {
        backend.pointApp();
        // An ETH main wallet is imported first, matching the coinType of the dapp entry served
        // below.
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        backend.setState("{\"defi\": {\"daiBorrow\": \"3\", \"coinRateDTOS\": [], \"pledgeDTOS\": ["
                + "{\"name\": \"Compound\", \"desc\": \"Lend\", \"yearYield\": \"4\", \"jumpType\": 3}]},"
                + " \"defi_dapps\": [{\"name\": \"Compound\", \"url\": \"https://app.compound.finance\", \"coinType\": \"ETH\"}]}");
        PosStakingActivity activity = Robolectric.buildActivity(PosStakingActivity.class, new Intent().putExtra("title", "DeFi")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measure and layout run inside the predicate, so each poll sees any rows the adapter
        // gained since the previous one.
        WalletCreateImportTest.waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performClick();
        // The row click must start the ETH dapp browser at the dapp entry's url.
        Intent browser = WalletCreateImportTest.next();
        assertEquals(DappEthWebActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://app.compound.finance", browser.getStringExtra("url"));
    }
}
