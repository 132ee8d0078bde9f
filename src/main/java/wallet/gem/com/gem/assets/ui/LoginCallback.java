package wallet.gem.com.gem.assets.ui;

import wallet.gem.com.gem.account.ui.AccountUiCallbacks;

/**
 * The coin page's login request (from the free-fee dialog); LoginHelper keeps it until the page
 * is destroyed.
 */
class LoginCallback implements AccountUiCallbacks.Callback {
    private final AssetsActivity activity;

    LoginCallback(AssetsActivity activity) {
        this.activity = activity;
    }
}
