/*
 * Lists DApps from the browsing history as DappSearchEntity rows in the same item layout as the
 * discover list, and reopens the tapped one through DAppNavigator.openHistoryDApp. The
 * recyclerView and activity fields are set on attach and read by every bind, so the adapter must
 * be attached before any rows are bound.
 */
package wallet.gem.com.gem.genesis.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.ImageLoader

class DiscoverHistoryDAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var historyBodies: MutableList<DappSearchEntity> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    private lateinit var activity: RxAppCompatActivity

    override fun getItemCount(): Int {
        return historyBodies.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        activity = recyclerView.context as RxAppCompatActivity
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = historyBodies[position]
        viewHolder.itemView.findViewById<TextView>(id.tvDApp)!!.text = bean.name
        ImageLoader.load(recyclerView.context, bean.imageUrl, viewHolder.itemView.findViewById<ImageView>(id.ivDApp)!!, R.drawable.as_dapp_place)
        // History rows share the discover layout but never show the recommend badge.
        viewHolder.itemView.findViewById<ImageView>(id.ivRecommend)!!.visibility = View.GONE
        // Taps within 500 ms of the first one are dropped, so a quick double tap opens the entry
        // only once.
        viewHolder.itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    DAppNavigator.openHistoryDApp(activity, bean)
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_dapp, parent, false)
        return DAppHolder(view)
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    fun setData(bodies: MutableList<DappSearchEntity>) {
        historyBodies = bodies
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class DAppHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
