/*
 * Renders transaction notification rows and opens the details screen for a tapped row. convert
 * shows the hash as the title, the timestamp as date and time, a signed amount with its coin type,
 * a direction icon and a read marker. It then shows either a status label or a confirmation
 * progress bar, chosen from the state, the success flag and the confirmation counts. A click goes
 * through openTransactionDetails only when the host activity is an RxAppCompatActivity. That
 * method asks WalletCheckUtils to check the wallet for the parent coin type; on success it builds
 * an ATTxListData from the entity and starts TransactionDetailsActivity for a result.
 */
package wallet.gem.com.gem.account.ui.message.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.message.model.MsgTransactionsEntity;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.assets.ui.TransactionDetailsActivity;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.utils.WalletCheckUtils;
import wallet.gem.com.gem.vex.callback.WalletCheckCallback;
import wallet.gem.com.gem.view.CustomLoadMoreView;

public class MsgTransactionsAdapter extends BaseQuickAdapter<MsgTransactionsEntity, BaseViewHolder> {
    /**
     * Used to format strings and to reach the host activity for the wallet check and for starting
     * the details screen.
     */
    private RxFragment fragment;

    public MsgTransactionsAdapter(RxFragment fragment) {
        super(R.layout.item_msg_transactions, null);
        this.fragment = fragment;
        setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgTransactionsEntity itemEntity) {
        ImageView iv_tag = baseViewHolder.getView(R.id.iv_tag);
        ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        TextView tv_value = baseViewHolder.getView(R.id.tv_value);

        LinearLayout lin_progress = baseViewHolder.getView(R.id.lin_progress);
        ProgressBar progress_bar = baseViewHolder.getView(R.id.progress_bar);
        TextView tv_progress = baseViewHolder.getView(R.id.tv_progress);

        if (itemEntity != null) {
            tv_title.setText(itemEntity.getTxHash());

            String timeStr = TimeUtils.formatTimestamp(itemEntity.getTimestamp(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
            tv_time.setText(timeStr);
            // An amount may already carry its own sign, and fullAmount records that so the sign
            // added below is not doubled. Example: "-0.5" with type 2 shows as -0.5, while "0.5"
            // with type 2 gets a "-" prefix. getAmount must be non-null here because startsWith is
            // called on it.
            boolean fullAmount = false;
            if (itemEntity.getAmount().startsWith("-") || itemEntity.getAmount().startsWith("+")) {
                fullAmount = true;
            }
            // Type 1 gets a plus prefix and type 2 a minus. Trailing zeros are trimmed before the
            // sign, number and coin type go into the three-part format. Any other type leaves
            // tv_value as it was.
            if (TextUtils.equals("1", itemEntity.getType())) {
                tv_value.setText(fragment.getString(R.string.format_three,fullAmount ? "" : "+", NumberStringUtils.trimTrailingZeros(itemEntity.getAmount()),itemEntity.getCoinType()));
            } else if (TextUtils.equals("2",itemEntity.getType())) {
                tv_value.setText(fragment.getString(R.string.format_three,fullAmount ? "" : "-", NumberStringUtils.trimTrailingZeros(itemEntity.getAmount()),itemEntity.getCoinType()));
            }

            // States "-1" and "0" both show a red status label. Every other state shows success or
            // failure and may switch to the progress bar.
            String txState=itemEntity.getTx_state();
            if (TextUtils.equals("-1",txState)){//交易超时
                lin_progress.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                ((TextView)baseViewHolder.getView(R.id.tv_status)).setText(R.string.transaction_time_out);
                ((TextView)baseViewHolder.getView(R.id.tv_status)).setTextColor(ColorUtils.getColor(R.color.color_f85555));
            }else  if (TextUtils.equals("0",txState)){//待确认
                lin_progress.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                ((TextView)baseViewHolder.getView(R.id.tv_status)).setText(R.string.block_confirming);
                ((TextView)baseViewHolder.getView(R.id.tv_status)).setTextColor(ColorUtils.getColor(R.color.color_f85555));
            }else {//交易成功或失败
                // Each branch sets the visibility of both lin_progress and tv_status, so a
                // recycled row never keeps the views of another branch.
                lin_progress.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // Only an is_success of exactly "0" counts as failure; anything else, null
                // included, is shown as success in grey.
                if (TextUtils.equals("0",itemEntity.getIs_success())){
                    ((TextView)baseViewHolder.getView(R.id.tv_status)).setText(R.string.fail);
                    ((TextView)baseViewHolder.getView(R.id.tv_status)).setTextColor(ColorUtils.getColor(R.color.color_f85555));
                }else {
                    ((TextView)baseViewHolder.getView(R.id.tv_status)).setText(R.string.success);
                    ((TextView)baseViewHolder.getView(R.id.tv_status)).setTextColor(ColorUtils.getColor(R.color.color_b3b3b3));
                }
                // The bar replaces the status label only when a positive required count has not
                // been reached yet. Example: current 3 and official 12 show the bar at 3 of 12
                // with the text ending "3/12"; 12 of 12 keeps the success label.
                int currentConfirm = CommonUtils.parseInt(itemEntity.getCurrentConfirmNum());
                int officialConfirm = CommonUtils.parseInt(itemEntity.getOfficialConfirmNum());
                if (officialConfirm > 0 && currentConfirm < officialConfirm) {
                    lin_progress.setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tv_status).setVisibility(View.GONE);
                    progress_bar.setMax(CommonUtils.parseInt(itemEntity.getOfficialConfirmNum()));
                    progress_bar.setProgress(CommonUtils.parseInt(itemEntity.getCurrentConfirmNum()));
                    tv_progress.setText(mContext.getString(R.string.confirming) + currentConfirm + "/" + officialConfirm);
                }
            }


            // Unread rows show the dot. INVISIBLE keeps its space, so the row layout does not
            // shift between read and unread rows.
            if (itemEntity.isRead()) {
                iv_tag.setVisibility(View.INVISIBLE);
            } else {
                iv_tag.setVisibility(View.VISIBLE);
            }
            // Uses the same type codes as the amount sign. Any other type keeps whatever icon the
            // recycled row had.
            if (TextUtils.equals("1", itemEntity.getType())) {//转入
                iv_icon.setImageResource(R.drawable.icon_transfer_in);
            } else if (TextUtils.equals("2", itemEntity.getType())) {//转出
                iv_icon.setImageResource(R.drawable.icon_transfer_out);
            }

            // openTransactionDetails casts the host to RxAppCompatActivity, so any other host only
            // records the click event.
            baseViewHolder.itemView.setOnClickListener(view -> {
                if (fragment.getActivity() instanceof RxAppCompatActivity) {
                    openTransactionDetails(itemEntity);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }


    /**
     * 打开交易详情
     */
    private void openTransactionDetails(MsgTransactionsEntity entity) {
        // The sign is checked again so the details screen gets the amount with the same prefix
        // rule as the row. It is copied into a final local because the anonymous callback can only
        // capture effectively final variables.
        boolean fullAmount = false;
        if (entity.getAmount().startsWith("-") || entity.getAmount().startsWith("+")) {
            fullAmount = true;
        }
        boolean finalFullAmount = fullAmount;
        // Only isSuccess is overridden, so the intent is built and the screen opened only when the
        // wallet check passes.
        WalletCheckUtils.isWalletFit((RxAppCompatActivity) fragment.getActivity(), entity.getParent_coin_type(), new WalletCheckCallback() {
            @Override
            public void isSuccess() {
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                ATTxListData txListData = new ATTxListData();
                ATCoinBean bean = new ATCoinBean();
                bean.setName(entity.getCoinType());
                // When the parent coin type name is unknown, the coin bean keeps only its name and
                // has no parent or numeric type.
                if (CoinTypeUtils.getByName(entity.getParent_coin_type()) != null) {
                    bean.setDaddy(entity.getParent_coin_type());
                    bean.setTypeInt(CoinTypeUtils.getByName(entity.getParent_coin_type()).coinType);
                }
                // Unlike the row text, this amount keeps its trailing zeros.
                if (TextUtils.equals("1", entity.getType())) {//转入
                    txListData.setAmount((finalFullAmount ? "" : "+") + entity.getAmount());
                } else if (TextUtils.equals("2", entity.getType())) {//转出
                    txListData.setAmount((finalFullAmount ? "" : "-") + entity.getAmount());
                }


                // Numeric strings are converted with CommonUtils.parseInt, and the ref id becomes
                // the record id.
                txListData.setBlockHeight(CommonUtils.parseInt(entity.getBlock_height()));
                txListData.setBlockState(CommonUtils.parseInt(entity.getBlock_state()));
                txListData.setTimestamp(entity.getTimestamp());
                txListData.setTxHash(entity.getTxHash());
                txListData.setTxState(entity.getTx_state());
                txListData.setIsSuccess(entity.getIs_success());
                txListData.setId(CommonUtils.parseInt(entity.getRef_id()));
                txListData.setContractAddr(entity.getContract_addr());
                txListData.setCoinBean(bean);
                intent.putExtra("txData", txListData);
                // Request code 32 lets the host activity tell this result apart from other
                // requests.
                fragment.getActivity().startActivityForResult(intent, 32);
            }
        });

    }

}
