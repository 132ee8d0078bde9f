/*
 * Checks that BtcFeeSettingActivity, switched to entering the fee, turns an entered total fee into
 * a per-byte rate for the size it was given. That rate comes back as the activity result.
 */
package wallet.gem.com.gem.wallet.ui.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;

@RunWith(RobolectricTestRunner.class)
public class BtcFeeSettingActivityTest {

    /** BTC's fee screen: switched to entering the fee, 0.0001 BTC for 250 bytes returns 40 sat/b. */
    @Test
    public void enteredFeeReturnsItsRate() {
        // key_size 250 is the size in bytes: 0.0001 BTC is 10,000 satoshis, and 10,000 / 250 gives
        // the rate 40 expected at the end.
        Intent intent = new Intent().putExtra("key_size", "250")
                .putExtra("key_setting", new SingleLineFeeSettingRequest("10", "0", "5"));
        BtcFeeSettingActivity activity = Robolectric.buildActivity(BtcFeeSettingActivity.class, intent).setup().get();
        // Idling after the switch shows the fee field before text is typed into it.
        activity.findViewById(R.id.tv_custom_switch_model).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_fee_amount)).setText("0.0001");
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.tv_confirm).performClick();

        // Confirming finishes the screen with RESULT_OK and a serialized result under key_result.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SingleLineFeeSettingResult result = (SingleLineFeeSettingResult)
                shadowOf(activity).getResultIntent().getSerializableExtra("key_result");
        assertEquals("40", result.getRate());
    }
}
