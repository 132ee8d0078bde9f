package wallet.gem.com.gem.eossource.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.chainState;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.coinPage;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.openResource;
import static wallet.gem.com.gem.eossource.ui.EosResourceJobsTest.pay;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.view.CommonMessageDialog;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.welcome.ui.SplashActivityTest;

/** A VEX key wallet kept at the next start; its stake, signed by vex.Vex.vexAPI and checked by the chain's stand-in, shown on the coin page on return; a stake that can't reach the node is reported. */
@RunWith(RobolectricTestRunner.class)
public class VexResourceJobTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void vexStakeIsSignedByTheVexSigner() throws Exception {
        backend.pointApp();
        backend.setState(chainState("VEX"));
        WalletCreateImportTest.importKey("VEX", EosResourceJobsTest.ALICE_KEY);
        // The imported key counts as a kept wallet at the next start, so the splash's started
        // intent must target the main activity.
        assertEquals(ASMainActivity.class.getName(), SplashActivityTest.started(new Intent()).getComponent().getClassName());
        AssetsActivity page = coinPage("VEX");
        EosResourceOperateActivity cpu = openResource(page, 1);
        TextView available = cpu.findViewById(R.id.tvAvailable);
        // The form is filled only after the available balance has loaded; 10.0000 VEX comes from
        // the chain state set above.
        waitFor(() -> available.getText().toString().equals("10.0000 VEX"));
        ((EditText) cpu.findViewById(R.id.etAmount)).setText("1");
        click(cpu, R.id.btnStake);
        pay(cpu);
        // Staking 1 on the row opened as cpu lands wholly in cpu_weight, with net_weight left at
        // 0.0000 and the same account as from and to.
        waitFor(() -> EosResourceJobsTest.leases(backend, "VEX").equals("[{\"from\":\"alice1234512\",\"to\":\"alice1234512\",\"net_weight\":\"0.0000\",\"cpu_weight\":\"1.0000\"}]"));

        cpu.finish();
        // Robolectric does not deliver activity results by itself, so the finished screen's result
        // code is fed back by hand, which is what makes the coin page refresh.
        shadowOf(page).receiveResult(cpu.getIntent(), shadowOf(cpu).getResultCode(), null);
        // 10.0000 less the 1 staked gives 9.0000 on the coin page.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_coin_amount)).getText().toString().equals("9.0000")
                && ((TextView) ((ViewGroup) page.findViewById(R.id.llResources)).getChildAt(1).findViewById(R.id.tv_available)).getText().toString().equals("100"));

        // A stake that can't reach the node is reported as failed
        EosResourceOperateActivity net = openResource(page, 2);
        waitFor(() -> ((TextView) net.findViewById(R.id.tvAvailable)).getText().toString().equals("9.0000 VEX"));
        ((EditText) net.findViewById(R.id.etAmount)).setText("1");
        click(net, R.id.btnStake);
        waitFor(() -> EosResourceJobsTest.topDialog(net) != null);
        AppConfig.setBaseUrl("http://localhost:1/");
        pay(net);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonMessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
