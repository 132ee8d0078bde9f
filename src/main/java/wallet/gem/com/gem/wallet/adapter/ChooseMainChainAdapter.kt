/*
 * Lists main chains as rows that show each chain's currency. A tap starts ImportPrivateKeyActivity
 * with the chain's bean as extra "coin" and the flag "single" set to true; that activity reads
 * "coin" back through getSerializableExtra.
 */
package wallet.gem.com.gem.wallet.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.ExportGroupBean
import wallet.gem.com.gem.wallet.ui.ImportPrivateKeyActivity

/**
 * One row per main chain; tapping a row opens the private key import for that chain, as a wallet
 * of its own ("single").
 */
class ChooseMainChainAdapter(private val chains: List<ExportGroupBean>) : RecyclerView.Adapter<ChooseMainChainAdapter.ChainHolder>() {

    class ChainHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * One row per list entry, so an empty list shows no rows.
     */
    override fun getItemCount() = chains.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChainHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_main_chain, parent, false))

    override fun onBindViewHolder(holder: ChainHolder, position: Int) {
        val chain = chains[position]
        holder.itemView.findViewById<TextView>(R.id.tvChainName).text = chain.currency
        // Set again on each bind, so a recycled row starts the import for the chain it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(it.context, ImportPrivateKeyActivity::class.java)
            intent.putExtra("coin", chain)
            intent.putExtra("single", true)
            it.context.startActivity(intent)
        }
    }
}
