/*
 * Robolectric tests of the main screen, with pointApp run before each test. The bottom tabs follow
 * a tab config, taken from the in-memory entity or, when that is null, from the string stored
 * under tabShowKey. Each tab shows its own page and hides the others. The DEX page's Flutter
 * method channel answers with the current wallet, the app channel and a derived private key. A
 * newer release from the backend opens the update dialog, and a forced one comes back on the next
 * start. The static dex helper sends a method call down the cached DEX engine's channel and
 * returns the reply, turning errors and unhandled methods into test failures.
 */
package wallet.gem.com.gem.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.MnemonicUtils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.update.UpdateDialog;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.welcome.bean.TabShowEntity;

@RunWith(RobolectricTestRunner.class)
public class ASMainActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        backend.pointApp();
    }

    @Test
    public void loadedTabConfigShowsDexOnlyAndEachTabShowsItsPage() {
        // The config set in memory shows the DEX tab and hides Discover.
        GEMApplication.Companion.setTabShowEntity(new Gson().fromJson("{\"dex\":true,\"discover\":false}", TabShowEntity.class));
        ASMainActivity activity = Robolectric.buildActivity(ASMainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_dex_tab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_dapp_tab).getVisibility());
        assertTrue(page(activity, ASWalletFragment.class).isVisible());
        tap(activity, R.id.main_dex_tab);
        assertTrue(page(activity, ASDexFragment.class).isVisible());
        // Switching tabs hides the previous page instead of removing it, so the wallet fragment
        // can still be found and reports isHidden.
        assertTrue(page(activity, ASWalletFragment.class).isHidden());
        tap(activity, R.id.main_account_tab);
        assertTrue(page(activity, ASMineFragment.class).isVisible());
        tap(activity, R.id.main_wallet_tab);
        assertTrue(page(activity, ASWalletFragment.class).isVisible());
    }

    /**
     * The DEX page's calls on its channel: the imported wallet's id, name and ETH address, the app's
     * channel, and a BTC key (not one of the Go library's coins) that is the words' m/49'/0'/0'/0/0 (its segwit address's).
     */
    @Test
    public void dexPageGetsTheWalletTheChannelAndAKey() throws Exception {
        WalletCreateImportTest.importWords(WalletCreateImportTest.WORDS, "Dex");
        GEMApplication.Companion.setTabShowEntity(new Gson().fromJson("{\"dex\":true,\"discover\":false}", TabShowEntity.class));
        Robolectric.buildActivity(ASMainActivity.class).setup();
        // The expected id is read back from the wallet database after the import, because the
        // import chooses it.
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();

        Map<?, ?> wallet = (Map<?, ?>) dex("walletInfoMethod", null);
        assertEquals(walletId, wallet.get("walletId"));
        assertEquals("Dex", wallet.get("walletName"));
        // The comparison ignores case, because the mixed-case checksum form and the lower-case
        // form name the same address.
        assertTrue("0x58A57ed9d8d624cBD12e2C467D34787555bB1b25".equalsIgnoreCase((String) wallet.get("ethAddress")));
        assertEquals("official", ((Map<?, ?>) dex("appInfoMethod", null)).get("channel"));

        Map<String, String> ask = new HashMap<>();
        ask.put("password", "Abc12345");
        ask.put("cointype", "BTC");
        // The seed comes from the test words with an empty passphrase. The path sets the hardened
        // bit on 49, 0 and 0, giving m/49'/0'/0'/0/0.
        byte[] seed = MnemonicUtils.generateSeed(WalletCreateImportTest.WORDS, "");
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed),
                new int[]{49 | Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0});
        // The reply is parsed as hex into a BigInteger, so leading zeros or letter case in the
        // reply do not affect the match.
        assertEquals(key.getPrivateKey(), new BigInteger((String) dex("GetPrivateKey", ask), 16));
    }

    /** The DEX page calls the method on its channel; the answer it gets. */
    public static Object dex(String method, Object arguments) {
        // The one-element array lets the anonymous callback store the reply. It is read as soon as
        // invokeMethod returns, so a reply that arrives later would come back as null.
        Object[] answer = new Object[1];
        FlutterEngineCache.getInstance().get(ASMainActivity.DEX_ENGINE).getDartExecutor().invokeMethod(ASMainActivity.DEX_CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    public void error(String code, String message, Object details) {
                        // A channel error fails the test with the method name and message; an
                        // unhandled method fails it with the method name alone.
                        throw new AssertionError(method + ": " + message);
                    }

                    public void notImplemented() {
                        throw new AssertionError(method);
                    }
                });
        return answer[0];
    }

    @Test
    public void storedTabConfigShowsDiscoverOnly() {
        // Clearing the in-memory config makes the screen fall back to the stored string, which
        // turns Discover on and hides DEX.
        GEMApplication.Companion.setTabShowEntity(null);
        SpUtils.putString(AppConfig.tabShowKey, "{\"dex\":false,\"discover\":true}");
        ASMainActivity activity = Robolectric.buildActivity(ASMainActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.main_dex_tab).getVisibility());
        tap(activity, R.id.main_dapp_tab);
        assertTrue(page(activity, ASDiscoverFragment.class).isVisible());
    }

    @Test
    public void aNewerReleaseShowsTheUpdateAndAForcedOneShowsAgainOnTheNextStart() throws Exception {
        // The account tab shows the installed version as V4.1.7, so 4.2.0 is newer. With its
        // minimum also at 4.2.0, the update is forced.
        backend.setState("{\"app_release\": {\"versionName\": \"4.2.0\", \"minVersion\": \"4.2.0\", \"title\": \"New version\"}}");
        ASMainActivity activity = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        // The release check finishes asynchronously. The loop idles the main looper every 10 ms,
        // up to 500 times (about five seconds), until the dialog's tag appears.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UpdateDialog shown = (UpdateDialog) page(activity, UpdateDialog.class);
        assertEquals("New version V4.2.0", ((TextView) shown.requireView().findViewById(R.id.tv_title)).getText().toString());
        shown.dismiss();

        // The backend now reports 4.1.7 with a minimum of 0, which is no newer than the installed
        // version. Even so, the test expects the dialog to be added on the next start after one
        // idle.
        backend.setState("{\"app_release\": {\"versionName\": \"4.1.7\", \"minVersion\": \"0\", \"title\": \"New version\"}}");
        ASMainActivity later = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(later, UpdateDialog.class).isAdded());
    }

    private static void tap(ASMainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        // Idling commits the tab's fragment transaction before the caller checks which page is
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment page(ASMainActivity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type, or fails with the type's name if there
        // is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
