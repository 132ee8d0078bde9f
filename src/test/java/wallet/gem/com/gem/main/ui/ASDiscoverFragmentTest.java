/*
 * Robolectric tests cover the Discover tab. Scanning a QR code sends an intent with scan type 3,
 * and the scanned link then opens the chain picker. Loaded against the backend, the tab shows a
 * banner, one tab per chain and each chain's DApps. A favourite added or removed from the DApp
 * browser's share dialog shows up in the tab's favourites list. Deleting an entry in the
 * all-favourites editor still holds when that list is opened again. The tab runs inside
 * ASMainActivity or inside an empty Host activity, and the backend's JSON state is seeded through
 * setState. The private helpers find fragments by type and read row texts after forcing the
 * RecyclerView to lay out.
 */
package wallet.gem.com.gem.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.client.android.Intents;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.dapp.ui.DappEthWebActivity;
import wallet.gem.com.gem.dialog.DappTypeSelectDialog;
import wallet.gem.com.gem.genesis.ui.DAppListActivity;
import wallet.gem.com.gem.home.ui.BackUpCaptureActivity;
import wallet.gem.com.gem.share.ShareDAppDialog;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

@RunWith(RobolectricTestRunner.class)
public class ASDiscoverFragmentTest {
    /** The main screen's stand-in as the tab's host. */
    public static class Host extends RxAppCompatActivity {
    }

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void scannedLinkHandedBackToTheDiscoverTabOpensTheChainPicker() {
        backend.pointApp();
        // The fragment is added with commitNow, so its views can be found straight after the
        // transaction.
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ASDiscoverFragment.Companion.newInstance(false)).commitNow();

        activity.findViewById(R.id.rlQRCode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BackUpCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The test expects scan type 3 on the request.
        assertEquals(3, scan.intent.getIntExtra("scan_type", 0));

        // The scanned link comes back under the ZXing result key. Idling the main looper lets the
        // posted dialog attach before the fragments are searched.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://app.uniswap.org"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DappTypeSelectDialog));
    }

    @Test
    public void tabShowsTheBannerAndEachChainsDAppsAndAFavouriteAddedAndRemovedInTheBrowser() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        // The stored tab config turns the Discover tab on, so its bottom tab can be clicked.
        SpUtils.putString(AppConfig.tabShowKey, "{\"dex\":false,\"discover\":true}");
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        main.findViewById(R.id.main_dapp_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SlidingTabLayout chains = main.findViewById(R.id.dappTabLayout);
        // The chain tabs and the banner fill in after loading, so the test waits for them. Joining
        // the three titles with spaces checks their order in a single assertion.
        waitFor(() -> chains.getTabCount() == 3 && main.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals("ETH TRX EOS", chains.getTitleView(0).getText() + " " + chains.getTitleView(1).getText() + " " + chains.getTitleView(2).getText());
        // Index 0 of the DappListFragment instances is the first chain page, ETH.
        RecyclerView ethDApps = fragment(main.getSupportFragmentManager().getFragments(), DappListFragment.class, 0).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> names(ethDApps).equals(List.of("Uniswap")));

        ethDApps.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent started by tapping the row is used to build the browser screen.
        Intent opened = next();
        assertEquals(DappEthWebActivity.class.getName(), opened.getComponent().getClassName());
        DappEthWebActivity browser = Robolectric.buildActivity(DappEthWebActivity.class, opened).setup().get();
        browser.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView operations = fragment(browser.getSupportFragmentManager().getFragments(), ShareDAppDialog.class, 0)
                .requireView().findViewById(R.id.recyclerView);
        // Rows only get view holders after layout. Position 1 in the operations list toggles the
        // favourite: the first tap adds the DApp.
        layOut(operations);
        operations.findViewHolderForAdapterPosition(1).itemView.performClick();

        Fragment discover = fragment(main.getSupportFragmentManager().getFragments(), ASDiscoverFragment.class, 0);
        // The favourites list is a child fragment of the Discover fragment inside the main screen,
        // so this checks that a change made in the browser reaches the main screen's tab.
        RecyclerView favourites = fragment(discover.getChildFragmentManager().getFragments(), TopListFragment.class, 0)
                .requireView().findViewById(R.id.recyclerView);
        waitFor(() -> names(favourites).equals(List.of("Uniswap")));

        browser.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = fragment(browser.getSupportFragmentManager().getFragments(), ShareDAppDialog.class, 0)
                .requireView().findViewById(R.id.recyclerView);
        // Once the DApp is a favourite, the second operation's label reads as the
        // cancel-collection string. Tapping it then removes the DApp, which empties the favourites
        // list.
        waitFor(() -> texts(again, R.id.tvShareType).get(1).equals(browser.getString(R.string.string_share_op_cancel_collection)));
        again.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> names(favourites).isEmpty());
    }

    @Test
    public void allListsEditModeDeleteIsKeptWhenAllIsOpenedAgain() throws Exception {
        backend.pointApp();
        // The backend state holds two ETH favourites, Alpha and Beta, stored under this device's
        // id.
        backend.setState("{\"favourites\": {\"" + GEMApplication.Companion.getDeviceId() + "\": ["
                + "{\"id\": \"11\", \"name\": \"Alpha\", \"url\": \"https://alpha.example\", \"desc\": \"\", \"imageUrl\": \"\", \"coinType\": \"ETH\"},"
                + "{\"id\": \"12\", \"name\": \"Beta\", \"url\": \"https://beta.example\", \"desc\": \"\", \"imageUrl\": \"\", \"coinType\": \"ETH\"}]}}");
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ASDiscoverFragment.Companion.newInstance(false)).commitNow();

        activity.findViewById(R.id.tvAllCount).performClick();
        DAppListActivity all = Robolectric.buildActivity(DAppListActivity.class, next()).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).equals(List.of("Alpha", "Beta")));
        // The top-bar button switches the list into edit mode, where each row shows a delete icon.
        all.findViewById(R.id.topbar_next).performClick();
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        waitFor(() -> names(list).equals(List.of("Beta")));
        all.finish();

        Thread.sleep(500); // the tab counts taps within 500 ms of each other once
        activity.findViewById(R.id.tvAllCount).performClick();
        // Only Beta appears in the reopened list, so the deletion of Alpha was kept.
        RecyclerView reopened = Robolectric.buildActivity(DAppListActivity.class, next()).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> names(reopened).equals(List.of("Beta")));
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type, int index) {
        // Keeps the fragments of the given type, skips index of them and returns the next. It
        // throws if there are too few.
        return fragments.stream().filter(type::isInstance).skip(index).findFirst().orElseThrow();
    }

    private static void layOut(RecyclerView list) {
        // The list is measured with a zero spec and laid out in a 1080 by 2000 pixel box. Rows
        // that fall outside that box get no view holder, so texts would fail on them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.tvDApp);
    }

    /**
     * Reads the TextView with the given id from every adapter position, after first forcing a
     * layout so that holders exist for each row that fits.
     */
    private static List<String> texts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
