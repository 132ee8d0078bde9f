/*
 * Inflates the bar's layout into itself and keeps the back, title and next text views, which the
 * setters change directly. The back button starts out calling the hosting Activity's
 * onBackPressed, and setBackListener replaces that handler.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wallet.gem.com.atoken.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional
 * action ("next") on the right.
 */
public class Topbar extends RelativeLayout {
    private final TextView back;
    private final TextView title;
    private final TextView next;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_topbar, this, true);
        back = findViewById(R.id.topbar_back);
        title = findViewById(R.id.topbar_title);
        next = findViewById(R.id.topbar_next);
        back.setOnClickListener(v -> {
            // When the context is not an Activity, the default back tap does nothing.
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTopBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBackListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    /**
     * The icon goes to the left of the back text; a null icon removes it.
     */
    public void setBackContent(String text, Drawable icon) {
        back.setText(text);
        back.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setBackTextColor(int color) {
        back.setTextColor(color);
    }

    public void setNextListener(OnClickListener listener) {
        next.setOnClickListener(listener);
    }

    /**
     * Also makes the next button visible, so setting its content is enough to show it; its icon
     * goes to the right of the text.
     */
    public void setNextContent(String text, Drawable icon) {
        next.setVisibility(VISIBLE);
        next.setText(text);
        next.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public void setNextColor(int color) {
        next.setTextColor(color);
    }

    /**
     * Turns the next button's clicks on or off; getNextEnable reads the same flag.
     */
    public void setNextEnable(boolean enabled) {
        next.setEnabled(enabled);
    }

    public boolean getNextEnable() {
        return next.isEnabled();
    }

    /**
     * Hides the button with GONE, so the space it took is released.
     */
    public void setRightVisible(boolean visible) {
        next.setVisibility(visible ? VISIBLE : GONE);
    }
}
