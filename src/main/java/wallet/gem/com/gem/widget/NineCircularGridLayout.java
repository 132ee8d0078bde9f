/*
 * Builds the pad from nine child Views with circle backgrounds and records the circles a finger
 * crosses, in the order it first reaches them. Touch events feed pick, and lifting the finger runs
 * onPickFinished, which builds the digit string and asks the listener. refreshCircles and
 * dispatchDraw turn the selection, the error flag and the finger position into colors and lines.
 * clearRunnable resets all of them after a delayed error.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture pad: nine circles in a 3 x 3 grid, joined by a line as the finger passes over
 * them. Circle i (0 to 8, row by row) adds the digit i to the picked string. When the finger
 * lifts, a drawing of fewer circles than the minimum goes to onLessSelectMin, any other to
 * onOkSelect, whose answer true keeps the drawing shown as wrong.
 */
public class NineCircularGridLayout extends ViewGroup {
    private static final int COLOR_NORMAL = 0xffc4c9cc;
    private static final int COLOR_SELECTED = 0xff6892a4;
    private static final int COLOR_ERROR = 0xffff3f4a;
    private static final long ERROR_SHOW_TIME = 1000;

    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default is 4, so a drawing of 3 circles is reported as too short.
     */
    private int minLineToCircularNumber = 4;
    private OnSelectListener onSelectListener;
    private boolean error;
    /**
     * -1 means no finger is down, which hides the line from the last circle to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Kept as one instance so that removeCallbacks finds and cancels the same Runnable that
     * postDelayed queued.
     */
    private final Runnable clearRunnable = this::clearSelection;

    public NineCircularGridLayout(Context context) {
        this(context, null);
    }

    public NineCircularGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // Adds the nine circles as children 0 to 8, so a child's index and its circle digit are
        // the same number.
        for (int i = 0; i < 9; i++) {
            addView(new View(context));
        }
        refreshCircles();
    }

    public void setMinLineToCircularNumber(int minLineToCircularNumber) {
        this.minLineToCircularNumber = minLineToCircularNumber;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Shows the current drawing as wrong, then clears it a moment later.
     */
    public void notifyErrorDelayed() {
        error = true;
        // Repaints in red now and replaces any pending clear, so repeated calls restart the 1000
        // ms wait instead of queuing several clears.
        refreshCircles();
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, ERROR_SHOW_TIME);
    }

    private void clearSelection() {
        selected.clear();
        error = false;
        touchX = touchY = -1;
        refreshCircles();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit the pad is square on its width. With width 600 and height at most
        // 900, side is 600 and each circle is 100 px, half of its 200 px cell.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        int side = Math.min(width, height);
        int circle = MeasureSpec.makeMeasureSpec(side / 6, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(circle, circle);
        }
        setMeasuredDimension(width, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.min(r - l, b - t) / 3;
        // Centers the grid across any extra width. A 900 by 600 view gives a cell of 200 and left
        // of 150, so circle 5 (row 1, column 2) is centered at 650, 300.
        int left = (r - l - cell * 3) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cx = left + cell * (i % 3) + cell / 2;
            int cy = cell * (i / 3) + cell / 2;
            child.layout(cx - child.getMeasuredWidth() / 2, cy - child.getMeasuredHeight() / 2,
                    cx + child.getMeasuredWidth() / 2, cy + child.getMeasuredHeight() / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear from an earlier error so it can't wipe the new drawing,
                // then starts fresh. Returning true keeps the move and up events coming.
                removeCallbacks(clearRunnable);
                clearSelection();
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                pick(event.getX(), event.getY());
                touchX = touchY = -1;
                onPickFinished();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearSelection();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pick(float x, float y) {
        touchX = x;
        touchY = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hit-tests each circle's own bounds, not its whole cell. A circle already in the list
            // is skipped, so no digit repeats.
            if (!selected.contains(i) && x >= child.getLeft() && x <= child.getRight()
                    && y >= child.getTop() && y <= child.getBottom()) {
                selected.add(i);
            }
        }
        refreshCircles();
    }

    private void onPickFinished() {
        if (selected.isEmpty() || onSelectListener == null) {
            clearSelection();
            return;
        }
        StringBuilder picked = new StringBuilder();
        for (Integer i : selected) {
            picked.append(i);
        }
        // With the minimum at 4, circles 0, 4, 8 give onLessSelectMin("048", 3), and the drawing
        // stays red until the next touch or a notifyErrorDelayed call. Circles 0, 4, 8, 5 give
        // onOkSelect("0485", ...) with a copy of the list, so a later clear leaves the caller's
        // copy intact.
        if (selected.size() < minLineToCircularNumber) {
            error = true;
            refreshCircles();
            onSelectListener.onLessSelectMin(picked.toString(), selected.size());
        } else if (onSelectListener.onOkSelect(picked.toString(), new ArrayList<>(selected))) {
            error = true;
            refreshCircles();
        } else {
            clearSelection();
        }
    }

    private void refreshCircles() {
        int stroke = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (selected.contains(i)) {
                int color = error ? COLOR_ERROR : COLOR_SELECTED;
                // Masking with 0x40ffffff keeps the color and sets its alpha to 0x40. A selected
                // circle gets a faint fill inside a full-color 2 dp ring.
                circle.setColor(color & 0x40ffffff);
                circle.setStroke(stroke, color);
            } else {
                circle.setStroke(stroke, COLOR_NORMAL);
            }
            getChildAt(i).setBackground(circle);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws after the children so the lines lie on top of the circles. Each pair of
        // consecutive picks gets a segment, and while a finger is down the last pick is joined to
        // it.
        super.dispatchDraw(canvas);
        linePaint.setColor(error ? COLOR_ERROR : COLOR_SELECTED);
        for (int n = 1; n < selected.size(); n++) {
            View from = getChildAt(selected.get(n - 1));
            View to = getChildAt(selected.get(n));
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            View last = getChildAt(selected.get(selected.size() - 1));
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnSelectListener {
        void onLessSelectMin(String pickedString, int selectCount);

        /**
         * @return true when the drawing is wrong and stays shown as wrong
         */
        boolean onOkSelect(String pickedString, List<Integer> selectedDrawableIdList);
    }
}
