/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): a plain layout
 * around the list, with the one member the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Over-scroll only, no refresh or load-more: the stand-in never refreshes anyway. */
    public void setPureScrollModeOn() {
    }
}
