/*
 * Drives the DApp search screen under Robolectric against the BackendStandIn rule. It points the
 * app at the backend and fixes the device zone, then types a keyword. It waits for the search
 * fragment's list to fill and checks the DApp names shown, in row order.
 */
package wallet.gem.com.gem.dapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DappSearchHomeActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void typedKeywordShowsTheMatchingDAppsOfTheServer() throws Exception {
        backend.pointApp();
        // A device zone shown as GMT+08:00: the request's app_time_zone is null (and refused) for zone names without a colon.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        // setup() takes the activity through create, start and resume, so its views and the search
        // fragment exist before the keyword is typed.
        DappSearchHomeActivity activity = Robolectric.buildActivity(DappSearchHomeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edSearch)).setText("SWAP");

        RecyclerView results = activity.getSupportFragmentManager()
                .findFragmentByTag(DappSearchHomeActivity.TAG_SEARCH).requireView().findViewById(R.id.recyclerview);
        // Polls at most 100 times with a 50 ms sleep, about five seconds in all. The sleep gives
        // work off the main thread time to finish, and idling the main looper runs the callbacks
        // it posted. The loop stops at the first row that appears.
        for (int i = 0; i < 100 && results.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        // Children are visited in layout order, so the list built here keeps the order in which
        // the results were shown.
        for (int i = 0; i < results.getChildCount(); i++) {
            names.add(((TextView) results.getChildAt(i).findViewById(R.id.tvDAppName)).getText().toString());
        }
        // The comparison is exact: a missing, extra or reordered name fails it.
        assertEquals(List.of("Uniswap", "JustSwap"), names);
    }
}
