/*
 * Imports a BTC main wallet from words, opens the receive screen and checks that it starts on a
 * bc1 address. Tapping the switch button starts AddressSwitchActivity for a result. The test
 * builds that picker from the captured intent, clicks the first row of its second fragment's list,
 * and feeds the picker's result intent back to the receive screen. The label and the stored
 * current BTC address must then both equal the picked address, which starts with 1.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.CoinCatalog;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/** Receive's address switch: the common (legacy) address picked in place of the SegWit one becomes BTC's receive address. */
@RunWith(RobolectricTestRunner.class)
public class AddressSwitchActivityTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void pickedCommonAddressBecomesTheReceiveAddress() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet("letter advice cage absurd amount doctor acoustic avoid letter advice cage above", false, "BTC");
        // The catalog is loaded after the import and before the activity is built, because
        // findCoinByName reads it.
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();

        AddrMoneyActivity receive = Robolectric.buildActivity(AddrMoneyActivity.class,
                new Intent().putExtra("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("BTC"))).setup().get();
        TextView address = receive.findViewById(R.id.tv_address);
        assertTrue(address.getText().toString().startsWith("bc1"));
        receive.findViewById(R.id.btn_switch_address).performClick();
        // The captured intent serves twice: it builds the picker, and it is later the request
        // matched by receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(receive).getNextStartedActivityForResult();
        AddressSwitchActivity picker = Robolectric.buildActivity(AddressSwitchActivity.class, opened.intent).setup().get();
        // Drains the main looper's pending tasks so the picker's fragments have their views before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment index 1 is taken as the common-address page. That index depends on the order in
        // which the fragment manager holds the fragments.
        RecyclerView common = picker.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        // Without a measure and a fixed 1080x4000 layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        common.measure(0, 0);
        common.layout(0, 0, 1080, 4000);
        String picked = ((TextView) common.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address)).getText().toString();
        assertTrue(picked.startsWith("1"));
        common.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result to the receive screen as its activity result, keyed to the
        // original request intent.
        shadowOf(receive).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(picked, address.getText().toString());
        assertEquals(picked, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("BTC", ""));
    }
}
