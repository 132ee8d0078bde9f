/*
 * Shows a list of DiscoverDappEntity rows, each with a name, an image loaded through ImageLoader
 * and a recommend badge, and opens the tapped entry through DAppNavigator. RecyclerView must
 * attach the adapter first, because onAttachedToRecyclerView fills the recyclerView and activity
 * fields that every bind reads. setData then swaps in the list and forces a full rebind.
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
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.ImageLoader

class DiscoverDAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, and stays empty until setData is called.
     */
    private var bodies: MutableList<DiscoverDappEntity> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    private lateinit var activity: RxAppCompatActivity

    override fun getItemCount(): Int {
        return bodies.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Throws ClassCastException if the RecyclerView's context is not an RxAppCompatActivity.
        activity = recyclerView.context as RxAppCompatActivity
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = bodies[position]
        viewHolder.itemView.findViewById<TextView>(id.tvDApp)!!.text = item.name
        ImageLoader.load(recyclerView.context, item.imageUrl, viewHolder.itemView.findViewById<ImageView>(id.ivDApp)!!, R.drawable.as_dapp_place)
        // Only the value 1 shows the badge. Both branches set visibility, so a rebound row never
        // keeps its previous state.
        if (item.recommend == 1) {
            viewHolder.itemView.findViewById<ImageView>(id.ivRecommend)!!.visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<ImageView>(id.ivRecommend)!!.visibility = View.GONE
        }
        // throttleFirst passes the first tap and drops any others within 500 ms, so two taps 200
        // ms apart open the DApp once.
        viewHolder.itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { DAppNavigator.openDApp(activity, item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_dapp, parent, false)
        return DAppHolder(view)
    }

    fun setData(bodies: MutableList<DiscoverDappEntity>) {
        this.bodies = bodies
        notifyDataSetChanged()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class DAppHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
