/*
 * Acts as a thin view for GestureSetPresenter. It supplies the layout and hands the presenter the
 * large drawing pad and the small preview grid from that layout. All checking of the drawn
 * gestures happens in the presenter.
 */
package wallet.gem.com.gem.account.ui;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.security.presenter.GestureSetPresenter;
import wallet.gem.com.gem.widget.NineCircularGridLayout;
import wallet.gem.com.gem.widget.NineCircularLittleGridLayout;

/**
 * The gesture set-up screen: a gesture drawn twice alike becomes the app lock (GestureSetPresenter).
 */
public class GesturePasswordSettingActivity extends BaseActivity<GestureSetPresenter.GestureSetView, GestureSetPresenter>
        implements GestureSetPresenter.GestureSetView {

    @Override
    protected GestureSetPresenter createPresenter() {
        return new GestureSetPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_gesture_password_setting;
    }

    @Override
    public NineCircularGridLayout getGridLayout() {
        return finder().findView(R.id.nine_grid_layout);
    }

    /**
     * Looked up by id in the same layout on each call; the presenter decides what it shows.
     */
    @Override
    public NineCircularLittleGridLayout getLittleGridLayout() {
        return finder().findView(R.id.nine_grid_little_layout);
    }
}
