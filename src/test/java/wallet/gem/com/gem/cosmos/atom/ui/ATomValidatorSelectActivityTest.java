package wallet.gem.com.gem.cosmos.atom.ui;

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
import wallet.gem.com.gem.testing.BackendStandIn;

/** The ATOM validators show with their annual return; a row opens that validator's card. */
@RunWith(RobolectricTestRunner.class)
public class ATomValidatorSelectActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void aValidatorOpensItsCard() throws Exception {
        backend.pointApp();
        backend.setState("{\"validators\": {\"ATOM\": [{\"moniker\": \"Cosmostation\", \"addr\": \"cosmosvaloper1x\","
                + " \"tokens\": \"900\", \"yearYield\": \"0.085\", \"allDelegatorNum\": \"3\"}]}}");
        ATomValidatorSelectActivity select = Robolectric.buildActivity(ATomValidatorSelectActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Polls up to 100 times, 50 ms apart, draining the looper and laying the list out each
        // round, because rows only become children after a layout that follows the data's arrival.
        for (int i = 0; i < 100 && list.getChildCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals("Cosmostation", ((TextView) list.getChildAt(0).findViewById(R.id.node_recommend_name)).getText().toString());
        // yearYield 0.085 is shown times 100 with two decimals: 8.50%.
        assertEquals("8.50%", ((TextView) list.getChildAt(0).findViewById(R.id.node_recommend_annual_earning)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(select).getNextStartedActivity();
        ATomValidatorDetailsActivity details = Robolectric.buildActivity(ATomValidatorDetailsActivity.class, opened).setup().get();
        RecyclerView card = details.findViewById(R.id.recyclerView);
        // There is one drain then a layout, with no polling, so the details are expected to be
        // ready after a single pass.
        shadowOf(Looper.getMainLooper()).idle();
        card.measure(1080, 1920);
        card.layout(0, 0, 1080, 1920);
        assertEquals("cosmosvaloper1x", ((TextView) card.getChildAt(0).findViewById(R.id.tvNodeAddress)).getText().toString());
    }
}
