package wallet.gem.com.gem.tomo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.utils.NumberStringUtils

/**
 * TOMO validators as DelegateMiningBody rows (nodeRecommend, ValidatorBean): logo, name, annual
 * return, votes and voters. (A tap that opens the vote screen, TomoDelegateActivity,
 * joins when that screen comes into the build.)
 */
class TomoDelegateMiningAdapter(private val context: Context) : RecyclerView.Adapter<TomoDelegateMiningAdapter.NodeHolder>() {

    private var bodies: List<DelegateMiningBody<*>> = emptyList()

    fun setData(data: MutableList<DelegateMiningBody<*>>?) {
        bodies = data?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bodies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeHolder =
        NodeHolder(LayoutInflater.from(context).inflate(R.layout.cell_delegate_mining_node_recommend, parent, false))

    override fun onBindViewHolder(holder: NodeHolder, position: Int) {
        val node = bodies[position].data as? ValidatorBean ?: return
        ImageLoader.load(context, node.keyBaseUrl, holder.logoIv, R.drawable.icon_default_node)
        holder.nameTv.text = node.moniker ?: node.addr
        // The yield comes as a fraction: 0.0815 shows as 8.15%.
        holder.earningTv.text = BigDecimalUtils.multiply(node.yearYield ?: "0", "100", 2) + "%"
        holder.delegateDetailTv.text = String.format(context.resources.getString(R.string.string_node_delegate_info),
            NumberStringUtils.trimTrailingZeros(node.tokens ?: "0"), "TOMO", node.allDelegatorNum ?: "0")
    }

    class NodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoIv: ImageView = itemView.findViewById(R.id.node_recommend_logo)
        val nameTv: TextView = itemView.findViewById(R.id.node_recommend_name)
        val delegateDetailTv: TextView = itemView.findViewById(R.id.node_recommend_delegate_detail)
        val earningTv: TextView = itemView.findViewById(R.id.node_recommend_annual_earning)
    }
}
