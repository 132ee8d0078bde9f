/*
 * Feeds an ExpandableListView in which each group is a currency and the children are its
 * addresses, each with an index and a balance. All groups share one child list, so every group
 * reports the same children; the caller fills that list through setChildData, usually after
 * GroupExpandListener reports an expansion. selectedList records which groups draw an up arrow and
 * is changed by toggleGroup, separately from the list view's own expanded state. Each child row
 * looks up the current address for its group's currency in ManagerWalletDBHelper and colors the
 * matching row red.
 */
package wallet.gem.com.gem.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.ExportGroupBean;
import wallet.gem.com.gem.utils.ImageLoader;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.bean.AddressSwitchBean;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class ExportKeyAdapter extends BaseExpandableListAdapter {
    /**
     * Also checked for GroupExpandListener, which is set only when the Context implements it.
     */
    private Context context;
    /**
     * One list serves all groups, and it holds whichever group's children were loaded last.
     */
    private ArrayList<AddressSwitchBean> childList;
    private ArrayList<ExportGroupBean> groupList;
    /**
     * Holds the groups whose indicator points up. Membership is tested with contains, so it
     * depends on how ExportGroupBean defines equality.
     */
    private ArrayList<ExportGroupBean> selectedList;
    private GroupExpandListener listener;

    public interface GroupExpandListener {
        void onGroupExpand(int groupPosition);
    }

    public ExportKeyAdapter(Context context, ArrayList<ExportGroupBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        childList = new ArrayList<>();
        selectedList = new ArrayList<>();
        if (context instanceof GroupExpandListener) {
            listener = (GroupExpandListener) context;
        }
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Ignores groupPosition: every group reports the size of the shared list, which is 0 until
        // setChildData is called.
        return childList.size();
    }

    @Override
    public ExportGroupBean getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public AddressSwitchBean getChild(int groupPosition, int childPosition) {
        // Returns null while no children are loaded, instead of failing on an empty list.
        if (childList.size() > 0) {
            return childList.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the lists are not reordered.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Builds the row and its holder once; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_export_key_group_layout, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.group_icon);
            holder.currencyView = (TextView) convertView.findViewById(R.id.group_currency);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ExportGroupBean groupBean = groupList.get(groupPosition);
        // Glide loads the icon only for a nonempty URL, showing the eth icon while loading and on
        // error.
        if (!TextUtils.isEmpty(groupBean.getUrl())) {
            Glide.with(context)
                    .load(ImageLoader.formatUrl(groupBean.getUrl()))
                    .placeholder(R.drawable.icon_eth)
                    .error(R.drawable.icon_eth)
                    .into(holder.iconView);
        }
        holder.currencyView.setText(String.format(context.getResources().getString(R.string.string_private_key),
                groupBean.getCurrency()));
        // The arrow follows selectedList rather than isExpanded, so toggleGroup must be called to
        // keep it matched to the expansion.
        if (selectedList.contains(groupBean)) {
            holder.indicatorView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_invite_more_up));
        } else {
            holder.indicatorView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_invite_more_down));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_export_key_child_layout, parent, false);
            holder.sortNumView = (TextView) convertView.findViewById(R.id.child_sort_num);
            holder.addressView = (TextView) convertView.findViewById(R.id.child_address);
            holder.balanceView = (TextView) convertView.findViewById(R.id.child_balance);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        AddressSwitchBean childBean = childList.get(childPosition);
        ExportGroupBean groupBean = getGroup(groupPosition);
        // Looked up on every bind, keyed by the group's currency.
        String currentAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                .getCurrentAddressByName(groupBean.getCurrency());
        // The index is converted to text by concatenation before it fills the format; index 3
        // becomes "3".
        holder.sortNumView.setText(String.format(context.getResources().getString(R.string.string_export_sort_num),
                childBean.getIndex() + ""));
        holder.addressView.setText(formatAddress(groupBean.getCurrency(), childBean.getAddress()));
        holder.balanceView.setText(childBean.getAmount());
        // Compares with equals on the child's address, so a null child address throws here.
        if (childBean.getAddress().equals(currentAddress)) {
            holder.addressView.setTextColor(context.getResources().getColor(R.color.color_ff5550));
        } else {
            holder.addressView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Only passes on the expanded position; loading that group's children is left to the
        // listener.
        if (listener != null) {
            listener.onGroupExpand(groupPosition);
        }
    }

    /**
     * Adds the group if it is absent and removes it if present, then redraws so the indicator
     * flips.
     */
    public void toggleGroup(ExportGroupBean groupBean) {
        if (!selectedList.contains(groupBean)) {
            selectedList.add(groupBean);
        } else {
            selectedList.remove(groupBean);
        }
        notifyDataSetChanged();
    }

    private String formatAddress(String currency, String addr) {
        // Only a nonempty address under "btg", in any letter case, gets its prefix changed by
        // WalletImportHelper; every other address is returned unchanged.
        if (currency.equalsIgnoreCase("btg") && !TextUtils.isEmpty(addr)) {
            return WalletImportHelper.toggleAddressPrefix(addr);
        }
        return addr;
    }

    public void setChildData(ArrayList<AddressSwitchBean> data) {
        // Copies the given items into the adapter's own list and drops the earlier children of
        // whatever group held it.
        childList.clear();
        childList.addAll(data);
        notifyDataSetChanged();
    }

    class ChildViewHolder {
        TextView sortNumView;
        TextView addressView;
        TextView balanceView;
    }

    class GroupViewHolder {
        ImageView iconView;
        TextView currencyView;
        ImageView indicatorView;
    }
}
