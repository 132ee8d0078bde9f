/*
 * Checks that DAppNavigator.open sends a DApp link to the browser matching its coin type, and that
 * the browser loads that exact URL into its web view.
 */
package wallet.gem.com.gem.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.gem.R;
import wallet.gem.com.gem.dapp.ui.DappEthWebActivity;
import wallet.gem.com.gem.dapp.ui.DappTrxWebActivity;

@RunWith(RobolectricTestRunner.class)
public class DAppNavigatorTest {

    /**
     * Opens from a plain activity, asserts the started intent targets the expected browser, builds
     * that browser from the intent, and returns the URL its webviewTx last loaded.
     */
    private String openAndLoad(String url, String coinType, Class<? extends Activity> browser) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DAppNavigator.open(from, url, coinType);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(browser.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(browser, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webviewTx)).getLastLoadedUrl();
    }

    @Test
    public void ethAndTrxLinksOpenTheirBrowsersWhichLoadTheDApp() {
        // ETH links must go to DappEthWebActivity and TRX links to DappTrxWebActivity, each
        // loading the URL unchanged.
        assertEquals("https://dapp.example/swap", openAndLoad("https://dapp.example/swap", "ETH", DappEthWebActivity.class));
        assertEquals("https://dapp.example/tron", openAndLoad("https://dapp.example/tron", "TRX", DappTrxWebActivity.class));
    }
}
