/*
 * Keeps a WebView visible above the soft keyboard by watching global layout passes of the
 * activity's content child, measuring how much of the window is visible, and shifting the WebView
 * with a negative top margin and a positive bottom margin. The static assistActivity is the only
 * entry point, and the instance stays reachable through the listener it registers. Callbacks share
 * the first content height, the last usable height and the largest WebView height seen, which is
 * reapplied as a fixed height on every change. The WebView's layout params must be
 * FrameLayout.LayoutParams, or the cast in the constructor throws.
 */
package wallet.gem.com.gem.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    //直接调用AndroidBug5497Workaround.assistActivity(activity, webView);
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero usable height always applies margins
     * and a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private WebView webview;
    private boolean isfirst = true;
    private int contentHeight;
    /**
     * Largest WebView height seen so far. It is pinned as the height so the margins move the view
     * instead of shrinking it.
     */
    private int webViewHeight = 0;


    public static void assistActivity(Activity activity, WebView webview) {
        // The result is discarded on purpose, because the layout listener holds the instance.
        new AndroidBug5497Workaround(activity, webview);
    }

    private AndroidBug5497Workaround(final Activity activity, WebView webView) {
        this.webview = webView;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        if (isfirst) {
                            contentHeight = mChildOfContent.getHeight();
                            isfirst = false;
                        }
                        possiblyResizeChildOfContent(activity);
                    }
                });
        frameLayoutParams =(FrameLayout.LayoutParams) webView.getLayoutParams();
        // Before the first layout this is usually 0, and possiblyResizeChildOfContent raises it
        // later.
        webViewHeight=webview.getHeight();
    }

    private int computeUsableHeight(Activity activity) {
        Rect windowRect = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(windowRect);
        int statusBarHeight = windowRect.top; // 状态栏高度

        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // On KITKAT and later the status bar height is added back to the visible frame height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ((r.bottom - r.top) + statusBarHeight);
        }

        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight(activity);
        int newWebViewHeight= webview.getHeight();
        // Keeps the maximum, so a height reduced while the keyboard is up never becomes the stored
        // height.
        webViewHeight=newWebViewHeight>webViewHeight?webview.getHeight():webViewHeight;
        if (usableHeightNow != usableHeightPrevious) {
            //如果两次高度不一致
            int rootViewHeight = mChildOfContent.getRootView().getHeight(); //获取当前根视图的高度
            int root_width = mChildOfContent.getRootView().getWidth();
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: root 2000, usable 1200, difference 800, which exceeds 500, so the keyboard
            // counts as shown. With a width of 1000 the ratio is 2.0, above 1.9, so the margins
            // are ±400. Otherwise they would be ±800.
            if (heightDifference > (rootViewHeight / 4)) {
                //根视图高度与可用高度的差值如果大于(rootViewHeight / 4)则说明键盘弹出了
                if (((float) rootViewHeight / root_width) > 1.9) {
                    // 长屏幕只平移一半的差值
                    frameLayoutParams.bottomMargin = (int) (heightDifference * 0.5f);
                    frameLayoutParams.topMargin = (int) (-heightDifference * 0.5f);
                } else {
                    frameLayoutParams.bottomMargin = heightDifference ;
                    frameLayoutParams.topMargin = - heightDifference ;
                }
            } else {
                //键盘隐藏
                frameLayoutParams.bottomMargin = 0;
                frameLayoutParams.topMargin = 0;
            }
            frameLayoutParams.height = webViewHeight;
            webview.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }


}
