/*
 * Opens VerifyPledgeActivity for 1Stash with three nodes, gives the backend a 5 DOT balance for
 * it, enters 3 and waits until the balance shows and submit is enabled. It then taps the node row
 * and checks that the picker receives the current list as addr_list. Finally it returns an empty
 * node_list with result code 18 and checks that the screen goes back to its prompt and disables
 * submit.
 */
package wallet.gem.com.gem.polka.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

/** The pledge screen shows the chosen nodes and the balance; with no node chosen it can't submit. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPledgeActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void showsNodesAndRefusesSubmitWithoutThem() throws Exception {
        backend.pointApp();
        backend.setState("{\"balances\": {\"1Stash\": {\"DOT\": \"5\"}}}");
        Intent intent = new Intent().putExtra("address", "1Stash").putExtra("node_list", "[\"1A\",\"1B\",\"1C\"]");
        VerifyPledgeActivity activity = Robolectric.buildActivity(VerifyPledgeActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.tvBalance);
        ((EditText) activity.findViewById(R.id.edNominate)).setText("3");
        // The loop ends only once the balance text is filled and submit is enabled, or after 100
        // passes of 50 ms.
        for (int i = 0; i < 100 && (balance.length() == 0 || !activity.findViewById(R.id.btnSubmit).isEnabled()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3 nodes selected", ((TextView) activity.findViewById(R.id.tvSelect)).getText().toString());
        assertEquals("Available: 5 DOT", balance.getText().toString());
        assertEquals("About 1 DOT per node", ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());

        // Back from the node list with every node unticked.
        activity.findViewById(R.id.rlSelectNode).performClick();
        // The picker's intent is captured so the result can be delivered against it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("[\"1A\",\"1B\",\"1C\"]", picker.getStringExtra("addr_list"));
        // The result carries an empty string, not an empty array, for node_list, and the screen
        // has to treat it as no nodes chosen.
        shadowOf(activity).receiveResult(picker, 18, new Intent().putExtra("node_list", ""));
        assertEquals(activity.getString(R.string.string_dot_select), ((TextView) activity.findViewById(R.id.tvSelect)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnSubmit).isEnabled());
    }
}
