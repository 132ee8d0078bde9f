package wallet.gem.com.gem.ln.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R

/**
 * The BTC units to pick from on the Lightning settings; the row at selectedIndex shows the check
 * mark, and a row click goes to the listener with its position and label.
 */
class BtcUnitAdapter(private val context: Context,
                     private val selectedIndex: Int,
                     private val list: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, s: String?)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ln_btc_unit, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvItemLeftText)!!.text = list[position]
        holder.itemView.findViewById<ImageView>(R.id.ivSelected)!!.visibility =
            if (position == selectedIndex) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(position, list[position]) }
    }
}
