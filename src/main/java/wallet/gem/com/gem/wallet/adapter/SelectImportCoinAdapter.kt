/*
 * Shows recommended coins as selectable rows when importing into a wallet. Each row gets a name, a
 * full name, an icon with a corner mark and tag chips. Binding decides whether the row's toggle is
 * locked, pre-selected or left to the user. Pre-selections are pushed to the listener with
 * isUserClick false, and taps are pushed with true. Set the listener before rows are bound, or the
 * automatic reports are lost. A row that is rebound reports again, so the listener can receive the
 * same coin more than once.
 */
package wallet.gem.com.gem.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarefen.hdaccount.ChainConstants
import com.quarefen.hdaccount.bean.RecommendCoinBean

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R as GemR
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.view.CornerMarkView
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class SelectImportCoinAdapter(
    val context: Context,
    var dataList: ArrayList<RecommendCoinBean>?,
    private val importedCoins: ArrayList<RecommendCoinBean>,
    private val isIncremental: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ItemClickListener? = null
    override fun getItemCount() = dataList?.size ?: 0



    /**
     * Each position has its own view type, so a pooled holder is only reused for the position it
     * was made for.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_import_coin, viewGroup, false)
        return CoinHolder(view)
    }

    /**
     * Stored, not applied to rows already bound; those keep reporting to the listener current at
     * click time, because the click lambda reads the field.
     */
    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun setData(dataList: ArrayList<RecommendCoinBean>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the chip container from scratch on every bind: old chips are removed, the size is
     * reset to wrap content, and one inflated, font-styled chip is added per tag. Null or empty
     * tags leave it empty.
     */
    private fun addView(layout: LinearLayout, flags: Array<String>?) {
        layout.removeAllViews()
        layout.setLayoutParams(RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        if (flags == null || flags.isEmpty()) {
            return
        }
        flags.forEach {
            val flagView = LayoutInflater.from(context).inflate(R.layout.item_select_import_coin_flag, null)
            flagView.findViewById<TextView>(R.id.tvFlag).text = it
            FontUtils.applyFont(flagView.findViewById<TextView>(R.id.tvFlag))
            layout.addView(flagView)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The `!!` holds because getItemCount returns 0 while dataList is null, so no row is bound
        // then.
        val coinInfo = dataList!![position]
        holder.itemView.findViewById<TextView>(GemR.id.tvCoinName).setText(coinInfo.coinName)
        holder.itemView.findViewById<TextView>(GemR.id.tvFullName).setText(coinInfo.coinFullName)
        holder.itemView.findViewById<CornerMarkView>(GemR.id.ivCoin).apply {
            setIconSizes(40f, 16f)
            // No corner mark for the main-chain coin itself: a coin whose coinName equals its
            // mainCoinName gets "" as the mark.
            setMark(coinInfo.logoUrl, if (coinInfo.coinName == coinInfo.mainCoinName) "" else coinInfo.mainCoinName, coinInfo.mainCoinName)
        }
        addView(holder.itemView.findViewById<LinearLayout>(GemR.id.llFlag), coinInfo.tags)
        // Clear the selection, enabled state and click handler left from an earlier bind. Rows
        // that end with needListen false therefore stay without a handler.
        holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected = false
        holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isEnabled = true
        holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).setOnClickListener(null)
        // Stays true unless a branch locks the row; only then is the tap handler left unset.
        var needListen = true
        //非增量导入
        if (!isIncremental) {
            //如果是默认选中的主链币
            if (ChainConstants.SELECT_COINS_DEFAULT.contains(coinInfo.coinName) && "MAIN" == coinInfo.type) {
                holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isEnabled = false
                listener?.onItemClick(coinInfo, true, false)
                needListen = false
            } else {

                if (coinInfo.autoSelected != null && coinInfo.autoSelected == true) {
                    holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected = true
                    listener?.onItemClick(coinInfo, true, false)
                }
            }


        }
        //增量导入且没有已导入的币
        else if (importedCoins.isNullOrEmpty()) {
            //如果币的coinIndex已在当前钱包里
            val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
            // Coin indexes already in the current wallet come from the database helper; a coin
            // whose coinIndex matches is locked in and reported.
            val coinIndex = WalletImportHelper.getCoinIndexList(currentWalletId)
            if (coinIndex.toIntArray().contains(coinInfo.coinIndex)) {
                holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isEnabled = false
                //如果导入的币coinIndex在已导入coins里面,仅作保持钱包作用
                coinInfo.setOnlyNeedSaveFlag(true)
                listener?.onItemClick(coinInfo, true, false)
                needListen = false//不需要监听该条item的事件
            } else {

                if (coinInfo.autoSelected != null && coinInfo.autoSelected == true) {
                    holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected = true
                    listener?.onItemClick(coinInfo, true, false)
                }

            }
        } else {
            //如果导入的币在已导入coins里面
            if (importedCoins.toArray().contains(coinInfo)) {
                // Locked without a report to the listener, unlike the other two locked cases.
                holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isEnabled = false
                needListen = false//不需要监听该条item的事件
            } else {

                if (coinInfo.autoSelected != null && coinInfo.autoSelected == true) {
                    holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected = true
                    listener?.onItemClick(coinInfo, true, false)
                }

            }
        }

        // A tap flips isSelected and reports the new state with isUserClick true, e.g. unselected
        // → true.
        if (needListen) {
            holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).setOnClickListener {
                holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected = !holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected
                listener?.onItemClick(coinInfo, holder.itemView.findViewById<ImageView>(GemR.id.ivSelect).isSelected, true)
            }
        }
    }

    class CoinHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * ischecked is the row's state being reported; isUserClick tells taps (true) from reports made
     * while binding (false).
     */
    interface ItemClickListener {
        fun onItemClick(coinInfo: RecommendCoinBean, ischecked: Boolean, isUserClick: Boolean)
    }
}
