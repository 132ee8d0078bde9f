/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
 * serve: the load-more footer's description that the app's footer implements.
 */
package com.chad.library.adapter.base.loadmore;

/** The footer's layout and the ids of its loading, failed and end views. */
public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
