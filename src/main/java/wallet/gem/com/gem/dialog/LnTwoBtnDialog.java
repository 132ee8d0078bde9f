/*
 * Builds a two-button question dialog from the arguments that newInstance stores, and reports
 * which button was tapped. newInstance puts the title, both button labels and the confirm colour
 * resource into the fragment's arguments. initView reads them back with requireArguments, so the
 * dialog has to be created through newInstance. Each button dismisses the dialog and then calls
 * the matching listener method with the tapped view, if a listener is set.
 */
package wallet.gem.com.gem.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * The Lightning screens' question dialog: a title and two buttons, cancel on the left, confirm on
 * the right (in the given colour). Either button closes it.
 */
public class LnTwoBtnDialog extends BaseDialogFragment {
    private OnTwoBtnClickListener listener;

    public interface OnTwoBtnClickListener {
        void onClickTwoCancel(View view);

        void onClickTwoPositive(View view);
    }

    /**
     * The texts live in the arguments bundle, so they come back when the fragment is recreated;
     * the listener is held only in a field, so it does not.
     */
    public static LnTwoBtnDialog newInstance(String title, String cancelText, String confirmText, int confirmColorRes) {
        LnTwoBtnDialog dialog = new LnTwoBtnDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("left", cancelText);
        bundle.putString("right", confirmText);
        // confirmColorRes must be a colour resource id, because initView resolves it with
        // ContextCompat.getColor, which throws for an id it cannot find.
        bundle.putInt("right_color", confirmColorRes);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnTwoBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_ln_two_btn;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Throws IllegalStateException if the dialog was made without arguments, for example with
        // the bare constructor.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);
        left.setText(args.getString("left"));
        right.setText(args.getString("right"));
        right.setTextColor(ContextCompat.getColor(view.getContext(), args.getInt("right_color")));
        // The dialog is dismissed on either button even when no listener is set; the listener only
        // adds a report on top.
        left.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClickTwoCancel(v);
            }
        });
        right.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClickTwoPositive(v);
            }
        });
    }
}
