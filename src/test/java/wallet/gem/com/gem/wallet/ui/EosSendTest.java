/*
 * Imports an EOS key into the backend rule's chain state and opens the coin page once its amount
 * reads 10. It then builds the send screen from the intent the transfer button started. Sending 1
 * to an account the chain lacks must bring up the chain's error in a dialog and leave the sender
 * at 10. Sending 1 with memo m to bob123451234 must leave 1.0000 and 9.0000 and store the memo.
 * The test then reopens the coin page, opens the record at position 1 and checks its action and
 * the explorer URL built from the sender's first transaction hash.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.ui.AssetsActivity;
import wallet.gem.com.gem.assets.ui.TransactionDetailsActivity;
import wallet.gem.com.gem.eossource.ui.EosResourceJobsTest;
import wallet.gem.com.gem.testing.BackendStandIn;

/**
 * EOS sent from an imported account's coin page, with a memo, and its record's detail; an account the chain
 * hasn't got is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EosSendTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void eosGoesToAnAccountWithItsMemoAndNotToAMissingOne() throws Exception {
        backend.pointApp();
        backend.setState(EosResourceJobsTest.chainState("EOS"));
        WalletCreateImportTest.importKey("EOS", EosResourceJobsTest.ALICE_KEY);
        AssetsActivity page = EosResourceJobsTest.coinPage("EOS");
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_coin_amount)).getText().toString().startsWith("10"));
        click(page, R.id.btn_transfer);
        NewExchangeActivity send = Robolectric.buildActivity(NewExchangeActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // The balance label is awaited before sending, so the screen has loaded its data.
        waitFor(() -> ((TextView) send.findViewById(R.id.tv_balance)).getText().length() > 0);

        send(send, "nobody123451", "");
        waitFor(() -> EosResourceJobsTest.dialogText(send).contains("account nobody123451 does not exist"));
        // The sender's balance is still the unformatted "10" from the initial state, so the
        // refused send wrote nothing.
        assertEquals("10", balance("alice1234512"));

        send(send, "bob123451234", "m");
        // After a send, balances are kept with four decimals, so the strings are compared exactly:
        // 10 − 1 gives 9.0000.
        waitFor(() -> "1.0000".equals(balance("bob123451234")));
        assertEquals("9.0000", balance("alice1234512"));
        assertEquals("m", new JSONObject(backend.state()).getJSONObject("transactions").getJSONArray("bob123451234")
                .getJSONObject(0).getString("memo"));

        // its record on the coin page opens its detail: the action, and the chain's explorer page of it
        AssetsActivity again = EosResourceJobsTest.coinPage("EOS");
        RecyclerView records = again.findViewById(R.id.recycler_view);
        // The record is opened at position 1, so the count must exceed one before that row exists.
        waitFor(() -> records.getAdapter().getItemCount() > 1);
        // Without a measure and a fixed layout, the list has no bound view holders and
        // findViewHolderForAdapterPosition returns null.
        records.measure(0, 0);
        records.layout(0, 0, 1080, 4000);
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        TransactionDetailsActivity detail = Robolectric.buildActivity(TransactionDetailsActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor(() -> "transfer".equals(((TextView) detail.findViewById(R.id.trans_action_tv)).getText().toString()));
        // The click is repeated inside the poll, because the browser button may start nothing
        // until the detail has loaded.
        waitFor(() -> {
            click(detail, R.id.trans_browser);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        // The expected URL ends with the tx_hash of the first transaction listed for alice1234512
        // in the backend state.
        assertEquals("https://bloks.io/transaction/" + new JSONObject(backend.state()).getJSONObject("transactions")
                .getJSONArray("alice1234512").getJSONObject(0).getString("tx_hash"), shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Fills in the recipient, an amount of 1 and the memo, taps send, then completes the payment
     * step shared with EosResourceJobsTest.
     */
    private static void send(NewExchangeActivity send, String to, String memo) throws InterruptedException {
        ((EditText) send.findViewById(R.id.et_address)).setText(to);
        ((EditText) send.findViewById(R.id.et_amount)).setText("1");
        ((EditText) send.findViewById(R.id.etMemo)).setText(memo);
        click(send, R.id.btn_send);
        EosResourceJobsTest.pay(send);
    }

    /**
     * Reads balances.<account>.EOS from the backend state. Any missing key gives "", so a poll
     * keeps waiting instead of throwing.
     */
    private String balance(String account) {
        try {
            return new JSONObject(backend.state()).getJSONObject("balances").getJSONObject(account).getString("EOS");
        } catch (Exception e) {
            return "";
        }
    }
}
