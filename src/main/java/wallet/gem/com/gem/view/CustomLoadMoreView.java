package wallet.gem.com.gem.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import wallet.gem.com.atoken.R;

/**
 * The lists' load-more footer: a loading line, a failure line and an end line.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
