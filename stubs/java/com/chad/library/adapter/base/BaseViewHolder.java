/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
 * serve: the members of its BaseViewHolder that the app's adapters call.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row's views, found by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
