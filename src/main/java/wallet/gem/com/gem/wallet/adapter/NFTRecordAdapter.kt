/*
 * Binds NFT trade records to list rows and adds load-more support. A row shows a month header only
 * when its month differs from the previous record's. Each row also shows an in or out icon and
 * label from the sign of the amount, the hash and a short time. Taps go to onItemClickCallBack,
 * which does nothing until it is replaced.
 */
package wallet.gem.com.gem.wallet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.TimeZone
import kotlinx.android.synthetic.main.item_nft_trade_record.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.view.CustomLoadMoreView
import wallet.gem.com.gem.wallet.bean.NFTRecordBean

class NFTRecordAdapter : BaseQuickAdapter<NFTRecordBean, BaseViewHolder>(R.layout.item_nft_trade_record) {

    var onItemClickCallBack: (NFTRecordBean) -> Unit = {

    }

    init {
        setLoadMoreView(CustomLoadMoreView())
    }

    override fun convert(holder: BaseViewHolder, item: NFTRecordBean) {
        // The row's position is found by looking the item up in mData. If two records are equal,
        // both get the index of the first one.
        val indexOf = mData.indexOf(item)
        val date = TimeUtils.formatTimestamp(item.timestamp, "yyyy/MM", TimeZone.getDefault())
        // The first record always shows its month header.
        if (indexOf == 0) {
            holder.itemView.tv_group.run {
                visibility = View.VISIBLE
                holder.itemView.tv_group.text = date
            }
        } else {
            val format = TimeUtils.formatTimestamp(
                mData[indexOf - 1].timestamp,
                "yyyy/MM",
                TimeZone.getDefault()
            )
            // Two consecutive records in the same month, in the default time zone, hide the second
            // header; a change of month shows it.
            if (date == format) {
                holder.itemView.tv_group.visibility = View.GONE
            } else {
                holder.itemView.tv_group.run {
                    visibility = View.VISIBLE
                    holder.itemView.tv_group.text = date
                }
            }
        }

        // Only positive amounts count as incoming, so zero shows as outgoing.
        if (item.amount.toDouble() > 0) {
            holder.itemView.iv_coin.setImageResource(R.drawable.icon_record_in)
            holder.itemView.tv_type.text = mContext.getString(R.string.string_tx_in)
        } else {
            holder.itemView.iv_coin.setImageResource(R.drawable.icon_record_out)
            holder.itemView.tv_type.text = mContext.getString(R.string.string_tx_out)
        }
        holder.itemView.tv_hash.text = item.txHash

        holder.itemView.tv_time.text =
            TimeUtils.formatTimestamp(item.timestamp, "MM-dd HH:mm", TimeZone.getDefault())
        // The listener is set on every bind, so a recycled row calls back with its current record.
        holder.itemView.setOnClickListener {
            onItemClickCallBack(item)
        }
    }


}
