/*
 * Checks that a WalletConnect link scanned from the discover tab reaches the connect screen, and
 * that rejecting it sends the DApp an answer with approved false. walletAndDApp sets up the wallet
 * and the DApp session, and the session's answer arrives through the returned future. The app
 * starts at the splash screen, and the main activity is built from the intent the splash starts.
 */
package wallet.gem.com.gem.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.walletconnect.WalletConnectTest.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.Intents;

import java.util.Map;
import java.util.concurrent.Future;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.testing.WcDApp;
import wallet.gem.com.gem.welcome.ui.SplashActivity;

/** A wc: link scanned on the discover tab connects the same way; rejected, the DApp hears so. */
@RunWith(RobolectricTestRunner.class)
public class WalletConnectScanTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();
    @Rule
    public WcDApp dapp = new WcDApp();

    @Test
    public void scannedLinkConnectsAndARejectAnswersNotApproved() throws Exception {
        Future<Map<?, ?>> session = WalletConnectTest.walletAndDApp(backend, dapp);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // next() yields the intent the splash screen started, so the main activity opens as the
        // splash leads there.
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class, next()).setup().get();
        View screen = main.getWindow().getDecorView();
        click(screen, R.id.main_dapp_tab);
        click(screen, R.id.rlQRCode);
        // The scanner isn't run; its result with the DApp's link is handed to the main activity as
        // the scan reply.
        shadowOf(main).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, dapp.uri()));
        click(WalletConnectTest.connectScreen().getWindow().getDecorView(), R.id.btnReject);
        // The answer is read through the session future, and its approved field must be false.
        assertEquals(false, WalletConnectTest.answer(session).get("approved"));
    }
}
