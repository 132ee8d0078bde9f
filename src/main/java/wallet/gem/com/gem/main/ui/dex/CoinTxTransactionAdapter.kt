/*
 * Lists a DEX order's transaction hashes. setData swaps in a new list and redraws all rows. Each
 * row's text forwards its item's hash and coin type to the single listener set through
 * setOnHashClickListener, and clicks do nothing until a listener is set.
 */
package wallet.gem.com.gem.main.ui.dex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.gem.binding.CoinTxDetailHashItemBinding
import wallet.gem.com.gem.main.bean.DexTxHashItem

/** The hashes of a DEX order's transactions, one a row; a click hands the row's hash and coin on. */
class CoinTxTransactionAdapter : RecyclerView.Adapter<CoinTxTransactionAdapter.HashHolder>() {

    private var data: List<DexTxHashItem> = emptyList()

    private var onHashClick: ((String?, String?) -> Unit)? = null

    fun setData(list: List<DexTxHashItem>?) {
        // A null list is stored as empty, so getItemCount returns 0.
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnHashClickListener(listener: (hash: String?, coinType: String?) -> Unit) {
        onHashClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashHolder =
        HashHolder(CoinTxDetailHashItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HashHolder, position: Int) {
        val item = data[position]
        holder.binding.hashText.text = item.hash
        // The click listener is set again on every bind, so a recycled row reports the item it now
        // shows, not the one it showed before.
        holder.binding.hashText.setOnClickListener { onHashClick?.invoke(item.hash, item.coinType) }
    }

    override fun getItemCount(): Int = data.size

    class HashHolder(val binding: CoinTxDetailHashItemBinding) : RecyclerView.ViewHolder(binding.root)
}
