/*
 * Gives the backend an explorer URL template for ETH, asks CoinTxDetailViewModel about a
 * transaction hash, and polls its URL LiveData until a value is set.
 */
package wallet.gem.com.gem.main.ui.dex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.testing.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class CoinTxDetailViewModelTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void hashOpensTheChainsExplorerPage() throws Exception {
        backend.pointApp();
        // The model fills the ${txHash} placeholder; with 0xab12 this gives the URL asserted
        // below.
        backend.setState("{\"explorers\": {\"ETH\": \"https://explorer.test/tx/${txHash}\"}}");
        CoinTxDetailViewModel model = new CoinTxDetailViewModel(RuntimeEnvironment.getApplication());
        model.queryTransaction("ETH", "0xab12");
        // Up to 100 polls of 50 ms each, idling the main looper so the posted value reaches the
        // LiveData.
        for (int i = 0; i < 100 && model.getUrlLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://explorer.test/tx/0xab12", model.getUrlLiveData().getValue());
    }
}
