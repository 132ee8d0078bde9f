/*
 * Hosts a web page under a top bar and bridges it to native code. onCreate reads the title and URL
 * extras, passing the URL through addUrlParams. initView then binds the views, configures the
 * WebView, registers the subclass's JS object and loads the URL. The WebViewClient swaps network
 * failures for a local no-network page and clears history after that page or a retry. The
 * WebChromeClient drives a progress indicator, updates the title, and opens image or video pickers
 * whose results return through onActivityResult to the pending uploadFiles callback. Subclasses
 * supply the JS object, its name, resource handling and injected script, and may override URL
 * interception, title updates and the next button.
 */
package wallet.gem.com.gem.base;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coolindicator.sdk.CoolIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.JS.BaseJSApi;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dapp.util.DWebView;
import wallet.gem.com.gem.dapp.webview.BaseWebTxSetting;
import wallet.gem.com.gem.dapp.webview.BaseWebView;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.AuthorizationHelper;
import wallet.gem.com.gem.utils.ScriptAssetReader;
import wallet.gem.com.gem.view.Topbar;

/**
 * JS is the bridge object type that getJsApi returns and that initWebView exposes to the page
 * under getJsApiName.
 */
public abstract class CommonTopbarH5Activity<JS extends BaseJSApi> extends ATokenActivity implements View.OnClickListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * These request codes tell image and video chooser results apart in onActivityResult; both
     * differ from code 16, which triggers a reload.
     */
    static private final int CHOOSE_REQUEST_CODE_IMAGE = 0x9001;
    static private final int CHOOSE_REQUEST_CODE_VIDEO = 0x9002;
    private CoolIndicator progress;
    protected String title;
    public String url;
    @BindView(R.id.topbar)
    Topbar mTopbar;
    @BindView(R.id.webviewTx)
    protected DWebView mWebView;
    protected JS jsApi;
    /**
     * Holds the callback handed over by onShowFileChooser until onActivityResult answers it.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * This is the camera output target; onActivityResult falls back to it when the image picker
     * result carries no URIs.
     */
    private Uri photoURI;

    /**
     * 创建图片临时文件
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;
    }

    /**
     * 拍照
     */
    private Intent dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An output file is prepared only when some app can handle the capture; otherwise the bare
        // capture intent is returned without EXTRA_OUTPUT.
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();

            }
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(CommonTopbarH5Activity.this, getPackageName() + ".fileprovider", photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }

        }
        return takePictureIntent;
    }

    /**
     * 封装返回处理的url(支持多张)
     *
     * @param intent
     * @return
     */
    private Uri[] getDataUris(Intent intent) {
        Uri[] uris = new Uri[]{};
        if (intent != null) {
            Uri data = intent.getData();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    uris[i] = uri;
                }
            }
            if (data != null) {
                uris = new Uri[]{data};
            }
        }
        return uris;
    }

    /**
     * 选择文件统一处理
     *
     * @param v 是否为视频
     */
    private void openFileChooseProcess(boolean v) {
        // In the image branch photoURI is reset before the camera intent is built, so a stale
        // capture URI from an earlier pick cannot be returned. In both branches camera capture is
        // offered alongside the picker through EXTRA_INITIAL_INTENTS.
        if (!v) {
            Intent dataIntent = new Intent();
            dataIntent.setAction(Intent.ACTION_PICK);
            dataIntent.setType("image/*");
            Intent chooser = Intent.createChooser(dataIntent, "");
            photoURI = null;
            Intent captureIntent = dispatchTakePictureIntent();
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(Intent.createChooser(chooser, "Choose"), CHOOSE_REQUEST_CODE_IMAGE);
        } else {
            Intent dataIntent = new Intent();
            dataIntent.setAction(Intent.ACTION_PICK);
            dataIntent.setType("video/*");
            Intent chooser = Intent.createChooser(dataIntent, "");
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(Intent.createChooser(chooser, "Choose"), CHOOSE_REQUEST_CODE_VIDEO);
        }
    }

    /**
     * Both the top bar back button and the hardware back key use this to choose between web
     * history and finishing.
     */
    protected boolean canGoBack() {
        return mWebView.canGoBack();
    }


    protected Topbar getTopbar() {
        return mTopbar;
    }

    @Override
    public void initView() {
        // Views must be bound before mTopbar is touched. The client and JS object are installed in
        // initWebView before loadWebView starts the first load.
        ButterKnife.bind(this);
        mTopbar.setRightVisible(false);
        mTopbar.setTitle(title);
        mTopbar.setBackListener(this);
        mTopbar.setNextListener(this);
        initWebView();
        loadWebView();
    }

    protected void loadTheme() {

    }

    protected void initWebView() {
        BaseWebView.disableAccessibility(this);
        new BaseWebTxSetting(mWebView, this, false);
        jsApi = getJsApi();
        mWebView.addJavascriptObject(jsApi, getJsApiName());
        // Remote WebView debugging is switched on only for debuggable builds on API 19 or higher.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The progress indicator is a 6-pixel-high bar at the WebView's top-left, added as a child
        // of the WebView itself.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0);
        progress = new CoolIndicator(this, null, android.R.attr.progressBarStyleHorizontal);
        progress.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.progressbay_bg);
        progress.setMax(100);
        progress.setProgressDrawable(drawable);
        mWebView.addView(progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Set when a retry is requested, so the next history update clears the error page from
            // history.
            boolean isRetry = false;

            public boolean shouldOverrideUrlLoading(WebView view, String url_) {

                // The no-network page navigates to this sentinel URL to ask for a retry; the
                // activity's url field is reloaded, not url_.
                if ("file:///android_asset/openNodataRetry".equals(url_)) {
                    isRetry = true;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
                // PDF links go to AuthorizationHelper instead of being loaded in the WebView.
                if (url_.endsWith(".pdf")) {
                    AuthorizationHelper.handleUrl(CommonTopbarH5Activity.this, url_);
                    return true;
                }
                // && binds tighter than ||, so the subclass's interceptorUrl is consulted only
                // after the first page has finished; otherwise the default handling decides.
                return  isFirstSuccess&&interceptorUrl(url_) || super.shouldOverrideUrlLoading(view, url_);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                handleOnLoadResource(webView, s);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these four error codes blank the page and show the local no-network page
                // with the app locale; other errors leave the page as it is.
                if (errorCode == WebViewClient.ERROR_UNKNOWN || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {

                    view.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(view,"about:blank");
                    String failUrl = "file:///android_asset/no-network.html?locale=" + GEMApplication.instance.getLocale();
                    view.loadUrl(failUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view, failUrl);

                }
            }
            // Stays false until the first onPageFinished, which keeps interceptorUrl out of the
            // initial navigation.
            boolean isFirstSuccess = false;
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);

                // The bridge script, then the subclass script, are re-injected before the page is
                // told via atokenAPPEvent that loading finished.
                mWebView.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(getMContext()));

                evaluateJavascript();
                mWebView.evaluateJavascript("javascript:atokenAPPEvent({type:'pageFinished', data:[]})");
                isFirstSuccess = true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing history here keeps Back from returning to the no-network page or to the
                // entry that failed before a retry.
                if (url.contains("no-network.html")||isRetry) {
                    isRetry = false;
                    view.clearHistory();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the indicator completes; at any lower value it is made visible and
                // started. Scripts are injected on every progress tick as well as on page finish.
                if (newProgress == 100) {
                    progress.complete();
                } else {
                    if (progress.getVisibility() == View.GONE)
                        progress.setVisibility(View.VISIBLE);
                    progress.start();
                }
                super.onProgressChanged(view, newProgress);
                mWebView.evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(getMContext()));
                evaluateJavascript();
            }

            @Override
            public void onReceivedTitle(WebView view, String s_) {
                super.onReceivedTitle(view, s_);

                // The check uses the activity's url field, not the URL currently shown. An empty
                // page title falls back to the extra title, and nothing is set when both are
                // empty.
                if (noNeedUpdateTitle(url)) {
                    return;
                }
                String s = s_;
                if (TextUtils.isEmpty(s)) {
                    s = title;
                }
                if (mTopbar != null && !TextUtils.isEmpty(s)) {
                    mTopbar.setTitle(s);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                boolean v = false;
                // Any accept type containing "video" opens the video chooser; no match, or no
                // accept types at all, opens the image chooser. Returning true commits this
                // activity to answering the callback.
                for (String type : fileChooserParams.getAcceptTypes()) {
                    if (type.contains("video")) {
                        openFileChooseProcess(true);
                        v = true;
                        break;
                    }
                }
                if (!v) {
                    openFileChooseProcess(false);
                }
                return true;
            }
        });
    }

    protected boolean noNeedUpdateTitle(String url) {

        return false;
    }

    protected boolean interceptorUrl(String url_) {
        return false;
    }

    /**
     * An empty URL is ignored. The url field is updated so a later retry reloads the new page, but
     * addUrlParams is not applied here.
     */
    public void reloadNewUrl(String url_) {
        if (!TextUtils.isEmpty(url_)) {
            url = url_;
            mWebView.loadUrl(url_);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView,url_);
        }
    }

    protected abstract JS getJsApi();

    protected abstract String getJsApiName();

    protected void handleOnClickNext() {

    }

    protected abstract void handleOnLoadResource(WebView webView, String s);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    protected void loadWebView() {
        // Nothing is loaded when url is null or empty. Each load is mirrored to
        // SensorsDataAutoTrackHelper.loadUrl2 for analytics.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
        }
    }

    protected abstract void evaluateJavascript();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 on request 16 re-reads the launch URL, reapplies addUrlParams and
        // reloads it.
        if (requestCode == 16 && resultCode == 200) {
            url = getIntent().getStringExtra(EXTRA_URL);

            url = addUrlParams(url);

            loadWebView();
        } else if (requestCode == CHOOSE_REQUEST_CODE_IMAGE) {
            if (uploadFiles == null) {
                return;
            }
            if (resultCode != RESULT_OK) {
                // A cancelled or failed image pick answers the page with an empty array.
                uploadFiles.onReceiveValue(new Uri[]{});
                return;
            }
            Uri[] uris = getDataUris(data);
            if (uris == null || uris.length == 0) {
                // No URIs in the result is taken to mean the camera was used, so the capture URI
                // is returned instead.
                uris = new Uri[]{photoURI};
            }
            uploadFiles.onReceiveValue(uris);
            uploadFiles = null;
        } else if (requestCode == CHOOSE_REQUEST_CODE_VIDEO) {
            if (uploadFiles == null) {
                return;
            }
            // Video results are delivered whatever the resultCode; a null data intent gives an
            // empty array.
            Uri[] uris = getDataUris(data);
            uploadFiles.onReceiveValue(uris);
            uploadFiles = null;
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                if (canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.topbar_next:
                handleOnClickNext();
                break;
        }
        // The click is reported to analytics after handling, whichever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and URL fields are filled, and loadTheme runs, before super.onCreate.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        url = addUrlParams(url);
        loadTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // CookieManager is process-wide, so all WebView cookies of the app are removed, not just
        // this page's, before the WebView is destroyed.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key walks the web history while there is any, and only falls through to the
        // default handling when history is exhausted.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With a null intent the old title and url are kept, but the title is still reapplied and
        // the page reloaded.
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
            url = intent.getStringExtra(EXTRA_URL);
            url = addUrlParams(url);
        }
        mTopbar.setTitle(title);
        loadWebView();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Hook applied to every URL read from an intent; the default returns it unchanged, including
     * null.
     */
    protected String addUrlParams(String url) {
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commonwebview_with_topbar;
    }
}
