/*
 * Lays out the bitcoin unit picker and taps its second row, labelled Satoshi (sat). It expects SAT
 * stored under current_btc_unit and the screen finishing.
 */
package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.R;
import wallet.gem.com.gem.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class LnSettingsBtcUnitSwitchActivityTest {

    @Test
    public void pickingSatStoresItAndCloses() {
        LnSettingsBtcUnitSwitchActivity activity = Robolectric.buildActivity(LnSettingsBtcUnitSwitchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Zero specs measure without limits, and the layout that follows gives the list its size
        // so the rows exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView sat = list.getChildAt(1).findViewById(R.id.tvItemLeftText);
        assertEquals("Satoshi (sat)", sat.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("SAT", SpUtils.getString("current_btc_unit", ""));
        assertTrue(activity.isFinishing());
    }
}
