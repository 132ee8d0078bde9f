/*
 * Implements AccountUiCallbacks.Callback around an ATokenBaseJsApi fixed at construction; it
 * declares no methods of its own.
 */
package wallet.gem.com.gem.base;

import wallet.gem.com.gem.account.ui.AccountUiCallbacks;

public final class JsApiListener implements AccountUiCallbacks.Callback {
    private final ATokenBaseJsApi jsApi;

    public JsApiListener(ATokenBaseJsApi jsApi) {
        this.jsApi = jsApi;
    }
}
