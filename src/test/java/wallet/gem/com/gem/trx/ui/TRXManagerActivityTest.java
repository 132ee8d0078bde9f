package wallet.gem.com.gem.trx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** TRON's resources: a new account's manager shows, freezing TRX for bandwidth with the password moves it to frozen, the records show it, unfreezing returns it. */
@RunWith(RobolectricTestRunner.class)
public class TRXManagerActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void freezeForBandwidthThenUnfreeze() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "TRX");
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("TRX", "");
        // The chain figures the manager reads, including 1500 free bandwidth and a bandwidth rate
        // of 5 per frozen TRX.
        backend.setState("{\"balances\": {\"" + address + "\": {\"TRX\": \"100\"}},"
                + " \"trx_chain\": {\"blockNumber\": 1000, \"netRate\": \"5\", \"energyRate\": \"30\", \"dayMs\": 0,"
                + " \"freeNet\": 1500, \"transferNet\": 268}}");
        TRXManagerActivity manager = Robolectric.buildActivity(TRXManagerActivity.class).setup().get();
        // Waiting on the available balance ensures the account has loaded before anything else is
        // checked.
        WalletCreateImportTest.waitFor(() -> text(manager, R.id.tv_available_assets).equals("100 TRX"));
        // No Energy yet: its ring shows none, and no error.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was drained first, so any toast a zero-Energy account triggered would already
        // be posted.
        assertNull(ShadowToast.getLatestToast());

        TRXBandwidthActivity freeze = bandwidth(manager);
        ((EditText) freeze.findViewById(R.id.etAmount)).setText("10");
        // Freezes the typed 10 TRX, going through the password sheet in confirm.
        confirm(manager, freeze, R.id.btnFreeze);
        WalletCreateImportTest.waitFor(() -> text(manager, R.id.tv_available_assets).equals("90 TRX"));
        assertEquals("10 TRX", text(manager, R.id.tv_frozen_net));
        // 1550 matches freeNet 1500 plus 10 frozen TRX × netRate 5 = 50.
        assertEquals("Available: 1550 BP / 1550 BP", text(manager, R.id.tv_progress_net));

        manager.findViewById(R.id.topbar_next).performClick();
        TRXRecordsActivity records = Robolectric.buildActivity(TRXRecordsActivity.class, WalletCreateImportTest.next()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Exactly one record, the freeze, must arrive before rows are inspected.
        WalletCreateImportTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Without a window the list binds no rows until it is measured and laid out, so position 0
        // would have no view holder.
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The freeze appears as the bandwidth-freeze label with the amount leaving the balance,
        // −10 TRX.
        assertEquals(records.getString(R.string.string_trx_freeze_bp) + " -10 TRX", ((TextView) row.findViewById(R.id.tv_tx_type)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_tx_amount)).getText());

        // A fresh bandwidth page is opened from the manager for the unfreeze, as a user would do.
        confirm(manager, bandwidth(manager), R.id.btnUnfreeze);
        // Unfreezing returns the whole 10 TRX: available is back to 100 and the frozen amount to
        // 0.
        WalletCreateImportTest.waitFor(() -> text(manager, R.id.tv_available_assets).equals("100 TRX"));
        assertEquals("0 TRX", text(manager, R.id.tv_frozen_net));
    }

    /** The manager's bandwidth row opens its freeze and unfreeze pages, shown once the account is loaded. */
    private static TRXBandwidthActivity bandwidth(TRXManagerActivity manager) throws InterruptedException {
        manager.findViewById(R.id.rl_arrow_net).performClick();
        TRXBandwidthActivity bandwidth = Robolectric.buildActivity(TRXBandwidthActivity.class, WalletCreateImportTest.next()).setup().get();
        // Both fields are filled only once the page has loaded the account, so callers type or tap
        // on a ready page.
        WalletCreateImportTest.waitFor(() -> text(bandwidth, R.id.tvAvailable).length() > 0 && text(bandwidth, R.id.tvFrozen).length() > 0);
        return bandwidth;
    }

    /** Taps the page's button, confirms with the wallet's password and hands the page's result to the manager. */
    private static void confirm(TRXManagerActivity manager, TRXBandwidthActivity bandwidth, int button) throws InterruptedException {
        bandwidth.findViewById(button).performClick();
        PayConfirmFragment[] sheet = new PayConfirmFragment[1];
        // The sheet is looked up by tag, and the wait also requires its view, since its buttons
        // are needed next.
        WalletCreateImportTest.waitFor(() -> (sheet[0] = (PayConfirmFragment) bandwidth.getSupportFragmentManager()
                .findFragmentByTag("PayConfirmFragment")) != null && sheet[0].getView() != null);
        PayConfirmFragment pay = sheet[0];
        // First confirm, then the password, then the final confirm; the operation runs only after
        // the last step.
        pay.getView().findViewById(R.id.btn_confirm_pay).performClick();
        ((EditText) pay.getView().findViewById(R.id.et_password)).setText("pass1234");
        pay.getView().findViewById(R.id.tv_confirm).performClick();
        // The page finishes itself once the operation is done; its result code is read only after
        // that.
        WalletCreateImportTest.waitFor(bandwidth::isFinishing);
        // Delivers the page's result to the manager with no data, so its result handling runs; the
        // later waits expect the refreshed balances.
        shadowOf(manager).receiveResult(new Intent(manager, TRXBandwidthActivity.class), shadowOf(bandwidth).getResultCode(), null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
