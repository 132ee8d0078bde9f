package wallet.gem.com.gem.mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A fragment screen's logic, the fragment twin of BasePresenter: attachView keeps the fragment and
 * its view; onViewCreated runs once the fragment's views are set up.
 */
public abstract class MvpFragmentPresenter<V extends MvpView> {
    private Fragment fragment;
    private V view;

    public void attachView(Fragment fragment, V view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void detachView() {
        view = null;
        fragment = null;
    }

    public V getView() {
        return view;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
