/*
 * Reserves a strip below every row and paints it in one colour, leaving a left inset unpainted.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list divider of one colour: height pixels below each row, drawn from inset pixels off the left
 * edge to the right edge.
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {
    private final int inset;
    private final int height;
    private final Paint paint = new Paint();

    public ColorItemDecoration(Context context, int inset, int height, int color) {
        this.inset = inset;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so each row gets its divider space beneath it and nothing
        // is added above the first row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Paints under the row views, in the strips getItemOffsets reserved, from the list's left
        // padding plus inset to its right padding.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
