/*
 * Sets a generic SDK emulator build fingerprint, runs EmulatorService through create and one
 * start, and checks that it stored KEY_IS_EMULATOR as true and then stopped itself.
 */
package wallet.gem.com.gem.secure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import wallet.gem.com.gem.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class EmulatorServiceTest {
    @Test
    public void storesThatItRunsOnAnEmulatorAndStops() {
        // Only the fingerprint is changed; the other Build fields keep Robolectric's defaults.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        EmulatorService service = Robolectric.buildService(EmulatorService.class).create().startCommand(0, 1).get();
        assertTrue(SpUtils.getBoolean(EmulatorService.KEY_IS_EMULATOR, false));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
