/*
 * Draws the preview directly in onDraw, without child views. Dots whose indexes are in the stored
 * list are filled and the rest are outlined. The order of the list doesn't matter, and no lines
 * are drawn.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small preview of a gesture: nine dots in a 3 x 3 grid, numbered as on NineCircularGridLayout,
 * with the dots of the given drawing filled.
 */
public class NineCircularLittleGridLayout extends View {
    private final List<Integer> selectedPathItemIdList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineCircularLittleGridLayout(Context context) {
        this(context, null);
    }

    public NineCircularLittleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setSelectedPathItemIdList(List<Integer> selectedPathItemIdList) {
        // Copies the given list, so later changes to the caller's list don't show until this is
        // called again. A null list throws.
        this.selectedPathItemIdList.clear();
        this.selectedPathItemIdList.addAll(selectedPathItemIdList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean selected = selectedPathItemIdList.contains(i);
            paint.setStyle(selected ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            paint.setColor(selected ? 0xff6892a4 : 0xffc4c9cc);
            // In a 90 px square the cell is 30, so dot 4 sits at 45, 45 with a radius of 7.5.
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, cell / 4, paint);
        }
    }
}
