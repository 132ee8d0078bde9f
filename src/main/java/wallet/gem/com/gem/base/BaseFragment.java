/*
 * Base MVP fragment that routes loading-dialog calls to its host activity and sets up views and
 * the presenter once the activity exists. onActivityCreated builds the ViewFinder and calls
 * initViews. It then hands the saved state to the presenter, creating one only if none exists yet.
 */
package wallet.gem.com.gem.base;

import android.os.Bundle;

import com.silence.easyadapter.utils.ViewFinder;

import wallet.gem.com.gem.mvp.MvpFragment;
import wallet.gem.com.gem.mvp.MvpFragmentPresenter;
import wallet.gem.com.gem.mvp.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpFragmentPresenter<V>> extends MvpFragment<V, P> implements MvpView {
    private ViewFinder finder;

    @Override
    public void dismissProgress() {
        // Progress calls do nothing when the host is not a BaseActivity, including when
        // getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).dismissProgress();
        }
    }


    @Override
    public ViewFinder finder() {
        // Stays null until onActivityCreated has run, so initViews is the earliest point where it
        // can be used.
        return finder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        finder = new ViewFinder(getActivity());
        initViews();
        if (presenter == null){
            presenter = createPresenter();
        }
        presenter.onViewCreated(savedInstanceState);
    }

    protected abstract void initViews();

    public void showProgress( String title, String message, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showProgress(title, message, cancelable);
        }
    }

    @Override
    public void showProgress( String title, String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showProgress(title, message);
        }
    }

}
