/*
 * Builds a message dialog through its Builder: the setters store the texts, the cancelable flag
 * and the listeners, and create() inflates the layout and binds them. Each create() makes a new
 * dialog from the stored values. Each click handler dismisses the dialog before calling its
 * listener.
 */
package wallet.gem.com.gem.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;

/**
 * A plain message dialog: an optional title, the message, a confirm button and, when a negative
 * listener is given, a cancel button. Either button closes it.
 */
public class CommonMessageDialog extends Dialog {

    public interface PositiveListener {
        void onPositive(CommonMessageDialog dialog);
    }

    public interface NegativeListener {
        void onNegative(CommonMessageDialog dialog);
    }

    /**
     * Private, so dialogs are made only through Builder.create().
     */
    private CommonMessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * True by default, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveListener(PositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(NegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public CommonMessageDialog create() {
            CommonMessageDialog dialog = new CommonMessageDialog(context);
            dialog.setContentView(R.layout.dialog_common_message);
            dialog.setCancelable(cancelable);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            // An empty or null title hides the title view instead of leaving a blank line.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);
            TextView left = dialog.findViewById(R.id.tv_left);
            // The cancel button is shown only when a negative listener was given, so its click
            // handler runs only when that listener exists.
            left.setVisibility(negativeListener == null ? View.GONE : View.VISIBLE);
            left.setOnClickListener(v -> {
                dialog.dismiss();
                negativeListener.onNegative(dialog);
            });
            dialog.findViewById(R.id.tv_right).setOnClickListener(v -> {
                dialog.dismiss();
                // The confirm button closes the dialog whether or not a positive listener was
                // given.
                if (positiveListener != null) {
                    positiveListener.onPositive(dialog);
                }
            });
            return dialog;
        }
    }
}
