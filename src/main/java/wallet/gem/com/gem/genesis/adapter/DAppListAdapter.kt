/*
 * Lists saved DApps with two modes: browsing, where a throttled tap opens the DApp, and editing,
 * which shows delete and drag icons. One mutable list backs the adapter; setData refills it,
 * onItemMove reorders it during drag-and-drop, the delete handler shrinks it, and getData returns
 * that same list. DAppHolder dims a row while it is dragged.
 */
package wallet.gem.com.gem.genesis.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_mine_dapp.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.DAppShareHelper
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.wallet.helper.DragViewHolderListener
import wallet.gem.com.gem.wallet.helper.ItemMoveListener

class DAppListAdapter(val activity: ATokenActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {
    private var bodies: MutableList<DiscoverDappEntity> = mutableListOf()
    /**
     * Set on attach and read in onBindViewHolder for the image loader's context, so binding must
     * follow attachment.
     */
    private lateinit var recyclerView: RecyclerView

    override fun getItemCount() = bodies.size

    fun getData(): MutableList<DiscoverDappEntity> {
        return bodies
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val dAppBean = bodies[position]
        viewHolder.itemView.tvDApp.text = dAppBean.name
        viewHolder.itemView.tvIntro.text = dAppBean.desc
        val context = recyclerView.context
        val url = dAppBean.imageUrl
        ImageLoader.load(context, url, viewHolder.itemView.ivDApp,
            R.drawable.as_dapp_place)

        if(isInEdit) {
            viewHolder.itemView.ivDelete.visibility = View.VISIBLE
            viewHolder.itemView.ivMove.visibility = View.VISIBLE
        }else {
            viewHolder.itemView.ivDelete.visibility = View.GONE
            viewHolder.itemView.ivMove.visibility = View.GONE
        }

        // Throttled item click opens the DApp when not editing
        viewHolder.itemView.rlDApp.clicks().throttleFirst(
            500, TimeUnit.MILLISECONDS
        ).subscribe(object : Consumer<Unit> {
            // Only the first tap in each 500 ms window gets here; isInEdit is read at tap time, so
            // taps while editing do nothing.
            override fun accept(t: Unit) {
                if(!isInEdit) {
                    DAppNavigator.CoinLinkOpener.open(activity, dAppBean)
                }
            }
        })

        viewHolder.itemView.ivDelete.setOnClickListener {
            // The row stays until DAppShareHelper invokes this callback, which then removes the
            // entity by object match and redraws the whole list.
            DAppShareHelper.removeDAppCollection({
                bodies.remove(dAppBean)
                notifyDataSetChanged()
            }, activity, dAppBean.id)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mine_dapp, parent, false)
        return DAppHolder(convertView)
    }

    /**
     * Example: with [A, B, C], moving 0 to 2 removes A giving [B, C], then inserts at 2 giving [B,
     * C, A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val bean = bodies[fromPosition]
        bodies.removeAt(fromPosition)
        bodies.add(toPosition, bean)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Refills the same list object, so a list obtained from getData stays live; the caller's list
     * is copied, not kept.
     */
    fun setData(bodies: List<DiscoverDappEntity>) {
        this.bodies.clear()
        this.bodies.addAll(bodies)
        notifyDataSetChanged()
    }

    private var isInEdit = false
    /**
     * Full refresh so every row re-reads isInEdit and shows or hides its icons.
     */
    fun setInEdit(isEdit: Boolean) {
        isInEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * A row is half transparent while selected for moving and opaque again when the drag ends.
     */
    class DAppHolder(itemView: View): RecyclerView.ViewHolder(itemView), DragViewHolderListener {
        override fun onItemSelected() {
            itemView.alpha = 0.5f
        }

        override fun onItemFinish() {
            itemView.alpha = 1f
        }
    }
}
