/*
 * Builds SelectDotIncomeAdapter over two CountryEntity rows, the first marked selected, in a
 * RecyclerView laid out at 1080×800 so both rows are bound. It checks that the tick shows on the
 * selected row only and that the second row's label joins its two text fields with a space. It
 * also checks that tapping a row's container reports that row's position through the listener.
 */
package wallet.gem.com.gem.polka.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.dto.CountryEntity;

@RunWith(RobolectricTestRunner.class)
public class SelectDotIncomeAdapterTest {

    @Test
    public void selectedPayeeIsMarkedAndTapReportsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> tapped = new ArrayList<>();
        List<CountryEntity> rows = new ArrayList<>(Arrays.asList(
                new CountryEntity("1", "Staked", "(bonded)", true), new CountryEntity("2", "Stash", "account", false)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SelectDotIncomeAdapter(activity, rows, tapped::add, null));
        activity.setContentView(list);
        list.measure(1080, 800);
        list.layout(0, 0, 1080, 800);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivCountrySelected).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ivCountrySelected).getVisibility());
        assertEquals("Stash account", ((TextView) second.findViewById(R.id.tvCountry)).getText().toString());
        second.findViewById(R.id.rlContainer).performClick();
        // Tapping the second row reports position 1.
        assertEquals(Arrays.asList(1), tapped);
    }
}
