/*
 * Fills a dialog at the bottom of the screen with one text row per input or output entry from the
 * arguments, and the close icon dismisses it. Rows are built in code and added to ll_content in
 * list order.
 */
package wallet.gem.com.gem.assets.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.wallet.bean.VinOut;

/**
 * Lists every input ("-") or output ("+") address of a transaction with its amount, from the
 * arguments "title", "addr_list" (List of VinOut), "type" and "coin_name".
 */
public class TxDetailAddressDialog extends BaseDialogFragment {

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_tx_detail_address;
    }

    @Override
    public int getShowPosition() {
        // This value is handed to BaseDialogFragment as the position to show the dialog at.
        return Gravity.BOTTOM;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments nothing is filled: the title keeps the layout's text and close is not
        // wired.
        if (view == null || args == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // The type is the sign put in front of each amount; a missing key gives "", so amounts
        // show unsigned.
        String type = args.getString("type", "");
        String coinName = args.getString("coin_name", "");
        List<VinOut> addresses = (List<VinOut>) args.getSerializable("addr_list");
        LinearLayout content = view.findViewById(R.id.ll_content);
        // A missing list leaves only the title and the close button.
        if (addresses == null) {
            return;
        }
        for (VinOut vinOut : addresses) {
            // Null entries are skipped and take no row.
            if (vinOut == null) {
                continue;
            }
            TextView row = new TextView(view.getContext());
            // The padding is raw pixels, not dp.
            row.setPadding(0, 12, 0, 12);
            row.setTextColor(getResources().getColor(R.color.color_333333));
            // For example, address "abc", amount "0.5", type "+" and coin "BTC" give "abc\n+0.5
            // BTC". An empty amount shows the address alone.
            String amount = TextUtils.isEmpty(vinOut.getAmount()) ? "" : "\n" + type + vinOut.getAmount() + " " + coinName;
            row.setText(vinOut.getAddr() + amount);
            content.addView(row);
        }
    }
}
