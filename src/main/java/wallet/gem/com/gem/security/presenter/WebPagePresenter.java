/*
 * Loads a page into the view's WebView as soon as the presenter is attached, taking the address
 * from the intent's messages extra.
 */
package wallet.gem.com.gem.security.presenter;

import android.webkit.WebView;

import com.quarefen.hdaccount.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;

public class WebPagePresenter extends BasePresenter<WebPagePresenter.WebPageView> {

    private String url;
    private WebView webView;

    @Override
    public void attachView(MVPActivity activity, WebPageView v) {
        super.attachView(activity, v);

        url = getActivity().getIntent().getStringExtra("messages");
        // The WebView must already exist when attachView runs, because loadPage uses it
        // immediately.
        webView = getView().getWebView();

        loadPage();
    }

    private void loadPage() {
        // Exceptions from the load or from the analytics hook are logged and not rethrown, so
        // attachment still completes.
        try {
            webView.loadUrl(url);
            // The analytics helper receives the same view and address right after the load is
            // started.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public interface WebPageView extends MvpView {
        public WebView getWebView();
    }
}
