package wallet.gem.com.gem.wallet.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.wallet.bean.NFTTokenBean

/** The NFTs of one contract, a row per token showing its id; a tap hands the token on. */
class NFTCoinAdapter : BaseQuickAdapter<NFTTokenBean, BaseViewHolder>(R.layout.item_nft_coin) {

    private var onTokenClick: ((NFTTokenBean) -> Unit)? = null

    fun setOnTokenClickListener(listener: (NFTTokenBean) -> Unit) {
        onTokenClick = listener
    }

    override fun convert(helper: BaseViewHolder, item: NFTTokenBean) {
        helper.getView<TextView>(R.id.tvTokenId).text = "#" + item.tokenId
        helper.itemView.setOnClickListener { onTokenClick?.invoke(item) }
    }
}
