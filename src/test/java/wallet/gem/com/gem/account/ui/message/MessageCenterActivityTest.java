/*
 * Imports an ETH wallet and seeds the backend with one incoming transfer to its address and one
 * announcement. It then watches the account tab's tvMsgNum badge: 2 at first, 1 after the transfer
 * message is opened, hidden after the announcement is opened. Messages are opened from
 * MessageCenterActivity's transaction and announcement tabs through openAndClose. The main
 * activity is paused and resumed before each new badge check.
 */
package wallet.gem.com.gem.account.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.WalletImportHelperTest;

/** The message centre from the account tab: a message opened and closed again is read, and the tab's badge counts it no more. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * Used as both the key and the recipient of the seeded transfer. It has to match the ETH
     * address of the wallet imported in the test, or no transaction message shows.
     */
    static final String ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /**
     * Searches the centre's fragments for one of the given class and returns its listView. Fails
     * with the class name if no such tab is attached.
     */
    private static RecyclerView list(MessageCenterActivity centre, Class<? extends Fragment> tab) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.requireView().findViewById(R.id.listView);
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Reads the first row's iv_tag mark: VISIBLE for an unread message, INVISIBLE once read, as
     * openAndClose expects.
     */
    private static int mark(RecyclerView list) {
        return list.getChildAt(0).findViewById(R.id.iv_tag).getVisibility();
    }

    /** Opens the first message of the list and comes back from it with the result; returns the request code. */
    private static int openAndClose(MessageCenterActivity centre, RecyclerView list, int result) throws InterruptedException {
        // Waits until the list holds exactly one row and that row is marked unread.
        waitFor(() -> list.getChildCount() == 1 && mark(list) == View.VISIBLE);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(centre).getNextStartedActivityForResult();
        // The detail screen itself is never built; its result is handed straight back with the
        // given code.
        shadowOf(centre).receiveResult(opened.intent, result, null);
        // Opening and returning must turn the row's mark invisible.
        waitFor(() -> mark(list) == View.INVISIBLE);
        return opened.requestCode;
    }

    @Test
    public void openedMessagesAreReadAndTheBadgeCountsThemNoMore() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", true, "ETH");
        backend.setState("{\"transactions\": {\"" + ADDRESS + "\": [{\"tx_hash\": \"0xaa01\", \"coin\": \"ETH\", \"from\": \"0xbb\","
                + " \"to\": \"" + ADDRESS + "\", \"amount\": \"2\", \"timestamp\": 1700000000}]},"
                + " \"announcements\": [{\"id\": \"7\", \"title\": \"Welcome\", \"createTime\": 1700000000000, \"content\": \"\"}]}");
        ActivityController<ASMainActivity> main = Robolectric.buildActivity(ASMainActivity.class).setup();
        click(main.get(), R.id.main_account_tab);
        TextView badge = main.get().findViewById(R.id.tvMsgNum);
        waitFor(() -> "2".contentEquals(badge.getText()));

        click(main.get(), R.id.top_right);
        MessageCenterActivity centre = open(MessageCenterActivity.class);
        // The transfer detail is opened with request code 32. It is closed with RESULT_CANCELED,
        // and the message still counts as read.
        assertEquals(32, openAndClose(centre, list(centre, TransactionsFragment.class), Activity.RESULT_CANCELED));
        main.pause().resume();
        waitFor(() -> "1".contentEquals(badge.getText()));

        // The announcement detail is opened with request code 16 and closed with RESULT_OK.
        assertEquals(16, openAndClose(centre, list(centre, AnnouncementFragment.class), Activity.RESULT_OK));
        main.pause().resume();
        // With nothing unread, the badge is hidden rather than showing 0.
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }
}
