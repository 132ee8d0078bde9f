/*
 * Fills rows of a coin search result list from SearchModel items, using the layout_search_coin row
 * layout and a custom load-more footer. Each row gets a chain tag, a trimmed name and full name,
 * the contract address and an icon, and the add icon is hidden. A row tap reports the current
 * adapter position and the item to an optional listener, then records the click for analytics.
 */
package wallet.gem.com.gem.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.home.model.SearchModel;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.CustomLoadMoreView;

public class AddressSearchCoinAdapter extends BaseQuickAdapter<SearchModel, BaseViewHolder> {

    /**
     * Optional; when it is null, row taps are only recorded for analytics.
     */
    private OnItemClickListener clickListener;

    public AddressSearchCoinAdapter() {
        super(R.layout.layout_search_coin, null);
        // Replaces the default footer shown while more results load.
        this.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel item) {
        helper.itemView.getContext();
        if (item != null) {
            //eos/ETH 标签
            TextView coin_tag = helper.getView(R.id.coin_tag);
            // EOS children show "EOS" and ETH children show "ERC20", each with its own background;
            // any other daddy, or none, hides the tag.
            if (!TextUtils.isEmpty(item.getDaddy())) {
                coin_tag.setVisibility(View.VISIBLE);
                if (item.getDaddy().equals("EOS") || item.getDaddy().equals("EOS")) {
                    coin_tag.setText(item.getDaddy());
                    coin_tag.setBackgroundResource(R.drawable.shape_coin_eos_tag);
                    // 160 out of 255 makes the tag background partly translucent.
                    coin_tag.getBackground().setAlpha(160);
                } else if (item.getDaddy().equals("ETH")) {
                    coin_tag.setText("ERC20");
                    coin_tag.setBackgroundResource(R.drawable.shape_coin_eth_tag);
                    coin_tag.getBackground().setAlpha(160);
                } else {
                    coin_tag.setVisibility(View.GONE);
                }
            } else {
                coin_tag.setVisibility(View.GONE);
            }
            //货币名字
            TextView home_item_tv = helper.getView(R.id.home_item_tv);
            // Empty or null names become "", and other names are trimmed of surrounding
            // whitespace.
            String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName().trim();
            home_item_tv.setText(name);
            //货币全名称
            TextView home_item_full = helper.getView(R.id.home_item_full);
            String fullName = TextUtils.isEmpty(item.getFullname()) ? "" : item.getFullname().trim();
            home_item_full.setText(fullName);

            //货币contract_addr展示
            TextView home_item_hex = helper.getView(R.id.home_item_hex);
            String contract_addr = !TextUtils.isEmpty(item.getContract_addr()) ? item.getContract_addr() : "";
            home_item_hex.setText(contract_addr);

            //货币图标加载
            CornerMarkView home_item_icon = helper.getView(R.id.home_item_icon);
            home_item_icon.setIconSizes(38,15);
            // Icon sizes are set before the mark is drawn, as they are on the detail screen.
            home_item_icon.setMark(item.getImgurl(), item.getDaddy(), item.getType());

            ((ImageView) helper.getView(R.id.coin_add)).setVisibility(View.GONE);

        }

        //cell点击事件
        helper.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, so a row that has moved reports where
            // it is now, not where it was bound.
            if (clickListener != null) {
                clickListener.onItemClick(helper.getAdapterPosition(), item);
            }
            // Runs after the listener, so every tap is recorded even when no listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnItemClickListener {

        void onItemClick(int position, SearchModel data);

    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
