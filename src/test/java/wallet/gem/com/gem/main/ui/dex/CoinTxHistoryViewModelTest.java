/*
 * Gives the backend twelve DEX orders for wallet w1 and one for w2, makes w1 current through the
 * sp_wallet_id preference, and binds CoinTxHistoryViewModel to the activity_coin_tx_list layout
 * through TxHistoryBindingImpl. It checks the empty note's container before and after the first
 * load. It then loads a further page and checks the list holds all twelve orders, in the expected
 * order.
 */
package wallet.gem.com.gem.main.ui.dex;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.binding.TxHistoryBindingImpl;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** The DEX history pages the current wallet's orders from the backend; the empty note hides once any arrive. */
@RunWith(RobolectricTestRunner.class)
public class CoinTxHistoryViewModelTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void ordersLoadAPageAtATime() throws Exception {
        backend.pointApp();
        StringBuilder orders = new StringBuilder();
        // Builds o1 to o12 as a JSON array; a comma goes before every order except the first.
        for (int i = 1; i <= 12; i++) orders.append(i > 1 ? "," : "").append("{\"orderId\": \"o").append(i).append("\", \"status\": \"1\"}");
        // If the lone w2 order were read, the full list would hold 13 entries, so the later size
        // check of 12 also shows that only w1's orders are read.
        backend.setState("{\"dex_orders\": {\"w1\": [" + orders + "], \"w2\": [{\"orderId\": \"x\"}]}}");
        SpUtils.putString("sp_wallet_id", "w1");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = LayoutInflater.from(host).inflate(R.layout.activity_coin_tx_list, null);
        TxHistoryBindingImpl binding = new TxHistoryBindingImpl(null, root);
        CoinTxHistoryViewModel model = new CoinTxHistoryViewModel(host.getApplication());
        binding.setLifecycleOwner(host);
        binding.setViewModel(model);
        // Runs the pending bindings now rather than on the next frame, so the visibility read next
        // reflects the model.
        binding.executePendingBindings();
        View empty = root.findViewById(R.id.tv_not_record);
        // The visibility is read on the note's parent, not on the note view itself.
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());

        model.loadData(true);
        WalletCreateImportTest.waitFor(() -> model.getDexHistoryListLiveData().getValue() != null);
        binding.executePendingBindings();
        assertEquals(View.GONE, ((View) empty.getParent()).getVisibility());
        // The first page starts with o12, the last one given, so the list comes out in reverse of
        // the given order.
        assertEquals("o12", model.getDexHistoryListLiveData().getValue().get(0).getOrderId());

        model.loadData(false);
        WalletCreateImportTest.waitFor(() -> model.getDexHistoryListLiveData().getValue().size() == 12);
        // After the second load all twelve orders are present and o1 is at index 11, so the second
        // page is appended after the first in the same reverse order.
        assertEquals("o1", model.getDexHistoryListLiveData().getValue().get(11).getOrderId());
    }
}
