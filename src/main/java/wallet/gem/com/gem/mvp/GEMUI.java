package wallet.gem.com.gem.mvp;

import com.silence.easyadapter.utils.ViewFinder;

/**
 * What every screen offers its helpers: a view finder, a loading dialog, and whether it is alive.
 */
public interface GEMUI {
    boolean isAlive();

    void dismissProgress();

    ViewFinder finder();

    int getContentLayout();

    void showProgress(String title, String content);
}
