/*
 * Opens the resource screen straight from intent extras, checks both tab titles, then checks the
 * action button text on each tab's page.
 */
package wallet.gem.com.gem.eossource.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

/** RAM of EOS: a buy tab and a sell tab, each showing its page. */
@RunWith(RobolectricTestRunner.class)
public class EosResourceOperateActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void ramHasBuyAndSellTabs() {
        backend.pointApp();
        // These extras choose the RAM variant and the coin without going through the coin page.
        Intent intent = new Intent().putExtra("intent_eos_source_type", "eos_source_type_ram").putExtra("coin_name", "EOS");
        EosResourceOperateActivity activity = Robolectric.buildActivity(EosResourceOperateActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Stake / Buy", tabs.getTabAt(0).getText().toString());
        assertEquals("Unstake / Sell", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // ViewPager only adds its pages' views when it is measured and laid out, so this is done
        // at 1080×1920 before the first page is read.
        pager.measure(1080, 1920);
        pager.layout(0, 0, 1080, 1920);
        assertEquals("Buy", ((Button) pager.getChildAt(0).findViewById(R.id.btnStake)).getText().toString());

        // Selecting the second tab moves the pager; idling the main looper runs the pending work
        // so that the lookup over the whole activity can find the sell page's button.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sell", ((Button) activity.findViewById(R.id.btnUnstake)).getText().toString());
    }
}
