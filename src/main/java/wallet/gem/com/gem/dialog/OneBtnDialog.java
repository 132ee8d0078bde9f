/*
 * Shows a title and a message that newInstance put into the fragment's arguments, with one confirm
 * button. initView reads them back with requireArguments, so the dialog has to be created through
 * newInstance. Tapping confirm dismisses the dialog and then calls the click listener, if one is
 * set.
 */
package wallet.gem.com.gem.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * A dialog with a title, a message and one button that closes it.
 */
public class OneBtnDialog extends BaseDialogFragment {
    /**
     * A plain field, so it is lost when the fragment is recreated while the arguments remain.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onClickOnePositive(View view);
    }

    public static OneBtnDialog newInstance(String title, String content) {
        OneBtnDialog dialog = new OneBtnDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_one_btn;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(args.getString("title"));
        // An empty or null title hides the title view, so newInstance("", msg) shows the message
        // alone; the content is shown as given, empty or not.
        title.setVisibility(TextUtils.isEmpty(args.getString("title")) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("content"));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickListener != null) {
                clickListener.onClickOnePositive(v);
            }
        });
    }
}
