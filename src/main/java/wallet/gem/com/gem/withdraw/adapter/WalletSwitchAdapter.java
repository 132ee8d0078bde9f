/*
 * Binds each wallet row from the list given to setWallets, which keeps the caller's list rather
 * than a copy and redraws every row. The wallet to mark is fixed at construction, so a tap only
 * reports to the listener, and the mark doesn't move unless a new adapter is made.
 */
package wallet.gem.com.gem.withdraw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean;

/**
 * The wallets to pick from, the one chosen earlier marked; a tap reports the wallet.
 */
public class WalletSwitchAdapter extends RecyclerView.Adapter<WalletSwitchAdapter.Holder> {

    public interface WalletSwitchListener {
        void onWalletSelected(int position, WithDrawWalletBean wallet);
    }

    private final WalletSwitchListener listener;
    /**
     * Compared with each row's wallet through WithDrawWalletBean.equals; a null here marks no row.
     */
    private final WithDrawWalletBean selected;
    private List<WithDrawWalletBean> wallets;

    public WalletSwitchAdapter(WalletSwitchListener listener, WithDrawWalletBean selected) {
        this.listener = listener;
        this.selected = selected;
    }

    public List<WithDrawWalletBean> getWallets() {
        return wallets;
    }

    public void setWallets(List<WithDrawWalletBean> wallets) {
        this.wallets = wallets;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WithDrawWalletBean wallet = wallets.get(position);
        holder.name.setText(wallet.getWalletName());
        // The backup label shows for wallets not yet backed up. The mark uses INVISIBLE so the row
        // keeps its space either way.
        holder.backup.setVisibility(wallet.isBackup() ? View.GONE : View.VISIBLE);
        holder.mark.setVisibility(wallet.equals(selected) ? View.VISIBLE : View.INVISIBLE);
        // Reads the position at tap time, so it matches the current list even after rows move. It
        // can be RecyclerView.NO_POSITION if the row was removed.
        holder.itemView.setOnClickListener(v -> listener.onWalletSelected(holder.getAdapterPosition(), wallet));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setWallets, shows no rows.
        return wallets == null ? 0 : wallets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView backup;
        final View mark;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_wallet_name);
            backup = itemView.findViewById(R.id.tv_wallet_backup);
            mark = itemView.findViewById(R.id.iv_wallet_mark);
        }
    }
}
