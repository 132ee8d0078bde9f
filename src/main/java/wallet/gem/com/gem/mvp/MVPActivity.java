package wallet.gem.com.gem.mvp;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * An activity run by a presenter: it shows getContentLayout(), makes the presenter, attaches
 * itself as the presenter's view and hands it the lifecycle.
 */
public abstract class MVPActivity<V extends MvpView, P extends BasePresenter<V>> extends RxAppCompatActivity implements MvpView {
    private P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
        }
        presenter = createPresenter();
        presenter.attachView(this, (V) this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
