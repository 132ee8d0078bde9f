/*
 * Maps each WalletItemEntity type to a layout and binds it. Coin rows forward a tap and both swipe
 * actions to the listener, and the hidden-balances row shows hiddenCount. Both values are read at
 * bind time, so ASWalletFragment sets hiddenCount before it calls notifyDataSetChanged.
 */
package wallet.gem.com.gem.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.main.bean.WalletItemEntity
import wallet.gem.com.gem.main.view.AsWalletSlideView

/**
 * The wallet tab's rows: coins as swipeable [AsWalletSlideView]s, the hidden-balances note and the
 * no-assets note. A tap, and the two swipe actions, go to [listener] with the row's coin.
 */
class WalletAssetAdapter(private val items: List<WalletItemEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AssetListener {
        fun onCoinClick(coin: ATCoinBean)

        fun onReceive(coin: ATCoinBean)

        fun onTransfer(coin: ATCoinBean)
    }

    /**
     * While null, taps and swipe actions reach nobody.
     */
    var listener: AssetListener? = null

    /** How many small balances the hidden-balances note counts. */
    var hiddenCount = 0

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            // Type 6 is a coin and 5 the hidden-balances note; every other type gets the
            // empty-wallet layout.
            6 -> R.layout.item_as_wallet_coin
            5 -> R.layout.item_as_wallet_hidden
            else -> R.layout.item_as_wallet_empty
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            6 -> {
                val coin = item.coinItem ?: return
                // The coin layout's root must be an AsWalletSlideView, or this cast throws.
                val slideView = holder.itemView as AsWalletSlideView
                slideView.setData(coin)
                slideView.setOnClickListener { listener?.onCoinClick(coin) }
                // A new listener is set on each bind, so a recycled row reports the coin it shows
                // now, not the one it showed before.
                slideView.setSlideViewListener(object : AsWalletSlideView.SlideViewListener {
                    override fun onRightActionClick(isSlide: Boolean) {
                        // The row slides shut before the screen opens, so it is closed on return.
                        slideView.close()
                        listener?.onTransfer(coin)
                    }

                    override fun onLeftActionClick(isSlide: Boolean) {
                        slideView.close()
                        listener?.onReceive(coin)
                    }
                })
            }
            5 -> holder.itemView.findViewById<TextView>(R.id.tvHiddenAssetNumber)!!.text =
                holder.itemView.context.getString(R.string.string_hidden_assets_coin_num, hiddenCount)
            else -> holder.itemView.visibility = View.VISIBLE
        }
    }
}
