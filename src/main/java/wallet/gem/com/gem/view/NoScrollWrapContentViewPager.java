/*
 * Sizes a ViewPager to the attached page chosen by updateHeight and ignores touch input on the
 * pager itself, so pages change only from code such as setCurrentItem.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user can't swipe, as tall as the page given to updateHeight().
 */
public class NoScrollWrapContentViewPager extends ViewPager {
    private int heightPosition;

    public NoScrollWrapContentViewPager(Context context) {
        super(context);
    }

    public NoScrollWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the pager to the page at position. */
    public void updateHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            // An index past the attached pages falls back to the last one. With 3 pages and
            // position 5, page 2 sets the height.
            View child = getChildAt(heightPosition < count ? heightPosition : count - 1);
            // Measured with no height limit, so the page reports its full content height, which
            // then becomes the pager's exact height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods keeps swipes from moving the pager, while its
        // children still receive their touches.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
