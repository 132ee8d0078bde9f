/*
 * Compares wallet.gem.com.gem.R with wallet.gem.com.atoken.R, both by reflection and through
 * Android lookups under Robolectric. The first test walks every public field of the atoken R's id,
 * string, color and integer inner classes and requires a field of the same name in the gem R
 * holding the same int. The other tests check that gem R values name real resources, resolve to
 * the same string and colour, and find the same views in an inflated layout.
 */
package wallet.gem.com.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-kept id tables (wallet.gem.com.gem.R) and the R that aapt makes agree, and both find views. */
@RunWith(RobolectricTestRunner.class)
public class RClassesTest {

    @Test
    public void everyNameBothClassesHoldHasOneValue() throws Exception {
        int compared = 0;
        for (String type : new String[] {"id", "string", "color", "integer"}) {
            Class<?> aapt = Class.forName("wallet.gem.com.atoken.R$" + type);
            Class<?> tables = Class.forName("wallet.gem.com.gem.R$" + type);
            // Only fields of the atoken R drive the loop, so extra fields that exist only in the
            // gem R are never checked.
            for (Field field : aapt.getFields()) {
                // getField throws NoSuchFieldException when the gem R lacks the name, so a missing
                // entry ends the test with an error rather than a failed assertion.
                Field twin = tables.getField(field.getName());
                // The message holds type/name, so a mismatch reports which entry differs.
                assertEquals(type + "/" + field.getName(), field.getInt(null), twin.getInt(null));
                compared++;
            }
        }
        // Keeps the test from passing on empty tables: more than 2000 fields must have been
        // compared across the four types.
        assertTrue(compared > 2000);
    }

    @Test
    public void tableValuesNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // Maps the gem R int back to its entry name, which shows the value is a real resource id
        // and not just a number equal to another.
        assertEquals("app_name", context.getResources().getResourceEntryName(R.string.app_name));
        assertEquals(context.getString(wallet.gem.com.atoken.R.string.app_name), context.getString(R.string.app_name));
        assertEquals(context.getColor(wallet.gem.com.atoken.R.color.colorPrimary), context.getColor(R.color.colorPrimary));
    }

    @Test
    public void inflatedLayoutFindsItsViewsThroughEitherR() {
        Context context = RuntimeEnvironment.getApplication();
        // The layout is inflated under the app theme so that the theme attributes it uses can
        // resolve.
        context.setTheme(wallet.gem.com.atoken.R.style.AppTheme);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context)
                .inflate(wallet.gem.com.atoken.R.layout.abc_action_bar_title_item, null);
        View title = root.findViewById(wallet.gem.com.atoken.R.id.action_bar_title);
        assertNotNull(title);
        // assertSame requires both ids to find the very same View instance, not just equal views.
        assertSame(title, root.findViewById(R.id.action_bar_title));
        assertSame(root.findViewById(R.id.action_bar_subtitle),
                root.findViewById(wallet.gem.com.atoken.R.id.action_bar_subtitle));
    }
}
