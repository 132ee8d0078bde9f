package wallet.gem.com.gem.main.manager;

import androidx.fragment.app.FragmentActivity;

/**
 * Ends the wallet-creation step: the screen that created the wallet closes, as the ready screen
 * follows it.
 */
public class WalletCreateManager {

    public void onWalletCreated(FragmentActivity activity) {
        activity.finish();
    }

    public static class Holder {
        private static final WalletCreateManager INSTANCE = new WalletCreateManager();

        public static WalletCreateManager getInstance() {
            return INSTANCE;
        }
    }
}
