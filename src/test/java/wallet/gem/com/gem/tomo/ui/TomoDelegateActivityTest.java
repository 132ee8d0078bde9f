package wallet.gem.com.gem.tomo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

@RunWith(RobolectricTestRunner.class)
public class TomoDelegateActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** The fee comes from the server's gas; unvoting more than is voted is refused. */
    @Test
    public void unvoteShowsFeeAndRefusesMoreThanVoted() throws Exception {
        backend.pointApp();
        // 0.5 × 3,000,000 = 1,500,000, which the screen is expected to show as 0.0015 TOMO.
        backend.setState("{\"gas\": {\"TOMO\": {\"gasPrice\": \"0.5\", \"contractGasLimit\": 3000000}}}");
        Intent intent = new Intent().putExtra("type", "UNVOTE").putExtra("amount", "150")
                .putExtra("atom_node_info", new ValidatorBean("Alpha", "0.05", "900", "3", "", "", "", "0xabc"));
        TomoDelegateActivity activity = Robolectric.buildActivity(TomoDelegateActivity.class, intent).setup().get();
        TextView fee = activity.findViewById(R.id.tvFee);
        // The fee arrives asynchronously, so the test polls up to 100 times at 50 ms. Each round
        // drains the main looper so the posted UI update runs.
        for (int i = 0; i < 100 && !fee.getText().toString().startsWith("0.0015"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0.0015 TOMO", fee.getText().toString());

        ((EditText) activity.findViewById(R.id.etAmount)).setText("200");
        // 200 is more than the 150 passed in the intent's "amount" extra, so confirming is refused
        // rather than sent.
        activity.findViewById(R.id.btnConfirm).performClick();
        // Drains the looper so the refusal's toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.string_balance_not_enough), WalletCreateImportTest.toastText());
    }
}
