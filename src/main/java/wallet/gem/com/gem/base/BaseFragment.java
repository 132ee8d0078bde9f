package wallet.gem.com.gem.base;

import android.os.Bundle;

import com.silence.easyadapter.a.b;

import wallet.gem.com.gem.mvp.MvpFragment;
import wallet.gem.com.gem.mvp.MvpFragmentPresenter;
import wallet.gem.com.gem.mvp.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpFragmentPresenter<V>> extends MvpFragment<V, P> implements MvpView {
    private b finder;

    @Override
    public void dismissProgress() {
        // Progress calls go to the host only when it is a BaseActivity. Otherwise they do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).dismissProgress();
        }
    }


    @Override
    public b finder() {
        // Stays null until onActivityCreated has run.
        return finder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        finder = new b(getActivity());
        // Views are set up before the presenter is notified. The presenter is created only once
        // and reused later.
        initViews();
        if (presenter == null){
            presenter = createPresenter();
        }
        presenter.onViewCreated(savedInstanceState);
        // Always ends in a NullPointerException
        throw null;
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
