/*
 * Fills the shared one-button dialog layout with fixed ONG title and content strings; confirm
 * dismisses it.
 */
package wallet.gem.com.gem.assets.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;

/**
 * Explains ONG (the ONT chain's fee coin, unbound over time and claimed to the address).
 */
public class ONGHintDialog extends BaseDialogFragment {

    @Override
    protected int getDialogLayoutID() {
        // That layout must contain tv_title, tv_content and tv_confirm, or initView fails on a
        // null view.
        return R.layout.dialog_one_btn;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.string_ong_hint_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.string_ong_hint_content);
        // dismissAllowingStateLoss lets confirm close the dialog even after the host's state has
        // been saved.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
