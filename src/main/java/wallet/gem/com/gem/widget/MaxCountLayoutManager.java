/*
 * Caps a wrap-content RecyclerView's height at maxCount rows by trimming the child bounds that
 * RecyclerView passes in while it measures.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that grows with its items up to maxCount rows, then scrolls.
 */
public class MaxCountLayoutManager extends LinearLayoutManager {
    private final int maxCount;

    public MaxCountLayoutManager(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        if (getItemCount() > maxCount && getChildCount() > 0) {
            // Row height comes from the first child, decorations included. With maxCount 3, 50 px
            // rows and 10 items, a bottom of 500 is cut to 150.
            int rowHeight = getDecoratedMeasuredHeight(getChildAt(0));
            childrenBounds.bottom = Math.min(childrenBounds.bottom, childrenBounds.top + rowHeight * maxCount);
        }
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
    }
}
