/*
 * Reports clipboard actions and the delete key of a text field to listeners set from outside.
 * Paste, cut and copy from the text menu are carried out by the field first and then reported to
 * the input listener. Delete, whether from a hardware key or a soft keyboard's input connection,
 * goes to the delete listener instead of the field while one is set. Each listener slot holds one
 * listener at most, and an empty slot leaves the field's own behaviour as it is.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that reports paste, cut and copy (to a ZanyInputListener) and the delete key (to a
 * DelKeyEventListener, which then handles it in place of the field).
 */
public class ZanyEditText extends AppCompatEditText {
    /**
     * Holds at most one listener, so addInputListener replaces the previous one rather than adding
     * to it.
     */
    private ZanyInputListener inputListener;
    private DelKeyEventListener delKeyEventListener;

    public interface DelKeyEventListener {
        void onDelKeyEvent();
    }

    public ZanyEditText(Context context) {
        super(context);
    }

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addInputListener(ZanyInputListener listener) {
        this.inputListener = listener;
    }

    public void removeInputListener() {
        this.inputListener = null;
    }

    public void setDelKeyEventListener(DelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The action runs before the listener is told, so onPaste and onCut see the text already
        // changed.
        boolean handled = super.onTextContextMenuItem(id);
        if (inputListener != null) {
            if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                inputListener.onPaste();
            } else if (id == android.R.id.cut) {
                inputListener.onCut();
            } else if (id == android.R.id.copy) {
                inputListener.onCopy();
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware key, so the field itself deletes nothing.
        if (keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
            delKeyEventListener.onDelKeyEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // The second argument, true, lets the wrapped connection be swapped later through
        // setTarget.
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
                    // Both down and up are consumed, but only the down is reported, so one press
                    // calls onDelKeyEvent once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        delKeyEventListener.onDelKeyEvent();
                    }
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards send delete as this call when there is text before the cursor.
                if (beforeLength == 1 && afterLength == 0 && delKeyEventListener != null) {
                    // Only a one-character backward delete is taken over; longer or forward
                    // deletions still reach the field.
                    delKeyEventListener.onDelKeyEvent();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
