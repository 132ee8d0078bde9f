/*
 * Keeps three pieces of state set from outside: the local wallets, the ids the offer enables, and
 * the selected id. setLocalWallets and setEnableWallets redraw every row. setSelectedWalletId does
 * not notify, so the mark moves only on the next bind. A tap on an enabled row passes its
 * WalletItemData to onSelect; the adapter itself never changes the selection.
 */
package wallet.gem.com.gem.ln.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R

/**
 * The wallet picker's rows: the local wallets, those the offer doesn't take greyed out and not
 * clickable; the selected one marked; a row's balance shown once known.
 */
class SelectWalletAdapter(private val onSelect: (WalletItemData) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var wallets: List<WalletItemData> = emptyList()
    /**
     * Null means no rules are known, so every row is enabled. An empty set disables every row.
     */
    private var enableIds: Set<String>? = null
    private var selectedWalletId = ""

    fun setSelectedWalletId(walletId: String) {
        selectedWalletId = walletId
    }

    fun setLocalWallets(list: List<WalletItemData>) {
        wallets = list
        notifyDataSetChanged()
    }

    /** Null (the rules couldn't be had) leaves every wallet clickable. */
    fun setEnableWallets(list: List<WalletItemData>?) {
        // Only walletId is compared, and duplicate ids collapse into one entry.
        enableIds = list?.map { it.walletId }?.toSet()
        notifyDataSetChanged()
    }

    override fun getItemCount() = wallets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_select_wallet, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = wallets[position]
        // Example: with enableIds {"a"}, row "a" is enabled, while row "b" is drawn at alpha 0.4
        // and ignores taps.
        val enabled = enableIds?.contains(item.walletId) ?: true
        holder.itemView.findViewById<TextView>(R.id.tv_wallet_name).text = item.walletName
        holder.itemView.findViewById<TextView>(R.id.tv_wallet_amount).text = item.balanceAmount ?: ""
        holder.itemView.findViewById<View>(R.id.iv_selected).visibility =
            if (item.walletId == selectedWalletId) View.VISIBLE else View.GONE
        holder.itemView.alpha = if (enabled) 1f else 0.4f
        holder.itemView.isEnabled = enabled
        // A disabled row gets a null listener so a recycled holder drops the previous row's click.
        holder.itemView.setOnClickListener(if (enabled) View.OnClickListener { onSelect(item) } else null)
    }
}
