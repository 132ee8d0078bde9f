/*
 * Drives the receive screen under Robolectric. receiveEth imports a single-key ETH wallet, saves
 * it, loads the coin catalog and then starts AddrMoneyActivity with the ETH coin entry as its
 * extra. One test reads the address label and decodes the QR bitmap to check the address and the
 * typed amount. The other taps the address, checks the clipboard, then advances the main looper's
 * clock to see a queued WorkManager job empty it. Addresses are lower-cased before comparing, so a
 * checksummed mixed-case form still matches.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.WorkManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

/** Receive shows the wallet's address and a QR code of it, with the amount typed; a tap copies the address for five minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work") // so WorkManager's clock is the one idleFor advances
public class AddrMoneyActivityTest {
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    /**
     * The order matters: the wallet must be created and saved to the database, and the catalog
     * loaded, before findCoinByName and the activity's setup read them. The wallet name preference
     * is written before saveWalletToDb, so it is in place when the wallet is saved.
     */
    private static AddrMoneyActivity receiveEth() {
        // toBlocking().first() waits for account creation to finish, so the save step below never
        // runs ahead of it.
        WalletImportHelper.createSingleWalletAccount("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727", "ETH", "pass1234").toBlocking().first();
        SpUtils.putString("sp_wallet_name_tem", "keys");
        WalletImportHelper.saveWalletToDb(false, "");
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        Intent intent = new Intent().putExtra("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("ETH"));
        return Robolectric.buildActivity(AddrMoneyActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAddressAndItsQrCode() throws Exception {
        AddrMoneyActivity screen = receiveEth();

        assertEquals(ADDRESS.toLowerCase(), ((TextView) screen.findViewById(R.id.tv_address)).getText().toString().toLowerCase());
        // The payload is split on ':' or '?'. For a form like scheme:address?value=0.25, index 1
        // is the address.
        assertEquals(ADDRESS.toLowerCase(), qrCode(screen).split("[:?]")[1].toLowerCase());
        ((EditText) screen.findViewById(R.id.et_amount)).setText("0.25");
        // Splitting on '?' or '&' makes index 1 the first query parameter. Editing the amount
        // field must therefore redraw the QR code with value=0.25 as its first parameter.
        assertEquals("value=0.25", qrCode(screen).split("[?&]")[1]);
    }

    @Test
    public void theCopiedAddressIsClearedFiveMinutesLater() throws Exception {
        AddrMoneyActivity screen = receiveEth();
        screen.findViewById(R.id.layout_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ADDRESS.toLowerCase(), clipboard.getPrimaryClip().getItemAt(0).getText().toString().toLowerCase());
        // Waits until a job tagged delay_clear_clip exists, so the clock is advanced only after
        // the delay has been scheduled.
        WalletCreateImportTest.waitFor(() -> workQueued(screen));
        // At four minutes, one short of the five-minute delay, the address must still be the first
        // clip item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(ADDRESS.toLowerCase(), clipboard.getPrimaryClip().getItemAt(0).getText().toString().toLowerCase());
        // This final minute reaches the delay. The job then runs, and the test polls until the
        // first clip item's text has length zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        WalletCreateImportTest.waitFor(() -> clipboard.getPrimaryClip().getItemAt(0).getText().length() == 0);
    }

    private static boolean workQueued(Context context) {
        try {
            // getWorkInfosByTag returns a future, and get() blocks on it. Any failure is rethrown
            // as an AssertionError, so the test fails rather than counting the error as "not
            // queued".
            return !WorkManager.getInstance(context).getWorkInfosByTag("delay_clear_clip").get().isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String qrCode(AddrMoneyActivity screen) throws Exception {
        // Takes the bitmap out of the QR ImageView and decodes it with
        // EosFriendRegisterTest.decode. The drawable must be a BitmapDrawable, or the cast throws.
        return EosFriendRegisterTest.decode(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.addr_money_code)).getDrawable()).getBitmap());
    }
}
