package wallet.gem.com.gem.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import wallet.gem.com.gem.account.ui.GesturePasswordUnlockActivity;
import wallet.gem.com.gem.base.AtokenH5Activity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.base.AtokenH5Activity;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Where the launcher screen goes once its delay has passed, as routeNext and handleIntentUri say. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private Intent next(Intent launch) {
        backend.pointApp();
        return started(launch);
    }

    /** The screen the app, started with the launch intent, goes to once its splash delay has passed. */
    public static Intent started(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Robolectric's paused looper is moved 5 seconds ahead of its clock, with no real waiting.
        // A splash delay longer than that would start nothing, and the result would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallGoesToThePrepareScreen() {
        // With no saved prefs the splash leads to PrepareActivity.
        assertEquals(PrepareActivity.class.getName(), next(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aFreshStartRegistersTheDeviceForPushAndTracksTheInstall() throws Exception {
        next(new Intent());
        String deviceId = GEMApplication.Companion.getDeviceId();
        // Registration is asynchronous, so the test polls until the backend's devices object has
        // this device's id as a key.
        WalletCreateImportTest.waitFor(() -> devices().has(deviceId));
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                devices().getJSONObject(deviceId).getString("registrationId"));
        // The first analytics event must be AppInstall, and the profile records that no wallet was
        // imported.
        assertEquals("AppInstall", SensorsDataAPI.sharedInstance().events.get(0).getKey());
        assertEquals(Boolean.FALSE, SensorsDataAPI.sharedInstance().profile.get("has_import_wallet"));
    }

    private JSONObject devices() {
        // Checked exceptions become an AssertionError so this can be called inside the waitFor
        // lambda, and a malformed state fails the test.
        try {
            return new JSONObject(backend.state()).getJSONObject("devices");
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aWalletGoesToTheMainScreenOrFirstToTheUnlockScreen() {
        SpUtils.putBoolean("sp_wallet_complete", true);
        assertEquals(ASMainActivity.class.getName(), next(new Intent()).getComponent().getClassName());

        // Once a gesture lock is set, the same saved wallet leads to the unlock screen instead of
        // the main screen.
        AppLockManager.setGestureLock("01258");
        assertEquals(GesturePasswordUnlockActivity.class.getName(), next(new Intent()).getComponent().getClassName());
    }

    @Test
    public void anActivityLinkOpensItsUrlOnceTheWalletTabShows() {
        SpUtils.putBoolean("sp_wallet_complete", true);
        next(new Intent(Intent.ACTION_VIEW, Uri.parse("atoken://activity?url=https%3A%2F%2Fexample.org%2Fevent")));

        // The main screen is built with no intent, so the link must reach it from the earlier
        // splash run.
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AtokenH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/event", web.getStringExtra("url"));
    }
}
