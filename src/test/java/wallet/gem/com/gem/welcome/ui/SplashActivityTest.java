package wallet.gem.com.gem.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import wallet.gem.com.gem.account.ui.GesturePasswordUnlockActivity;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils2;
import wallet.gem.com.gem.base.AtokenH5Activity;

/** Where the launcher screen goes once its delay has passed, as routeNext and handleIntentUri say. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private Intent next(Intent launch) {
        backend.pointApp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallGoesToThePrepareScreen() {
        assertEquals(PrepareActivity.class.getName(), next(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aWalletGoesToTheMainScreenOrFirstToTheUnlockScreen() {
        SpUtils2.putBoolean("sp_wallet_complete", true);
        assertEquals(ASMainActivity.class.getName(), next(new Intent()).getComponent().getClassName());

        AppLockManager.setGestureLock("01258");
        assertEquals(GesturePasswordUnlockActivity.class.getName(), next(new Intent()).getComponent().getClassName());
    }

    @Test
    public void anActivityLinkOpensItsUrlOnceTheWalletTabShows() {
        SpUtils2.putBoolean("sp_wallet_complete", true);
        next(new Intent(Intent.ACTION_VIEW, Uri.parse("atoken://activity?url=https%3A%2F%2Fexample.org%2Fevent")));

        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AtokenH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/event", web.getStringExtra("url"));
    }
}
