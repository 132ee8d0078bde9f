/*
 * Draws an on/off switch from the opened flag alone; setOpened sets the flag and redraws. A click
 * either flips the flag or, when a listener is set, only reports which way the user wants to go.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener (onOpened when it is off, onClosed when it is on);
 * the listener decides and calls setOpened. Without a listener a tap toggles it.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void onOpened(SwitchButton v);

        void onClosed(SwitchButton v);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // With a listener the state is not changed here; it stays as it is until the listener
            // calls setOpened.
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.onClosed(this);
            } else {
                listener.onOpened(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which the parent's measure specs can override; at density 2 that
        // is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(opened ? Color.parseColor("#1F6FEB") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits 2 px inside the track. On a 96 by 56 track its radius is 26, with its
        // centre at x 28 when off and x 68 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
