/*
 * Extends BaseQuickAdapter, which has a single row layout, with a second layout. getItemViewType
 * reads each item's own type, onCreateViewHolder builds month headers for type 0 itself and leaves
 * every other type to the base class, and convert fills either kind. The coin bean given at
 * construction names the amounts and travels with a row into the detail screen.
 */
package wallet.gem.com.gem.assets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.assets.ui.TransactionDetailsActivity;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.view.CustomLoadMoreView;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;

/**
 * The coin page's transaction list: month headers (view type 0) and transaction rows (view type
 * 1) showing the counterparty, time, signed amount and state; a row opens the detail screen.
 */
public class ATTxListDataAdapter extends BaseQuickAdapter<ATTxListData, BaseViewHolder> {

    /** Told about a transaction sent again from the list. */
    public interface TransactionCompleteListener {
        void onTransactionComplete(TransactionCompleteEvent event);
    }

    private final Activity activity;
    private final ATCoinBean coinBean;
    private final TransactionCompleteListener listener;

    public ATTxListDataAdapter(Activity activity, ATCoinBean coinBean, TransactionCompleteListener listener) {
        super(R.layout.item_tx_list_data);
        this.activity = activity;
        this.coinBean = coinBean;
        this.listener = listener;
        setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 gets the month layout; any other value gets item_tx_list_data from the base
        // class.
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Set here because this branch skips the base class, and convert reads mContext for
            // strings and colours.
            mContext = parent.getContext();
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tx_list_month, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ATTxListData item) {
        if (item.getItemType() == 0) {
            ((TextView) helper.getView(R.id.tv_month)).setText(item.getMonth());
            return;
        }
        // The sign of the amount after normalizeDecimal sets the direction. "-1.5" is outgoing,
        // shows the to address and reads "-1.5 ETH". "2" is incoming, shows the from address and
        // reads "+2 ETH". "+2" keeps its own sign.
        String amount = NumberStringUtils.normalizeDecimal(item.getAmount());
        boolean out = amount.startsWith("-");
        ((TextView) helper.getView(R.id.tv_tx_address)).setText(out ? item.getTo_addr() : item.getFrom_addr());
        ((TextView) helper.getView(R.id.tv_tx_time)).setText(
                TimeUtils.formatTimestamp(item.getTimestamp(), "yyyy-MM-dd HH:mm", TimeZone.getDefault()));
        ((TextView) helper.getView(R.id.tv_tx_amount)).setText((out || amount.startsWith("+") ? amount : "+" + amount)
                + " " + coinBean.getName());
        TextView state = helper.getView(R.id.tv_tx_state);
        // State "1" is settled, and counts as failed only when isSuccess is "0" or "false" in any
        // letter case; "-1" is a timeout; any other state shows as awaiting confirmation.
        switch (item.getTxState()) {
            case "1":
                boolean failed = "0".equals(item.getIsSuccess()) || "false".equalsIgnoreCase(item.getIsSuccess());
                state.setText(mContext.getString(failed ? R.string.transaction_failed : R.string.transaction_succeed));
                state.setTextColor(mContext.getResources().getColor(failed ? R.color.color_f85555 : R.color.color_9a9a9a));
                break;
            case "-1":
                state.setText(mContext.getString(R.string.transaction_time_out));
                state.setTextColor(mContext.getResources().getColor(R.color.color_f85555));
                break;
            default:
                state.setText(mContext.getString(R.string.transaction_to_be_confirmed));
                state.setTextColor(mContext.getResources().getColor(R.color.color_d9b47a));
                break;
        }
        helper.itemView.setOnClickListener(v -> {
            // The list item itself is given the coin before it goes as the "txData" extra.
            item.setCoinBean(coinBean);
            Intent intent = new Intent(activity, TransactionDetailsActivity.class);
            intent.putExtra("txData", item);
            activity.startActivity(intent);
        });
    }
}
