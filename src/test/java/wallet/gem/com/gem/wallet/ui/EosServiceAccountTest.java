/*
 * Creates a main wallet holding ETH and EOS. On its management screen, both dialogs are answered
 * with the right button, leading to EosAccountCreateActivity and then EosServerActivity. The
 * service screen must quote a price, a payee account and a memo. A first confirm is refused
 * because the backend holds no payment. After a transaction paying 0.5 EOS to gemactivator with
 * the account name as memo is written into the backend state, a second confirm must make
 * newname12345 the wallet's main EOS account.
 */
package wallet.gem.com.gem.wallet.ui;

import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eossource.ui.EosResourceJobsTest;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** A new wallet's EOS account made by the service: refused until its price reached the service, then made and held. */
@RunWith(RobolectricTestRunner.class)
public class EosServiceAccountTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void theServiceMakesTheAccountOnceItIsPaid() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH", "EOS");
        WalletManagementActivity manage = Robolectric.buildActivity(WalletManagementActivity.class, new Intent()
                .putExtra("wallet_ID", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())).setup().get();
        click(manage, R.id.layoutManageEOS);
        EosFriendRegisterTest.answer(manage, R.id.tv_right);
        EosFriendRegisterTest.answer(manage, R.id.tv_right);
        EosAccountCreateActivity create = open(EosAccountCreateActivity.class);
        ((EditText) create.findViewById(R.id.etAccountInput)).setText("newname12345");
        // Next is polled until it is enabled, because enabling follows the typed name.
        waitFor(() -> create.findViewById(R.id.btnNext).isEnabled());
        click(create, R.id.btnNext);
        EosServerActivity service = open(EosServerActivity.class);
        TextView payment = service.findViewById(R.id.tvServerDes);
        // The quoted text fixes the terms the later payment must match: 0.5000 EOS, payee
        // gemactivator, memo newname12345.
        waitFor(() -> payment.getText().toString().contains("0.5000 EOS to the account gemactivator with the memo newname12345"));

        click(service, R.id.btnConfirm);
        // With no matching transaction in the state yet, the confirm must produce the refusal
        // dialog.
        waitFor(() -> EosResourceJobsTest.dialogText(service).contains("no paid order for this account"));

        // The paid order is one transaction from another account to gemactivator, of 0.5 EOS,
        // whose memo is the new name. This matches the quote.
        backend.setState("{\"transactions\": {\"gemactivator\": [{\"tx_hash\": \"aa\", \"coin\": \"EOS\", \"from\": \"exchange1234\","
                + " \"to\": \"gemactivator\", \"amount\": \"0.5\", \"memo\": \"newname12345\"}]}}");
        click(service, R.id.btnConfirm);
        // The account becomes the main EOS account only after the second confirm, once the backend
        // has the payment.
        waitFor(() -> "newname12345".equals(EosAccountDBHelper.getInstance().getMainAccount("EOS")));
    }
}
