/*
 * Sets up a single-key ETH wallet with a linked EOS account record named creatoracct1, then opens
 * EosHelpRegisterActivity for EOS with a balance of "10". It fills in a new account name and two
 * public keys that differ only in their last character, then confirms. Only the active key's error
 * marker may become visible, so the screen must judge each key on its own by its checksum, not
 * just by its shape.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** Registering an account for someone: a key whose checksum is wrong is marked, a sound one is not. */
@RunWith(RobolectricTestRunner.class)
public class EosHelpRegisterActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void marksTheKeyWithABadChecksum() throws Exception {
        backend.pointApp();
        WalletImportHelper.createSingleWalletAccount("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727", "ETH", "pass1234").toBlocking().first();
        SpUtils.putString("sp_wallet_name_tem", "keys");
        WalletImportHelper.saveWalletToDb(false, "");
        // The wallet id is read right after the save, because the EOS records below are tied to
        // the current wallet.
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        // insertInitEosDB creates the wallet's EOS entry before buildAccountDataList adds
        // creatoracct1, so the screen has an account to register from.
        EosAccountDBHelper.getInstance().insertInitEosDB(walletId);
        EosAccountDBHelper.getInstance().buildAccountDataList(Collections.singletonList("creatoracct1"), "EOS");

        Intent intent = new Intent().putExtra("coin_name", "EOS").putExtra("eos_balance", "10");
        EosHelpRegisterActivity activity = Robolectric.buildActivity(EosHelpRegisterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount)).setText("newaccount12");
        ((EditText) activity.findViewById(R.id.etOwnerKey)).setText("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV");
        ((EditText) activity.findViewById(R.id.etActiveKey)).setText("EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CW");
        activity.findViewById(R.id.btnConfirm).performClick();
        // Idling the looper runs the checks posted by the click before the markers are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The owner key passes and its marker stays INVISIBLE. The hidden state asserted is
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.errorOwnerKey).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorActiveKey).getVisibility());
    }
}
