/*
 * Stand-in for the aboomy banner library's IndicatorView (the library is not served): the page
 * dots of a banner. It keeps its settings and where the banner places it; it draws nothing.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View {
    private int indicatorColor;
    private int indicatorSelectorColor;
    private int indicatorStyle;
    private float indicatorRadius;
    private float indicatorSpacing;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorSelectorColor(int color) {
        indicatorSelectorColor = color;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    public void setIndicatorRadius(float radiusDp) {
        indicatorRadius = radiusDp;
    }

    public void setIndicatorSpacing(float spacingDp) {
        indicatorSpacing = spacingDp;
    }

    public void setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
    }

    RelativeLayout.LayoutParams getParams() {
        return params;
    }
}
