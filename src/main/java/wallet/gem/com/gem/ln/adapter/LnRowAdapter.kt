package wallet.gem.com.gem.ln.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R

/**
 * Rows of a Lightning list (the home's records, the channels): each item shows the title and the
 * content its texts give, and a tap goes to onClick.
 */
class LnRowAdapter<T>(private val texts: (T) -> Pair<String, String>, private val onClick: (T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ln_channel_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val (title, content) = texts(item)
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = title
        holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text = content
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
