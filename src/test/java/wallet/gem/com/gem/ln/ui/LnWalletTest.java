package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.db.dao.WalletDao;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.core.PageJumpHelper;
import wallet.gem.com.gem.ln.activities.LnMarketingWebActivity;
import wallet.gem.com.gem.ln.utils.LnWalletUtils2;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.service.Wallet;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.DialogHelper;

/** A Lightning wallet made on the Lightning page, its home, payments, channels and password. */
@RunWith(RobolectricTestRunner.class)
public class LnWalletTest {
    /**
     * Typed into both password fields when a wallet is made, and into every verify dialog that is
     * meant to pass.
     */
    private static final String PWD = "Abc12345";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        backend.pointApp();
        // The wallet store outlives a test
        for (LnHdWalletEntity wallet : WalletDaoHolder.walletDao.listLnWallets()) {
            // With every Lightning wallet removed, the wallet count check can expect exactly one.
            WalletDaoHolder.walletDao.deleteLnWallet(wallet.getWalletId());
        }
    }

    /** Opens the deposit page as a link does, asks the page's challenge and makes the wallet in its dialog; returns its home. */
    private ActivityController<LnHomeActivity> createOnPage(String name) throws Exception {
        PageJumpHelper.openH5Page(Robolectric.buildActivity(Activity.class).setup().get(), "https://example.org/deposit/1");
        LnMarketingWebActivity page = Robolectric.buildActivity(LnMarketingWebActivity.class, next()).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("lightning");
        ((LnMarketingWebActivity.PageBridge) bridge).goChallenge();
        // The challenge raises the wallet form as a dialog, and the test polls until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The root view reaches all the form's fields from the one found by id.
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.edWalletName).getRootView();
        ((EditText) form.findViewById(R.id.edWalletName)).setText(name);
        ((EditText) form.findViewById(R.id.edPwdFirst)).setText(PWD);
        ((EditText) form.findViewById(R.id.edPwdSecond)).setText(PWD);
        ((CheckBox) form.findViewById(R.id.lawCheck)).setChecked(true);
        // Submitting starts the loading screen, and setting that screen up in turn starts the new
        // wallet's home.
        form.findViewById(R.id.tvTransfer).performClick();
        Intent loading = next();
        assertEquals(LnCreateLnLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Robolectric.buildActivity(LnCreateLnLoadingActivity.class, loading).setup();
        Intent home = next();
        assertEquals(LnHomeActivity.class.getName(), home.getComponent().getClassName());
        // The controller is returned so a test can also drive the home's lifecycle.
        return Robolectric.buildActivity(LnHomeActivity.class, home).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String walletId() {
        // Gives the id of the current Lightning wallet, so it must be read right after the wallet
        // it is meant for was made.
        return LnWalletUtils2.Companion.getLnWallet().getWalletId();
    }

    /** Types the password into the verify dialog the screen shows and confirms it. */
    private static void confirmPassword(FragmentActivity screen, String pwd) throws InterruptedException {
        // Waits for a fragment to be added and takes the first one as the dialog, so the screen
        // must hold no other fragment ahead of it.
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireView();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(pwd);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling runs the confirm handler's posted work before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWalletMadeOnThePageShowsItsBalanceAndDepositAddressAndIsEnteredAtTheNextStart() throws Exception {
        LnHomeActivity home = createOnPage("Bolt").get();
        // A new wallet starts at 0 BTC.
        waitFor(() -> text(home, R.id.tvBalance).equals("0 BTC"));
        assertEquals("Bolt", text(home, R.id.tvWalletName));
        String escrow = new JSONObject(backend.state()).getJSONObject("ln_escrow").getString(walletId());
        assertEquals("Deposit address: " + escrow, text(home, R.id.tvDepositAddress));
        assertTrue(AtokenWalletAssetsStore.INSTANCE.getCurrentWallet() instanceof Wallet.LnWallet);
        // Only one wallet exists because the setup step removed the others.
        assertEquals(1, WalletDao.getMultiWalletNum());

        // Funds the escrow address on chain with 0.05 BTC after the home has already loaded.
        backend.setState("{\"balances\": {\"" + escrow + "\": {\"BTC\": \"0.05\"}}}");
        home.onBackPressed();
        // A home built with no intent must reopen the current Lightning wallet and show the new
        // 0.05 BTC.
        ActivityController<LnHomeActivity> again = Robolectric.buildActivity(LnHomeActivity.class).setup();
        waitFor(() -> text(again.get(), R.id.tvBalance).equals("0.05 BTC"));
    }

    @Test
    public void aReceiptOfOneWalletIsPaidByAnotherWithItsPassword() throws Exception {
        LnHomeActivity a = createOnPage("Alice").get();
        String alice = walletId();
        click(a, R.id.tvReceive);
        Activity edit = Robolectric.buildActivity(LnReceiptEditActivity.class, next()).setup().get();
        // The maximum is waited for, so the form has loaded before the amount and note are typed.
        waitFor(() -> text(edit, R.id.tvMaxAmount).equals("Max 0.05 BTC"));
        ((EditText) edit.findViewById(R.id.edAmount)).setText("0.01");
        ((EditText) edit.findViewById(R.id.edNote)).setText("tea");
        Thread.sleep(500);
        click(edit, R.id.tvNext);
        Activity receipt = Robolectric.buildActivity(LnReceiptActivity.class, next()).setup().get();
        // The payment request is read back by decoding the QR bitmap, as a scanning device would.
        String request = CommonUtils.decodeQrCode(((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap()).getText();
        // In the Lightning invoice format, lnbc marks bitcoin mainnet and 10m means 10
        // milli-bitcoin, which is the 0.01 BTC typed.
        assertTrue(request.startsWith("lnbc10m1"));

        LnHomeActivity b = createOnPage("Bob").get();
        String bob = walletId();
        backend.setState("{\"ln_balances\": {\"" + bob + "\": \"0.05\"}}");
        click(b, R.id.tvScan);
        Intent scan = next();
        // Feeds the scan screen's result by hand: code 2, with the request under data and prefixed
        // with lightning:.
        shadowOf(b).receiveResult(scan, 2, new Intent().putExtra("data", "lightning:" + request));
        LnTransferActivity transfer = Robolectric.buildActivity(LnTransferActivity.class, next()).setup().get();
        waitFor(() -> text(transfer, R.id.tvMemo).equals("tea") && text(transfer, R.id.tvBalance).contains("0.05"));
        assertEquals("0.01", text(transfer, R.id.edAmount));
        // Amount and memo come from the invoice, and the amount field is locked.
        assertFalse(transfer.findViewById(R.id.edAmount).isFocusable());

        click(transfer, R.id.tvTransfer);
        confirmPassword(transfer, "Wrong123");
        Thread.sleep(600);
        assertTrue(backend.state().contains("\"" + bob + "\": \"0.05\""));
        click(transfer, R.id.tvTransfer);
        confirmPassword(transfer, PWD);
        // With the right password the transfer screen goes back to the home.
        Intent backHome = next();
        assertEquals(LnHomeActivity.class.getName(), backHome.getComponent().getClassName());

        LnHomeActivity bobHome = Robolectric.buildActivity(LnHomeActivity.class, backHome).setup().get();
        // 0.05 less the 0.01 paid and a 0.00001 fee gives 0.03999 BTC.
        waitFor(() -> text(bobHome, R.id.tvBalance).equals("0.03999 BTC"));
        RecyclerView rows = bobHome.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Makes the receiving wallet current by its id, so a home built with no intent opens it.
        AtokenWalletAssetsStore.INSTANCE.setCurrentWallet(new Wallet.LnWallet(alice, ""));
        LnHomeActivity aliceHome = Robolectric.buildActivity(LnHomeActivity.class).setup().get();
        // The receiving wallet shows the 0.01 BTC, and each wallet lists one record.
        waitFor(() -> text(aliceHome, R.id.tvBalance).equals("0.01 BTC"));
        RecyclerView aliceRows = aliceHome.findViewById(R.id.recyclerView);
        waitFor(() -> aliceRows.getAdapter().getItemCount() == 1);
    }

    /** Lays the list out and taps its first row. */
    private static void tapFirstRow(RecyclerView list) throws InterruptedException {
        // The adapter is first waited on to hold a row, since laying out an empty list gives
        // nothing to tap.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
    }

    @Test
    public void aChannelIsClosedAndAnOnChainSendLowersTheBalance() throws Exception {
        LnHomeActivity home = createOnPage("Bolt").get();
        // The wallet's Lightning balance is set before the channel screens load.
        backend.setState("{\"ln_balances\": {\"" + walletId() + "\": \"0.05\"}}");
        click(home, R.id.tvSettings);
        Activity settings = Robolectric.buildActivity(LnSettingsActivity.class, next()).setup().get();
        click(settings, R.id.layoutChannelList);
        Activity channels = Robolectric.buildActivity(LnChannelListActivity.class, next()).setup().get();
        tapFirstRow(channels.findViewById(R.id.recyclerView));
        ActivityController<LnChannelDetailsActivity> detail = Robolectric.buildActivity(LnChannelDetailsActivity.class, next()).setup();
        View state = detail.get().findViewById(R.id.layoutState).findViewById(R.id.tvContent);
        // The first channel must be ONLINE before it is closed.
        waitFor(() -> ((TextView) state).getText().toString().equals("ONLINE"));
        click(detail.get(), R.id.tvClose);
        // Close first asks for confirmation in a dialog fragment; tv_right accepts it and starts
        // the close screen.
        View confirm = ((DialogFragment) detail.get().getSupportFragmentManager().getFragments().get(0)).requireView();
        confirm.findViewById(R.id.tv_right).performClick();
        Activity close = Robolectric.buildActivity(LnChannelCloseActivity.class, next()).setup().get();
        click(close, R.id.tvClose);
        // The close screen finishes once its close request is done.
        waitFor(close::isFinishing);
        // Pausing and resuming the details screen must leave it showing CLOSED in the same view
        // found earlier.
        detail.pause().resume();
        waitFor(() -> ((TextView) state).getText().toString().equals("CLOSED"));

        String to = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4";
        click(home, R.id.tvScan);
        // A bitcoin: URI from the scanner opens the on-chain send screen for that address.
        shadowOf(home).receiveResult(next(), 2, new Intent().putExtra("data", "bitcoin:" + to));
        LnTransferOnChainActivity send = Robolectric.buildActivity(LnTransferOnChainActivity.class, next()).setup().get();
        waitFor(() -> text(send, R.id.tvBalance).equals("Balance: 0.05 BTC"));
        ((EditText) send.findViewById(R.id.edAmount)).setText("0.5");
        // 0.5 BTC is more than the 0.05 balance, so the insufficient available balance toast must
        // appear.
        click(send, R.id.tvTransfer);
        waitFor(() -> ShadowToast.getLatestToast() != null
                && WalletCreateImportTest.toastText().equals(send.getString(R.string.insufficient_available_balance)));
        ((EditText) send.findViewById(R.id.edAmount)).setText("0.001");
        click(send, R.id.tvTransfer);
        confirmPassword(send, PWD);
        LnHomeActivity after = Robolectric.buildActivity(LnHomeActivity.class, next()).setup().get();
        // 0.05 less the 0.001 sent and a further 0.0001 taken gives 0.0489 BTC.
        waitFor(() -> text(after, R.id.tvBalance).equals("0.0489 BTC"));
        assertTrue(backend.state().contains("\"" + to + "\": {\"BTC\": \"0.001\"}"));
    }

    @Test
    public void aChangedPasswordIsTheOneThePayDialogTakes() throws Exception {
        LnHomeActivity home = createOnPage("Bolt").get();
        click(home, R.id.tvSettings);
        Activity settings = Robolectric.buildActivity(LnSettingsActivity.class, next()).setup().get();
        click(settings, R.id.layoutSecuritySet);
        FragmentActivity security = Robolectric.buildActivity(LnSettingsSecurityActivity.class, next()).setup().get();
        click(security, R.id.layoutChangePassword);
        // Changing the password first asks for the current one.
        confirmPassword(security, PWD);
        Activity change = Robolectric.buildActivity(LnSettingsChangePasswordActivity.class, next()).setup().get();
        ((EditText) change.findViewById(R.id.edPwdFirst)).setText("Xyz98765");
        ((EditText) change.findViewById(R.id.edPwdSecond)).setText("Xyz98765");
        click(change, R.id.tvSave);
        assertTrue(change.isFinishing());

        List<Boolean> accepted = new ArrayList<>();
        for (String pwd : new String[] {"Xyz98765", PWD}) {
            // Each pass opens a fresh verify dialog on the home and records whether it accepted
            // the password typed.
            DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(home, (ok, typed) -> accepted.add(ok));
            confirmPassword(home, pwd);
        }
        // The new password passes and the old one is refused.
        assertEquals(List.of(true, false), accepted);
    }
}
