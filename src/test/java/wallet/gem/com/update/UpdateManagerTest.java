package wallet.gem.com.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.message.MessageCenterActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.testing.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop gives up after 1000 rounds of about 10 ms each, roughly 10 seconds. It returns
        // without failing, so each caller asserts afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void silentCheckShowsTheDialogOnlyWhenTheServerHoldsANewerVersion() throws Exception {
        backend.pointApp();
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        UpdateManager updates = UpdateManager.UpdateManagerHolder.getInstance();

        // The flag is set first so that clearing it shows the check has finished.
        GEMApplication.instance.setUpdatePending(true);
        updates.checkUpdate(screen, true, null);
        waitFor(() -> !GEMApplication.instance.getUpdatePending());
        assertEquals(false, GEMApplication.instance.getUpdatePending());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));

        backend.setState("{\"app_release\": {\"versionName\": \"4.2.0\", \"minVersion\": \"0\","
                + " \"title\": \"New version\", \"upgradeTip\": \"Faster sync\"}}");
        updates.checkUpdate(screen, true, null);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog").requireView();
        // The title is the release title followed by " V" and the versionName.
        assertEquals("New version V4.2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Faster sync", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // With minVersion 0 the dialog shows its close button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
    }
}
