/*
 * ButterKnife binding: the constructor finds the topbar and webviewTx views under source (the
 * decor view by default) and assigns them to the target's fields, failing when a view is missing
 * or of the wrong type. unbind nulls those fields and throws if it is called a second time.
 */
package wallet.gem.com.gem.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dapp.util.DWebView;
import wallet.gem.com.gem.view.Topbar;

public class CommonTopbarH5Activity_ViewBinding implements Unbinder {
    private CommonTopbarH5Activity target;

    public CommonTopbarH5Activity_ViewBinding(CommonTopbarH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonTopbarH5Activity_ViewBinding(CommonTopbarH5Activity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webviewTx, "field 'mWebView'", DWebView.class);
    }

    @Override
    public void unbind() {
        CommonTopbarH5Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopbar = null;
        target.mWebView = null;
    }
}
