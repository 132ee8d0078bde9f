/*
 * Opens UserLoginSelectCountryActivity with regionId "44" while the BackendStandIn rule serves the
 * country list. It polls until the list has items, then lays out the RecyclerView by hand. It
 * checks that the row for the given region shows the selected mark and that the first row does
 * not. Tapping a row must finish the screen with RESULT_OK and that row's regionId.
 */
package wallet.gem.com.gem.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

/** The country picker of the phone sign-in, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginSelectCountryActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void marksTheGivenRegionAndReturnsTheTappedOne() throws Exception {
        backend.pointApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginSelectCountryActivity.class)
                .putExtra("regionId", "44");
        Activity activity = Robolectric.buildActivity(UserLoginSelectCountryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls at most 100 times, 50 ms of sleep each (about 5 s in all). After each sleep it
        // idles the main looper so results posted from background work reach the adapter. The loop
        // stops as soon as the adapter has items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Until it is measured and laid out, the RecyclerView has no child rows, so getChildAt
        // would return nothing. A 1000 by 2000 pixel area leaves room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Sorted by name: China, United Kingdom, United States.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivCountrySelected).getVisibility());
        // Row 0 is China, which is not the region the screen was given, so its mark is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivCountrySelected).getVisibility());
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tapped row 0 (China) returns region "86" instead of the "44" passed in.
        assertEquals("86", shadowOf(activity).getResultIntent().getStringExtra("regionId"));
        assertTrue(activity.isFinishing());
    }
}
