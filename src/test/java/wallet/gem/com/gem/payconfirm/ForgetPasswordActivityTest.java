/*
 * Imports two wallets from different mnemonics, leaving the second one current, and exports its
 * ETH private key under the import password. It then drives ForgetPasswordActivity twice through
 * reset(): first with the other wallet's words, then with the wallet's own. The refused attempt
 * has to leave the password unchanged and start no screen. The accepted one has to open
 * ASMainActivity, switch the password and still export the same key under the new password.
 */
package wallet.gem.com.gem.payconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.importWords;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.toastText;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Resetting the current wallet's password takes that wallet's own mnemonic and no other. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    /**
     * The wallet from these words becomes current because it is imported last.
     */
    static final String OWN = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above";
    static final String NEW_PWD = "Reset999";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** Pastes words into the grid, types the new password twice and confirms. */
    static ForgetPasswordActivity reset(String words) throws InterruptedException {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", words));
        RecyclerView cells = screen.findViewById(R.id.recyclerView);
        // Cells appear only after setup, so the paste waits until the grid has children.
        waitFor(() -> cells.getChildCount() > 0);
        ((EditText) cells.getChildAt(0).findViewById(R.id.editView)).onTextContextMenuItem(android.R.id.paste);
        ((EditText) screen.findViewById(R.id.edPwdFirst)).setText(NEW_PWD);
        ((EditText) screen.findViewById(R.id.edPwdSecond)).setText(NEW_PWD);
        waitFor(() -> screen.findViewById(R.id.btnConfirm).isEnabled());
        WalletCreateImportTest.click(screen, R.id.btnConfirm);
        return screen;
    }

    @Test
    public void ownMnemonicResetsThePasswordAndAnotherIsRefused() throws Exception {
        backend.pointApp();
        importWords(WalletCreateImportTest.WORDS, "Other");
        importWords(OWN, "Own");
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        String walletId = store.getCurrentWalletId();
        String address = store.getCurrentAddressByName("ETH", "");
        // The key exported now, 64 hex characters long, is the reference compared with the export
        // under the new password after the reset.
        String key = HdUtils.exportHexPrivateKey(walletId, "ETH", address, "Abc12345");
        assertEquals(64, key.length());
        // Clears the activities started by the imports, so the later null check and next() see
        // only what the resets start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ForgetPasswordActivity refused = reset(WalletCreateImportTest.WORDS);
        assertEquals(refused.getString(R.string.string_mnemonic_fail), toastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The refusal is checked on the current wallet: the new password still does not unlock it.
        assertFalse(HdUtils.checkPwd(NEW_PWD, walletId));

        ForgetPasswordActivity reset = reset(OWN);
        assertEquals(reset.getString(R.string.string_reset_password_reset_success), toastText());
        assertEquals(ASMainActivity.class.getName(), WalletCreateImportTest.next().getComponent().getClassName());
        assertTrue(HdUtils.checkPwd(NEW_PWD, walletId));
        assertFalse(HdUtils.checkPwd("Abc12345", walletId));
        // Getting the same key under the new password shows the reset kept the wallet's key and
        // changed only the password that unlocks it.
        assertEquals(key, HdUtils.exportHexPrivateKey(walletId, "ETH", address, NEW_PWD));
    }
}
