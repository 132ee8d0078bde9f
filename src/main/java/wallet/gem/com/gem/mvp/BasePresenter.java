package wallet.gem.com.gem.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen's logic, attached to its activity and view. attachView keeps both and then calls
 * onAttach; a presenter overrides whichever of the two it needs.
 */
public abstract class BasePresenter<V extends MvpView> {
    private MVPActivity activity;
    private V view;

    public void attachView(MVPActivity activity, V view) {
        this.activity = activity;
        this.view = view;
        onAttach(activity, view);
    }

    public void onAttach(MVPActivity activity, V view) {
    }

    public void onCreate(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void detachView() {
        view = null;
        activity = null;
    }

    public V getView() {
        return view;
    }

    public MVPActivity getActivity() {
        return activity;
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
