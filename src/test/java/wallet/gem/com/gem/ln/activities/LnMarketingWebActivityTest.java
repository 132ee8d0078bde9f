/*
 * Sets up the Lightning challenge path. A BTC main wallet is imported, and foundation links are
 * applied so the share-content code maps to a URL. The deposit link is then opened through
 * PageJumpHelper, and the marketing page is built from the intent that started. Calling
 * goChallenge on the page's lightning bridge must then start another marketing page at the
 * configured link.
 */
package wallet.gem.com.gem.ln.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.PageJumpHelper;
import wallet.gem.com.gem.main.socket.FoundationConfigApplier;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.welcome.bean.FoundationConfigData;

/** The Lightning page's challenge, asked with a wallet that may take part, opens at the offer's share link. */
@RunWith(RobolectricTestRunner.class)
public class LnMarketingWebActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void challengeOpensTheShareLink() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "BTC");
        // The link code ln_event_share_content_en is the one whose linkUrl the challenge must
        // open; the rest of the JSON only nests it in the shape FoundationConfigData reads.
        FoundationConfigApplier.INSTANCE.applyConfigurations(new Gson().fromJson("{\"configurations\": [{\"groups\": [{\"links\":"
                + " [{\"code\": \"ln_event_share_content_en\", \"linkUrl\": \"https://example.org/challenge\"}]}]}]}", FoundationConfigData.class));
        // A throwaway activity launches the deposit link, and next() hands back the intent it
        // started, from which the marketing page is built.
        PageJumpHelper.openH5Page(Robolectric.buildActivity(Activity.class).setup().get(), "https://example.org/deposit/1");
        LnMarketingWebActivity page = Robolectric.buildActivity(LnMarketingWebActivity.class, WalletCreateImportTest.next()).setup().get();
        ((LnMarketingWebActivity.PageBridge) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("lightning")).goChallenge();

        Intent challenge = WalletCreateImportTest.next();
        assertEquals(LnMarketingWebActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("https://example.org/challenge", challenge.getStringExtra("url"));
    }
}
