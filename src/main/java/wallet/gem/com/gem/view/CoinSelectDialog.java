/*
 * Shows the shared coin catalog as a list docked at the bottom of the screen, with rows bound from
 * a copy of the catalog taken once in the constructor. setSelectedCoin stores the address-book
 * entry and rebinds every row, so the radio buttons follow it. A tap only reports the row to the
 * listener and leaves closing the dialog to the caller.
 */
package wallet.gem.com.gem.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.addressbook.AddressBookBean;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

/**
 * A bottom list of the coins the app knows (coin.json), to pick the coin of an address-book
 * entry. The entry's coin is marked; a tap reports the coin and its position.
 */
public class CoinSelectDialog extends Dialog {

    public interface OnCoinSelectListener {
        void onCoinSelect(int position, ATCoinBean item);
    }

    /**
     * Filled once from the catalog, so coins added to the catalog later don't appear in this
     * dialog.
     */
    private final List<ATCoinBean> coins = new ArrayList<>();
    /**
     * The entry whose coin is checked; while it is null no row is checked.
     */
    private AddressBookBean selected;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public CoinSelectDialog(Activity activity, OnCoinSelectListener listener) {
        super(activity, R.style.mydialog11);
        setContentView(R.layout.dialog_coin_select);
        CoinCatalog catalog = CoinCatalog.CoinCatalogHolder.getInstance();
        // The catalog is read from assets only while it is still empty, so a later dialog reuses
        // the list already loaded.
        if (catalog.getCoins().isEmpty()) {
            catalog.loadCoinsFromAssets();
        }
        coins.addAll(catalog.getCoins());
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_select, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ATCoinBean coin = coins.get(position);
                ((TextView) holder.itemView.findViewById(R.id.home_item_tv)).setText(coin.getName());
                CornerMarkView icon = holder.itemView.findViewById(R.id.home_item_icon);
                icon.setData(coin);
                ((RadioButton) holder.itemView.findViewById(R.id.coin_select_radio)).setChecked(selected != null
                        && coin.getName().equalsIgnoreCase(selected.getCoin_type())
                        && TextUtils.equals(coin.getDaddy(), selected.getDaddy() == null ? "" : selected.getDaddy()));
                // The position is read from the holder at tap time rather than captured at bind
                // time, so it follows rows that moved after binding.
                holder.itemView.setOnClickListener(v -> listener.onCoinSelect(holder.getAdapterPosition(), coin));
            }

            @Override
            public int getItemCount() {
                return coins.size();
            }
        };
        RecyclerView list = findViewById(R.id.coin_select_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Docks the dialog at the bottom, full screen width and as tall as its content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setSelectedCoin(AddressBookBean bean) {
        selected = bean;
        adapter.notifyDataSetChanged();
    }
}
