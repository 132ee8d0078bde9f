package wallet.gem.com.gem.ln.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.wallet.share.SharePlatform;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Sharing the Lightning invite draws the invite card into the share folder and hands its content Uri on. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActionTest {
    @Test
    public void inviteCardIsSharedAsAFileUri() throws Exception {
        LnMarketingWebActivity page = Robolectric.buildActivity(LnMarketingWebActivity.class,
                new Intent().putExtra("url", "https://example.org/ln")).setup().get();
        new ShareImageAction(page, "AB12", "https://example.org/invite/AB12").invoke(SharePlatform.WeChat.INSTANCE);

        Intent chooser = WalletCreateImportTest.next();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(page.getPackageName() + ".fileprovider", uri.getAuthority());
        File card = new File(new File(page.getCacheDir(), "share"), uri.getLastPathSegment());
        assertTrue(card.length() > 0);
    }
}
