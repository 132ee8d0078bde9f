/*
 * Shows a title, a message and two labelled buttons, all read in initView from the arguments that
 * newInstance stored, so the dialog has to come from newInstance. The left button reports
 * onClickTwoCancel and the right button reports onClickTwoPositive. Both buttons dismiss the
 * dialog before calling the listener, and they only dismiss when no listener is set.
 */
package wallet.gem.com.gem.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * A dialog with a title, a message and two buttons: cancel on the left, confirm on the right.
 * Either button closes it.
 */
public class TwoBtnDialog extends BaseDialogFragment {
    /**
     * Not kept in the arguments, so after the fragment is recreated it stays null until it is set
     * again.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onClickTwoCancel(View view);

        void onClickTwoPositive(View view);
    }

    /**
     * leftText and rightText are only labels; whatever they say, the left button reports cancel
     * and the right button reports positive.
     */
    public static TwoBtnDialog newInstance(String title, String content, String leftText, String rightText) {
        TwoBtnDialog dialog = new TwoBtnDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", leftText);
        bundle.putString("right", rightText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_two_btn;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(args.getString("title"));
        // TextUtils.isEmpty treats null like the empty string, so a title missing from the
        // arguments also hides the view.
        title.setVisibility(TextUtils.isEmpty(args.getString("title")) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("content"));
        TextView left = view.findViewById(R.id.tv_left);
        TextView right = view.findViewById(R.id.tv_right);
        left.setText(args.getString("left"));
        right.setText(args.getString("right"));
        left.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickListener != null) {
                clickListener.onClickTwoCancel(v);
            }
        });
        right.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickListener != null) {
                clickListener.onClickTwoPositive(v);
            }
        });
    }
}
