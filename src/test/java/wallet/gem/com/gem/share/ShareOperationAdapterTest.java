/*
 * Gives ShareOperationAdapter the SHARE and COLLECTION operations, switches it to cancel-collect
 * mode, and lays it out horizontally at 1080×400 so both items are bound. It checks that the
 * COLLECTION slot shows the cancel-collection label. It also checks that a tap on that slot
 * reports CANCEL_COLLECTION, not COLLECTION, to the listener.
 */
package wallet.gem.com.gem.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class ShareOperationAdapterTest {

    @Test
    public void collectedDappShowsRemoveAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareOperation> tapped = new ArrayList<>();
        ShareOperationAdapter adapter = new ShareOperationAdapter(activity);
        adapter.setOperations(new ArrayList<>(Arrays.asList(ShareOperation.SHARE, ShareOperation.COLLECTION)));
        adapter.setShareItemListener(tapped::add);
        // Called after setOperations, so the switch acts on the operations already given: both the
        // second slot's label and the operation it reports change.
        adapter.setCancelCollect();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1080, 400);
        list.layout(0, 0, 1080, 400);

        // Position 1 is the COLLECTION slot, the second operation given.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(activity.getString(R.string.string_share_op_cancel_collection),
                ((TextView) row.itemView.findViewById(R.id.tvShareType)).getText().toString());
        row.itemView.performClick();
        assertEquals(Arrays.asList(ShareOperation.CANCEL_COLLECTION), tapped);
    }
}
