package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.toastText;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.changelly.ui.ChangellyActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.main.ui.ASMainActivityTest;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.welcome.bean.TabShowEntity;

/** The DEX page's exchange: ETH swapped for USDT at the stand-in's rate, the ETH sent to the order's address. */
@RunWith(RobolectricTestRunner.class)
public class SwapTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void ethSwapsForUsdtWithinTheLimitsAndIsSentToTheOrder() throws Exception {
        backend.pointApp();
        // The wallet is imported through the screens as "Swap", with WalletCreateImportTest.PWD as
        // its password, which is the one paid with below.
        WalletCreateImportTest.importWords(WalletCreateImportTest.WORDS, "Swap");
        String eth = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ETH", "");
        backend.setState(String.format("{\"balances\": {\"%s\": {\"ETH\": \"1\"}}, \"prices\": {\"ETH\": \"2000\", \"USDT\": \"1\"}}", eth));
        // This is set before ASMainActivity is built, so the main screen is created with dex
        // enabled.
        GEMApplication.Companion.setTabShowEntity(new Gson().fromJson("{\"dex\":true}", TabShowEntity.class));
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        ASMainActivityTest.dex("METHOD_EXCHANGE", null);
        // The exchange screen is built from the intent the main activity started after the dex
        // call.
        ChangellyActivity swap = Robolectric.buildActivity(ChangellyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView rate = swap.findViewById(R.id.tv_exchange_rate);
        waitFor(() -> rate.getText().length() > 0);
        assertEquals("1 ETH ≈ 1996 USDT(ERC20)", rate.getText().toString());
        // The limits text gives a minimum of 0.01 and a maximum of 50 ETH.
        assertEquals("Min 0.01, max 50 ETH", ((TextView) swap.findViewById(R.id.tv_swap_limit)).getText().toString());

        EditText amount = swap.findViewById(R.id.et_from_amount);
        amount.setText("0.005");
        click(swap, R.id.tv_swap);
        // 0.005 ETH is under the 0.01 minimum, so the swap is refused with this toast.
        assertEquals("The amount is below the minimum 0.01 ETH", toastText());
        amount.setText("0.1");
        // 0.1 × 1996 gives 199.6, and the screen shows 198.6 USDT.
        assertEquals("198.6", ((TextView) swap.findViewById(R.id.tv_to_amount)).getText().toString());
        click(swap, R.id.tv_swap);
        // next() waits for the send screen that the swap starts and returns its intent.
        Intent sendIntent = next();
        NewExchangeActivity send = Robolectric.buildActivity(NewExchangeActivity.class, sendIntent).setup().get();
        TextView balance = send.findViewById(R.id.tv_balance);
        waitFor(() -> balance.getText().length() > 0);
        // No address or amount is typed. The send goes ahead with what the swap's intent gave the
        // screen.
        click(send, R.id.btn_send);
        SendTest.pay(send, WalletCreateImportTest.PWD);
        waitFor(send::isFinishing);

        JSONObject state = new JSONObject(backend.state());
        // The first key of swap_orders is taken as the order, since this test makes one swap.
        JSONObject order = state.getJSONObject("swap_orders").getJSONObject(state.getJSONObject("swap_orders").keys().next());
        assertEquals("0.1", order.getString("amount"));
        // The order's platformAddr now holds the 0.1 ETH that was sent.
        assertEquals("0.1", state.getJSONObject("balances").getJSONObject(order.getString("platformAddr")).getString("ETH"));
    }
}
