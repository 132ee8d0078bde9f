/*
 * setData copies the rows and redraws the whole list. Each row's view type is the ordinal of its
 * DelegateMiningViewType, which picks one of two cell layouts. Binding reads the same
 * ValidatorBean fields for both kinds of row. Whether a row is voted decides its detail text and
 * the extras that a click puts on the intent to TomoDelegateActivity. NodeHolder serves both
 * layouts by looking up the recommend ids first and falling back to the plain node ids.
 */
package wallet.gem.com.gem.tomo.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.tomo.ui.TomoDelegateActivity
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.utils.NumberStringUtils

/**
 * TOMO validators as DelegateMiningBody rows: a validator the wallet votes for (node, its shares
 * the wallet's votes) opens the unvote screen with that amount; any other (nodeRecommend: logo,
 * name, annual return, votes and voters) opens the vote screen, TomoDelegateActivity.
 */
class TomoDelegateMiningAdapter(private val context: Context) : RecyclerView.Adapter<TomoDelegateMiningAdapter.NodeHolder>() {

    private var bodies: List<DelegateMiningBody<*>> = emptyList()

    fun setData(data: MutableList<DelegateMiningBody<*>>?) {
        // A copy is kept, so later changes to the caller's list reach the adapter only through
        // another setData; null clears the list.
        bodies = data?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bodies.size

    override fun getItemViewType(position: Int): Int = bodies[position].viewType.ordinal

    /**
     * Only the node type gets the voted cell; every other view type gets the recommend cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeHolder =
        NodeHolder(LayoutInflater.from(context).inflate(if (viewType == DelegateMiningViewType.node.ordinal)
            R.layout.cell_delegate_mining_node else R.layout.cell_delegate_mining_node_recommend, parent, false))

    override fun onBindViewHolder(holder: NodeHolder, position: Int) {
        // A row whose data is not a ValidatorBean is left unbound and keeps whatever a recycled
        // holder last showed.
        val node = bodies[position].data as? ValidatorBean ?: return
        val voted = bodies[position].viewType == DelegateMiningViewType.node
        ImageLoader.load(context, node.keyBaseUrl, holder.logoIv, R.drawable.icon_default_node)
        // A validator without a moniker shows its address instead.
        holder.nameTv.text = node.moniker ?: node.addr
        // The yield comes as a fraction: 0.0815 shows as 8.15%.
        holder.earningTv.text = BigDecimalUtils.multiply(node.yearYield ?: "0", "100", 2) + "%"
        // Voted rows show the wallet's shares. Other rows fill the format string with the
        // validator's tokens, the coin name and its delegator count, showing each missing number
        // as 0.
        holder.delegateDetailTv.text = if (voted) NumberStringUtils.trimTrailingZeros(node.shares ?: "0") + " TOMO"
        else String.format(context.resources.getString(R.string.string_node_delegate_info),
            NumberStringUtils.trimTrailingZeros(node.tokens ?: "0"), "TOMO", node.allDelegatorNum ?: "0")
        holder.itemView.setOnClickListener {
            val intent = Intent(context, TomoDelegateActivity::class.java).putExtra("atom_node_info", node)
                .putExtra("type", if (voted) "UNVOTE" else "VOTE")
            if (voted) {
                intent.putExtra("amount", node.shares)
            }
            context.startActivity(intent)
        }
    }

    class NodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoIv: ImageView = itemView.findViewById(R.id.node_recommend_logo) ?: itemView.findViewById(R.id.node_logo)
        val nameTv: TextView = itemView.findViewById(R.id.node_recommend_name) ?: itemView.findViewById(R.id.node_name)
        val delegateDetailTv: TextView = itemView.findViewById(R.id.node_recommend_delegate_detail) ?: itemView.findViewById(R.id.node_amount)
        val earningTv: TextView = itemView.findViewById(R.id.node_recommend_annual_earning) ?: itemView.findViewById(R.id.node_annual_earning)
    }
}
