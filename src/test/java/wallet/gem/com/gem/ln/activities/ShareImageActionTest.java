/*
 * Builds the Lightning marketing page directly, registers a messenger package as installed, calls
 * the page's lightning bridge shareImage by reflection and taps the second platform in the share
 * sheet. The intent that tap starts must target that package and carry a FileProvider Uri. The
 * file behind that Uri, found by its last path segment under the cache's share folder, must not be
 * empty.
 */
package wallet.gem.com.gem.ln.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/**
 * The Lightning page shares the invite card: its bridge's shareImage offers the platforms, and the
 * one picked (Telegram here) gets the card drawn into the share folder as a content Uri.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActionTest {
    @Test
    public void inviteCardIsSharedAsAFileUri() throws Exception {
        LnMarketingWebActivity page = Robolectric.buildActivity(LnMarketingWebActivity.class,
                new Intent().putExtra("url", "https://example.org/ln")).setup().get();
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registers the package with Robolectric's package manager before the share sheet is
        // built, so it is present when the platforms are listed.
        shadowOf(page.getPackageManager()).installPackage(telegram);
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("lightning");
        bridge.getClass().getMethod("shareImage").invoke(bridge);
        // Idling lets the sheet's fragment transaction commit so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShareFragmentDialog");
        ((ViewGroup) sheet.requireView().findViewById(R.id.llPlatforms)).getChildAt(1).performClick();

        Intent shared = WalletCreateImportTest.next();
        assertEquals("org.telegram.messenger", shared.getPackage());
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app's package name followed by .fileprovider.
        assertEquals(page.getPackageName() + ".fileprovider", uri.getAuthority());
        File card = new File(new File(page.getCacheDir(), "share"), uri.getLastPathSegment());
        // A non-empty file shows the card was actually drawn and written there.
        assertTrue(card.length() > 0);
    }
}
