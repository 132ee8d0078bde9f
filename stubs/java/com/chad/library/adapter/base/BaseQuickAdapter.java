/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
 * serve: the members of its BaseQuickAdapter that the app's adapters call.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/** Rows of one layout over a list of items; convert fills a row from its item. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    protected List<T> mData;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    /** The context of the rows, known once the first row is made. */
    protected Context mContext;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Asked for the next page when the last row shows while loading more is on. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    /** No more pages: loading more stops until it is switched on again. */
    public void loadMoreEnd() {
        this.loadMoreEnabled = false;
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        this.loading = false;
    }

    public void addData(java.util.Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
        if (loadMoreEnabled && !loading && loadMoreListener != null && position == mData.size() - 1) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
