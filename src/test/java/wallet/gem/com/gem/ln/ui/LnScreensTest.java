package wallet.gem.com.gem.ln.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;

/** The Lightning wallet's settings, receipt and record screens, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LnScreensTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void lightningWallet() {
        backend.pointApp();
        LnHdWalletEntity wallet = new LnHdWalletEntity();
        wallet.setWalletId("w1");
        wallet.setWalletName("Bolt");
        // The wallet id w1 is the key the record test's ln_records use, and Bolt is the name the
        // settings screen must show first.
        WalletDaoHolder.walletDao.insertLnWallet(wallet);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, idling the main looper each pass. On
     * timeout it returns quietly and leaves the caller's assertions to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int row, int id) {
        // Looks up the row layout first and then the text view inside it, because several rows
        // share the same inner id.
        return ((TextView) activity.findViewById(row).findViewById(id)).getText().toString();
    }

    @Test
    public void settingsOpenTheirSubScreensAndShowWhatTheyChange() {
        Activity settings = Robolectric.buildActivity(LnSettingsActivity.class).setup().get();
        assertEquals("Bolt", text(settings, R.id.layoutWalletName, R.id.tvItemRightText));

        settings.findViewById(R.id.layoutCurrencyUnit).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity currency = Robolectric.buildActivity(LnSettingsCurrencySwitchActivity.class, next).setup().get();
        RecyclerView list = currency.findViewById(R.id.recyclerView);
        // Exact specs give the RecyclerView a size, so it creates its child rows for the click
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // The settings row changes without any result passed back to it; CNY is the first currency
        // listed.
        assertEquals("CNY", text(settings, R.id.layoutCurrencyUnit, R.id.tvItemRightText));

        settings.findViewById(R.id.layoutWalletName).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        Activity name = Robolectric.buildActivity(LnSettingsWalletNameActivity.class, next).setup().get();
        ((EditText) name.findViewById(R.id.edName)).setText("Spark");
        name.findViewById(R.id.tvSave).performClick();
        // Robolectric does not return results on its own, so the name screen's result code and
        // intent are passed to the settings screen here.
        shadowOf(settings).receiveResult(next, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Spark", text(settings, R.id.layoutWalletName, R.id.tvItemRightText));
        assertEquals("Spark", WalletDaoHolder.walletDao.listLnWallets().get(0).getWalletName());
    }

    @Test
    public void aRecordOpensItsLogWithTheServersDetail() throws Exception {
        backend.setState("{\"ln_records\": {\"w1\": [{\"id\": 7, \"txRecordType\": \"pay\", \"amount\": \"0.001\","
                + " \"fee\": \"0.00001\", \"createTime\": 1700000000000, \"transTime\": 0, \"txHash\": \"ab12\","
                + " \"paymentRequest\": \"lnbc10u1p\", \"desc\": \"Alice\", \"preimage\": \"ff00\"}]}}");
        Intent item = new Intent(RuntimeEnvironment.getApplication(), LnTransferDetailsActivity.class)
                .putExtra("ln_home_item", "{\"transStatus\":\"SUCCESS\",\"id\":7,\"txRecordType\":\"pay\",\"amount\":\"0.001\"}");
        Activity details = Robolectric.buildActivity(LnTransferDetailsActivity.class, item).setup().get();
        details.findViewById(R.id.tvMore).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();

        Activity log = Robolectric.buildActivity(LnTransferLogActivity.class, next).setup().get();
        TextView hash = log.findViewById(R.id.tvTxHash);
        await(() -> hash.getText().length() > 0);
        assertEquals("ab12", hash.getText().toString());
        assertEquals("ff00", ((TextView) log.findViewById(R.id.tvMirror)).getText().toString());
        // createTime is set, so its row shows; transTime is 0, and the success-time row must stay
        // hidden.
        assertEquals(View.VISIBLE, log.findViewById(R.id.llCreateTime).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.llSuccessTime).getVisibility());
    }
}
