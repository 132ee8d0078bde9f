package wallet.gem.com.gem.eossource.ui;

import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.chainState;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.coinPage;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.openResource;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.pay;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** A VEX account's stake, signed by vex.Vex.vexAPI and checked by the chain's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VexResourceJobTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void vexStakeIsSignedByTheVexSigner() throws Exception {
        backend.pointApp();
        backend.setState(chainState("VEX"));
        WalletCreateImportTest.importKey("VEX", EosResourceJobsTest.ALICE_KEY);
        EosResourceOperateActivity cpu = openResource(coinPage("VEX"), 1);
        TextView available = cpu.findViewById(R.id.tvAvailable);
        waitFor(() -> available.getText().toString().equals("10.0000 VEX"));
        ((EditText) cpu.findViewById(R.id.etAmount)).setText("1");
        click(cpu, R.id.btnStake);
        pay(cpu);
        waitFor(() -> EosResourceJobsTest.leases(backend, "VEX").equals("[{\"from\":\"alice1234512\",\"to\":\"alice1234512\",\"net_weight\":\"0.0000\",\"cpu_weight\":\"1.0000\"}]"));
    }
}
