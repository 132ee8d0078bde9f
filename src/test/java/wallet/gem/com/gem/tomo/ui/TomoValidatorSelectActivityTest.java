package wallet.gem.com.gem.tomo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class TomoValidatorSelectActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void listsValidatorsInTheChosenOrder() throws Exception {
        backend.pointApp();
        backend.setState("{\"validators\": {\"TOMO\": ["
                + "{\"moniker\": \"Alpha\", \"tokens\": \"900\", \"yearYield\": \"0.05\", \"allDelegatorNum\": \"3\"},"
                + "{\"moniker\": \"Beta\", \"tokens\": \"100\", \"yearYield\": \"0.08\", \"allDelegatorNum\": \"7\"}]}}");
        TomoValidatorSelectActivity activity = Robolectric.buildActivity(TomoValidatorSelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Alpha holds 900 tokens at 0.05 yield and Beta 100 at 0.08, so Alpha leads the default
        // order.
        assertEquals("Alpha", firstName(list, "Alpha"));

        activity.findViewById(R.id.tvSelect).performClick();
        // The sort control opens a popup window; its content view holds the menu entries as
        // children.
        LinearLayout menu = (LinearLayout) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The second entry; after it Beta, with the larger yearYield, leads.
        menu.getChildAt(1).performClick();
        assertEquals("Beta", firstName(list, "Beta"));
        assertEquals("Estimated annual return", ((TextView) activity.findViewById(R.id.tvSelect)).getText().toString());
    }

    /** The first row's name once the expected answer has arrived (or the last one seen). */
    private static String firstName(RecyclerView list, String expected) throws InterruptedException {
        String name = null;
        // Runs up to 100 rounds of 50 ms. If the expected name never appears, it returns the last
        // name seen, or null, so the assertion shows what was found.
        for (int i = 0; i < 100 && !expected.equals(name); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The list has no window, so measuring and laying it out by hand is what makes it
            // create and bind its rows.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // The first row is read only once both validators are bound, so a half-filled list is
            // not taken as the answer.
            if (list.getChildCount() == 2) {
                name = ((TextView) list.getChildAt(0).findViewById(R.id.node_recommend_name)).getText().toString();
            }
            Thread.sleep(50);
        }
        return name;
    }
}
