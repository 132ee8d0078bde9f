/*
 * Edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The view is its own focus and text listener, so the
 * icon follows both focus changes and edits. Focus changes are also passed on to an optional
 * FocusListener.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import wallet.gem.com.atoken.R;

/**
 * 带删除功能和获取焦点监听事件的输入框
 *
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;
    private FocusListener focusListener;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right compound drawable. A right drawable given in XML becomes the icon;
        // otherwise a default resource is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_clear_search);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Because the view listens to its own focus, callers should use setFocusListener. Calling
        // setOnFocusChangeListener would replace this listener and stop the icon from following
        // focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 设置焦点监听器的回调
     *
     * @param listener {@link FocusListener}
     */
    public void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while unfocused, such as a programmatic setText, never show the icon.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(getCompoundDrawables()[2]!=null){
                // A tap counts when x lies in the right drawable's band, between the total right
                // padding and the plain right padding. Example: width 500, total right padding 80
                // and right padding 20 accept x strictly between 420 and 480.
                boolean isInnerWidth = (event.getX()>(getWidth()-getTotalPaddingRight()))&&(event.getX()<(getWidth()-getPaddingRight()));

                if(isInnerWidth){
                    // Clearing fires onTextChanged, which hides the icon while focused. The event
                    // still reaches the superclass afterwards.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 绑定焦点监听事件
     */
    public interface FocusListener {
        void onFocusChanged(View v, boolean hasFocus);
    }
}
