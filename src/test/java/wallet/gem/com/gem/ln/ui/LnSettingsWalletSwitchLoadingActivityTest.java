/*
 * Starts the wallet-switch loading screen in mode 0. After two seconds of looper time it must have
 * started the Lightning home and be finishing.
 */
package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LnSettingsWalletSwitchLoadingActivityTest {

    @Test
    public void switchingToLnOpensItsHomeAfterTheWait() {
        Intent intent = new Intent().putExtra("mode", 0);
        LnSettingsWalletSwitchLoadingActivity activity = Robolectric
                .buildActivity(LnSettingsWalletSwitchLoadingActivity.class, intent).setup().get();
        // idleFor moves the main looper's clock on by two seconds, running the delayed work
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LnHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
