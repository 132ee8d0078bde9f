/*
 * Gives the backend two DOT validators and opens PolkaSelectNodeActivity with 1Mine already chosen
 * through addr_list, then waits until both rows are laid out. It checks that the chosen node is
 * listed first with its yield as a percentage. It then ticks the other node, submits, and reads
 * back the result code and the node_list JSON array.
 */
package wallet.gem.com.gem.polka.ui;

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
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

/** The nominated nodes come first and ticked; ticking another returns both. */
@RunWith(RobolectricTestRunner.class)
public class PolkaSelectNodeActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void returnsTheTickedNodes() throws Exception {
        backend.pointApp();
        backend.setState("{\"validators\": {\"DOT\": [{\"addr\": \"1Free\", \"yearYield\": \"900\", \"shares\": \"5\"},"
                + "{\"addr\": \"1Mine\", \"yearYield\": \"1250\", \"shares\": \"7\"}]}}");
        Intent intent = new Intent().putExtra("addr_list", "[\"1Mine\"]");
        PolkaSelectNodeActivity activity = Robolectric.buildActivity(PolkaSelectNodeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each pass idles the looper and lays the list out again, because bound rows become
        // children only after a layout.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals("1Mine", ((TextView) list.getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());
        // A yearYield of 1250 shows as 12.50%, that is, divided by 100 with two decimals.
        assertEquals("12.50%", ((TextView) list.getChildAt(0).findViewById(R.id.tvYearYield)).getText().toString());

        list.getChildAt(1).findViewById(R.id.tvSelectState).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(18, shadow.getResultCode());
        // The node already chosen stays first, and the newly ticked one is appended after it.
        assertEquals("[\"1Mine\",\"1Free\"]", shadow.getResultIntent().getStringExtra("node_list"));
    }
}
