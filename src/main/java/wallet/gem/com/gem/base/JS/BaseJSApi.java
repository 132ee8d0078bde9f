package wallet.gem.com.gem.base.JS;

import android.webkit.JavascriptInterface;

import wallet.gem.com.gem.dapp.util.CompletionHandler;

/**
 * Base of the JS API objects a page reaches through the bridge: keeps the host activity and
 * fragment of the H5 screen it was made for.
 */
public abstract class BaseJSApi<A, F> {

    protected A activity;
    protected F fragment;

    public BaseJSApi(BaseH5Interface<A, F> h5) {
        this.activity = h5.getH5Activity();
        this.fragment = h5.getH5Fragment();
    }

    @JavascriptInterface
    public abstract void login(Object jsonStr, CompletionHandler<String> handler);
}
