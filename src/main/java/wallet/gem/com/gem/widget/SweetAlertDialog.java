/*
 * Builds the alert from a fixed layout: the constructor finds the title and message views once,
 * and the setters return the dialog so calls chain, as in new SweetAlertDialog(ctx,
 * ERROR_TYPE).setTitleText(t).setContentText(m).show().
 */
package wallet.gem.com.gem.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import wallet.gem.com.atoken.R;

/**
 * A small alert with a title and a message; its type picks the mark shown above them.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private final TextView title;
    private final TextView content;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        setContentView(R.layout.dialog_sweet_alert);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        // SUCCESS_TYPE gets the ok icon, and ERROR_TYPE and WARNING_TYPE share the error icon.
        // NORMAL_TYPE, or any other value, gives 0, which leaves no icon above the title.
        int icon = alertType == SUCCESS_TYPE ? R.drawable.toast_icon_ok
                : alertType == ERROR_TYPE || alertType == WARNING_TYPE ? R.drawable.ln_receipt_toast_error_icon : 0;
        title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }
}
