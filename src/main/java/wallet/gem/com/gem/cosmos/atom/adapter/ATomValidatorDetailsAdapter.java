/*
 * RecyclerView adapter for the validator details screen. Each DelegateMiningBody item carries a
 * DelegateMiningViewType and a data object. getItemViewType returns the kind's ordinal,
 * onCreateViewHolder decodes it back to inflate an empty row, a node row or a record row, and
 * onBindViewHolder casts the data to match the kind. setItems replaces the whole list, while
 * updateValidator swaps only the first row's data, so the node row is expected first. Record rows
 * show localized labels for message types and status codes, and status codes also set the state's
 * color.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType;
import wallet.gem.com.gem.cosmos.atom.bean.ATomDelegateRecordBean;
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean;
import wallet.gem.com.gem.utils.DAppNavigator;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.ImageLoader;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.utils.ToastUtils;

public class ATomValidatorDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is an owned list; setItems refills it, so the caller's list is never kept.
     */
    private List<DelegateMiningBody> items;

    public ATomValidatorDetailsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    /**
     * Replaces the data of the first row, which must be the validator node row, and redraws
     * everything. The list must not be empty, or get(0) throws.
     */
    public void updateValidator(ValidatorBean bean) {
        DelegateMiningBody node = items.get(0);
        if (node != null) {
            node.setData(bean);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the node row type.
        if (items == null || position >= items.size()) {
            return DelegateMiningViewType.node.ordinal();
        }
        // The view type is the kind's ordinal. onCreateViewHolder decodes it with
        // DelegateMiningViewType.valueOf, which works because each kind's code equals its ordinal.
        return items.get(position).getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DelegateMiningBody item = items.get(position);
        if (item != null) {
            switch (item.getViewType()) {
                case node:
                    // A node row's data must be a ValidatorBean; if it is null, the recycled
                    // holder's views are left as they were.
                    ValidatorBean node = (ValidatorBean) item.getData();
                    if (node != null) {
                        NodeHolder top = (NodeHolder) holder;
                        ImageLoader.load(context, node.getKeyBaseUrl(), top.ivIcon,
                                R.drawable.icon_head_default);
                        top.tvNodeName.setText(node.getMoniker());
                        top.tvNodeAddress.setText(node.getAddress());
                        String StringApy = NumberStringUtils.trimTrailingZeros(node.getYearYield());
                        float floatApy = CommonUtils.parseFloatSafe(StringApy);
                        FontUtils.applyFont(top.tvAnnualEarnings);
                        FontUtils.applyFont(top.tvAtomAmount);
                        FontUtils.applyFont(top.tvDelegateNumbers);
                        // The yield is a fraction printed as a percent using Java's float
                        // formatting, with no fixed decimals, so "0.5" shows as "50.0%".
                        top.tvAnnualEarnings.setText(floatApy * 100 + "%");
                        // Delegated tokens are shown with zero decimals, and an empty value shows
                        // "0".
                        top.tvAtomAmount.setText(TextUtils.isEmpty(node.getTokens()) ? "0" : BigDecimalUtils.formatDecimal(node.getTokens(),0));
                        top.tvDelegateNumbers.setText(node.getAllDelegatorNum());
                        top.tvNodeIntro.setText(node.getDetails());
                        top.llWebsite.setVisibility(TextUtils.isEmpty(node.getWebsite()) ? View.GONE : View.VISIBLE);
                        // The link opens through DAppNavigator, which needs the adapter's context
                        // to be an Activity.
                        top.llWebsite.setOnClickListener(v -> {
                            DAppNavigator.open((Activity) context, node.getWebsite(), "", "", "", "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    break;
                case txRecords:
                    // A txRecords row's data must be an ATomDelegateRecordBean.
                    ATomDelegateRecordBean txRecord = (ATomDelegateRecordBean) item.getData();
                    TXRecordHolder txHolder = (TXRecordHolder) holder;
                    txHolder.tvType.setText(getTransactionTypeName(txRecord.getType()));
                    // The creation time is shown in the device's default time zone.
                    txHolder.tvTime.setText(TimeUtils.formatTime(txRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()));
                    FontUtils.applyFont(txHolder.tvAmount);
                    txHolder.tvAmount.setText(NumberStringUtils.normalizeDecimal(txRecord.getAmount()));
                    // getTxStateText also sets the text color, so it must be given this row's own
                    // state view.
                    txHolder.tvState.setText(getTxStateText(txRecord.getStatus(), txHolder.tvState));
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only empty, node and record rows have layouts in this adapter.
        switch (DelegateMiningViewType.valueOf(viewType)) {
            case none:
                View empty = LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, false);
                return new EmptyViewHolder(empty);
            case node:
                View node = LayoutInflater.from(context).inflate(R.layout.item_atom_validator, parent, false);
                return new NodeHolder(node);
            case txRecords:
                View record = LayoutInflater.from(context).inflate(R.layout.item_atom_delegate_record, parent, false);
                return new TXRecordHolder(record);
            default:
                return null;
        }
    }

    public void setItems(List<DelegateMiningBody> items) {
        // The list is cleared first, so null or an empty list leaves the adapter with no rows.
        this.items.clear();
        if (items == null || items.isEmpty()) {
            this.notifyDataSetChanged();
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
        }
    }

    class NodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvNodeName)
        TextView tvNodeName;
        @BindView(R.id.tvNodeAddress)
        TextView tvNodeAddress;
        @BindView(R.id.llWebsite)
        LinearLayout llWebsite;
        @BindView(R.id.tvAtomAmount)
        TextView tvAtomAmount;
        @BindView(R.id.tvDelegateNumbers)
        TextView tvDelegateNumbers;
        @BindView(R.id.tvAnnualEarnings)
        TextView tvAnnualEarnings;
        @BindView(R.id.tvNodeIntro)
        TextView tvNodeIntro;

        NodeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TXRecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tx_type)
        TextView tvType;
        @BindView(R.id.tv_tx_time)
        TextView tvTime;
        @BindView(R.id.tv_tx_amount)
        TextView tvAmount;
        @BindView(R.id.tv_tx_state)
        TextView tvState;

        TXRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps a message type to its localized label; any other type, a plain send included, gives an
     * empty label.
     */
    private String getTransactionTypeName(String type) {
        String txName = "";
        switch (type) {
            case "cosmos-sdk/MsgDelegate":
                txName = ToastUtils.getLocalizedResources().getString(R.string.string_atom_delegate);
                break;
            case "cosmos-sdk/MsgWithdrawDelegationReward":
                txName = ToastUtils.getLocalizedResources().getString(R.string.string_redeem_revenue);
                break;
            case "cosmos-sdk/MsgUndelegate":
                txName = ToastUtils.getLocalizedResources().getString(R.string.string_atom_redeem);
                break;
            default:
                break;
        }
        return txName;
    }

    /**
     * Status codes "0" to "4" each pick a label and a text color for tvState. Any other code gives
     * an empty label and leaves the color as the recycled view last had it.
     */
    private String getTxStateText(String txStateStr, TextView tvState) {
        String stateStr = "";
        switch (txStateStr) {
            case "1":
                stateStr = ToastUtils.getLocalizedResources().getString(R.string.string_success);
                tvState.setTextColor(ColorUtils.getColor(R.color.color_9a9a9a));
                break;
            case "0":
                stateStr = ToastUtils.getLocalizedResources().getString(R.string.string_transfer_failed);
                tvState.setTextColor(ColorUtils.getColor(R.color.color_f85555));
                break;
            case "2":
                stateStr = ToastUtils.getLocalizedResources().getString(R.string.string_block_confirming);
                tvState.setTextColor(ColorUtils.getColor(R.color.color_d9b47a));
                break;
            case "3":
                stateStr = ToastUtils.getLocalizedResources().getString(R.string.string_redeeming);
                tvState.setTextColor(ColorUtils.getColor(R.color.color_9a9a9a));
                break;
            case "4":
                stateStr = ToastUtils.getLocalizedResources().getString(R.string.string_redeem_success);
                tvState.setTextColor(ColorUtils.getColor(R.color.color_9a9a9a));
                break;
            default:
                break;
        }
        return stateStr;
    }
}
