/*
 * Stand-in for the easyadapter library's ViewFinder (the library is not served): finds a view by
 * id under an activity or a view, keeping what it found.
 */
package com.silence.easyadapter.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewFinder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Activity activity;
    private final View root;

    public ViewFinder(Activity activity) {
        this.activity = activity;
        this.root = null;
    }

    public ViewFinder(View root) {
        this.activity = null;
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = activity != null ? activity.findViewById(id) : root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TextView findTextView(int id) {
        return findView(id);
    }
}
