/*
 * Runs one EOS account registration across two wallets against the backend rule's chain state. A
 * friend wallet is imported from a key and a new wallet from words. On the new wallet's management
 * screen, the test answers two dialogs, types the account name and decodes the QR code shown by
 * EosFriendsActivity into a JSON payload. It then makes the friend current, hands the payload to
 * the discover screen as a scan result, confirms and pays on EosHelpRegisterActivity, and checks
 * that the chain holds the account with the payload's owner key. Finally it switches back and
 * completes the code screen, which must make the account the new wallet's main EOS account.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eossource.ui.EosResourceJobsTest;
import wallet.gem.com.gem.main.ui.ASDiscoverFragment;
import wallet.gem.com.gem.main.ui.ASDiscoverFragmentTest;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** A new wallet's EOS account made by a friend: the new wallet shows its code, the friend's wallet scans it and registers the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EosFriendRegisterTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void aFriendRegistersTheNewWalletsAccountFromItsCode() throws Exception {
        backend.pointApp();
        backend.setState(EosResourceJobsTest.chainState("EOS"));
        ManagerWalletDBHelper wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        WalletCreateImportTest.importKey("EOS", EosResourceJobsTest.ALICE_KEY);
        // The current wallet id is read right after each import, because the code relies on an
        // import making that wallet current.
        String friend = wallets.getCurrentWalletId();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH", "EOS");
        String newWallet = wallets.getCurrentWalletId();

        WalletManagementActivity manage = Robolectric.buildActivity(WalletManagementActivity.class,
                new Intent().putExtra("wallet_ID", newWallet)).setup().get();
        click(manage, R.id.layoutManageEOS);
        // EosServiceAccountTest answers this second dialog with its right button and reaches
        // EosServerActivity. The left button here leads to the friend's code screen instead.
        answer(manage, R.id.tv_right);
        answer(manage, R.id.tv_left);
        EosAccountCreateActivity create = open(EosAccountCreateActivity.class);
        ((EditText) create.findViewById(R.id.etAccountInput)).setText("newname12345");
        // Next is polled until it is enabled, not clicked at once, because enabling follows the
        // typed name.
        waitFor(() -> create.findViewById(R.id.btnNext).isEnabled());
        click(create, R.id.btnNext);
        EosFriendsActivity code = open(EosFriendsActivity.class);
        String payload = decode(((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        // The payload is JSON, and its EOS_SCAN_ACCOUNT key must carry the typed name.
        assertEquals("newname12345", new JSONObject(payload).getString("EOS_SCAN_ACCOUNT"));

        // The friend's wallet is made current before the discover screen is built, so the scan is
        // handled for that wallet.
        wallets.setCurrentWalletId(friend);
        ASDiscoverFragmentTest.Host main = Robolectric.buildActivity(ASDiscoverFragmentTest.Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so rlQRCode already exists for the next
        // click.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ASDiscoverFragment.Companion.newInstance(false)).commitNow();
        main.findViewById(R.id.rlQRCode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // No scanner runs. Its result is faked by putting the payload under zxing's Scan.RESULT
        // key, as the scanning screen would.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, payload));
        EosHelpRegisterActivity register = open(EosHelpRegisterActivity.class);
        // The tip is polled until it mentions EOS before the confirm button is pressed.
        waitFor(() -> ((TextView) register.findViewById(R.id.tvTip)).getText().toString().contains("EOS"));
        click(register, R.id.btnConfirm);
        EosResourceJobsTest.pay(register);
        waitFor(() -> account("newname12345") != null);
        // The registered account's owner key must equal the payload's EOS_SCAN_OWER_PUBLIC_KEY
        // value.
        assertEquals(new JSONObject(payload).getString("EOS_SCAN_OWER_PUBLIC_KEY"), account("newname12345").getString("owner"));

        wallets.setCurrentWalletId(newWallet);
        click(code, R.id.btnComplete);
        // Completing the code screen must record newname12345 as the main EOS account, once the
        // new wallet is current again.
        waitFor(() -> "newname12345".equals(EosAccountDBHelper.getInstance().getMainAccount("EOS")));
    }

    /**
     * Looks up accounts.EOS.<name> in the backend state. A missing section, or state that does not
     * parse, yields null, which the poll above reads as "not yet".
     */
    JSONObject account(String name) {
        try {
            return new JSONObject(backend.state()).getJSONObject("accounts").getJSONObject("EOS").optJSONObject(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps the left or right button of the dialog shown over the screen. */
    static void answer(FragmentActivity screen, int button) throws InterruptedException {
        // A one-slot array lets the lambda hand back the dialog it found.
        TwoBtnDialog[] dialog = new TwoBtnDialog[1];
        waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Only a resumed TwoBtnDialog counts, so a dismissed one still listed is skipped.
                // If several are resumed, the last in the list wins.
                if (fragment instanceof TwoBtnDialog && fragment.isResumed()) dialog[0] = (TwoBtnDialog) fragment;
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(button).performClick();
        // Idling the main looper runs whatever the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code in the picture. */
    public static String decode(Bitmap qr) throws Exception {
        // The pixels are copied row by row, with a stride equal to the width, into one flat array
        // for RGBLuminanceSource. If the bitmap holds no readable code, QRCodeReader.decode
        // throws.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }
}
