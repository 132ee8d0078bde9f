/*
 * Shows the free-fee dialog from arguments set by newInstance. The integer type chooses between
 * the bind text and the returned text, and show_succeed picks between two titles for the returned
 * form. The single action button reports to whatever listener was set through setOnActionListener,
 * while cancel only dismisses. The check box writes its state to SpUtils as soon as it changes.
 */
package wallet.gem.com.gem.assets.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.utils.SpUtils;

/**
 * The BTC free-fee dialog. Type 1 asks to bind the wallet to an account so the fee can be
 * returned ("bind"); type 2 tells that the fee was returned ("view" opens the account's coin).
 * Type 2 carries a "don't show again" box, stored as "sp_no_more_free_fee_dialog".
 */
public class FreeFeeDialog extends BaseDialogFragment {

    /**
     * onBindClick comes only from a type 1 dialog, and onViewClick comes from every other type.
     */
    public interface OnActionListener {
        void onBindClick();

        void onViewClick();
    }

    /**
     * The listener is a plain field, not part of the arguments. While it is null, the action
     * button does nothing.
     */
    private OnActionListener listener;

    /**
     * type 1 means bind, and any other value, such as 2, takes the returned branch.
     * showSucceedDialog only matters in the returned branch.
     */
    public static FreeFeeDialog newInstance(ATCoinBean coinBean, int type, boolean showSucceedDialog) {
        FreeFeeDialog dialog = new FreeFeeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_bean", coinBean);
        bundle.putInt("type", type);
        bundle.putBoolean("show_succeed", showSucceedDialog);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_free_fee;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // requireArguments throws if the dialog was made without newInstance's bundle.
        Bundle args = requireArguments();
        ATCoinBean coinBean = (ATCoinBean) args.getSerializable("coin_bean");
        // Only 1 selects bind. Types 2 and 0, and an absent key (which getInt reads as 0), all
        // show the returned form.
        boolean bind = args.getInt("type") == 1;
        // A missing coin bean puts an empty name into the format strings.
        String coinName = coinBean == null ? "" : coinBean.getName();

        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        TextView action = view.findViewById(R.id.tv_confirm);
        CheckBox noMore = view.findViewById(R.id.cb_no_more);
        if (bind) {
            title.setText(R.string.string_free_fee_bind_title);
            content.setText(getString(R.string.string_free_fee_bind_content, coinName));
            action.setText(R.string.string_free_fee_bind);
            noMore.setVisibility(View.GONE);
        } else {
            // show_succeed true gives the succeed title and false gives the returned title; the
            // content and button text are the same either way.
            title.setText(args.getBoolean("show_succeed") ? R.string.string_free_fee_succeed_title : R.string.string_free_fee_returned_title);
            content.setText(getString(R.string.string_free_fee_returned_content, coinName));
            action.setText(R.string.string_free_fee_view);
            noMore.setVisibility(View.VISIBLE);
        }
        // The branch uses the bind flag captured when the view was built, so one dialog always
        // calls the same listener method.
        action.setOnClickListener(v -> {
            if (listener != null) {
                if (bind) {
                    listener.onBindClick();
                } else {
                    listener.onViewClick();
                }
            }
        });
        // dismissAllowingStateLoss lets cancel close the dialog even after the host's state has
        // been saved.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // Each change is written immediately, so checking and then unchecking before closing
        // leaves false stored.
        noMore.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtils.putBoolean("sp_no_more_free_fee_dialog", isChecked));
    }
}
