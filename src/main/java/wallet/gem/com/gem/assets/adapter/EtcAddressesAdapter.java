/*
 * Renders a list of EtcAddressesBody wrappers; each wrapper's view type picks the row, and for an
 * address row its data is cast to EtcAddressBean. Taps only report to the listener, by index or as
 * an add request. The adapter never changes a bean's selected flag, so the listener's owner must
 * update the beans and call setData again to redraw. setData keeps the caller's list without
 * copying it.
 */
package wallet.gem.com.gem.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.EtcAddressBean;
import wallet.gem.com.gem.assets.bean.EtcAddressesBody;

/**
 * Rows of the ETC address chooser: view type 0 shows an EtcAddressBean and selects it on a tap,
 * view type 1 is the "add address" entry.
 */
public class EtcAddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only type 0 is named; every other type builds the add row.
     */
    private static final int TYPE_ADDRESS = 0;

    private Context context;
    /**
     * setData may replace this with null, which getItemCount treats as no rows.
     */
    private List<EtcAddressesBody<Object>> bodies = new ArrayList<>();
    private OnAddressActionListener listener;

    public EtcAddressesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EtcAddressesBody<Object>> bodies) {
        this.bodies = bodies;
        notifyDataSetChanged();
    }

    public void setOnAddressActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return bodies.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return bodies == null ? 0 : bodies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADDRESS) {
            return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_etc_address, parent, false));
        }
        return new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_etc_address_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressHolder) {
            // A type-0 wrapper must carry an EtcAddressBean, or this cast fails.
            EtcAddressBean bean = (EtcAddressBean) bodies.get(position).getData();
            AddressHolder addressHolder = (AddressHolder) holder;
            addressHolder.addressTv.setText(bean.getAddress());
            // A null amount is shown as "0" in the balance text.
            addressHolder.amountTv.setText(context.getString(R.string.string_address_switch_manager_balance, bean.getAmount() == null ? "0" : bean.getAmount()));
            addressHolder.selectIv.setImageResource(bean.isSelected() ? R.drawable.icon_coin_select : R.drawable.icon_coin_unselect);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The index is the row's position at tap time, which matches the bean's index
                    // in the list given to setData.
                    listener.onSelected(holder.getAdapterPosition());
                }
            });
        } else {
            // With no listener set, taps on either kind of row do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdd();
                }
            });
        }
    }

    /**
     * Looks up its three views once, when the row is created.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView addressTv;
        TextView amountTv;
        ImageView selectIv;

        AddressHolder(View itemView) {
            super(itemView);
            addressTv = itemView.findViewById(R.id.tv_address);
            amountTv = itemView.findViewById(R.id.tv_amount);
            selectIv = itemView.findViewById(R.id.iv_select);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnAddressActionListener {
        void onSelected(int index);

        void onAdd();
    }
}
