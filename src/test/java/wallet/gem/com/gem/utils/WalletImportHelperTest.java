/*
 * Exercises wallet creation and import through WalletImportHelper and MnemonicUtils, and supplies
 * helpers other tests use. Host is a screenless activity, coins builds coin lists and
 * importMainWallet imports a wallet. Import takes two steps: importWalletFromWords reports a
 * VerifyBean through the upload callback, and finishWalletCreation then stores the wallet. The
 * tests check addresses derived from a known phrase and key, that importing the same words twice
 * opens ImportRepeatActivity, and that bad phrases are refused.
 */
package wallet.gem.com.gem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.quarefen.hdaccount.bean.RecommendCoinBean;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.ImportRepeatActivity;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Wallets made and imported as the create, import and set-password screens do it. */
@RunWith(RobolectricTestRunner.class)
public class WalletImportHelperTest {
    /**
     * The standard BIP-39 test phrase, eleven "abandon" then "about"; its last word carries a
     * valid checksum.
     */
    static final String ABOUT = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /**
     * The base activity's hooks are overridden with nothing, leaving an activity with no UI that
     * tests pass as context and host.
     */
    public static class Host extends ATokenActivity {
        @Override public int getLayoutId() { return 0; }
        @Override public void initView() { }
        @Override public void initData(Bundle savedInstanceState) { }
    }

    /**
     * Each name is set as both the coin name and the main coin name.
     */
    static ArrayList<RecommendCoinBean> coins(String... names) {
        ArrayList<RecommendCoinBean> list = new ArrayList<>();
        for (String name : names) {
            RecommendCoinBean coin = new RecommendCoinBean();
            coin.setCoinName(name);
            coin.setMainCoinName(name);
            list.add(coin);
        }
        return list;
    }

    /** Imports the words as the wallet "Main" holding the named coins, as the import screens do it. */
    public static void importMainWallet(String words, boolean isDefault, String... coinNames) throws InterruptedException {
        ArrayList<RecommendCoinBean> coins = coins(coinNames);
        Host importer = Robolectric.buildActivity(Host.class).setup().get();
        // A one-slot array lets the anonymous callback hand its result back to this method.
        VerifyBean[] uploaded = new VerifyBean[1];
        WalletImportHelper.importWalletFromWords(importer, Arrays.asList(words.split(" ")), "pass1234", "", coins,
                new AddressUploader.ResultCallback() {
                    @Override public void onSuccess2(VerifyBean verifyBean) { uploaded[0] = verifyBean; }
                    @Override public void onFailure2(String errorMsg) { }
                });
        // onFailure2 ignores the error, so only a successful upload ends this wait.
        WalletCreateImportTest.waitFor(() -> uploaded[0] != null);
        // The name has to be in place before finishWalletCreation runs.
        SpUtils.putString("sp_wallet_name_tem", "Main");
        WalletImportHelper.finishWalletCreation(importer, false, uploaded[0], isDefault, coins);
    }

    /**
     * Reads the stored address for the wallet, coin type and coin, with both other indices 0. The
     * tests pass the SLIP-44 numbers 0, 60, 461 and 118 for BTC, ETH, FIL and ATOM.
     */
    static String address(String walletId, int coinType, String coin) {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(coinType, 0, walletId, 0, coin);
    }

    @Test
    public void mnemonicWalletStoresItsCoinsAddresses() throws Exception {
        HDAccount account = MnemonicUtils.createAccount(Arrays.asList(ABOUT.split(" ")), "pass1234", coins("BTC", "ETH", "FIL", "ATOM"));
        // The wallet id is recomputed as the hex of the public key hashed twice, to find the
        // addresses createAccount stored.
        String walletId = HexUtils.toHex(HashUtils.hash(HashUtils.hash(account.getPublicKey())));
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", address(walletId, 0, "BTC"));
        // The ETH address is compared ignoring case, so its checksum casing does not matter.
        assertTrue("0x9858EfFD232B4033E47d90003D41EC34EcaEda94".equalsIgnoreCase(address(walletId, 60, "ETH")));
        // Only the FIL address's "f1" prefix is checked.
        assertTrue(address(walletId, 461, "FIL").startsWith("f1"));
        assertEquals("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", address(walletId, 118, "ATOM"));
    }

    @Test
    public void privateKeyImportsAsItsAddress() {
        HDAccount account = MnemonicUtils.createAccountByCoinType("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727", "ETH", "pass1234");
        // The key's ETH address equals the one derived from the ABOUT phrase above.
        assertTrue("0x9858EfFD232B4033E47d90003D41EC34EcaEda94".equalsIgnoreCase(address(account.getWalletId(), 60, "ETH")));
    }

    @Test
    public void sameMnemonicAgainIsADuplicate() throws Exception {
        backend.pointApp();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> words = Arrays.asList("legal winner thank year wave sausage worth useful legal winner thank yellow".split(" "));
        VerifyBean[] uploaded = new VerifyBean[1];
        AddressUploader.ResultCallback callback = new AddressUploader.ResultCallback() {
            @Override public void onSuccess2(VerifyBean verifyBean) { uploaded[0] = verifyBean; }
            @Override public void onFailure2(String errorMsg) { }
        };
        WalletImportHelper.importWalletFromWords(host, words, "pass1234", "", coins("ETH"), callback);
        // Polls up to 500 times at 10 ms, draining the main looper each round, until the upload
        // callback fires.
        for (int i = 0; i < 500 && uploaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SpUtils.putString("sp_wallet_name_tem", "first");
        WalletImportHelper.finishWalletCreation(host, false, uploaded[0], true, coins("ETH"));
        // The second import of the same words does not reach the upload again; it starts a screen
        // instead.
        WalletImportHelper.importWalletFromWords(host, words, "pass1234", "", coins("ETH"), callback);
        Intent started = null;
        // Polls the same way until any activity start has been recorded.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(ImportRepeatActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mnemonicWithUnknownWordOrBadChecksumIsRefused() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertTrue(MnemonicUtils.validateMnemonic(host, ABOUT, true));
        // "aboot" is not a word in the list.
        assertFalse(MnemonicUtils.validateMnemonic(host, ABOUT.replace("about", "aboot"), true));
        // Twelve "abandon" uses only known words but fails the checksum.
        assertFalse(MnemonicUtils.validateMnemonic(host, ABOUT.replace("about", "abandon"), true));
    }
}
