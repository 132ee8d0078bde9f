/*
 * Checks that the confirm button on the TOMO mining screen leads to the validator picker, read
 * from Robolectric's record of the next started activity.
 */
package wallet.gem.com.gem.tomo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;

@RunWith(RobolectricTestRunner.class)
public class TomoDelegateMiningActivityTest {
    @Test
    public void voteOpensTheValidatorPicker() {
        TomoDelegateMiningActivity activity = Robolectric.buildActivity(TomoDelegateMiningActivity.class).setup().get();
        activity.findViewById(R.id.btnConfirm).performClick();
        // The intent is only recorded, not launched, so comparing its target class is the whole
        // check.
        assertEquals(TomoValidatorSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
