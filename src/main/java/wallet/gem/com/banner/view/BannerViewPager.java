/*
 * A ViewPager whose swiping can be turned off through setScrollable, and which also ignores
 * touches while it has no child pages or is disabled.
 */
package wallet.gem.com.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    /**
     * Defaults to true through the field initializer, which runs for both constructors.
     */
    private boolean scrollable = true;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this returns false, the pager does not take the gesture and its children keep
        // receiving it.
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            if (isEnabled()) {
                return super.onInterceptTouchEvent(ev);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same checks as interception; returning false leaves the event unconsumed, so it goes
        // back up to the parent.
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            if (isEnabled()) {
                return super.onTouchEvent(ev);
            }
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
