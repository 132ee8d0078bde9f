/*
 * Checks that SwitchWalletActivity accepts only a wallet with a valid flag of 1. The test hands
 * the screen two wallets as an intent extra and lays out its list so that rows exist. Clicking the
 * invalid row must show a toast and keep the screen open. Clicking the valid row must set the
 * result code and return the chosen wallet.
 */
package wallet.gem.com.gem.withdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.withdraw.WithDrawUtils;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/** Picking a wallet to verify with takes only a wallet whose valid flag is 1. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWalletActivityTest {
    static WithDrawWalletBean wallet(String id, int validFlag) {
        WithDrawWalletBean bean = new WithDrawWalletBean();
        bean.setWalletId(id);
        // The name is set to the id, so rows and the returned wallet can be told apart by one
        // string.
        bean.setWalletName(id);
        bean.setValidFlag(validFlag);
        return bean;
    }

    @Test
    public void verifyTakesOnlyAValidWallet() {
        ArrayList<WithDrawWalletBean> wallets = new ArrayList<>();
        wallets.add(wallet("New", 0));
        wallets.add(wallet("Old", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchWalletActivity.class)
                .putExtra("theType", WithDrawUtils.VERIFY_TYPE.withdraw_verify).putExtra("multiWallets", wallets);
        SwitchWalletActivity screen = Robolectric.buildActivity(SwitchWalletActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Without a measure and layout pass the RecyclerView makes no rows, and getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        // Row 0 holds New, whose flag is 0, so the screen must refuse it with the under-72h toast
        // and stay open.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.string_under_72h), WalletCreateImportTest.toastText());
        assertFalse(screen.isFinishing());

        list.getChildAt(1).performClick();
        // No idle is needed here: the result is set within the click itself. Row 1, Old, gives
        // result code 17 with the wallet in markWallet.
        assertEquals(17, shadowOf(screen).getResultCode());
        assertEquals("Old", ((WithDrawWalletBean) shadowOf(screen).getResultIntent().getSerializableExtra("markWallet")).getWalletId());
    }
}
