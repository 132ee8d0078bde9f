/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
 * serve: the one member of its MultiItemEntity that the app's beans implement.
 */
package com.chad.library.adapter.base.entity;

/** A list item that names its row type. */
public interface MultiItemEntity {
    int getItemType();
}
