package wallet.gem.com.gem.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.DotH5PwdDialog;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.testing.PageBridge;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.welcome.ui.SplashActivity;

/** The app's own page, opened from an atoken://activity link, asks the app through its "atoken" bridge. */
@RunWith(RobolectricTestRunner.class)
public class AtokenH5ActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void linkedPageGetsTheWalletListAndThePasswordChecked() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("atoken://activity?url=https%3A%2F%2Fexample.org%2Fevent"))).setup();
        // Advances the main looper's clock 5 s so work the splash scheduled runs before the main
        // screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        // Draining the queue lets the main screen start the linked page, so getNextStartedActivity
        // is not null.
        shadowOf(Looper.getMainLooper()).idle();
        AtokenH5Activity page = Robolectric.buildActivity(AtokenH5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        PageBridge bridge = new PageBridge(page);
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        // call returns this probe's answer directly, while async methods answer later through
        // answer().
        assertEquals(true, bridge.call("_dsb.hasNativeMethod", "{\"name\": \"atoken.getWalletList\", \"type\": \"asyn\"}"));
        bridge.call("atoken.getWalletList", "{}");
        // atoken.getWalletList is asynchronous, so answer() is polled instead of using call's
        // return value.
        waitFor(() -> bridge.answer() != null);
        JSONObject wallets = new JSONObject(bridge.answer());
        assertEquals("0", wallets.getString("status"));
        assertEquals(walletId, wallets.getJSONArray("data").getJSONObject(0).getString("walletId"));

        bridge.call("atoken.verifyPassWord", "{\"walletId\": \"" + walletId + "\"}");
        // Idling commits the dialog fragment so it can be found; orElseThrow fails the test if no
        // password dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DotH5PwdDialog).findFirst().orElseThrow().requireView();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("pass1234");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The answer is expected to be in place as soon as the confirm click returns, so no wait
        // is used.
        assertTrue(new JSONObject(bridge.answer()).getJSONObject("data").getBoolean("isMatch"));
    }
}
