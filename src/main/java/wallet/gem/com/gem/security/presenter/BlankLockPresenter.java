/*
 * A presenter with no behaviour of its own: attachView only forwards to BasePresenter, and its
 * view interface adds nothing to MvpView.
 */
package wallet.gem.com.gem.security.presenter;

import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;

public class BlankLockPresenter extends BasePresenter<BlankLockPresenter.BlankLockView> {
    @Override
    public void attachView(MVPActivity activity, BlankLockView v) {
        super.attachView(activity, v);
    }

    public interface BlankLockView extends MvpView {

    }
}
