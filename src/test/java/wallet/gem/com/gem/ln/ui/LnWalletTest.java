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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.db.dao.WalletDao;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.core.PageJumpHelper;
import wallet.gem.com.gem.ln.activities.LnMarketingWebActivity;
import wallet.gem.com.gem.ln.utils.LnWalletUtils2;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.service.Wallet;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.CommonUtils;

/** A Lightning wallet made on the Lightning page, its home, payments, channels and password. */
@RunWith(RobolectricTestRunner.class)
public class LnWalletTest {
    private static final String PWD = "Abc12345";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        backend.pointApp();
    }

    /** Opens the deposit page as a link does, asks the page's challenge and makes the wallet in its dialog; returns its home. */
    private ActivityController<LnHomeActivity> createOnPage(String name) throws Exception {
        PageJumpHelper.openH5Page(Robolectric.buildActivity(Activity.class).setup().get(), "https://example.org/deposit/1");
        LnMarketingWebActivity page = Robolectric.buildActivity(LnMarketingWebActivity.class, next()).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("lightning");
        ((LnMarketingWebActivity.PageBridge) bridge).goChallenge();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.edWalletName).getRootView();
        ((EditText) form.findViewById(R.id.edWalletName)).setText(name);
        ((EditText) form.findViewById(R.id.edPwdFirst)).setText(PWD);
        ((EditText) form.findViewById(R.id.edPwdSecond)).setText(PWD);
        ((CheckBox) form.findViewById(R.id.lawCheck)).setChecked(true);
        form.findViewById(R.id.tvTransfer).performClick();
        Intent loading = next();
        assertEquals(LnCreateLnLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Robolectric.buildActivity(LnCreateLnLoadingActivity.class, loading).setup();
        Intent home = next();
        assertEquals(LnHomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(LnHomeActivity.class, home).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String walletId() {
        return LnWalletUtils2.Companion.getLnWallet().getWalletId();
    }

    /** Types the password into the verify dialog the screen shows and confirms it. */
    private static void confirmPassword(FragmentActivity screen, String pwd) throws InterruptedException {
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireView();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(pwd);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWalletMadeOnThePageShowsItsBalanceAndDepositAddressAndIsEnteredAtTheNextStart() throws Exception {
        LnHomeActivity home = createOnPage("Bolt").get();
        waitFor(() -> text(home, R.id.tvBalance).equals("0 BTC"));
        assertEquals("Bolt", text(home, R.id.tvWalletName));
        String escrow = new JSONObject(backend.state()).getJSONObject("ln_escrow").getString(walletId());
        assertEquals("Deposit address: " + escrow, text(home, R.id.tvDepositAddress));
        assertTrue(AtokenWalletAssetsStore.INSTANCE.getCurrentWallet() instanceof Wallet.LnWallet);
        assertEquals(1, WalletDao.getMultiWalletNum());

        backend.setState("{\"balances\": {\"" + escrow + "\": {\"BTC\": \"0.05\"}}}");
        home.onBackPressed();
        ActivityController<LnHomeActivity> again = Robolectric.buildActivity(LnHomeActivity.class).setup();
        waitFor(() -> text(again.get(), R.id.tvBalance).equals("0.05 BTC"));
    }

    @Test
    public void aReceiptOfOneWalletIsPaidByAnotherWithItsPassword() throws Exception {
        LnHomeActivity a = createOnPage("Alice").get();
        String alice = walletId();
        click(a, R.id.tvReceive);
        Activity edit = Robolectric.buildActivity(LnReceiptEditActivity.class, next()).setup().get();
        waitFor(() -> text(edit, R.id.tvMaxAmount).equals("Max 0.05 BTC"));
        ((EditText) edit.findViewById(R.id.edAmount)).setText("0.01");
        ((EditText) edit.findViewById(R.id.edNote)).setText("tea");
        Thread.sleep(500);
        click(edit, R.id.tvNext);
        Activity receipt = Robolectric.buildActivity(LnReceiptActivity.class, next()).setup().get();
        String request = CommonUtils.decodeQrCode(((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap()).getText();
        assertTrue(request.startsWith("lnbc10m1"));

        // Bob's device: it holds no wallet of Alice's and no token
        WalletDaoHolder.walletDao.deleteLnWallet(alice);
        GEMApplication.Companion.setLnToken("");
        LnHomeActivity b = createOnPage("Bob").get();
        String bob = walletId();
        backend.setState("{\"ln_balances\": {\"" + bob + "\": \"0.05\"}}");
        click(b, R.id.tvScan);
        Intent scan = next();
        shadowOf(b).receiveResult(scan, 2, new Intent().putExtra("data", "lightning:" + request));
        LnTransferActivity transfer = Robolectric.buildActivity(LnTransferActivity.class, next()).setup().get();
        waitFor(() -> text(transfer, R.id.tvMemo).equals("tea") && text(transfer, R.id.tvBalance).contains("0.05"));
        assertEquals("0.01", text(transfer, R.id.edAmount));

        click(transfer, R.id.tvTransfer);
        confirmPassword(transfer, "Wrong123");
        Thread.sleep(300);
        assertTrue(backend.state().contains("\"" + bob + "\": \"0.05\""));
        click(transfer, R.id.tvTransfer);
        confirmPassword(transfer, PWD);
        Intent backHome = next();
        assertEquals(LnHomeActivity.class.getName(), backHome.getComponent().getClassName());

        LnHomeActivity bobHome = Robolectric.buildActivity(LnHomeActivity.class, backHome).setup().get();
        waitFor(() -> text(bobHome, R.id.tvBalance).equals("0.03999 BTC"));
        RecyclerView rows = bobHome.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        JSONObject state = new JSONObject(backend.state());
        assertEquals("0.01", state.getJSONObject("ln_balances").getString(alice));
        JSONObject paid = state.getJSONObject("ln_records").getJSONArray(alice).getJSONObject(0);
        assertEquals("tea", paid.getString("desc"));
        assertEquals("0.01", paid.getString("amount"));
    }
}
