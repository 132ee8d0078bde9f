/*
 * Starts the recover screen with three words and a wallet name and checks that the list shows the
 * second word in its second row. The import button must start the mnemonic import submit screen
 * with the words as a JSON array string and the same name.
 */
package wallet.gem.com.gem.chip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.MnemonicImportSubmitActivity;

@RunWith(RobolectricTestRunner.class)
public class MnemonicChipRecoverActivityTest {

    @Test
    public void recoveredWordsShownAndHandedToTheImport() {
        ArrayList<String> words = new ArrayList<>(Arrays.asList("legal", "winner", "thank"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MnemonicChipRecoverActivity.class)
                .putStringArrayListExtra("mnemonic_list", words).putExtra("name", "Main");
        MnemonicChipRecoverActivity activity =
                Robolectric.buildActivity(MnemonicChipRecoverActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Layout creates the list's child views, so getChildAt(1) is the second word's row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals("winner", ((TextView) list.getChildAt(1).findViewById(R.id.tvWord)).getText().toString());

        activity.findViewById(R.id.btnImportChip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MnemonicImportSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The words arrive as an ArrayList extra but leave as one JSON array string under the same
        // key.
        assertEquals("[\"legal\",\"winner\",\"thank\"]", next.getStringExtra("mnemonic_list"));
        assertEquals("Main", next.getStringExtra("name"));
    }
}
