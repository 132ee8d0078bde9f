/*
 * Each gesture is judged from its ACTION_DOWN point. Once the finger moves past the touch slop,
 * more sideways than up or down, the layout stops intercepting for the rest of that gesture. All
 * other events still go through SwipeRefreshLayout's own handling.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that leaves mostly sideways drags to its children (the page's tabs
 * and pager), so only a downward pull starts a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set on the first sideways move and cleared on the next down, up or cancel. While it is set,
     * every move returns false at once.
     */
    private boolean draggingSideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                draggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16 px, dx 30 and dy 10 marks the drag as sideways. With dx 10 and
                // dy 40 the event goes to super, which can start a refresh.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
