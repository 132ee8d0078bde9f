/*
 * Robolectric tests of NewExchangeActivity, started with a "to_exchange" bundle that carries a
 * coin bean. The BTC test checks that the fee fragment's selected fee starts at the standard gas
 * value. It then checks that the fee switches to the proposed value once the first row of the fee
 * dialog is clicked. The ETC test sets a balance and a gas price and limit. It then checks that an
 * amount which leaves no room for the fee is refused with a toast and no transaction params, while
 * a smaller amount yields params that carry the fee and the amount.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.fee.ExchangeUtils;
import wallet.gem.com.gem.wallet.bean.GasData;

/** The send screen: BTC's fee modes chosen in the fee dialog; with ETC's gas fee, amount plus fee must fit the balance. */
@RunWith(RobolectricTestRunner.class)
public class NewExchangeActivityTest {

    @Test
    public void btcFeeModeChosenInTheDialogIsTheFeeSent() {
        ATCoinBean btc = new ATCoinBean("BTC", 0);
        // Eight decimals here match the last argument passed to ExchangeUtils.calculateFee below,
        // so the expected fee and the screen's fee use the same scale.
        btc.setDecimals(8);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", btc);
        NewExchangeActivity send = Robolectric.buildActivity(NewExchangeActivity.class,
                new Intent().putExtra("to_exchange", bundle)).setup().get();
        GasData gas = new GasData();
        gas.setPropose("30");
        gas.setStandard("10");
        send.getFeeFragment().setGasData(gas);
        // The byte size comes from the same ExchangeUtils default the screen uses, so the expected
        // fees are computed rather than hard-coded.
        String size = String.valueOf(ExchangeUtils.getDefaultSize("BTC"));
        String standard = ExchangeUtils.calculateFee("10", Long.parseLong(size), 8);
        // Before any choice, the selected fee is built from the standard price "10", not the
        // proposed "30".
        assertEquals(standard, send.getFeeFragment().getSelectedFee());

        send.findViewById(R.id.layoutFee).performClick();
        // Idling the main looper lets the click's dialog be shown before
        // ShadowDialog.getLatestDialog() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the dialog's list gives the fee built from the proposed price "30".
        assertEquals(ExchangeUtils.calculateFee("30", Long.parseLong(size), 8), send.getFeeFragment().getSelectedFee());
    }

    @Test
    public void refusesAnAmountWhoseFeeExceedsTheBalance() {
        ATCoinBean etc = new ATCoinBean("ETC", 61);
        etc.setDecimals(18);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", etc);
        Intent intent = new Intent().putExtra("to_exchange", bundle);
        NewExchangeActivity send = Robolectric.buildActivity(NewExchangeActivity.class, intent).setup().get();
        // The balance shown is 1 ETC, which is the limit that amount plus fee must fit.
        send.showBalance("1");
        GasData gas = new GasData();
        gas.setGasPrice("10");
        gas.setGasLimit(21000);
        send.getFeeFragment().setGasData(gas);
        // 10 × 21000 gives 210000, and the screen shows it as 0.00021 ETC.
        assertEquals("0.00021 ETC", ((TextView) send.findViewById(R.id.tvSelectFee)).getText().toString().trim());

        ((EditText) send.findViewById(R.id.et_address)).setText("0x52908400098527886E0F7030069857D2E4169EE7");
        ((EditText) send.findViewById(R.id.et_amount)).setText("1");
        send.findViewById(R.id.btn_send).performClick();
        // Idling runs the send click's posted work, so the toast exists before getLatestToast()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(send.getString(R.string.exchange_balance_not_enough), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString());
        // With an amount of 1, the total is 1 + 0.00021 = 1.00021, which is over the balance, so
        // no transaction params are built.
        assertNull(send.getTransactionParams());

        ((EditText) send.findViewById(R.id.et_amount)).setText("0.9");
        // An amount of 0.9 plus the fee of 0.00021 gives 0.90021, which fits within 1, so this
        // click builds the params.
        send.findViewById(R.id.btn_send).performClick();
        assertEquals("0.00021", send.getTransactionParams().getFee());
        assertEquals("0.9", send.getTransactionParams().getOutputAmount());
    }
}
