/*
 * Binds TRXResourceBean records to list rows and opens a details screen when a row is tapped. The
 * base adapter calls convert for each row it shows, and convert hands off to handleTxData. That
 * method fills the type, time, signed amount and status views, using getTransactionType and
 * getTransactionStatus to turn numeric codes into text, and then installs a click listener. The
 * click path rebuilds the record as ATTxListData, reusing getTxAmount so the sign matches the row,
 * and passes it to TransactionDetailsActivity under the extra key txData.
 */
package wallet.gem.com.gem.trx.adapter;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.assets.ui.TransactionDetailsActivity;
import wallet.gem.com.gem.trx.bean.TRXResourceBean;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.view.CustomLoadMoreView;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

public class TRXRecordsAdapter extends BaseQuickAdapter<TRXResourceBean, BaseViewHolder> {


    /**
     * Uses the item_trx_records row layout and a custom footer view for paged loading.
     */
    public TRXRecordsAdapter() {
        super(R.layout.item_trx_records);
        setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, TRXResourceBean item) {
        handleTxData(helper, item);
    }


    /**
     * Type 11 is shown as outgoing with a minus sign, and every other type gets a plus. For type
     * 11 and amount "5", the result is "-" followed by the normalized form of "5".
     */
    private String getTxAmount(TRXResourceBean dataBean) {
        StringBuilder builder = new StringBuilder();
        if (dataBean.getType() == 11) {
            builder.append("-");
        } else {
            builder.append("+");
        }
        builder.append(NumberStringUtils.normalizeDecimal(dataBean.getAmount()));
        return builder.toString();
    }

    /**
     * Looks up a label by resource and then by type. Resource 1 or 2 with type 11 or 12 gives a
     * freeze or unfreeze label. Any other pair returns an empty string and leaves the type view
     * blank.
     */
    private String getTransactionType(int resource, int type) {
        String txTypeStr = "";
        switch (resource) {
            case 1:
                switch (type) {
                    case 11:
                        txTypeStr = mContext.getString(R.string.string_trx_freeze_bp);
                        break;
                    case 12:
                        txTypeStr = mContext.getString(R.string.string_trx_unfreeze_bp);
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case 11:
                        txTypeStr = mContext.getString(R.string.string_trx_freeze_energy);
                        break;
                    case 12:
                        txTypeStr = mContext.getString(R.string.string_trx_unfreeze_energy);
                        break;
                }
                break;
        }
        return txTypeStr;
    }


    private void handleTxData(BaseViewHolder helper, TRXResourceBean dataBean) {
        // A null item returns before any view is filled or any listener is set.
        if (dataBean == null)
            return;
        TextView tvType = helper.getView(R.id.tv_tx_type);
        tvType.setText(getTransactionType(dataBean.getResource(), dataBean.getType()));
        TextView tvTime = helper.getView(R.id.tv_tx_time);
        // The long timestamp is passed on as text and is formatted in the device's default time
        // zone.
        tvTime.setText(TimeUtils.formatTimestamp(dataBean.getTimestamp() + "", "yyyy-MM-dd HH:mm", TimeZone.getDefault()));
        FontUtils.applyFont(((TextView) helper.getView(R.id.tv_tx_amount)));
        TextView tvAount = helper.getView(R.id.tv_tx_amount);
        tvAount.setText(getTxAmount(dataBean) + " TRX");
        TextView viewById = helper.getView(R.id.tv_tx_state);
        viewById.setText(getTransactionStatus(dataBean.getState(), viewById));

        // The listener captures this row's bean, and each bind installs a new one, so a reused
        // holder opens the record it currently shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            ATTxListData atTxListData = new ATTxListData();
            ATCoinBean coinBean = CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("trx");
            atTxListData.setAmount(getTxAmount(dataBean));
            atTxListData.setTimestamp(String.valueOf(dataBean.getTimestamp()));
            atTxListData.setTxHash(dataBean.getTxHash());
            // Maps state codes to the strings the details screen receives: 1 becomes "1", 2
            // becomes "0" and anything else becomes "-1". These match the done, confirming and
            // failed cases in getTransactionStatus.
            if (dataBean.getState() == 1) {
                atTxListData.setTxState("1");
            } else if (dataBean.getState() == 2) {
                atTxListData.setTxState("0");
            } else {
                atTxListData.setTxState("-1");
            }
            atTxListData.setCoinBean(coinBean);
            intent.putExtra("txData", atTxListData);
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Returns the label and, as a side effect, sets the view's text color. Any state other than 1
     * or 2 falls to the failed label and its color.
     */
    private String getTransactionStatus(int state, TextView view) {
        String txSatusStr = "";
        switch (state) {
            case 1:
                txSatusStr = mContext.getString(R.string.string_tx_done);
                view.setTextColor(mContext.getResources().getColor(R.color.color_9a9a9a));
                break;
            case 2:
                txSatusStr = mContext.getString(R.string.string_tx_confirming);
                view.setTextColor(mContext.getResources().getColor(R.color.color_d9b47a));
                break;
            default:
                txSatusStr = mContext.getString(R.string.string_tx_failed);
                view.setTextColor(mContext.getResources().getColor(R.color.color_f85555));
                break;
        }
        return txSatusStr;
    }
}
