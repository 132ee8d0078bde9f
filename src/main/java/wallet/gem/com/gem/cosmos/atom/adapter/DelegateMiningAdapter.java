/*
 * Drives the delegation-mining list. A caller passes DelegateMiningBody rows, each tagged with a
 * DelegateMiningViewType, and the adapter maps each type to its own layout and holder, then fills
 * that holder from the row's payload. The view type travels as the enum ordinal from
 * getItemViewType to onCreateViewHolder, and onBindViewHolder casts the holder by the same type,
 * so the two switches must stay in step. The reward row's buttons gather every node row with
 * proceeds above zero and pass them to a TransactionListener, which is the context itself when it
 * implements that interface. Node and recommended rows open validator screens on tap, and the
 * banner row sizes and fills a carousel.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATomRewardBean;
import wallet.gem.com.gem.cosmos.atom.ATomTransactionType;
import wallet.gem.com.gem.cosmos.atom.AtomTxUtils;
import wallet.gem.com.gem.cosmos.atom.BannerViewFactory;
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType;
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean;
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorDetailsActivity;
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorSelectActivity;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.CurrencyUtils;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.ImageLoader;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.ToastUtils;

/**
 * Keeps rows in its own list, so later changes to the list passed to setItems do not reach it.
 * Every mutator ends with a full notifyDataSetChanged.
 */
public class DelegateMiningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read string resources and start the validator activities.
     */
    private Context context;
    /**
     * Never null after construction. List order is display order, and updateReward assumes the
     * reward row sits at index 0.
     */
    private List<DelegateMiningBody> items;
    /**
     * Stays null when the context does not implement TransactionListener. In that case the reward
     * buttons only record the click.
     */
    private TransactionListener listener;

    public DelegateMiningAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<DelegateMiningBody>();
        if (context instanceof TransactionListener) {
            listener = (TransactionListener) context;
        }
    }

    /**
     * Returns the payloads of every row of the given type, in list order, for example all
     * ValidatorBean objects of node rows. The raw list accepts payloads of any class, so callers
     * filter with instanceof.
     */
    private List getDataOfType(DelegateMiningViewType type) {
        List list = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == type) {
                DelegateMiningBody detailsBody = items.get(i);
                list.add(detailsBody.getData());
            }
        }
        return list;
    }

    /**
     * Replaces the rows with a copy of the given list. Null or empty input leaves the adapter
     * empty rather than failing.
     */
    public void setItems(List<DelegateMiningBody> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Reports the enum ordinal as the type id. A position past the end falls back to the node
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && position < items.size()) {
            DelegateMiningViewType viewType = items.get(position).getViewType();
            return viewType.ordinal();
        }
        return DelegateMiningViewType.node.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DelegateMiningBody detailsBody = items.get(position);
        if (detailsBody != null) {
            switch (detailsBody.getViewType()) {
                case reward: {
                    ATomRewardBean data = (ATomRewardBean) detailsBody.getData();
                    if (data != null) {
                        // Click listeners are set again on every bind, replacing those left from
                        // the holder's previous row.
                        FontUtils.applyFont(((RewardHolder) holder).rewardTv);
                        FontUtils.applyFont(((RewardHolder) holder).amountTv);
                        FontUtils.applyFont(((RewardHolder) holder).balanceTv);
                        FontUtils.applyFont(((RewardHolder) holder).withdrawTv);

                        ((RewardHolder) holder).tvCurrentRewardType.setText(
                                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_current_reward), "ATOM")
                        );
                        ((RewardHolder) holder).rewardTv.setText(NumberStringUtils.normalizeDecimal(data.getTotalIncome()));
                        // Trailing zeros are removed from the rate before formatting, and the
                        // result is shown after the current currency symbol through the
                        // string_price template.
                        String rateText = NumberStringUtils.trimTrailingZeros(data.getRate());
                        ((RewardHolder) holder).priceTv.setText(String.format(context.getResources().getString(R.string.string_price), CurrencyUtils.getCurrencySymbol(), AtomTxUtils.formatDisplayAmount(rateText)));
                        ((RewardHolder) holder).amountTv.setText(AtomTxUtils.formatDisplayAmount(data.getDelegateAmount()));
                        ((RewardHolder) holder).balanceTv.setText(AtomTxUtils.formatDisplayAmount(data.getAvailableAmount()));
                        ((RewardHolder) holder).withdrawTv.setText(AtomTxUtils.formatDisplayAmount(data.getUnbondingAmount()));
                        // 领取奖励
                        ((RewardHolder) holder).btnWithdrawRewardTv.setOnClickListener(v -> {
                            // Node rows are read at click time, not bind time, so a tap after
                            // setItems uses the latest rows. Only validators with proceeds above
                            // zero enter the request; for example, proceeds of 0.5 and 0 give a
                            // one-entry list of address and proceeds.
                            if (listener != null) {
                                List list = getDataOfType(DelegateMiningViewType.node);
                                ArrayList<ValidatorDelegateInfoBean> list1 = new ArrayList<>();
                                for (Object item : list) {
                                    if (item instanceof ValidatorBean) {
                                        ValidatorBean node = (ValidatorBean) item;
                                        if (CommonUtils.parseDoubleSafe(node.getProceeds()) > 0) {
                                            ValidatorDelegateInfoBean bean = new ValidatorDelegateInfoBean(node.getAddress(), node.getProceeds());
                                            list1.add(bean);
                                        }
                                    }
                                }
                                // With no positive proceeds the list is empty and sums to 0, so a
                                // toast explains there is nothing to withdraw instead of a
                                // transaction starting.
                                if (hasWithdrawableAmount(list1)) {
                                    listener.onTransaction(list1, ATomTransactionType.WithdrawDelegationReward);
                                } else {
                                    ToastUtils.showErrorToastRes(R.string.string_no_reward_withdraw);
                                }
                            }
                            // The click is tracked even when there is no listener.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        // 复投奖励
                        ((RewardHolder) holder).btnRepeatTv.setOnClickListener(v -> {
                            // Builds the same address-and-proceeds list as the withdraw button.
                            // Only the transaction type and the message for the empty case differ.
                            if (listener != null) {
                                List list = getDataOfType(DelegateMiningViewType.node);
                                ArrayList<ValidatorDelegateInfoBean> list1 = new ArrayList<>();
                                for (Object item : list) {
                                    if (item instanceof ValidatorBean) {
                                        ValidatorBean node = (ValidatorBean) item;
                                        if (CommonUtils.parseDoubleSafe(node.getProceeds()) > 0) {
                                            ValidatorDelegateInfoBean bean = new ValidatorDelegateInfoBean(node.getAddress(), node.getProceeds());
                                            list1.add(bean);
                                        }
                                    }
                                }
                                if (hasWithdrawableAmount(list1)) {
                                    listener.onTransaction(list1, ATomTransactionType.RepeatReward);
                                } else {
                                    ToastUtils.showErrorToastRes(R.string.string_no_reward_repeat);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    break;
                }
                case node: {
                    // Node rows must carry a ValidatorBean payload, or this cast throws.
                    ValidatorBean node = (ValidatorBean) detailsBody.getData();
                    if (node != null) {
                        ImageLoader.load(context, node.getKeyBaseUrl(), ((NodeHolder) holder).logoIv, R.drawable.icon_default_node);
                        ((NodeHolder) holder).nameTv.setText(node.getMoniker());
                        // The yearYield string is multiplied by 100, with 2 as the last argument,
                        // before % is appended, so a yield of 0.0712 would read 7.12%.
                        FontUtils.applyFont(((NodeHolder) holder).earningTv);
                        FontUtils.applyFont(((NodeHolder) holder).amountTv);
                        FontUtils.applyFont(((NodeHolder) holder).underWithdrawTv);
                        FontUtils.applyFont(((NodeHolder) holder).rewardTv);
                        //使用预估年化收益
                        String percent = BigDecimalUtils.multiply(node.getYearYield(), "100", 2);
                        ((NodeHolder) holder).earningTv.setText(percent + "%");
                        ((NodeHolder) holder).amountTv.setText(AtomTxUtils.formatDisplayAmount(node.getShares()));
                        ((NodeHolder) holder).underWithdrawTv.setText(AtomTxUtils.formatDisplayAmount(node.getInRedemption()));
                        ((NodeHolder) holder).rewardTv.setText(AtomTxUtils.formatDisplayAmount(node.getProceeds()));
                        // Opens the validator details screen with only the address under the
                        // validatorAddress key. Recommended rows pass the whole bean under a
                        // different key instead.
                        holder.itemView.setOnClickListener(v -> {
                            Intent intent = new Intent(context, ATomValidatorDetailsActivity.class);
                            intent.putExtra("validatorAddress", node.getAddress());
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    break;
                }
                case nodeRecommendTitle:
                    // The whole title row, not just moreTv, opens the validator selection screen.
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ATomValidatorSelectActivity.class);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    break;
                case delegateBanner: {
                    // The payload is the list of banner pages. A null or empty list skips all
                    // banner setup.
                    List list = (List) detailsBody.getData();
                    if (list != null && !list.isEmpty()) {
                        // 设置宽高
                        ViewGroup.LayoutParams params = ((NodeBannerHolder) holder).banner.getLayoutParams();
                        // Width is the screen width minus a 15dp margin on each side, and height
                        // keeps a 26:69 ratio with integer division. For example, a 1080px screen
                        // at 3x density gives 1080 - 90 = 990, and 990 * 26 / 69 = 373.
                        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxInt(15) * 2;
                        params.height = params.width * 26 / 69;
                        ((NodeBannerHolder) holder).banner.setLayoutParams(params);
                        // 设置指示器式样
                        IndicatorView indicatorView = new IndicatorView(context);
                        // A new IndicatorView is created on every bind and replaces any earlier
                        // one. The holder creator then receives the computed width and height so
                        // the pages match the resized banner.
                        indicatorView.setIndicatorColor(Color.DKGRAY);
                        indicatorView.setIndicatorStyle(3);
                        indicatorView.setIndicatorSelectorColor(Color.WHITE);
                        ((NodeBannerHolder) holder).banner.setIndicator(indicatorView);
                        // 设置样式
                        ((NodeBannerHolder) holder).banner.setHolderCreator(new BannerViewFactory(params.width, params.height));
                        // 设置新数据
                        ((NodeBannerHolder) holder).banner.setPages(list);
                    }
                    break;
                }
                case nodeRecommend: {
                    // Recommended rows carry ValidatorBean payloads like node rows, but they show
                    // the validator's total tokens and delegator count instead of the user's own
                    // amounts.
                    ValidatorBean node1 = (ValidatorBean) detailsBody.getData();
                    if (node1 != null) {
                        ImageLoader.load(context, node1.getKeyBaseUrl(), ((NodeRecommendHolder) holder).logoIv, R.drawable.icon_default_node);
                        ((NodeRecommendHolder) holder).nameTv.setText(node1.getMoniker());
                        FontUtils.applyFont(((NodeRecommendHolder) holder).earningTv);
                        //使用预估年化收益
                        String percent = BigDecimalUtils.multiply(node1.getYearYield(), "100", 2);
                        ((NodeRecommendHolder) holder).earningTv.setText(percent + "%");
                        // Fills string_node_delegate_info with the token total trimmed of trailing
                        // zeros, the literal ATOM unit and the delegator count, in that argument
                        // order.
                        String delegatorInfo = String.format(
                                context.getResources().getString(R.string.string_node_delegate_info),
                                NumberStringUtils.trimTrailingZeros(node1.getTokens()),
                                "ATOM",
                                node1.getAllDelegatorNum()
                        );
                        ((NodeRecommendHolder) holder).delegateDetailTv.setText(delegatorInfo);
                        holder.itemView.setOnClickListener(v -> {
                            Intent intent = new Intent(context, ATomValidatorDetailsActivity.class);
                            // Passes the whole ValidatorBean as an extra, so it must be a type
                            // that Intent.putExtra accepts, such as Parcelable or Serializable.
                            intent.putExtra("atom_node_info", node1);
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The int here is the ordinal produced by getItemViewType, so
     * DelegateMiningViewType.valueOf(int) must map it back to the same constant. Each row is
     * inflated against parent without being attached, as RecyclerView expects.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (DelegateMiningViewType.valueOf(viewType)) {
            case reward:
                return new RewardHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_reward, parent, false));
            case nodeTitle:
                return new NodeTitleHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_node_title, parent, false));
            case node:
                return new NodeHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_node, parent, false));
            case nodeRecommendTitle:
                return new NodeRecommendTitleHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_node_recommend_title, parent, false));
            case delegateBanner:
                return new NodeBannerHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_banner, parent, false));
            case nodeRecommend:
                return new NodeRecommendHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_node_recommend, parent, false));
            default:
                return null;
        }
    }

    /**
     * Replaces the payload of the first row, whatever its type, and refreshes the whole list. It
     * assumes the reward row comes first and throws IndexOutOfBoundsException when the list is
     * empty.
     */
    public void updateReward(ATomRewardBean data) {
        DelegateMiningBody detailsBody = items.get(0);
        if (detailsBody != null) {
            detailsBody.setData(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the position of the first row of the given type, or -1 when none exists.
     */
    public int indexOfViewType(DelegateMiningViewType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sums the amounts through CommonUtils and returns true for any nonzero total. For example,
     * 0.5 and 0.25 give 0.75 and true, while an empty list sums to 0 and gives false.
     */
    private boolean hasWithdrawableAmount(ArrayList<ValidatorDelegateInfoBean> list) {
        double amount = 0;
        for (int i = 0; i < list.size(); i++) {
            amount = CommonUtils.addDoubles(amount, CommonUtils.parseBigDecimal(list.get(i).getAmount()));
        }
        if (amount != 0) {
            return true;
        } else {
            return false;
        }
    }

    class RewardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_current_reward_type)
        TextView tvCurrentRewardType;
        @BindView(R.id.delegate_reward)
        TextView rewardTv;
        @BindView(R.id.delegate_price)
        TextView priceTv;
        @BindView(R.id.delegate_amount)
        TextView amountTv;
        @BindView(R.id.delegate_available_balance)
        TextView balanceTv;
        @BindView(R.id.delegate_atom_withdraw)
        TextView withdrawTv;
        @BindView(R.id.btn_atom_withdraw_reward)
        TextView btnWithdrawRewardTv;
        @BindView(R.id.btn_atom_repeat_reward)
        TextView btnRepeatTv;

        RewardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views and gets nothing in onBindViewHolder, so the layout is shown as inflated.
     */
    class NodeTitleHolder extends RecyclerView.ViewHolder {

        NodeTitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows one delegated validator: logo, name, yield, delegated shares, amount in redemption and
     * pending proceeds.
     */
    class NodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.node_logo)
        ImageView logoIv;
        @BindView(R.id.node_name)
        TextView nameTv;
        @BindView(R.id.node_annual_earning)
        TextView earningTv;
        @BindView(R.id.node_amount)
        TextView amountTv;
        @BindView(R.id.node_under_withdraw)
        TextView underWithdrawTv;
        @BindView(R.id.node_atom_withdraw)
        TextView rewardTv;

        NodeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its moreTv is bound, but the adapter sets the click listener on the whole item view.
     */
    class NodeRecommendTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.node_recommend_more)
        TextView moreTv;

        NodeRecommendTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The banner is resized and refilled on every bind of this holder.
     */
    class NodeBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_node_banner)
        Banner banner;

        NodeBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NodeRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.node_recommend_logo)
        ImageView logoIv;
        @BindView(R.id.node_recommend_name)
        TextView nameTv;
        @BindView(R.id.node_recommend_delegate_detail)
        TextView delegateDetailTv;
        @BindView(R.id.node_recommend_annual_earning)
        TextView earningTv;

        NodeRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the validator address and amount pairs together with the transaction type. The
     * reward buttons send either WithdrawDelegationReward or RepeatReward, and the hosting context
     * receives them when it implements this interface.
     */
    public interface TransactionListener {
        void onTransaction(ArrayList<ValidatorDelegateInfoBean> txParam, ATomTransactionType type);
    }
}
