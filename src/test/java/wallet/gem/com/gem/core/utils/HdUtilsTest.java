/*
 * Tests two export paths. A single-key ETH wallet created with a password returns its hex key only
 * for that password, and an empty string for any other. A BTC wallet imported from words must
 * export, for a change address, the key the test derives itself at that path. The test also
 * encodes that key into the address it asks about.
 */
package wallet.gem.com.gem.core.utils;

import static org.junit.Assert.assertEquals;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.importWords;

import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.utils.AddressChecker;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Exporting a wallet's key, as the export screen does it. */
@RunWith(RobolectricTestRunner.class)
public class HdUtilsTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void rightPasswordExportsTheKeyWrongOneIsRefused() {
        String key = "9a983cb3d832fbde5ab49d692b7a8bf5b5d232479c99333d0fc8e1d21f1b55b6";
        WalletImportHelper.createSingleWalletAccount(key, "ETH", "pass1234").toBlocking().first();
        SpUtils.putString("sp_wallet_name_tem", "keys");
        // After this save the new wallet is the current one, which getCurrentWalletId reads next.
        WalletImportHelper.saveWalletToDb(false, "");
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        assertEquals(key, HdUtils.getSinglePrivateKey(walletId, "pass1234"));
        // A wrong password gives an empty string rather than an exception.
        assertEquals("", HdUtils.getSinglePrivateKey(walletId, "pass12345"));
    }

    /** The key of a BTC change address is the one at that address's own index (m/44'/0'/0'/1/0). */
    @Test
    public void aChangeAddressExportsItsOwnKey() throws Exception {
        backend.pointApp();
        String words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
        importWords(words, "Main");
        MnemonicCode code = MnemonicCode.getInstance();
        // The words go through entropy and back to a mnemonic list, and the seed is then built
        // with an empty passphrase.
        byte[] seed = MnemonicCode.toSeed(code.toMnemonic(code.toEntropy(Arrays.asList(words.split(" ")))), "");
        // Hardened 44, 0 and 0 followed by unhardened 1 and 0 give the change path the method
        // comment names.
        DeterministicKey change = HDKeyDerivation.createMasterKey(seed).deriveHardened(44).deriveHardened(0).deriveHardened(0)
                .deriveSoftened(1).deriveSoftened(0);
        // Version byte 0 and the public key's hash give the address the export must map back to
        // this key.
        String address = AddressChecker.encodeBase58(AddressChecker.hashPublicKey(change.getPubKey()), 0, change.getPubKey());
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        // The expected value is the private key's number written in base 16.
        assertEquals(change.getPrivKey().toString(16), HdUtils.exportHexPrivateKey(walletId, "BTC", address, WalletCreateImportTest.PWD));
    }
}
