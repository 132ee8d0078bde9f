package wallet.gem.com.gem.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * A fragment run by a presenter, the fragment twin of MVPActivity: it shows getContentLayout(),
 * makes the presenter and attaches itself as the presenter's view.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpFragmentPresenter<V>> extends RxFragment implements MvpView {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this, (V) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContentLayout() != 0 ? inflater.inflate(getContentLayout(), container, false) : null;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        return isAdded() && !isDetached() && !isRemoving();
    }
}
