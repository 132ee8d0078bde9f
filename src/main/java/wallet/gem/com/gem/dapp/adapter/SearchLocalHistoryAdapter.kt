/*
 * Adapter over a caller-owned list of previously opened DApps: each row shows the icon, the name
 * and, in the description slot, the url. Clicks go to an optional listener, so with none set a tap
 * does nothing. It reuses the search-result row layout.
 */
package wallet.gem.com.gem.dapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.utils.ImageLoader

/**
 * The DApps opened from the search screen, newest first; a row click goes to the listener.
 */
class SearchLocalHistoryAdapter(private val activity: RxAppCompatActivity,
                                private val list: MutableList<DappSearchEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at click time, so a listener set after binding still receives taps.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(info: DappSearchEntity)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_dapp_search_result, parent, false)
        // A bare holder; the views are looked up again on each bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = list[position]
        holder.itemView.findViewById<TextView>(R.id.tvDAppName)!!.text = info.name
        // The url fills the slot that search results use for the description.
        holder.itemView.findViewById<TextView>(R.id.tvDAppDesc)!!.text = info.url
        // as_dapp_place is the placeholder handed to the loader for the icon.
        ImageLoader.load(activity, info.imageUrl, holder.itemView.findViewById<ImageView>(R.id.ivDAppIcon)!!, R.drawable.as_dapp_place)
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(info) }
    }
}
