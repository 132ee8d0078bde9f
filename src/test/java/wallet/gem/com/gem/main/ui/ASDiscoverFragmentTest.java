package wallet.gem.com.gem.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.google.zxing.client.android.Intents;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.DappTypeSelectDialog;
import wallet.gem.com.gem.home.ui.BackUpCaptureActivity;
import wallet.gem.com.gem.testing.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ASDiscoverFragmentTest {
    /** The main screen's stand-in as the tab's host. */
    public static class Host extends RxAppCompatActivity {
    }

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void scannedLinkHandedBackToTheDiscoverTabOpensTheChainPicker() {
        backend.pointApp();
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ASDiscoverFragment.Companion.newInstance(false)).commitNow();

        activity.findViewById(R.id.rlQRCode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BackUpCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(3, scan.intent.getIntExtra("scan_type", 0));

        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://app.uniswap.org"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DappTypeSelectDialog));
    }
}
