/*
 * Backs a horizontal RecyclerView of share actions: each ShareOperation row shows its drawable
 * above its text, and a click reports that operation to the registered listener. Callers set the
 * list once with setOperations. They can then toggle between COLLECTION and CANCEL_COLLECTION in
 * place, which keeps the item's slot so the row order stays stable.
 */
package wallet.gem.com.gem.share

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_share_type.view.*
import wallet.gem.com.atoken.R

class ShareOperationAdapter(val activity: Activity) : RecyclerView.Adapter<ShareOperationAdapter.TypeHolder>() {
    private var typeArray: MutableList<ShareOperation> = mutableListOf()
    private var listener: OnShareItemListener? = null

    /**
     * Swaps COLLECTION for CANCEL_COLLECTION at the same index. For example, [SHARE, COLLECTION,
     * COPY_LINK] becomes [SHARE, CANCEL_COLLECTION, COPY_LINK]. If CANCEL_COLLECTION is already
     * present, COLLECTION is only removed. If COLLECTION is absent, nothing changes and no refresh
     * happens. setCollect mirrors this.
     */
    fun setCancelCollect() {
        val index: Int = typeArray.indexOf(ShareOperation.COLLECTION)
        if (index >= 0) {
            typeArray.removeAt(index)
            if (typeArray.indexOf(ShareOperation.CANCEL_COLLECTION) < 0) {
                typeArray.add(index, ShareOperation.CANCEL_COLLECTION)
            }
            notifyDataSetChanged()
        }
    }

    fun setCollect() {
        val index: Int = typeArray.indexOf(ShareOperation.CANCEL_COLLECTION)
        if (index >= 0) {
            typeArray.removeAt(index)
            if (typeArray.indexOf(ShareOperation.COLLECTION) < 0) {
                typeArray.add(index, ShareOperation.COLLECTION)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return typeArray.size
    }

    fun setOperations(list: MutableList<ShareOperation>) {
        // Keeps the caller's list itself, so later changes to that list through either side show
        // up in the adapter.
        typeArray = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): TypeHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.item_share_type, p0, false)
        return TypeHolder(view)
    }

    fun setShareItemListener(listener: OnShareItemListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        // Reads from adapterPosition and uses getOrNull, so a stale or out-of-range position
        // leaves the row unbound instead of throwing.
        val b = typeArray.getOrNull(holder.adapterPosition)
        b?.let {
            holder.itemView.tvShareType.setCompoundDrawablesWithIntrinsicBounds(0, it.drawableId, 0, 0)
            holder.itemView.tvShareType.setText(it.strId)
            holder.itemView.setOnClickListener {
                listener?.onShareItemClick(b)
            }
        }
    }

    class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    interface OnShareItemListener {
        fun onShareItemClick(shareOperation: ShareOperation)
    }
}
