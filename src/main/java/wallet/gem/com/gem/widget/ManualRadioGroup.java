/*
 * RadioGroup that lets a listener decide whether a check changes. On each intercepted touch event
 * it finds the child RadioButton under the touch point. If that button differs from the checked
 * one and a listener is set, it reports both ids and consumes the gesture, so the button does not
 * toggle itself. Every child must be a RadioButton, or the cast throws.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ManualRadioGroup extends RadioGroup {
    /**
     * Kept between events and 0 at first. A touch that hits no button reuses the previous value.
     */
    private int checkId; //当前checkId
    private CheckTouchListener touchListener; //监听
    private final String TAG = "ManualRadioGroup";

    public ManualRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    //事件拦截器，返回TRUE，掉用自身的onTouchEvent,false不拦截，继续
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) getChildAt(i);
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int left = rb.getLeft();
            int right = rb.getRight();
            int top = rb.getTop();
            int bottom = rb.getBottom();
            Log.d(TAG, "x=" + x + "|y=" + y);
            Log.d(TAG, "left=" + left + "|right=" + right);
            Log.d(TAG, "top=" + top + "|bottom=" + bottom);
            // The comparisons are strict, so a touch exactly on a button edge matches no button.
            if (x < right && x > left) {//获取到当前的checkId
                if (y > top && y < bottom) {
                    checkId = rb.getId();
                    break;
                }
            }
        }
        if ((getCheckedRadioButtonId() != checkId) && touchListener != null) {
            touchListener.onCheckChanged(this, checkId, getCheckedRadioButtonId());
            // Returning true sends the rest of the gesture to this group and cancels it for the
            // child. The check state is left for the listener to change.
            return true;
        }
        // Without a listener, or on the already-checked button, touches reach the buttons
        // normally.
        return false;
    }

    public void setCheckTouchListener(CheckTouchListener listener) {
        touchListener = listener;
    }

    public interface CheckTouchListener {
        void onCheckChanged(ManualRadioGroup group, int checkedId, int getCheckedRadioButtonId);
    }
}
