package wallet.gem.com.gem.lnwallet.callback;

import wallet.gem.com.gem.lnwallet.bean.WalletCreateResult;

/**
 * Told whether a Lightning wallet was created (or imported) and bound; the result is null on
 * failure.
 */
public interface WalletCallback {
    void onResult(boolean success, WalletCreateResult result);
}
